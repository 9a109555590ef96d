/*
 * Builds the Swing screens of a step-by-step molecule search wizard and swaps them into one frame:
 * a welcome choice, direct SQL entry, selection of one network molecule, constraint forms for it
 * and for each linked molecule, a reaction summary and a results grid. Each panel builder makes
 * fresh widgets and stores them in shared public fields, so listeners always act on the widgets of
 * the most recently built panel. The network field is set only when a selection is validated, and
 * every step from the reaction summary onward reads it. Building the results runs database
 * searches per implementation and reaction, and radio buttons in the grid restyle molecules of the
 * drawn network.
 */
package velmevio;

import static velmevio.LayoutHelper.addComponent;

import velmevio.dbrelation.DBProcessLauncher;
import velmevio.dbrelation.SQLQuery;
import velmevio.network.Implementation;
import velmevio.network.ImplementationReaction;
import velmevio.network.Molecule;
import velmevio.network.SubNetwork;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpringLayout;
import javax.swing.border.EtchedBorder;

import jp.sbi.celldesigner.plugin.PluginReaction;

/**
 *
 * The class permitting the visual presentation of all the plugin's windows
 * and panels/subpanels construction
 *
 */
public class VelmeVioUserInterface extends JFrame {
	
    /**
     * Static, so every instance shares the plugin passed to the most recent constructor; the
     * selection listener reads the currently selected species nodes from it.
     */
    public static VelmeVioPlugin plugin;
    /**
     * Stays null until a molecule is validated in step 1; the reaction summary, the results panel
     * and all grid builders dereference it, so they must only be built afterwards.
     */
    public SubNetwork network;
    public String selectedMolName;
    
    /**
     * instructionLabel is created once by getWelcomePanel and then re-texted and restyled by most
     * later steps; adding a component to a new panel detaches it from its previous parent, which
     * lets each step reuse it. infoLabel is created by getNetworkConstraintPanel and re-texted by
     * getResultPanel.
     */
    public JLabel instructionLabel, welcomeLabel, selectedMolNameLabel, titleLabel, moleculeNameLabel, infoLabel;
    /**
     * Every call to getButtonsPanel, and the welcome panel for helpButton, assigns new buttons to
     * these fields, so they point to the most recently built strip, including the one inside an
     * open constraint dialog.
     */
    public JButton directSQLButton, specifyButton, validateButton, finishButton, previousButton, nextButton, cancelButton, helpButton, validateChoiceButton, closeButton, updateButton, nextSearchButton;
    private JButton saveCSVButton;
    /**
     * Filled by getGeneralConstraintPanel on each call; the br buttons are assigned only for
     * proteins, so they stay null until the first protein form and afterwards keep referring to
     * the last protein form built.
     */
    public JRadioButton det5, det6, det7, det8, det9, det10, det11, det12, det13, det14, det15, det16, det17, det18, det19, det20, det21, det22, det23, det24, br15, br16, br17, br18, br19, br20, br21, br22, br23;
    public JRadioButton entryRadio, constraintRadio;
    /**
     * Each group makes its radio buttons mutually exclusive; toggleDirectOrConstraints pairs the
     * direct-entry and constraint choices of the linked-molecule dialog.
     */
    public ButtonGroup localizationButtonGroup, diffusionButtonGroup, detectionButtonGroup, proteinFunctionButtonGroup, ecClassButtonGroup, toggleDirectOrConstraints;
    public JTextArea sqlTextArea;
    public JDialog dialog;
    public JTextField chebiTextField, nameTextField, formulaTextField;
    /**
     * Turned true by any click on a radio button in the results grid and never reset within this
     * class.
     */
    private boolean choiceMade = false;
    /**
     * Maps a network reaction id to the database reaction id last chosen for it in the results
     * grid; a later choice for the same network reaction replaces the earlier one. The update
     * button's listener is given this map.
     */
    private HashMap<String, String> reIdAndidReac = new HashMap<>();
    
    /**
     * Frame size used for the results step, 800 by 800, and as the initial size in the
     * constructor.
     */
    private final int WIDTH_MAX = 800;
    private final int HEIGHT_MAX = 800;
    /**
     * Height of the button strips; it is also one of the terms summed for the frame height of the
     * selected-molecule constraints step.
     */
    private int buttonsHeight;

    /**
     * Constructor initializing the main frame
     * @param p the concerned plugin
     * @throws IOException
     */
    public VelmeVioUserInterface(VelmeVioPlugin p) throws IOException {
        // The frame is sized to 800 by 800 and centered before the welcome panel is added;
        // getWelcomePanel then shrinks it to 470 by 190 while keeping the top-left corner chosen
        // by the centering.
        super("VelmeVio");
        // Writes the shared static field, so listeners of any instance use this plugin.
        plugin = p;
        buttonsHeight = 30;
        // Closing the frame only disposes it and leaves the hosting application running.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setDefaultLookAndFeelDecorated(true);
        setLocationByPlatform(true);
        setResizable(false);
        pack();
        setSize(WIDTH_MAX, HEIGHT_MAX);
        setLocationRelativeTo(null);
        // Main Frame : welcome panel
        getContentPane().add(getWelcomePanel());
        // Keeps the wizard above other windows, including the one where the user selects the
        // molecule in step 1.
        setAlwaysOnTop(true);
        setVisible(true);
    }
    
    /**
     * Compose the main panel, welcoming the user and proposing the choice between
     * doing a direct SQL request or specifying the research with components constraints
     * @return the welcome panel
     */
    public JPanel getWelcomePanel() {
    	
        // Layout, panel and frame settings
        SpringLayout layout = new SpringLayout();
        // SpringLayout positions each child by fixed pixel offsets from the panel's edges, so
        // every component below needs explicit constraints or it lands at the top-left corner.
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(layout);
        // Labels
        welcomeLabel = new JLabel("Welcome to the VelmeVio Plugin", JLabel.CENTER);
        // This is the only place instructionLabel is created; later steps change its text and
        // style rather than making a new one.
        instructionLabel = new JLabel("Select the type of search you want to undertake :");
        // Label's style
        welcomeLabel.setFont(new Font("Bradley Hand ITC", Font.BOLD, 24));
        welcomeLabel.setForeground(Color.blue);
        instructionLabel.setForeground(Color.DARK_GRAY);

        // Button to access SQL research
        directSQLButton = new JButton("Enter SQL Request");
        // Button to access Specifying Network features research
        specifyButton = new JButton("Define specifications");
        // Help button
        helpButton = new JButton("Help");
        // Buttons' listeners to have access to panels
        // Direct SQL Request
        WelcomeUIListener listen1 = new WelcomeUIListener(this, mainPanel, 1);
        // Both choice buttons share one listener type; the third argument is what tells the two
        // choices apart, and the panel is passed so it can be replaced.
        directSQLButton.addActionListener(listen1);
        // Specifyng Network's components research
        WelcomeUIListener listen2 = new WelcomeUIListener(this, mainPanel, 2);
        specifyButton.addActionListener(listen2);
        // Positioning buttons and labels with SpringLayout
        layout.putConstraint(SpringLayout.EAST, helpButton, 70, SpringLayout.WEST, mainPanel);
        layout.putConstraint(SpringLayout.NORTH, helpButton, 110, SpringLayout.NORTH, mainPanel);
        layout.putConstraint(SpringLayout.EAST, directSQLButton, 280, SpringLayout.WEST, mainPanel);
        layout.putConstraint(SpringLayout.NORTH, directSQLButton, 110, SpringLayout.NORTH, mainPanel);
        layout.putConstraint(SpringLayout.EAST, specifyButton, 435, SpringLayout.WEST, mainPanel);
        layout.putConstraint(SpringLayout.NORTH, specifyButton, 110, SpringLayout.NORTH, mainPanel);
        layout.putConstraint(SpringLayout.WEST, welcomeLabel, 15, SpringLayout.WEST, mainPanel);
        layout.putConstraint(SpringLayout.NORTH, welcomeLabel, 20, SpringLayout.NORTH, mainPanel);
        layout.putConstraint(SpringLayout.WEST, instructionLabel, 15, SpringLayout.WEST, mainPanel);
        layout.putConstraint(SpringLayout.NORTH, instructionLabel, 70, SpringLayout.NORTH, mainPanel);
        // Add components to the main panel and set panel and frame size and position
        mainPanel.add(welcomeLabel);
        mainPanel.add(instructionLabel);
        mainPanel.add(helpButton);
        mainPanel.add(directSQLButton);
        mainPanel.add(specifyButton);
        mainPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED), BorderFactory.createEtchedBorder(EtchedBorder.LOWERED)));
        // Resizes the whole frame, not just the panel, to fit this compact first screen.
        setSize(470, 190);
        
        return mainPanel;
    }

    /**
     * Set the panel in which an SQL request may be entered
     * @return the direct SQL Request panel
     */
    public JPanel getDirectSqlPanel() {
        // Layout, panel and frame settings
        SpringLayout layout = new SpringLayout();
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(layout);

        // Label and TextArea for query writing
        instructionLabel.setText("Enter an SQL request : ");
        // A new text area on each call, so any previously typed query is not carried over when
        // this step is rebuilt.
        sqlTextArea = new JTextArea();
        instructionLabel.setForeground(Color.blue);
        // Step's buttons
        JPanel bPanel = getButtonsPanel(0, 590);
        // TextArea's style
        sqlTextArea.setPreferredSize(new Dimension(550, 200));
        sqlTextArea.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

        // Positioning labels and buttons with SpringLayout
        layout.putConstraint(SpringLayout.WEST, instructionLabel, 15, SpringLayout.WEST, mainPanel);
        layout.putConstraint(SpringLayout.NORTH, instructionLabel, 15, SpringLayout.NORTH, mainPanel);
        layout.putConstraint(SpringLayout.WEST, sqlTextArea, 15, SpringLayout.WEST, mainPanel);
        layout.putConstraint(SpringLayout.NORTH, sqlTextArea, 40, SpringLayout.NORTH, mainPanel);
        layout.putConstraint(SpringLayout.WEST, bPanel, 15, SpringLayout.WEST, mainPanel);
        // Anchors the button strip 15 px below the text area's bottom edge, so it moves if the
        // text area's height changes.
        layout.putConstraint(SpringLayout.NORTH, bPanel, 15, SpringLayout.SOUTH, sqlTextArea);
        
        // Add components to the main panel and set panel and frame size and position
        mainPanel.add(instructionLabel);
        mainPanel.add(sqlTextArea);
        mainPanel.add(bPanel);
        mainPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED), BorderFactory.createEtchedBorder(EtchedBorder.LOWERED)));
        setSize(600, 350);
        return mainPanel;
    }

    /**
     * Panel to choose the selected molecule from the current network.
     * Exactly one molecule has to be selected in the network before validating.
     * @return  the selected molecule choice panel
     * @throws IOException
     */
    public JPanel getMoleculeChoicePanel() throws IOException {

        // Layout, panel and frame settings
        JPanel mainPanel = new JPanel();
        SpringLayout layout = new SpringLayout();
        mainPanel.setLayout(layout);
        // Step 1 gives help, previous, next and cancel buttons.
        JPanel bPanel = getButtonsPanel(1, 390);

        // Labels, buttons and listeners
        instructionLabel.setText("Step 1 : select a molecule in the network and Validate");
        selectedMolNameLabel = new JLabel("Selected molecule :");
        // Shows "None" until the validate listener finds exactly one selected species and writes
        // its name here.
        moleculeNameLabel = new JLabel("None");
        // Label's style
        instructionLabel.setFont(new Font("Serif", Font.BOLD, 14));
        selectedMolNameLabel.setFont(new Font("Serif", Font.BOLD, 13));
        moleculeNameLabel.setFont(new Font("Serif", Font.ITALIC, 13));
        instructionLabel.setForeground(Color.blue);

        validateChoiceButton = new JButton("Validate");
        // Validation only records the selected molecule; moving on is left to the next button of
        // the strip built above.
        validateChoiceButton.addActionListener(new BtnMolSelectedListener(this));
        instructionLabel.setPreferredSize(new Dimension(340, 30));
        validateChoiceButton.setPreferredSize(new Dimension(90, 25));

        // Positioning labels and buttons with SpringLayout
        layout.putConstraint(SpringLayout.WEST, instructionLabel, 20, SpringLayout.WEST, mainPanel);
        layout.putConstraint(SpringLayout.NORTH, instructionLabel, 20, SpringLayout.NORTH, mainPanel);
        layout.putConstraint(SpringLayout.WEST, selectedMolNameLabel, 20, SpringLayout.WEST, mainPanel);
        layout.putConstraint(SpringLayout.NORTH, selectedMolNameLabel, 80, SpringLayout.NORTH, mainPanel);
        layout.putConstraint(SpringLayout.WEST, moleculeNameLabel, 140, SpringLayout.WEST, mainPanel);
        layout.putConstraint(SpringLayout.NORTH, moleculeNameLabel, 80, SpringLayout.NORTH, mainPanel);
        layout.putConstraint(SpringLayout.WEST, validateChoiceButton, 239, SpringLayout.WEST, mainPanel);
        layout.putConstraint(SpringLayout.NORTH, validateChoiceButton, 75, SpringLayout.NORTH, mainPanel);
        layout.putConstraint(SpringLayout.WEST, bPanel, 0, SpringLayout.WEST, mainPanel);
        // The strip is placed 15 px below the molecule name label, so changing that label's row
        // moves the buttons too.
        layout.putConstraint(SpringLayout.NORTH, bPanel, 15, SpringLayout.SOUTH, moleculeNameLabel);
        
        // Add components to the main panel and set panel and frame size and position
        mainPanel.add(validateChoiceButton);
        mainPanel.add(bPanel);
        mainPanel.add(instructionLabel);
        mainPanel.add(selectedMolNameLabel);
        mainPanel.add(moleculeNameLabel);
        mainPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED), BorderFactory.createEtchedBorder(EtchedBorder.LOWERED)));
        setSize(390, 185);

        return mainPanel;
    }

    /**
     * Initiate the creation of the panel to specify the constraints of the
     * selected molecule for its search in the DataBase
     * @param m     Molecule
     * @return      the selected molecule's constraints specifying panel
     * @throws IOException
     */
    public JPanel getMoleculeConstraintsPanel(Molecule m) throws IOException {

        // Layout, panel and frame settings
        JPanel mainPanel = new JPanel();
        GridBagLayout layout = new GridBagLayout();
        mainPanel.setLayout(layout);
        // Frame height is summed from fixed row heights rather than measured from the components.
        int height = 0;

        // Step panel and its components
        JPanel moleculeTypeConstraintPanel = getInformationPanel("Selected", m);
        JPanel constraintsPanel = getGeneralConstraintPanel("Selected", m);
        JPanel buttonsPanel = getButtonsPanel(2, 580);

        instructionLabel.setText(" Step 2: Selected Molecule Specifications");

        // 30 + 30 (buttonsHeight) + 55 + 50 + 350 gives 515 px; a protein adds 200 for its extra
        // function and EC class boxes, giving 715.
        height += 30 + buttonsHeight + 55 + 50 + 350;
        // getInformationPanel and getGeneralConstraintPanel use the same PROTEIN test to add their
        // protein-only rows, so all three must stay in step.
        if (m.getMoleculeAliasType().equals("PROTEIN")) {
            height += 200;
        }

        // Components are stacked in one column at grid rows 0 to 3 with full horizontal weight, so
        // they stretch to the panel width.
        addComponent(mainPanel, layout, instructionLabel, 0, 0, 1, 1, 1.0, 0.0, new Insets(10, 10, 10, 10));
        addComponent(mainPanel, layout, moleculeTypeConstraintPanel, 0, 1, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
        addComponent(mainPanel, layout, constraintsPanel, 0, 2, 1, 1, 1.0, 0.0, new Insets(10, 0, 10, 0));
        addComponent(mainPanel, layout, buttonsPanel, 0, 3, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
        mainPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED), BorderFactory.createEtchedBorder(EtchedBorder.LOWERED)));
        mainPanel.setBackground(Color.white);
        setSize(585, height);
        // Forces a new layout pass after the resize so the newly added components are placed.
        validate();

        return mainPanel;
    }

    /**
     * Method to construct the panel with the constraints for a Molecule of the
     * close network of the selected molecule
     * @param s     step header (kind of molecule addressed)
     * @param m     the molecule concerned by the constraints
     * @return      Molecule's constraint specification panel
     * @throws IOException
     */
    public JPanel getMoleculeConstraintsPanel(String s, Molecule m) throws IOException {

        // Layout, panel and frame settings
        JPanel mainPanel2 = new JPanel();
        // Unlike the selected-molecule form, this one does not resize the main frame;
        // BtnSpecifyNetwork sizes the dialog that shows it.
        GridBagLayout layout = new GridBagLayout();
        mainPanel2.setLayout(layout);

        // Labels, buttons and listeners
        JLabel instructionLabel2 = new JLabel("Step 3: " + s + " Molecule Specifications");
        instructionLabel2.setFont(new Font("Serif", Font.BOLD, 14));
        instructionLabel2.setForeground(Color.blue);
        instructionLabel2.setPreferredSize(new Dimension(340, 30));

        // Panels with components
        // Step's Panels
        JPanel moleculeTypeConstraintPanel = getInformationPanel(s, m);

        // Direct entry starts selected, which is why every constraint button is disabled below to
        // match; ToggleRadioListener keeps the two sections in opposite states afterwards.
        entryRadio = new JRadioButton("Direct entry of the molecule (if you know it)", true);
        entryRadio.addActionListener(new ToggleRadioListener(this));
        JPanel directEntryPanel = getDirectEntryPanel(s, m);
        constraintRadio = new JRadioButton("Specify constraints of the molecule", false);
        constraintRadio.addActionListener(new ToggleRadioListener(this));
        toggleDirectOrConstraints = new ButtonGroup();
        toggleDirectOrConstraints.add(entryRadio);
        toggleDirectOrConstraints.add(constraintRadio);

        // Must run before the disabling below, since it is what assigns fresh det and br buttons
        // for this dialog to the shared fields.
        JPanel constraintsPanel = getGeneralConstraintPanel(s, m);
        // Default state
        det5.setEnabled(false);
        det6.setEnabled(false);
        det7.setEnabled(false);
        det8.setEnabled(false);
        det9.setEnabled(false);
        det10.setEnabled(false);

        det11.setEnabled(false);
        det12.setEnabled(false);
        det13.setEnabled(false);
        det14.setEnabled(false);
        det15.setEnabled(false);
        det16.setEnabled(false);
        det17.setEnabled(false);
        det18.setEnabled(false);
        det19.setEnabled(false);

        det20.setEnabled(false);
        det21.setEnabled(false);
        det22.setEnabled(false);
        det23.setEnabled(false);
        det24.setEnabled(false);

        // Only protein forms assign br15 to br23 during this call, so for other molecules the
        // fields would still point at an older form and are left alone.
        if (m.getMoleculeAliasType().equals("PROTEIN")) {
            br15.setEnabled(false);
            br16.setEnabled(false);
            br17.setEnabled(false);
            br18.setEnabled(false);
            br19.setEnabled(false);
            br20.setEnabled(false);
            br21.setEnabled(false);
            br22.setEnabled(false);
            br23.setEnabled(false);

        }

        // The molecule overload gives the dialog its own help, validate and close strip, with the
        // validate listener carrying this molecule.
        JPanel buttonsPanel = getButtonsPanel(m);

        // Add components to the frame using panels
        addComponent(mainPanel2, layout, instructionLabel2, 0, 0, 1, 1, 1.0, 0.0, new Insets(10, 10, 10, 10));
        addComponent(mainPanel2, layout, moleculeTypeConstraintPanel, 0, 1, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
        // Rows alternate radio choice then its section; sections get a 15 px left inset so they
        // sit indented under their radio button.
        addComponent(mainPanel2, layout, entryRadio, 0, 2, 1, 1, 1.0, 0.0, new Insets(10, 0, 10, 0));
        addComponent(mainPanel2, layout, directEntryPanel, 0, 3, 1, 1, 1.0, 0.0, new Insets(0, 15, 0, 0));
        addComponent(mainPanel2, layout, constraintRadio, 0, 4, 1, 1, 1.0, 0.0, new Insets(10, 0, 10, 0));
        addComponent(mainPanel2, layout, constraintsPanel, 0, 5, 1, 1, 1.0, 0.0, new Insets(0, 15, 0, 0));
        addComponent(mainPanel2, layout, buttonsPanel, 0, 6, 1, 1, 1.0, 0.0, new Insets(10, 0, 0, 0));
        mainPanel2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED), BorderFactory.createEtchedBorder(EtchedBorder.LOWERED)));
        mainPanel2.setBackground(Color.white);

        return mainPanel2;
    }
    
    /**
     * Create the Panel giving information on the molecule Object and its
     * stepHeader
     * @param s stepHeader, used to check which molecule is addressed 
     * (Selected,linked or implementation Molecule)
     * @param m Molecule, the molecule we want to enter the information of
     * @return information Panel, giving the informations
     */
    public JPanel getInformationPanel(String s, Molecule m) {

        // Layout, panel and frame settings
        GridBagLayout gbLayout = new GridBagLayout();
        // Fields are placed in one column: name on row 0, molecule type on row 1 and, for
        // proteins, the protein type on row 2.
        JPanel infoPanel = new JPanel(gbLayout);
        // Labels, buttons and listeners
        JLabel name = new JLabel(s + " molecule : " + m.getMoleculeName());
        JLabel type = new JLabel("Type of molecule : " + m.getMoleculeAliasType());
        JLabel proteinType = null;
        infoPanel.setBorder(BorderFactory.createTitledBorder(s + " Molecule Type"));

        // Add components to the frame using panels
        addComponent(infoPanel, gbLayout, name, 0, 0, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
        addComponent(infoPanel, gbLayout, type, 0, 1, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));

        // getProteinType is only read for proteins, so non-protein molecules never need a protein
        // type.
        if (m.getMoleculeAliasType().equals("PROTEIN")) {
            proteinType = new JLabel("Type of protein : " + m.getProteinType());
            addComponent(infoPanel, gbLayout, proteinType, 0, 2, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
        }
        infoPanel.setBackground(Color.white);

        return infoPanel;
    }
    
    /**
     * Create a panel for the direct entry of a molecule features
     * @param s                 Step Header
     * @param m                 The molecule we're making the direct entry for
     * @return  the direct entry molecule panel
     */
    public JPanel getDirectEntryPanel(String s, Molecule m) {

        // Layout, panel and frame settings
        GridBagLayout gblK = new GridBagLayout();
        JPanel knownPanel = new JPanel(gblK);
        knownPanel.setBorder(BorderFactory.createTitledBorder("Direct entry"));

        // Labels
        JLabel label = new JLabel("Enter one or more of the following :");
        JLabel chebiLabel = new JLabel("CheBI Identifier");
        JLabel nameLabel = new JLabel(s + " Molecule name");
        JLabel formulaLabel = new JLabel("Formula");
        
        // Textfields
        chebiTextField = new JTextField();
        // The name field starts filled with the network molecule's name, while the identifier and
        // formula fields start empty.
        nameTextField = new JTextField(m.getMoleculeName());
        formulaTextField = new JTextField();

        // Styles
        chebiTextField.setPreferredSize(new Dimension(100, 25));
        nameTextField.setPreferredSize(new Dimension(100, 25));
        formulaTextField.setPreferredSize(new Dimension(100, 25));
        
        // Add components to the frame using panels
        addComponent(knownPanel, gblK, label, 0, 0, 2, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
        addComponent(knownPanel, gblK, chebiLabel, 0, 1, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
        addComponent(knownPanel, gblK, nameLabel, 0, 2, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
        addComponent(knownPanel, gblK, formulaLabel, 0, 3, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
        addComponent(knownPanel, gblK, chebiTextField, 1, 1, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
        addComponent(knownPanel, gblK, nameTextField, 1, 2, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
        addComponent(knownPanel, gblK, formulaTextField, 1, 3, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));

        knownPanel.setBackground(Color.white);
        return knownPanel;
    }
    
    /**
     * Panel itering the features of the general constraints :
     * Localization, Diffusion across Membrane, Detection method and,
     * for proteins, Protein's function and EC Class
     * @param s         stepHeader  of the calling activity
     * @param m         molecule concerned by the constraint
     * @return  the general constraint panel
     * @throws IOException
     */
    public JPanel getGeneralConstraintPanel(String s, Molecule m) throws IOException {

        // Layout, panel and frame settings
        GridBagLayout gbLayout = new GridBagLayout();
        // The outer panel arranges the sub-boxes in a two-column grid: localization at (0,0),
        // detection at (0,1), diffusion in column 1 spanning rows 0 and 1, and for proteins
        // function at (0,2) and EC class at (1,2).
        JPanel constraintPanel = new JPanel(gbLayout);
        constraintPanel.setBorder(BorderFactory.createTitledBorder(s + " Molecule Constraints"));
        GridBagLayout gbl = new GridBagLayout();

        // Localisation panel
        JPanel localizationPanel = new JPanel(gbl);
        localizationPanel.setBorder(BorderFactory.createTitledBorder("Localization of the molecule"));
        // Each box has one button selected by default, "Nondescript" here; the mnemonic values set
        // below are distinct across all groups, 5 to 24 for det buttons and 115 to 123 for br
        // buttons.
        det5 = new JRadioButton("Nondescript ", true);
        det5.setMnemonic(5);
        det6 = new JRadioButton("Membrane ", false);
        det6.setMnemonic(6);
        det7 = new JRadioButton("Transmembrane ", false);
        det7.setMnemonic(7);
        det8 = new JRadioButton("Soluble", false);
        det8.setMnemonic(8);
        det9 = new JRadioButton("Inside ", false);
        det9.setMnemonic(9);
        // Inside and Outside start disabled and are only enabled by RadioListener when Soluble is
        // clicked; choosing another localization afterwards does not disable them again.
        det9.setEnabled(false);
        det10 = new JRadioButton("Outside ", false);
        det10.setMnemonic(10);
        det10.setEnabled(false);
        det8.addActionListener(new RadioListener(this));

        // Style
        det5.setBackground(Color.WHITE);
        det6.setBackground(Color.WHITE);
        det7.setBackground(Color.WHITE);
        det8.setBackground(Color.WHITE);
        det9.setBackground(Color.WHITE);
        det10.setBackground(Color.WHITE);

        // Buttons group
        localizationButtonGroup = new ButtonGroup();
        localizationButtonGroup.add(det5);
        localizationButtonGroup.add(det6);
        localizationButtonGroup.add(det7);
        localizationButtonGroup.add(det8);
        localizationButtonGroup.add(det9);
        localizationButtonGroup.add(det10);

        // The && stops getProteinType being read for non-proteins. Ion channels are forced to
        // Transmembrane, with the other top-level choices disabled; Inside and Outside are already
        // disabled.
        if (m.getMoleculeAliasType().equals("PROTEIN") && m.getProteinType().equals("ION_CHANNEL")) {
            det7.setSelected(true);
            det5.setEnabled(false);
            det6.setEnabled(false);
            det8.setEnabled(false);
        }
        // Add components to the frame using panels
        addComponent(localizationPanel, gbl, det5, 0, 0, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
        addComponent(localizationPanel, gbl, det6, 0, 1, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
        addComponent(localizationPanel, gbl, det7, 0, 2, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
        addComponent(localizationPanel, gbl, det8, 0, 3, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
        // Inside and Outside sit in column 1 on the Soluble row and the one below, to show them as
        // its sub-choices.
        addComponent(localizationPanel, gbl, det9, 1, 3, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
        addComponent(localizationPanel, gbl, det10, 1, 4, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
        
        addComponent(constraintPanel, gbLayout, localizationPanel, 0, 0, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
        localizationPanel.setBackground(Color.white);

        // Diffusion across membrane panel
        GridBagLayout gbl2 = new GridBagLayout();
        JPanel diffusionPanel = new JPanel(gbl2);
        diffusionPanel.setBorder(BorderFactory.createTitledBorder("Diffusion accross membrane"));
        det11 = new JRadioButton("Yes ", false);
        det11.setMnemonic(11);
        det12 = new JRadioButton("No ", false);
        det12.setMnemonic(12);
        // Diffusion starts at Nondescript; the nine buttons form a three-level tree by column:
        // Nondescript, No and Yes in column 0, Active and Passive in column 1, and the transporter
        // and channel options in column 2.
        det13 = new JRadioButton("Nondescript ", true);
        det13.setMnemonic(13);
        det14 = new JRadioButton("Active", false);
        det14.setMnemonic(14);
        // Selecting Active enables Via transporters and By cargos; selecting Passive enables the
        // two channel options through DifRadioListener2.
        det14.addActionListener(new DifRadioListener(this));
        det15 = new JRadioButton("Via transporters ", false);
        det15.setMnemonic(15);
        det15.setEnabled(false);
        det16 = new JRadioButton("By cargos ", false);
        det16.setMnemonic(16);
        det16.setEnabled(false);
        det17 = new JRadioButton("Passive", false);
        det17.addActionListener(new DifRadioListener2(this));
        det17.setMnemonic(17);
        det18 = new JRadioButton("Without channel accross membrane ", false);
        det18.setMnemonic(18);
        det18.setEnabled(false);
        det19 = new JRadioButton("Via channel ", false);
        det19.setMnemonic(19);
        det19.setEnabled(false);

        det11.setBackground(Color.WHITE);
        det12.setBackground(Color.WHITE);
        det13.setBackground(Color.WHITE);
        det14.setBackground(Color.WHITE);
        det15.setBackground(Color.WHITE);
        det16.setBackground(Color.WHITE);
        det17.setBackground(Color.WHITE);
        det18.setBackground(Color.WHITE);
        det19.setBackground(Color.WHITE);

        // Buttons group
        diffusionButtonGroup = new ButtonGroup();
        // All nine diffusion buttons, parents and sub-options alike, share one group, so choosing
        // a sub-option such as Via channel clears the Passive selection.
        diffusionButtonGroup.add(det11);
        diffusionButtonGroup.add(det12);
        diffusionButtonGroup.add(det13);
        diffusionButtonGroup.add(det14);
        diffusionButtonGroup.add(det15);
        diffusionButtonGroup.add(det16);
        diffusionButtonGroup.add(det17);
        diffusionButtonGroup.add(det18);
        diffusionButtonGroup.add(det19);

        // Ion channels are forced to No; Yes, Nondescript, Active and Passive are disabled, so the
        // sub-options, which only those parents can enable, stay disabled.
        if (m.getMoleculeAliasType().equals("PROTEIN") && m.getProteinType().equals("ION_CHANNEL")) {
            det12.setSelected(true);
            det11.setEnabled(false);
            det13.setEnabled(false);
            det14.setEnabled(false);
            det17.setEnabled(false);
        }
        // Add components to the frame using panels
        addComponent(diffusionPanel, gbl2, det13, 0, 0, 2, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
        addComponent(diffusionPanel, gbl2, det12, 0, 1, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
        addComponent(diffusionPanel, gbl2, det11, 0, 2, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
        addComponent(diffusionPanel, gbl2, det14, 1, 2, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
        addComponent(diffusionPanel, gbl2, det15, 2, 3, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
        addComponent(diffusionPanel, gbl2, det16, 2, 4, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
        addComponent(diffusionPanel, gbl2, det17, 1, 5, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
        addComponent(diffusionPanel, gbl2, det18, 2, 6, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
        addComponent(diffusionPanel, gbl2, det19, 2, 7, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));

        // Diffusion is given a grid height of 2 so it runs beside both the localization and
        // detection boxes.
        addComponent(constraintPanel, gbLayout, diffusionPanel, 1, 0, 1, 2, 1.0, 0.0, new Insets(0, 0, 0, 0));
        diffusionPanel.setBackground(Color.white);

        // Detection panel
        GridBagLayout gbl3 = new GridBagLayout();
        JPanel detectionPanel = new JPanel(gbl3);
        detectionPanel.setBorder(BorderFactory.createTitledBorder("Detection method"));
        // Detection starts at Nondescript; these five buttons have no listeners, so they are
        // always enabled unless ToggleRadioListener disables them.
        det20 = new JRadioButton("Nondescript ", true);
        det20.setMnemonic(20);
        det21 = new JRadioButton("Fluorescence ", false);
        det21.setMnemonic(21);
        det22 = new JRadioButton("Colorimetry", false);
        det22.setMnemonic(22);
        det23 = new JRadioButton("Other ", false);
        det23.setMnemonic(23);
        det24 = new JRadioButton("Is not detectable by these methods ", false);
        det24.setMnemonic(24);

        // Style
        det20.setBackground(Color.WHITE);
        det21.setBackground(Color.WHITE);
        det22.setBackground(Color.WHITE);
        det23.setBackground(Color.WHITE);
        det24.setBackground(Color.WHITE);

        // Buttons group
        detectionButtonGroup = new ButtonGroup();
        detectionButtonGroup.add(det20);
        detectionButtonGroup.add(det21);
        detectionButtonGroup.add(det22);
        detectionButtonGroup.add(det23);
        detectionButtonGroup.add(det24);

        // Add components to the frame using panels
        addComponent(detectionPanel, gbl3, det20, 0, 0, 2, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
        addComponent(detectionPanel, gbl3, det21, 0, 1, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
        addComponent(detectionPanel, gbl3, det22, 0, 2, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
        addComponent(detectionPanel, gbl3, det23, 0, 3, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
        addComponent(detectionPanel, gbl3, det24, 0, 4, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
        addComponent(constraintPanel, gbLayout, detectionPanel, 0, 1, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
        detectionPanel.setBackground(Color.white);

        /*Specific Protein Constraints Panel*/
        if (m.getMoleculeAliasType().equals("PROTEIN")) {

            // Function panel
            GridBagLayout gbl4 = new GridBagLayout();
            JPanel functionPanel = new JPanel(gbl4);
            functionPanel.setBorder(BorderFactory.createTitledBorder("Protein's function"));
            proteinFunctionButtonGroup = new ButtonGroup();
            br15 = new JRadioButton("Enzymatic function", false);
            br15.setMnemonic(115);
            // Binding function is the default; the two function buttons use mnemonics 115 and 116,
            // continuing into 117 to 123 for the EC class buttons.
            br16 = new JRadioButton("Binding function", true);
            br16.setMnemonic(116);
            // Styles
            br15.setBackground(Color.WHITE);
            br16.setBackground(Color.WHITE);
            // Button group
            proteinFunctionButtonGroup.add(br15);
            proteinFunctionButtonGroup.add(br16);

            addComponent(functionPanel, gbl4, br15, 0, 0, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
            addComponent(functionPanel, gbl4, br16, 0, 1, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));

            addComponent(constraintPanel, gbLayout, functionPanel, 0, 2, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
            functionPanel.setBackground(Color.white);

            // EC Panel (EC Class)
            GridBagLayout gbl5 = new GridBagLayout();
            JPanel ecPanel = new JPanel(gbl5);
            ecPanel.setBorder(BorderFactory.createTitledBorder("EC Class"));
            br17 = new JRadioButton("EC1 - Oxydoreductases -", false);
            br17.setMnemonic(117);
            br18 = new JRadioButton("EC2 - Transferases -", false);
            br18.setMnemonic(118);
            br19 = new JRadioButton("EC3 - Hydrolases -", false);
            br19.setMnemonic(119);
            br20 = new JRadioButton("EC4 - Lyases -", false);
            br20.setMnemonic(120);
            br21 = new JRadioButton("EC5 - Isomerases -", false);
            br21.setMnemonic(121);
            br22 = new JRadioButton("EC6 - Ligases -", false);
            br22.setMnemonic(122);
            br23 = new JRadioButton("Nondescript", true);
            br23.setMnemonic(123);

            // Style
            br17.setBackground(Color.WHITE);
            br18.setBackground(Color.WHITE);
            br19.setBackground(Color.WHITE);
            br20.setBackground(Color.WHITE);
            br21.setBackground(Color.WHITE);
            br22.setBackground(Color.WHITE);
            br23.setBackground(Color.WHITE);
            //Button Group
            ecClassButtonGroup = new ButtonGroup();
            ecClassButtonGroup.add(br17);
            ecClassButtonGroup.add(br18);
            ecClassButtonGroup.add(br19);
            ecClassButtonGroup.add(br20);
            ecClassButtonGroup.add(br21);
            ecClassButtonGroup.add(br22);
            ecClassButtonGroup.add(br23);

            // Add components to the frame using panels
            addComponent(ecPanel, gbl5, br23, 0, 0, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
            addComponent(ecPanel, gbl5, br17, 0, 1, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
            addComponent(ecPanel, gbl5, br18, 0, 2, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
            addComponent(ecPanel, gbl5, br19, 0, 3, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
            addComponent(ecPanel, gbl5, br20, 1, 1, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
            addComponent(ecPanel, gbl5, br21, 1, 2, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
            addComponent(ecPanel, gbl5, br22, 1, 3, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
            addComponent(constraintPanel, gbLayout, ecPanel, 1, 2, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
            ecPanel.setBackground(Color.white);
        }
        constraintPanel.setBackground(Color.white);

        return constraintPanel;
    }

    /**
     * Panel constructing the interface for fixing the constraints of the reactions
     * close network
     * @return  the panel peculiar to the network components constraints panel
     */
    public JPanel getNetworkConstraintPanel() {
        // Layout, panel and frame settings
        GridBagLayout layout = new GridBagLayout();
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(layout);

        // Instruction Label 
        instructionLabel.setText("Step 4: Close Surrounding Network Specifications");
        // Needs network set by the step 1 validation; this label is also reused by the results
        // step, so this step must be built before getResultPanel.
        infoLabel = new JLabel("The selected molecule is implicated in " + network.getReactions().getAllReactions().size() + " reaction(s).");
        // Base frame height for the header rows and buttons; molecule rows are added to it below.
        int frameHeight = 130;

        // Panel to display the molecule networks components features
        GridBagLayout networkLayout = new GridBagLayout();
        JPanel networkPanel = new JPanel(networkLayout);
        networkPanel.setBackground(Color.WHITE);
        networkPanel.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
        
        // With no reactions the molecule table is not added at all, leaving only the header labels
        // and buttons.
        if (network.getReactions().getAllReactions().size() > 0) {
            ArrayList linkedMolecules = network.getLinkedMolecules();
            ArrayList listMoleculeNameLabel = new ArrayList();
            ArrayList listMoleculeRolesLabel = new ArrayList();
            ArrayList listButtons = new ArrayList();
            // 18 px for the table border area plus 25 px per linked molecule, e.g. 3 linked
            // molecules give 130 + 18 + 75 = 223 px.
            frameHeight += 18 + 25 * linkedMolecules.size();

            for (int i = 0; i < linkedMolecules.size(); i++) {

                Molecule m = (Molecule) linkedMolecules.get(i);
                listMoleculeNameLabel.add(new JLabel(m.getMoleculeName()));
                String roles = "";
                // Roles are concatenated with two trailing spaces each, e.g. two roles give "r1
                // r2  " including the final spaces.
                for (int r = 0; r < m.getRoles().size(); r++) {
                    roles += m.getRoles().get(r) + "  ";
                }
                listMoleculeRolesLabel.add(new JLabel(roles));
                listButtons.add(new JButton("Specify constraints"));
                ((Component) listButtons.get(i)).setSize(90, 30);
                ((Component) listButtons.get(i)).setMaximumSize(new Dimension(90, 30));
                ((JButton) listButtons.get(i)).addActionListener(new BtnSpecifyNetwork(plugin, this, "Linked Molecule", m));

                // Row i holds the name in column 0, the roles in column 1 and the button in column
                // 2; zero weights keep columns at their preferred widths.
                addComponent(networkPanel, networkLayout, (Component) listMoleculeNameLabel.get(i), 0, i, 1, 1, 0.0, 0.0, new Insets(2, 0, 2, 10));
                addComponent(networkPanel, networkLayout, (Component) listMoleculeRolesLabel.get(i), 1, i, 1, 1, 0.0, 0.0, new Insets(2, 0, 2, 10));
                addComponent(networkPanel, networkLayout, (Component) listButtons.get(i), 2, i, 1, 1, 0.0, 0.0, new Insets(2, 0, 2, 2));
            }
            // The table goes on grid row 3, between the info label on row 1 and the buttons on row
            // 4; GridBagLayout gives the unused row 2 no height.
            addComponent(mainPanel, layout, networkPanel, 0, 3, 1, 1, 1.0, 0.0, new Insets(2, 2, 2, 2));
        }

        // Buttons panel
        JPanel buttonsPanel = getButtonsPanel(4, 580);

        addComponent(mainPanel, layout, instructionLabel, 0, 0, 1, 1, 1.0, 0.0, new Insets(2, 0, 2, 10));
        addComponent(mainPanel, layout, infoLabel, 0, 1, 1, 1, 1.0, 0.0, new Insets(2, 0, 2, 10));
        addComponent(mainPanel, layout, buttonsPanel, 0, 4, 1, 1, 1.0, 0.0, new Insets(2, 0, 2, 0));

        // Specify the frame height corresponding to the specified molecule linked molecules number
        setSize(580, frameHeight);
        validate();

        return mainPanel;
    }

    /**
     * Initiate the creation of the results display panel
     * @param query the string expression of the query
     * @return the Result panel
     */
    public JPanel getResultPanel(String query) {
        // Only the results step makes the frame resizable, since the result grid can grow beyond
        // the fixed size.
        setResizable(true);

        // Layout, panel and frame settings
        GridBagLayout layout = new GridBagLayout();
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(layout);

        // The modal message blocks until dismissed, so the count appears before the results panel
        // is built and shown.
        JOptionPane.showMessageDialog(this, network.getSelectedMolecule().getImplementations().size() + " molecule(s) has been found in CompuBioTic DataBase corresponding"
                + "\n to the constraints you specified for " + network.getSelectedMolecule().getMoleculeName() 
                + "\n and its close network.");

        // Labels, panels and buttons
        JPanel resultDisplayPanel = getResultDisplayPanel();
        JScrollPane rdPScollPane = new JScrollPane(resultDisplayPanel);
        rdPScollPane.setPreferredSize(new Dimension(600, 400));
        instructionLabel.setText("Results");

        // Reuses the label created by getNetworkConstraintPanel, so that step must have been built
        // first.
        infoLabel.setText(network.getSelectedMolecule().getImplementations().size() + " molecule(s) has been found in CompuBioTic DataBase corresponding"
                + " to the constraints you specified for " + network.getSelectedMolecule().getMoleculeName()
                + "\n and its close network.");
        
        // The query text is shown read-only and word-wrapped so long SQL stays readable within 600
        // px.
        JTextArea queryDisplayArea = new JTextArea(query);
        JScrollPane scrollPaneQueryArea = new JScrollPane(queryDisplayArea);
        scrollPaneQueryArea.setPreferredSize(new Dimension(600, 200));
        queryDisplayArea.setLineWrap(true);
        queryDisplayArea.setWrapStyleWord(true);
        queryDisplayArea.setEditable(false);

        // Step 5 strip: help, previous, update, another search, CSV export and cancel.
        JPanel buttonsPanel = getButtonsPanel(5, WIDTH_MAX);

        addComponent(mainPanel, layout, instructionLabel, 0, 0, 1, 1, 1.0, 0.0, new Insets(5, 5, 0, 0));
        addComponent(mainPanel, layout, infoLabel, 0, 1, 1, 1, 1.0, 0.0, new Insets(5, 5, 0, 0));
        addComponent(mainPanel, layout, scrollPaneQueryArea, 0, 2, 1, 1, 1.0, 0.0, new Insets(5, 5, 5, 5));
        // The result scroll pane alone has vertical weight 1, so it takes all extra height when
        // the frame is resized.
        addComponent(mainPanel, layout, rdPScollPane, 0, 3, 1, 1, 1.0, 1, new Insets(5, 5, 5, 5));
        addComponent(mainPanel, layout, buttonsPanel, 0, 4, 1, 1, 1.0, 0.0, new Insets(5, 5, 0, 0));
        mainPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED), BorderFactory.createEtchedBorder(EtchedBorder.LOWERED)));
        mainPanel.setBackground(Color.white);

        setSize(WIDTH_MAX, HEIGHT_MAX);
        validate();

        return mainPanel;
    }

    /**
     * Display the selected molecule potential implementations in the DataBase
     * by their molecule id, molecule name and the valid reactions close network
     * i.e. the reactions for which the Molecule and its closed molecule implementations match a reaction in
     * CompuBioTic DataBase.
     * @return  the result display panel
     */
    public JPanel getResultDisplayPanel() {
        // Layout and panel settings
        GridBagLayout implLayout = new GridBagLayout();
        JPanel rdP = new JPanel(implLayout);
        // Only a placeholder; it is replaced by getRePanel for each implementation.
        JPanel rePanel = new JPanel();
        int nbI = network.getSelectedMolecule().getImplementations().size();

        // With linked reactions the table has three columns, adding the close network; without
        // them only identifier and name are shown.
        if (network.getReactions().getAllReactions().size() > 0) {
            // There are linked reactions/molecule between the selected molecule ant the imposed network
            // display the reId, rmID, rmName, close network implementations
            addComponent(rdP, implLayout, new PersonalizedJTextArea("Molecule ID"), 0, 0, 1, 1, 1.0, 0.0, new Insets(2, 2, 2, 2));
            addComponent(rdP, implLayout, new PersonalizedJTextArea("Molecule Name"), 1, 0, 1, 1, 1.0, 0.0, new Insets(2, 2, 2, 2));
            addComponent(rdP, implLayout, new PersonalizedJTextArea("Close Network"), 2, 0, 1, 1, 1.0, 0.0, new Insets(2, 2, 2, 2));

            // Rows start at 1 because row 0 holds the column headers.
            for (int i = 0; i < nbI; i++) {
                Implementation imp = (Implementation) network.getSelectedMolecule().getImplementations().get(i);
                String rmID = imp.getrmID();
                String rmName = imp.getrmName();
                // Add implementations components informations, same reactionID and for every implementation
                addComponent(rdP, implLayout, new PersonalizedJTextArea(rmID), 0, i + 1, 1, 1, 1.0, 0.0, new Insets(2, 2, 2, 2));
                addComponent(rdP, implLayout, new PersonalizedJTextArea(rmName), 1, i + 1, 1, 1, 1.0, 0.0, new Insets(2, 2, 2, 2));
                // Add a reactions panel for each separate implementation
                rePanel = getRePanel(imp, i);
                addComponent(rdP, implLayout, rePanel, 2, i + 1, 1, 1, 1.0, 0.0, new Insets(2, 2, 2, 2));
            }
        } else {
            // No linked Molecule/reaction between the selected molecule and the network
            addComponent(rdP, implLayout, new PersonalizedJTextArea("Molecule ID"), 0, 0, 1, 1, 1.0, 0.0, new Insets(2, 2, 2, 2));
            addComponent(rdP, implLayout, new PersonalizedJTextArea("Molecule Name"), 1, 0, 1, 1, 1.0, 0.0, new Insets(2, 2, 2, 2));

            for (int i = 0; i < nbI; i++) {
                Implementation imp = (Implementation) network.getSelectedMolecule().getImplementations().get(i);
                String rmID = imp.getrmID();
                String rmName = imp.getrmName();
                // In the no-reaction table every row gets vertical weight 1.0, so extra height is
                // shared among rows instead of going to the bottom.
                addComponent(rdP, implLayout, new PersonalizedJTextArea(rmID), 0, i + 1, 1, 1, 1.0, 1.0, new Insets(2, 2, 2, 2));
                addComponent(rdP, implLayout, new PersonalizedJTextArea(rmName), 1, i + 1, 1, 1, 1.0, 1.0, new Insets(2, 2, 2, 2));
            }
        }

        return rdP;
    }
    
    /**
     * Implementations panel displaying the close network implementations
     * @param imp       The implementation considered
     * @param impIndex  The index of this implementation in the selected molecule list
     * @return the panel listing the linked reactions and their implementations
     */
    public JPanel getRePanel(Implementation imp, int impIndex) {
        // Layout and panel settings
        GridBagLayout reLayout = new GridBagLayout();
        JPanel rePanel = new JPanel(reLayout);
        JPanel netPanel = new JPanel();
        // The network's reactions are the same for all implementations; only the database matches
        // found below differ per implementation.
        ArrayList listLinkedReactions = network.getReactions().getAllReactions();

        // Starts at -1 and is incremented before each use, so the first reaction id lands on row
        // 0. Each network reaction takes one row, plus two rows (label and grid) per matching
        // database reaction: two reactions with two and one matches use rows 0 to 4 and 5 to 7.
        int rePanelLine = -1;
        for (int re = 0; re < listLinkedReactions.size(); re++) {
            rePanelLine++;
            String reId = ((PluginReaction) listLinkedReactions.get(re)).getId();

            addComponent(rePanel, reLayout, new PersonalizedJTextArea(reId), 0, rePanelLine, 1, 1, 1.0, 0.0, new Insets(2, 2, 2, 2));
            // One group per network reaction, shared by the grids of all its matching database
            // reactions, so only one line across those grids can be chosen at a time.
            ButtonGroup buttonGp = new ButtonGroup();

            // The loop below reads imp.getImpReacList(reId), so this search must run first.
            String q = new SQLQuery(network, reId, imp).findReactions();
            DBProcessLauncher.connectAndSearchReactionNbOfActors(q, imp, network, reId);
// -----------------------            
            for (int r = 0; r < imp.getImpReacList(reId).size(); r++) {
                ImplementationReaction iR = (ImplementationReaction) imp.getImpReacList(reId).get(r);
                // Local copies of the actor counts are reduced for the selected molecule, e.g. nbS
                // of 2 becomes 1 when it is a substrate; a modifier sets nbM to 0. The
                // ImplementationReaction keeps its original counts, which the grid builders use.
                int nbS = iR.getNbS();
                int nbP = iR.getNbP();
                int nbM = iR.getNbM();

                if (network.getSelectedMolecule().getIsSubstrate(reId)) {
                    nbS--;
                }
                if (network.getSelectedMolecule().getIsProduct(reId)) {
                    nbP--;
                }
                if (network.getSelectedMolecule().getIsModifier(reId)) {
                    nbM = 0;
                }
                //SQL research for every reaction that respects the constraint build on
                // number of substrates, products co-substrates and co-products and modifiers
                // without taking into account the selected molecule and the linked molecules
                String q2 = new SQLQuery(network, reId, imp).findReactionsSubstratesProductsModifiers(iR);
                iR.removeAllSubstrateImplementation(reId);
                iR.removeAllProductImplementation(reId);
                iR.removeAllModifierImplementation(reId);
                network.getReactions().newListAdditionalSubstrate(reId, iR.getIdReac());
                network.getReactions().newListAdditionalProduct(reId, iR.getIdReac());
                network.getReactions().newListAdditionalModifier(reId, iR.getIdReac());
                DBProcessLauncher.connectAndSearchReactionActors(q2, String.valueOf(nbS), String.valueOf(nbP), String.valueOf(nbM), iR, reId);
// -----------------------
            	// Display the network implementations grid in a new panel of the result display panel
                rePanelLine++;
                // Label row then grid row per database reaction, indented 7 px under the reaction
                // id.
                addComponent(rePanel, reLayout, new PersonalizedJTextArea("Reaction " + iR.getIdReac() + " : " + iR.getName()), 0, rePanelLine, 1, 1, 1.0, 0.0, new Insets(2, 7, 2, 2));
                netPanel = getNetImplementedMoleculesPanel(impIndex, iR, reId, buttonGp);
                rePanelLine++;
                addComponent(rePanel, reLayout, netPanel, 0, rePanelLine, 1, 1, 1.0, 0.0, new Insets(2, 7, 2, 2));

            }
        }
        return rePanel;
    }

    /**
     * Method that displays the result linked molecules in a grid structure
     * @param impIndex  index of the molecule implementation
     * @param iR        the reaction the displayed molecule implementations are linked to
     * @param reId      reaction Id
     * @param buttonGp  the group of the choice radio buttons of the reaction
     * @return  the JPanel grid of the close network implementations result grid
     */
    public JPanel getNetImplementedMoleculesPanel(int impIndex, ImplementationReaction iR, String reId, ButtonGroup buttonGp) {
        //Layout and panel settings
        GridBagLayout netLayout = new GridBagLayout();
        JPanel tab = new JPanel(netLayout);
        // nbLi is the number of candidate lines and nbCol the number of molecule columns; both
        // stay 0 if the selected molecule plays none of the three roles, giving an empty grid with
        // no radio buttons.
        int nbLi = 0;
        int nbCol = 0;
        int maxS = 0;       //max number of substrates (additional substrates included)
        int maxP = 0;       //max number of products (additional products included)
        ArrayList listRadioButtons = new ArrayList();

// ---------------------------------NETWORK IMPLEMENTATIONS GRID BUILDING----------------------------------------------
// ------------------------------------------------MODIFIER-----------------------------------------------------
        if (network.getSelectedMolecule().getIsModifier(reId)) {
            ArrayList substratesOfModifier = (ArrayList) network.getReactions().getMapSubstratesOfModifier().get(reId);
            ArrayList productsOfModifier = (ArrayList) network.getReactions().getMapProductsOfModifier().get(reId);
            // Construct the networks grid
            nbLi = ((Molecule) (substratesOfModifier).get(0)).getImplementations().size();
            // Columns run substrates, additional substrates, products, additional products: e.g. 1
            // network substrate with nbS 3 gives maxS 3, so column 0 is the network substrate and
            // columns 1 and 2 are additional ones.
            maxS = Math.max(substratesOfModifier.size(), iR.getNbS());
            maxP = Math.max(productsOfModifier.size(), iR.getNbP());
            nbCol = maxS + maxP;
            for (int col = 0; col < nbCol; col++) {
                if (col < substratesOfModifier.size()) {
                    displayNetwork(col, col, nbLi, substratesOfModifier, tab, netLayout);
                } else if (col >= substratesOfModifier.size() && iR.getNbS() > substratesOfModifier.size() && col < maxS) {
                    // New substrate deduced from the implementation object but not referenced in the reaction database object
                    if (network.getReactions().getMapAdditionalSubstrates(reId).containsKey(iR.getIdReac()) && ((ArrayList) network.getReactions().getMapAdditionalSubstrates(reId).get(iR.getIdReac())).size() > 0) {
                        // The additional list is indexed from 0 by subtracting the network
                        // substrates, e.g. column 2 with one network substrate reads entry 1.
                        Molecule m = (Molecule) ((ArrayList) network.getReactions().getMapAdditionalSubstrates(reId).get(iR.getIdReac())).get(col - substratesOfModifier.size());                        
                        displayAdditionnalNetwork("new substrate", col, nbLi, m, reId, iR, tab, netLayout);
                    }
                } else if (col >= maxS && col < (maxS + productsOfModifier.size())) {
                    displayNetwork(col, col - maxS, nbLi, productsOfModifier, tab, netLayout);
                } else if (col >= (maxS + productsOfModifier.size()) && network.getReactions().getMapAdditionalProducts(reId).containsKey(iR.getIdReac()) && ((ArrayList) network.getReactions().getMapAdditionalProducts(reId).get(iR.getIdReac())).size() > 0) {
                    Molecule m = (Molecule) ((ArrayList) network.getReactions().getMapAdditionalProducts(reId).get(iR.getIdReac())).get(col - (maxS + productsOfModifier.size()));
                    displayAdditionnalNetwork("new product", col, nbLi, m, reId, iR, tab, netLayout);
                }
            }
            // Cases where the modifier molecule is able to act as a substrate or a product, therefore it has its own modifiers
            if (network.getSelectedMolecule().getIsSubstrate(reId)) {
                ArrayList modifiersOfSubstrate = (ArrayList) network.getReactions().getMapModifiersOfSubstrate().get(reId);
                nbCol += modifiersOfSubstrate.size();
                displayModifiers(maxS + maxP, (maxS + maxP + modifiersOfSubstrate.size()), nbCol, nbLi, modifiersOfSubstrate, reId, iR, tab, netLayout);
            }
            if (network.getSelectedMolecule().getIsProduct(reId)) {
                ArrayList modifiersOfProduct = (ArrayList) network.getReactions().getMapModifiersOfProduct().get(reId);
                nbCol += modifiersOfProduct.size();
                displayModifiers(maxS + maxP, (maxS + maxP + modifiersOfProduct.size()), nbCol, nbLi, modifiersOfProduct, reId, iR, tab, netLayout);
            }
// -----------------------------------------SUBSTRATE----------------------------------------------------            
        } else if (network.getSelectedMolecule().getIsSubstrate(reId)) {
            ArrayList coSubstratesOfSubstrate = (ArrayList) network.getReactions().getMapCoSubstratesOfSubstrate().get(reId);
            ArrayList productsOfSubstrate = (ArrayList) network.getReactions().getMapProductsOfSubstrate().get(reId);
            ArrayList modifiersOfSubstrate = (ArrayList) network.getReactions().getMapModifiersOfSubstrate().get(reId);

            // For a selected substrate the line count comes from the first product, so at least
            // one network product is needed.
            nbLi = ((Molecule) (productsOfSubstrate).get(0)).getImplementations().size();
            // Construct the networks grid
            nbCol = displaySubsOrProdNet(1, 0, nbLi, coSubstratesOfSubstrate, productsOfSubstrate, modifiersOfSubstrate, iR, tab, netLayout, reId);
// ---------------------------------------------PRODUCT--------------------------------------------------
        } else if (network.getSelectedMolecule().getIsProduct(reId)) {
            ArrayList substratesOfProduct = (ArrayList) network.getReactions().getMapSubstratesOfProduct().get(reId);
            ArrayList coProductsOfProduct = (ArrayList) network.getReactions().getMapCoProductsOfProduct().get(reId);
            ArrayList modifiersOfProduct = (ArrayList) network.getReactions().getMapModifiersOfProduct().get(reId);

            // For a selected product the line count comes from the first substrate.
            nbLi = ((Molecule) (substratesOfProduct).get(0)).getImplementations().size();
            // Construct the networks grid
            nbCol = displaySubsOrProdNet(0, 1, nbLi, substratesOfProduct, coProductsOfProduct, modifiersOfProduct, iR, tab, netLayout, reId);
        }
// -------------------------------------------------------------------------------
		// Radio button to select and change the parameters of the Molecule snapshot
        // displayed in the print screen of the network to be modified
        for (int line = 0; line < nbLi; line++) {

            // Each line gets a radio button to the right of every data column; its listener
            // carries the line index so choosing it applies the implementation at that index in
            // every column.
            listRadioButtons.add(new JRadioButton("", false));
            buttonGp.add((JRadioButton) listRadioButtons.get(line));
            ((Component) listRadioButtons.get(line)).setSize(90, 30);
            ((JRadioButton) listRadioButtons.get(line)).addActionListener(new BtnChooseAndUpdateListener(this, line, reId, iR, impIndex));

            addComponent(tab, netLayout, (Component) listRadioButtons.get(line), (nbCol + 1), (line + 1), 1, 1, 1.0, 0.0, new Insets(2, 2, 2, 2));
        }
        tab.setBackground(Color.white);

        return tab;
    }

    /**
     * Build the grid columns of the close network when the selected molecule is a
     * substrate or a product: substrates, products and modifiers, with their
     * additional molecules
     * @param s  1 if the selected molecule is a substrate, 0 otherwise
     * @param p  1 if the selected molecule is a product, 0 otherwise
     * @return the number of columns of the grid
     */
    private int displaySubsOrProdNet(int s, int p, int nbLi, ArrayList substrates, ArrayList products, ArrayList modifiers, ImplementationReaction iR, JPanel tab, GridBagLayout netLayout, String reId) {
        // Example for a selected substrate (s = 1): 1 co-substrate with nbS 3 gives maxS = max(1,
        // 2) = 2; 1 product with nbP 2 gives maxP 2; no modifiers with nbM 1 gives maxM 1; nbCol =
        // 5, i.e. co-substrate, new substrate, product, new product, new modifier.
        int maxS = Math.max(substrates.size(), (iR.getNbS() - s));
        int maxP = Math.max(products.size(), (iR.getNbP() - p));
        int maxM = Math.max(modifiers.size(), iR.getNbM());
        int nbCol = maxS + maxP + maxM;
        for (int col = 0; col < nbCol; col++) {
        	//substrates
            if (col < substrates.size()) {
                displayNetwork(col, col, nbLi, substrates, tab, netLayout);
                //additional substrates
            } else if (col >= substrates.size() && iR.getNbS() > substrates.size() && col < maxS) {
                if (network.getReactions().getMapAdditionalSubstrates(reId).containsKey(iR.getIdReac()) && ((ArrayList) network.getReactions().getMapAdditionalSubstrates(reId).get(iR.getIdReac())).size() > 0) {                	
                    // New substrate deduced from the implementation object but not referenced in the reaction database object
                    Molecule m = (Molecule) ((ArrayList) network.getReactions().getMapAdditionalSubstrates(reId).get(iR.getIdReac())).get(col - substrates.size());
                    displayAdditionnalNetwork("new substrate", col, nbLi, m, reId, iR, tab, netLayout);
                }
            	// products
            } else if (col >= maxS && col < (maxS + products.size())) {
                displayNetwork(col, col - maxS, nbLi, products, tab, netLayout);
                //additional products
            } else if (col >= (maxS + products.size()) && col < (maxS + maxP)) {
                if (network.getReactions().getMapAdditionalProducts(reId).containsKey(iR.getIdReac()) && ((ArrayList) network.getReactions().getMapAdditionalProducts(reId).get(iR.getIdReac())).size() > 0) {
                    Molecule m = (Molecule) ((ArrayList) network.getReactions().getMapAdditionalProducts(reId).get(iR.getIdReac())).get(col - (maxS + products.size()));
                    displayAdditionnalNetwork("new product", col, nbLi, m, reId, iR, tab, netLayout);
                }
                //modifiers
            } else if (col >= (maxS + maxP) && col < (maxS + maxP + modifiers.size())) {
                displayNetwork(col, col - maxS - maxP, nbLi, modifiers, tab, netLayout);
                //additional modifiers
            } else if (col >= (maxS + maxP + modifiers.size()) && network.getReactions().getMapAdditionalModifiers(reId).containsKey(iR.getIdReac()) && ((ArrayList) network.getReactions().getMapAdditionalModifiers(reId).get(iR.getIdReac())).size() > 0) {
                Molecule m = (Molecule) ((ArrayList) network.getReactions().getMapAdditionalModifiers(reId).get(iR.getIdReac())).get(col - (maxS + maxP + modifiers.size()));
                displayAdditionnalNetwork("new modifier", col, nbLi, m, reId, iR, tab, netLayout);
            }
        }
        // Returned so the caller can place the radio buttons after the last column.
        return nbCol;
    }

    /**
     * Generic fonction to add the network on the screen
     * @param col the column of the Molecule in the grid
     * @param getCol the index of the Molecule in its list
     * @param nbLi the number of lines
     * @param list ArrayList of molecules
     * @param tab the JPanel tab, a GridBagLayout 
     * @param netLayout the netLayout
     */
    private void displayNetwork(int col, int getCol, int nbLi, ArrayList list, JPanel tab, GridBagLayout netLayout) {

        // getCol is the index inside the role list and col the grid column; they differ once
        // earlier role groups occupy columns, e.g. products start at col maxS with getCol 0.
        Molecule m = (Molecule) list.get(getCol);
        String columnName = m.getMoleculeName();
        addComponent(tab, netLayout, new PersonalizedJTextArea(columnName), col, 0, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
        for (int line = 0; line < nbLi; line++) {

            // A molecule with no implementations fills every line with "X"; otherwise line i reads
            // implementation i, so its list must hold at least nbLi entries.
            if (m.getImplementations().size() > 0) {
                addComponent(tab, netLayout, new PersonalizedJTextArea(((Implementation) m.getImplementations().get(line)).getrmName()), col, line + 1, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
            } else {
                addComponent(tab, netLayout, new PersonalizedJTextArea("X"), col, line + 1, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
            }
        }
    }

    // Add the additionnal substrates or products or modifiers to the network
    private void displayAdditionnalNetwork(String columnName, int col, int nbLi, Molecule m, String reId, ImplementationReaction iR, JPanel tab, GridBagLayout netLayout) {
        // The header is the role text passed in, not a molecule name; a molecule without
        // implementations leaves its cells empty instead of showing "X".
        addComponent(tab, netLayout, new PersonalizedJTextArea(columnName), col, 0, 1, 1, 1.0, 0.0, new Insets(0, 0, 0, 0));
        for (int line = 0; line < nbLi; line++) {
            if (m.getImplementations().size() > 0) {
                addComponent(tab, netLayout, new PersonalizedJTextArea(((Implementation) m.getImplementations().get(line)).getrmName()), col, line + 1, 1, 1, 1.0, 0.0, new Insets(2, 2, 2, 2));
            }
        }
    }

    // Add the modifiers of a substrate or a product to the network
    private void displayModifiers(int min, int max, int nbCol, int nbLi, ArrayList list, String reId, ImplementationReaction iR, JPanel tab, GridBagLayout netLayout) {
        // Columns from min up to max come from the given list; any columns from max to nbCol come
        // from the additional modifiers stored for this database reaction, so that entry must
        // exist whenever nbCol exceeds max.
        for (int col = min; col < nbCol; col++) {
            if (col >= min && col < max) {
                displayNetwork(col, col - min, nbLi, list, tab, netLayout);
            } else if (col >= max) {
                Molecule m = (Molecule) ((ArrayList) network.getReactions().getMapAdditionalModifiers(reId).get(iR.getIdReac())).get(col - (max));
                displayAdditionnalNetwork("new modifier", col, nbLi, m, reId, iR, tab, netLayout);
            }
        }
    }

    /**
     * Constructs the button's panel, regarding the step Header of the context
     * @param step the step header 
     * @param width the preferred width of the panel
     * @return the stepButtonPanel
     */
    public JPanel getButtonsPanel(int step, int width) {
        // Layout, panel and frame settings
        JPanel buttonsPanel = new JPanel();
        SpringLayout layout = new SpringLayout();

        // Buttons
        finishButton = new JButton("Validate");
        previousButton = new JButton("Previous");
        nextButton = new JButton("Next");
        cancelButton = new JButton("Cancel");
        helpButton = new JButton("Help");
        closeButton = new JButton("Close");
        updateButton = new JButton("Update the network");
        nextSearchButton = new JButton("Make another research");
        saveCSVButton = new JButton("Create a CSV file");

        // Buttons actionListeners
        ButtonsListener listenCancel = new ButtonsListener(this, step, "cancel");
        cancelButton.addActionListener(listenCancel);
        ButtonsListener listenHelp = new ButtonsListener(this, step, "help");
        helpButton.addActionListener(listenHelp);

        // Styles
        buttonsPanel.setPreferredSize(new Dimension(width, buttonsHeight));

        // Add different components and listeners regarding the current position of the user on the interface
        // ie. the current step Header
        switch (step) {

            case 0:
                buttonsPanel.add(helpButton);
                buttonsPanel.add(previousButton);
                buttonsPanel.add(finishButton);
                buttonsPanel.add(cancelButton);

                ButtonsListener validateListener = new ButtonsListener(this, step, "validate");
                finishButton.addActionListener(validateListener);

                ButtonsListener previousListener = new ButtonsListener(this, step, "previous");
                previousButton.addActionListener(previousListener);

                layout.putConstraint(SpringLayout.WEST, cancelButton, 15, SpringLayout.EAST, buttonsPanel);
                layout.putConstraint(SpringLayout.WEST, finishButton, 15, SpringLayout.EAST, cancelButton);
                layout.putConstraint(SpringLayout.WEST, previousButton, 15, SpringLayout.EAST, finishButton);
                layout.putConstraint(SpringLayout.WEST, helpButton, 700, SpringLayout.EAST, previousButton);
                break;
                
            case 1: //Selected Molecule Choice Panel
                buttonsPanel.add(helpButton);
                buttonsPanel.add(previousButton);
                buttonsPanel.add(nextButton);
                buttonsPanel.add(cancelButton);

                ButtonsListener listenPrevious = new ButtonsListener(this, step, "previous");
                previousButton.addActionListener(listenPrevious);

                ButtonsListener listenNext = new ButtonsListener(this, step, "next");
                nextButton.addActionListener(listenNext);

                layout.putConstraint(SpringLayout.WEST, cancelButton, 15, SpringLayout.EAST, buttonsPanel);
                layout.putConstraint(SpringLayout.WEST, nextButton, 15, SpringLayout.EAST, cancelButton);
                layout.putConstraint(SpringLayout.WEST, previousButton, 15, SpringLayout.EAST, nextButton);
                layout.putConstraint(SpringLayout.WEST, helpButton, 15, SpringLayout.WEST, buttonsPanel);
                break;
                
            case 2: //Selected Molecule Constraints Panel
                buttonsPanel.add(helpButton);
                buttonsPanel.add(previousButton);
                buttonsPanel.add(nextButton);
                buttonsPanel.add(cancelButton);

                ButtonsListener listen1 = new ButtonsListener(this, step, "previous");
                previousButton.addActionListener(listen1);
                ButtonsListener listen2 = new ButtonsListener(this, step, "next");
                nextButton.addActionListener(listen2);

                layout.putConstraint(SpringLayout.WEST, cancelButton, 15, SpringLayout.EAST, buttonsPanel);
                layout.putConstraint(SpringLayout.WEST, nextButton, 15, SpringLayout.EAST, cancelButton);
                layout.putConstraint(SpringLayout.WEST, previousButton, 15, SpringLayout.EAST, nextButton);
                layout.putConstraint(SpringLayout.WEST, helpButton, 15, SpringLayout.WEST, buttonsPanel);
                break;
                
            case 4: //Surrounding Network Linked Molecule Constraints Panel

                buttonsPanel.setPreferredSize(new Dimension(450, 40));
                buttonsPanel.add(helpButton);
                buttonsPanel.add(previousButton);

                buttonsPanel.add(nextButton);
                buttonsPanel.add(cancelButton);

                ButtonsListener previousListener3 = new ButtonsListener(this, step, "previous");
                previousButton.addActionListener(previousListener3);

                ButtonsListener nextListener3 = new ButtonsListener(this, step, "next");
                nextButton.addActionListener(nextListener3);

                layout.putConstraint(SpringLayout.WEST, cancelButton, 15, SpringLayout.EAST, buttonsPanel);
                layout.putConstraint(SpringLayout.WEST, nextButton, 15, SpringLayout.EAST, cancelButton);
                layout.putConstraint(SpringLayout.WEST, previousButton, 15, SpringLayout.EAST, nextButton);
                layout.putConstraint(SpringLayout.WEST, helpButton, 15, SpringLayout.WEST, buttonsPanel);
                break;
                
            case 5:// Results
                buttonsPanel.setPreferredSize(new Dimension(450, 40));
                buttonsPanel.add(helpButton);
                buttonsPanel.add(previousButton);

                buttonsPanel.add(updateButton);
                buttonsPanel.add(nextSearchButton);
                buttonsPanel.add(saveCSVButton);
                buttonsPanel.add(cancelButton);


                ButtonsListener previousListener5 = new ButtonsListener(this, step, "previous");
                previousButton.addActionListener(previousListener5);

                // The update listener is given the map of reaction choices made in the results
                // grid.
                ButtonsListener listenUpdate = new ButtonsListener(this, step, "update", reIdAndidReac);
                updateButton.addActionListener(listenUpdate);

                ButtonsListener listenNext5 = new ButtonsListener(this, step, "next");
                // The "Make another research" button uses the "next" action of step 5.
                nextSearchButton.addActionListener(listenNext5);
                
                ButtonsListener listenSave = new ButtonsListener(this, step, "save");
                saveCSVButton.addActionListener(listenSave);

                layout.putConstraint(SpringLayout.WEST, cancelButton, 15, SpringLayout.EAST, buttonsPanel);
                layout.putConstraint(SpringLayout.WEST, updateButton, 15, SpringLayout.EAST, cancelButton);
                layout.putConstraint(SpringLayout.WEST, saveCSVButton, 15, SpringLayout.EAST, updateButton);
                layout.putConstraint(SpringLayout.WEST, nextSearchButton, 15, SpringLayout.EAST, saveCSVButton);
                layout.putConstraint(SpringLayout.WEST, previousButton, 15, SpringLayout.EAST, nextSearchButton);
                layout.putConstraint(SpringLayout.WEST, helpButton, 15, SpringLayout.WEST, buttonsPanel);
                break;
                
            default:
                break;
        }
        // A one-pixel light gray line along the top separates the strip from the panel above.
        buttonsPanel.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.LIGHT_GRAY));

        return buttonsPanel;
    }

    /**
     * Create the step specific buttons Panel for step Header Molecule
     * @param molecule  the Molecule concerned by the panel
     * @return the buttons Panel
     */
    public JPanel getButtonsPanel(Molecule molecule) {
        // Layout, panel and frame settings
        JPanel buttonsPanel = new JPanel();
        SpringLayout layout = new SpringLayout();

        // Buttons
        finishButton = new JButton("Validate");
        closeButton = new JButton("Close");
        cancelButton = new JButton("Cancel");
        helpButton = new JButton("Help");

        // Buttons actionListeners
        ButtonsListener listenCancel = new ButtonsListener(this, 3, "cancel");
        cancelButton.addActionListener(listenCancel);

        // Styles
        buttonsPanel.setPreferredSize(new Dimension(585, buttonsHeight));
        buttonsPanel.add(helpButton);
        buttonsPanel.add(finishButton);
        buttonsPanel.add(closeButton);

        // The validate listener receives the molecule so it knows which linked molecule the
        // dialog's settings belong to.
        ButtonsListener finishListener32 = new ButtonsListener(this, 3, "validate", molecule);
        finishButton.addActionListener(finishListener32);

        ButtonsListener closeListener32 = new ButtonsListener(this, 3, "close");
        closeButton.addActionListener(closeListener32);

        layout.putConstraint(SpringLayout.WEST, closeButton, 15, SpringLayout.EAST, buttonsPanel);
        layout.putConstraint(SpringLayout.WEST, finishButton, 15, SpringLayout.EAST, closeButton);
        layout.putConstraint(SpringLayout.WEST, helpButton, 15, SpringLayout.WEST, buttonsPanel);

        buttonsPanel.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.LIGHT_GRAY));
        return buttonsPanel;
    }

    /**
     * Various get-set methods
     * @return 
     */
    public String getSelectedMolName() {
        // Null until a molecule has been validated in step 1.
        return selectedMolName;
    }

    public SubNetwork getNetwork() {
        return network;
    }

    /**
     * Set by the results grid's radio listener.
     */
    public void setChoiceMade(boolean b) {
        choiceMade = b;
    }

    public boolean getChoiceMade() {
        return choiceMade;
    }

    public JRadioButton getEntryRadio() {
        return entryRadio;
    }

    public JRadioButton getConstraintRadio() {
        return constraintRadio;
    }
    
//---------------------------------------------------LISTENERS----------------------------------------------------
    /**
     * Define the selected molecule by confirming the selection of a molecule
     * in the network and validating the choice
     */
    class BtnMolSelectedListener implements ActionListener {

        public VelmeVioUserInterface frame;

        BtnMolSelectedListener(VelmeVioUserInterface frame) {
            this.frame = frame;
        }

        public void actionPerformed(ActionEvent arg0) {
            
        	// If not exactly one molecule is selected then we produce an error message box
        	if (plugin.getSelectedSpeciesNode().size() == 0 || plugin.getSelectedSpeciesNode().size() > 1) {
                moleculeNameLabel.setText("None");
                JOptionPane.showMessageDialog(frame, "Please select exactly ONE molecule in the network before clicking Validate");
            }        	
            // Extracted network, default initializations
            else {                
                // Each successful validation builds a new SubNetwork from the plugin's current
                // selection, replacing any earlier network.
                network = new SubNetwork(plugin);
                selectedMolName = network.getSelectedMolecule().getMoleculeName();
                moleculeNameLabel.setText(selectedMolName);
            }
        }
    }

    /**
     * Initiate and set the linked molecules constraint panel for further building
     */
    class BtnSpecifyNetwork implements ActionListener {

        public VelmeVioUserInterface frame;
        private String s;
        private VelmeVioPlugin plugin;
        private Molecule m;
        /**
         * Base dialog height; proteins get 200 more, i.e. 875, for their function and EC class
         * boxes.
         */
        private int dialogHeight;

        BtnSpecifyNetwork(VelmeVioPlugin p, VelmeVioUserInterface frame, String s, Molecule m) {
            this.frame = frame;
            this.s = s;
            plugin = p;
            this.m = m;
            dialogHeight = 675;
        }

        public void actionPerformed(ActionEvent e) {
            try {
                // A modal dialog, so setVisible below blocks until it is closed; the dialog field
                // is shared and replaced on each click.
                dialog = new JDialog(frame, "VelmeVio - Network component constraints", true);
                //Panel of the VelmeVioDialog
                JPanel moleculeConstraintsP = getMoleculeConstraintsPanel(s, m);
                dialog.setContentPane(moleculeConstraintsP);
                //Positioning the VelmeVioDialog panel
                dialog.setLocationRelativeTo(frame);
                // Setting the dimension of the dialog, higher for proteins
                int height = dialogHeight;
                if (m.getMoleculeAliasType().equals("PROTEIN")) {
                    height += 200;
                }
                dialog.setSize(585, height);
                dialog.setAlwaysOnTop(true);
                dialog.setVisible(true);

            } catch (IOException ex) {
                Logger.getLogger(VelmeVioUserInterface.class.getName()).log(Level.SEVERE, null, ex);
                JOptionPane.showMessageDialog(frame, "catch " + VelmeVioUserInterface.class.getName(), "Exception", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Enable the Inside / Outside choices when the "Soluble" localization is chosen
     */
    class RadioListener implements ActionListener {

        public VelmeVioUserInterface frame;

        RadioListener(VelmeVioUserInterface frame) {
            this.frame = frame;
        }

        /**
         * Fires only for the Soluble button, enabling its two sub-choices.
         */
        public void actionPerformed(ActionEvent e) {
            det9.setEnabled(true);
            det10.setEnabled(true);
        }
    }
    
    /**
     * Enable the Via transporters / By cargos choices when the "Active" diffusion is chosen
     */
    class DifRadioListener implements ActionListener {

        public VelmeVioUserInterface frame;

        DifRadioListener(VelmeVioUserInterface frame) {
            this.frame = frame;
        }

        /**
         * Fires only for the Active button, enabling its two sub-choices.
         */
        public void actionPerformed(ActionEvent e) {
            det15.setEnabled(true);
            det16.setEnabled(true);
        }
    }

    /**
     * Enable the channel choices when the "Passive" diffusion is chosen
     */
    class DifRadioListener2 implements ActionListener {

        public VelmeVioUserInterface frame;

        DifRadioListener2(VelmeVioUserInterface frame) {
            this.frame = frame;
        }

        /**
         * Fires only for the Passive button, enabling its two sub-choices.
         */
        public void actionPerformed(ActionEvent e) {
            det18.setEnabled(true);
            det19.setEnabled(true);
        }
    }
   
    /**
     * Toggle between using a Direct Entry of the Molecule features or to proceed with
     * a specification of the atributes
     */
    class ToggleRadioListener implements ActionListener {

        public VelmeVioUserInterface frame;

        ToggleRadioListener(VelmeVioUserInterface frame) {
            this.frame = frame;
        }

        /**
         * Both radio buttons share this listener, and it reads their states rather than the event
         * source, so either click leaves the two sections in opposite states.
         */
        public void actionPerformed(ActionEvent e) {

            if (!entryRadio.isSelected()) {
                chebiTextField.setEnabled(false);
                nameTextField.setEnabled(false);
                formulaTextField.setEnabled(false);
            } else {
                chebiTextField.setEnabled(true);
                nameTextField.setEnabled(true);
                formulaTextField.setEnabled(true);
            }
            // Enabling turns on every button, including the sub-options normally gated by their
            // parents and the choices disabled for ion channels.
            if (constraintRadio.isSelected()) {
                det5.setEnabled(true);
                det6.setEnabled(true);
                det7.setEnabled(true);
                det8.setEnabled(true);
                det9.setEnabled(true);
                det10.setEnabled(true);

                det11.setEnabled(true);
                det12.setEnabled(true);
                det13.setEnabled(true);
                det14.setEnabled(true);
                det15.setEnabled(true);
                det16.setEnabled(true);
                det17.setEnabled(true);
                det18.setEnabled(true);
                det19.setEnabled(true);

                det20.setEnabled(true);
                det21.setEnabled(true);
                det22.setEnabled(true);
                det23.setEnabled(true);
                det24.setEnabled(true);
                // Protein buttons only exist once a protein panel has been built
                if (br15 != null) {
                    br15.setEnabled(true);
                    br16.setEnabled(true);
                    br17.setEnabled(true);
                    br18.setEnabled(true);
                    br19.setEnabled(true);
                    br20.setEnabled(true);
                    br21.setEnabled(true);
                    br22.setEnabled(true);
                    br23.setEnabled(true);
                }
            } else {
                det5.setEnabled(false);
                det6.setEnabled(false);
                det7.setEnabled(false);
                det8.setEnabled(false);
                det9.setEnabled(false);
                det10.setEnabled(false);

                det11.setEnabled(false);
                det12.setEnabled(false);
                det13.setEnabled(false);
                det14.setEnabled(false);
                det15.setEnabled(false);
                det16.setEnabled(false);
                det17.setEnabled(false);
                det18.setEnabled(false);
                det19.setEnabled(false);

                det20.setEnabled(false);
                det21.setEnabled(false);
                det22.setEnabled(false);
                det23.setEnabled(false);
                det24.setEnabled(false);
                if (br15 != null) {
                    br15.setEnabled(false);
                    br16.setEnabled(false);
                    br17.setEnabled(false);
                    br18.setEnabled(false);
                    br19.setEnabled(false);
                    br20.setEnabled(false);
                    br21.setEnabled(false);
                    br22.setEnabled(false);
                    br23.setEnabled(false);
                }
            }
        }
    }

    /**
     * Update the color and name values of the network snapshot regarding
     * the right choice of implementation molecules in the selected network
     */
    class BtnChooseAndUpdateListener implements ActionListener {

        private VelmeVioUserInterface frame;
        private String reId;
        private ImplementationReaction iR;
        /**
         * index is the grid line chosen; impIndex is the selected molecule's implementation shown
         * in that table row.
         */
        private int index;
        private int impIndex;

        BtnChooseAndUpdateListener(VelmeVioUserInterface frame, int index, String reId, ImplementationReaction iR, int impIndex) {
            this.frame = frame;
            this.reId = reId;
            this.index = index;
            this.iR = iR;
            this.impIndex = impIndex;
        }

        public void actionPerformed(ActionEvent e) {
            // Any line choice counts as a choice, even re-clicking the same line.
            frame.setChoiceMade(true);

            // The selected molecule takes the name of the implementation for its table row and is
            // colored pink at its current position.
            String name = ((Implementation) network.getSelectedMolecule().getImplementations().get(impIndex)).getrmName();
            String type = network.getSelectedMolecule().getMoleculeAliasType();
            Color color = Color.PINK;
            network.getSelectedMolecule().setCellDParameters(name, type, color, network.getSelectedMolecule().getMoleculeAlias().getX(), network.getSelectedMolecule().getMoleculeAlias().getY());

            // Records which database reaction was chosen for this network reaction, replacing an
            // earlier choice for the same reaction.
            reIdAndidReac.put(reId, iR.getIdReac());

            ArrayList substratesOfModifier = null, productsOfModifier = null, coSubstratesOfSubstrate = null, productsOfSubstrate = null, modifiersOfSubstrate = null, substratesOfProduct = null, coProductsOfProduct = null, modifiersOfProduct = null, additionalSubstrates = null, additionalProducts = null, additionalModifiers = null;
            // Every role list present for this reaction is restyled: substrates of a modifier in
            // green, additional molecules in orange and all other network molecules in cyan.
            if (network.getReactions().getMapSubstratesOfModifier().containsKey(reId)) {
                substratesOfModifier = (ArrayList) network.getReactions().getMapSubstratesOfModifier().get(reId);
                setParameters(substratesOfModifier, Color.GREEN);
            }
            if (network.getReactions().getMapProductsOfModifier().containsKey(reId)) {
                productsOfModifier = (ArrayList) network.getReactions().getMapProductsOfModifier().get(reId);
                setParameters(productsOfModifier, Color.CYAN);
            }
            if (network.getReactions().getMapCoSubstratesOfSubstrate().containsKey(reId)) {
                coSubstratesOfSubstrate = (ArrayList) network.getReactions().getMapCoSubstratesOfSubstrate().get(reId);
                setParameters(coSubstratesOfSubstrate, Color.CYAN);
            }
            if (network.getReactions().getMapProductsOfSubstrate().containsKey(reId)) {
                productsOfSubstrate = (ArrayList) network.getReactions().getMapProductsOfSubstrate().get(reId);
                setParameters(productsOfSubstrate, Color.CYAN);
            }
            if (network.getReactions().getMapModifiersOfSubstrate().containsKey(reId)) {
                modifiersOfSubstrate = (ArrayList) network.getReactions().getMapModifiersOfSubstrate().get(reId);
                setParameters(modifiersOfSubstrate, Color.CYAN);
            }
            if (network.getReactions().getMapSubstratesOfProduct().containsKey(reId)) {
                substratesOfProduct = (ArrayList) network.getReactions().getMapSubstratesOfProduct().get(reId);
                setParameters(substratesOfProduct, Color.CYAN);
            }
            if (network.getReactions().getMapCoProductsOfProduct().containsKey(reId)) {
                coProductsOfProduct = (ArrayList) network.getReactions().getMapCoProductsOfProduct().get(reId);
                setParameters(coProductsOfProduct, Color.CYAN);
            }
            if (network.getReactions().getMapModifiersOfProduct().containsKey(reId)) {
                modifiersOfProduct = (ArrayList) network.getReactions().getMapModifiersOfProduct().get(reId);
                setParameters(modifiersOfProduct, Color.CYAN);
            }
            // Additional lists are keyed by the database reaction id inside each network reaction.
            if (network.getReactions().getMapAdditionalSubstrates(reId).containsKey(iR.getIdReac())) {
                additionalSubstrates = (ArrayList) network.getReactions().getMapAdditionalSubstrates(reId).get(iR.getIdReac());
                setParameters(additionalSubstrates, Color.ORANGE);
            }
            if (network.getReactions().getMapAdditionalProducts(reId).containsKey(iR.getIdReac())) {
                additionalProducts = (ArrayList) network.getReactions().getMapAdditionalProducts(reId).get(iR.getIdReac());
                setParameters(additionalProducts, Color.ORANGE);
            }
            if (network.getReactions().getMapAdditionalModifiers(reId).containsKey(iR.getIdReac())) {
                additionalModifiers = (ArrayList) network.getReactions().getMapAdditionalModifiers(reId).get(iR.getIdReac());
                setParameters(additionalModifiers, Color.ORANGE);
            }
        }

        /**
         * Only molecules with implementations for this database reaction are changed; each takes
         * the implementation at the chosen line, so its list must be longer than index.
         */
        private void setParameters(ArrayList al, Color c) {
            for (int i = 0; i < al.size(); i++) {
                Molecule m = (Molecule) al.get(i);
                if (m.getImplementationsMap().containsKey(iR.getIdReac())) {
                    ArrayList impls = (ArrayList) m.getImplementationsMap().get(iR.getIdReac());
                    if (impls.size() > 0) {
                        String name = ((Implementation) impls.get(index)).getrmName();
                        String type = m.getMoleculeAliasType();

                        double x = m.getMoleculeAlias().getX();
                        double y = m.getMoleculeAlias().getY();
                        // A zero coordinate is replaced by the selected molecule's coordinate plus
                        // 30, e.g. a selected molecule at (200, 150) puts the molecule at (230,
                        // 180).
                        if (x == 0) {
                            x = frame.getNetwork().getSelectedMolecule().getMoleculeAlias().getX() + 30;
                        }
                        if (y == 0) {
                            y = frame.getNetwork().getSelectedMolecule().getMoleculeAlias().getY() + 30;
                        }

                        m.setCellDParameters(name, type, c, x, y);
                    } else {
                        // An empty implementation list for this reaction marks the molecule for
                        // suppression instead of restyling it.
                        m.setToSuppress(true);
                    }
                }
            }
        }
    }
    
    /**
     * Method to append a String to a file
     */
    public void ecrire(String texte, String fileName) {
        
    	// The file name is appended to a fixed directory on drive C, so the method only writes
    	// where that directory exists.
    	String adressedufichier = "C:\\NetCad\\" + fileName;
        try {
            // The true flag opens the file in append mode, so repeated calls add to its end rather
            // than replacing it.
            FileWriter fw = new FileWriter(adressedufichier, true);
            BufferedWriter output = new BufferedWriter(fw);
            output.write(texte);
            output.flush();
            output.close();
        } catch (IOException ioe) {
            // Write errors are printed and swallowed, so callers cannot tell whether the text
            // reached the file.
            System.out.println("erreur : " + ioe);
        }
    }

	}
