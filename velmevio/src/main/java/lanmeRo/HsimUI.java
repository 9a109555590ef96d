/*
 * Builds and shows a scrollable form for one HSIM run. It has height and width fields, then for
 * each reaction a kcat field followed by one kM field per reactant, then an initial-quantity field
 * per species alias. Reactions and aliases are read once from the plugin's selected model, so
 * later model edits do not appear in an open form. The fields are held in three maps read through
 * the getters. The buttons hand "help", "launch" and "cancel" to ButtonsListener.
 */
package lanmeRo;

import static velmevio.LayoutHelper.addComponent;

import velmevio.VelmeVioPlugin;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import jp.sbi.celldesigner.plugin.PluginListOf;
import jp.sbi.celldesigner.plugin.PluginReaction;
import jp.sbi.celldesigner.plugin.PluginSpeciesAlias;
import jp.sbi.celldesigner.plugin.PluginSpeciesReference;

/**
 * Frame to enter the parameters of the HSIM simulation of the selected model:
 * the cell geometry, the kcat of each reaction, the kM of each of its
 * substrates and the initial quantity of each molecule
 */
public class HsimUI extends JFrame
{
	/**
	 * Kept so that later readers walk the same reactions, in the same order, that the fields were
	 * built from.
	 */
	PluginListOf reactionsList;
	PluginListOf speciesAliasList;
	JTextField cellHeightField;
	JTextField cellWidthField;
	/**
	 * Reaction id to its kcat JTextField.
	 */
	HashMap kcat = new HashMap();
	/**
	 * Reaction id to a map of reactant name to kM JTextField; a reactant name repeated within a
	 * reaction shows two rows, but only the last field stays in the map.
	 */
	HashMap substratekM = new HashMap();
	/**
	 * Keyed by species name, so two aliases of one species show two rows but keep only the second
	 * field here.
	 */
	HashMap initQ = new HashMap();

	/**
	 * Constructor
	 * @param plugin is the VelmeVio plugin, giving the selected model
	 */
	public HsimUI(VelmeVioPlugin plugin)
	{
		super("VelmeVio - Hsim Launcher");
		reactionsList = plugin.getSelectedModel().getListOfReactions();
		speciesAliasList = plugin.getSelectedModel().getListOfAllSpeciesAlias();

		GridBagLayout layout = new GridBagLayout();
		JPanel mainPanel = new JPanel(layout);

		// Cell geometry
		GridBagLayout geometryLayout = new GridBagLayout();
		JPanel geometryPanel = new JPanel(geometryLayout);
		geometryPanel.setBorder(BorderFactory.createTitledBorder("Cell geometry"));
		cellHeightField = new JTextField(8);
		cellWidthField = new JTextField(8);
		addComponent(geometryPanel, geometryLayout, new JLabel("Height"), 0, 0, 1, 1, 1.0, 0.0, new Insets(2, 2, 2, 2));
		addComponent(geometryPanel, geometryLayout, cellHeightField, 1, 0, 1, 1, 1.0, 0.0, new Insets(2, 2, 2, 2));
		addComponent(geometryPanel, geometryLayout, new JLabel("Width"), 0, 1, 1, 1, 1.0, 0.0, new Insets(2, 2, 2, 2));
		addComponent(geometryPanel, geometryLayout, cellWidthField, 1, 1, 1, 1, 1.0, 0.0, new Insets(2, 2, 2, 2));

		// kcat of each reaction and kM of each of its substrates
		GridBagLayout reactionsLayout = new GridBagLayout();
		JPanel reactionsPanel = new JPanel(reactionsLayout);
		reactionsPanel.setBorder(BorderFactory.createTitledBorder("Reactions"));
		// Counts rows across all reactions, one per reaction plus one per reactant: reactions with
		// 2 and 1 reactants use rows 0-2 and 3-4.
		int line = 0;
		for (int i = 0; i < reactionsList.size(); i++)
		{
			PluginReaction reaction = (PluginReaction) reactionsList.get(i);
			JTextField kcatField = new JTextField(8);
			kcat.put(reaction.getId(), kcatField);
			addComponent(reactionsPanel, reactionsLayout, new JLabel(reaction.getId() + " kcat"), 0, line, 1, 1, 1.0, 0.0, new Insets(2, 2, 2, 2));
			// Incremented only after the field, so the label and its field share a row.
			addComponent(reactionsPanel, reactionsLayout, kcatField, 1, line++, 1, 1, 1.0, 0.0, new Insets(2, 2, 2, 2));
			HashMap kMFields = new HashMap();
			PluginListOf reactants = reaction.getListOfReactants();
			for (int j = 0; j < reactants.size(); j++)
			{
				String name = ((PluginSpeciesReference) reactants.get(j)).getAlias().getName();
				JTextField kMField = new JTextField(8);
				kMFields.put(name, kMField);
				addComponent(reactionsPanel, reactionsLayout, new JLabel("    kM of " + name), 0, line, 1, 1, 1.0, 0.0, new Insets(2, 2, 2, 2));
				addComponent(reactionsPanel, reactionsLayout, kMField, 1, line++, 1, 1, 1.0, 0.0, new Insets(2, 2, 2, 2));
			}
			// A reaction without reactants still gets an empty map, so a lookup by its id is never
			// null.
			substratekM.put(reaction.getId(), kMFields);
		}

		// initial quantity of each molecule
		GridBagLayout speciesLayout = new GridBagLayout();
		JPanel speciesPanel = new JPanel(speciesLayout);
		speciesPanel.setBorder(BorderFactory.createTitledBorder("Initial quantities"));
		for (int i = 0; i < speciesAliasList.size(); i++)
		{
			String name = ((PluginSpeciesAlias) speciesAliasList.get(i)).getName();
			JTextField quantityField = new JTextField(8);
			initQ.put(name, quantityField);
			addComponent(speciesPanel, speciesLayout, new JLabel(name), 0, i, 1, 1, 1.0, 0.0, new Insets(2, 2, 2, 2));
			// One row per alias, so the loop index serves directly as the row.
			addComponent(speciesPanel, speciesLayout, quantityField, 1, i, 1, 1, 1.0, 0.0, new Insets(2, 2, 2, 2));
		}

		// Buttons
		JPanel buttonsPanel = new JPanel();
		JButton helpButton = new JButton("Help");
		JButton launchButton = new JButton("Launch");
		JButton cancelButton = new JButton("Cancel");
		// The command string tells the shared listener class which button fired.
		helpButton.addActionListener(new ButtonsListener(this, "help"));
		launchButton.addActionListener(new ButtonsListener(this, "launch"));
		cancelButton.addActionListener(new ButtonsListener(this, "cancel"));
		buttonsPanel.add(helpButton);
		buttonsPanel.add(launchButton);
		buttonsPanel.add(cancelButton);
		buttonsPanel.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.LIGHT_GRAY));

		// The four sections stack in column 0, rows 0 to 3.
		addComponent(mainPanel, layout, geometryPanel, 0, 0, 1, 1, 1.0, 0.0, new Insets(5, 5, 5, 5));
		addComponent(mainPanel, layout, reactionsPanel, 0, 1, 1, 1, 1.0, 0.0, new Insets(5, 5, 5, 5));
		addComponent(mainPanel, layout, speciesPanel, 0, 2, 1, 1, 1.0, 0.0, new Insets(5, 5, 5, 5));
		addComponent(mainPanel, layout, buttonsPanel, 0, 3, 1, 1, 1.0, 0.0, new Insets(5, 5, 5, 5));

		// Scrolls because many reactions or species can exceed the 600-pixel height.
		setContentPane(new JScrollPane(mainPanel));
		// Disposing instead of exiting closes only this form and leaves the host program running.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setSize(400, 600);
		setLocationRelativeTo(null);
		// Constructing the form is enough to show it.
		setVisible(true);
	}

	public JTextField getCellHeightField()
	{
		return cellHeightField;
	}

	public JTextField getCellWidthField()
	{
		return cellWidthField;
	}

	/**
	 * Returns the live map, not a copy, so text typed after construction is visible through it.
	 */
	public HashMap getKcat()
	{
		return kcat;
	}

	public HashMap getSubstratekM()
	{
		return substratekM;
	}

	public HashMap getInitQ()
	{
		return initQ;
	}

	public PluginListOf getReactionsList()
	{
		return reactionsList;
	}

	public PluginListOf getSpeciesAliasList()
	{
		return speciesAliasList;
	}
}
