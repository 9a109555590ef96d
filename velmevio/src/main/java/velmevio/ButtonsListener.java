/*
 * Handles the wizard buttons of the VelmeVio frame. Each listener instance is bound to one button
 * name and one wizard step, and actionPerformed dispatches on both. Depending on that pair it
 * swaps panels, runs a database search, or writes results back into the CellDesigner model. Panel
 * swaps go through FrameHelper.changeSettings. Searches build SQL with SQLQuery and pass it to
 * DBProcessLauncher.connectAndSearch, which fills a Molecule's implementations. The "update" path
 * walks every reaction of the sub-network, attaches newly created additional species, then updates
 * or removes mapped molecules, and finally updates the selected molecule.
 */
package velmevio;

import velmevio.dbrelation.DBProcessLauncher;
import velmevio.dbrelation.MoleculeConstraints;
import velmevio.dbrelation.SQLQuery;
import velmevio.network.Implementation;
import velmevio.network.Molecule;
import velmevio.network.SubNetwork;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import jp.sbi.celldesigner.plugin.PluginModifierSpeciesReference;
import jp.sbi.celldesigner.plugin.PluginReaction;
import jp.sbi.celldesigner.plugin.PluginSpecies;
import jp.sbi.celldesigner.plugin.PluginSpeciesAlias;
import jp.sbi.celldesigner.plugin.PluginSpeciesReference;

public class ButtonsListener implements ActionListener {

    /**
     * Wizard step this button belongs to; it selects the switch case inside each button-name
     * block.
     */
    private int step;
    private String buttonName;
    public VelmeVioUserInterface myFrame;
    /**
     * Set only by the Molecule constructor and read by the "validate" step 3 path, which
     * dereferences it, so that path needs this constructor.
     */
    private Molecule currentMolecule;
    /**
     * Maps a reaction id to the key that selects lists in that reaction's additional substrate,
     * product and modifier maps; read only by "update", so that path needs the HashMap
     * constructor.
     */
    private HashMap<String, String> reIdAndidReac;

    public ButtonsListener(VelmeVioUserInterface myFrame, int step, String buttonName) {
	this.myFrame = myFrame;
	this.step = step;
	this.buttonName = buttonName;
    }

    public ButtonsListener(VelmeVioUserInterface myFrame, int step, String buttonName, Molecule m) {
	this.myFrame = myFrame;
	this.step = step;
	this.buttonName = buttonName;
	this.currentMolecule = m;
    }

    public ButtonsListener(VelmeVioUserInterface myFrame, int step, String buttonName, HashMap hm) {
	this.myFrame = myFrame;
	this.step = step;
	this.buttonName = buttonName;
	this.reIdAndidReac = hm;
    }

    /**
     * Each button name is tested in its own if, so only the blocks matching buttonName run; inside
     * a block the step picks the action.
     */
    public void actionPerformed(ActionEvent arg0) {

	if (this.buttonName.equals("cancel")) {
	    // "cancel" disposes the whole frame, while "close" below disposes only its dialog.
	    myFrame.dispose();
	}

	if (this.buttonName.equals("help")) {
//no function yet
	}

	if (this.buttonName.equals("close")) {
	    myFrame.dialog.dispose();
	}

	if (this.buttonName.equals("previous")) {

	    // Going back maps steps to earlier panels: 2 shows molecule choice, 5 shows network
	    // constraints, 4 shows molecule constraints, and any other step shows the welcome panel.
	    switch (this.step) {

		case 2:
		    try {
			FrameHelper.changeSettings(myFrame, myFrame.getMoleculeChoicePanel());
		    } catch (IOException ex) {
			Logger.getLogger(ButtonsListener.class.getName()).log(Level.SEVERE, null, ex);
		    }
		    break;

		case 5:
		    // Leaving step 5 backwards clears the implementations already found for the selected
		    // molecule and every linked molecule (and their maps), so a later search starts from
		    // empty lists.
		    myFrame.getNetwork().getSelectedMolecule().removeAllImplementations();
		    ArrayList linkedMol = myFrame.getNetwork().getLinkedMolecules();
		    for (int i = 0; i < linkedMol.size(); i++) {
			((Molecule) linkedMol.get(i)).removeAllImplementationsAndMap();
		    }
		    try {
			FrameHelper.changeSettings(myFrame, myFrame.getNetworkConstraintPanel());
		    } catch (IOException ex) {
			Logger.getLogger(ButtonsListener.class.getName()).log(Level.SEVERE, null, ex);
		    }
		    break;

		case 4:
		    try {
			FrameHelper.changeSettings(myFrame, myFrame.getMoleculeConstraintsPanel(myFrame.getNetwork().getSelectedMolecule()));
		    } catch (IOException ex) {
			Logger.getLogger(ButtonsListener.class.getName()).log(Level.SEVERE, null, ex);
		    }
		    break;

		default:
		    try {
			FrameHelper.changeSettings(myFrame, myFrame.getWelcomePanel());
		    } catch (IOException ex) {
			Logger.getLogger(ButtonsListener.class.getName()).log(Level.SEVERE, null, ex);
		    }
	    }
	}

	if (this.buttonName.equals("help")) {
	}
	if (this.buttonName.equals("next")) {
	    switch (this.step) {

		case 4:
		    // The final query for the selected molecule is run with an empty view string, and the
		    // same query text is then handed to the result panel.
		    String r = new SQLQuery(myFrame.getNetwork()).constructFinalQuery(myFrame.getNetwork().getSelectedMolecule());
		    DBProcessLauncher.connectAndSearch(r, "", myFrame.getNetwork().getSelectedMolecule());

		    try {
			FrameHelper.changeSettings(myFrame, myFrame.getResultPanel(r));
		    } catch (IOException ex) {
			Logger.getLogger(ButtonsListener.class.getName()).log(Level.SEVERE, null, ex);
		    }
		    break;

		case 5:
		    try {
			// The plugin reference is taken from the static field before the frame is disposed, so
			// a fresh interface can restart the wizard.
			VelmeVioPlugin p = VelmeVioUserInterface.plugin;
			myFrame.dispose();
			myFrame = new VelmeVioUserInterface(p);
		    } catch (IOException ex) {
			Logger.getLogger(VelmeVioAction.class.getName()).log(Level.SEVERE, null, ex);
		    }
		    break;
		   
	    case 1:
		// Moving on from step 1 needs a network (set once a molecule is validated), a molecule
		// name other than "None" or empty, and an alias type among the four accepted; only then
		// does the constraints panel open.
		if 
		(myFrame.getNetwork() == null) {
		    JOptionPane.showMessageDialog(myFrame, "Please select a molecule and click Validate", "Error", JOptionPane.ERROR_MESSAGE);
		} else {
		    SubNetwork n = myFrame.getNetwork();
		    String selectedMolName = n.getSelectedMolecule().getMoleculeName();

		    //handle with empty molecule standing for no choice possibilities
		    if (!selectedMolName.equals("None") && !selectedMolName.equals("")) {

			//depending on the type of molecule desired
			String aliasT = n.getSelectedMolecule().getMoleculeAliasType();

			if (!aliasT.equals("SIMPLE_MOLECULE") && !aliasT.equals("ION") && !aliasT.equals("PROTEIN") && !aliasT.equals("UNKNOWN")) {
			    JOptionPane.showMessageDialog(myFrame, "VelmeVio doesn't currently manage the type" + aliasT, "ERROR", JOptionPane.ERROR_MESSAGE);
			} else {
			    try {
				FrameHelper.changeSettings(myFrame, myFrame.getMoleculeConstraintsPanel(myFrame.getNetwork().getSelectedMolecule()));
			    } catch (IOException ex) {
				Logger.getLogger(ButtonsListener.class.getName()).log(Level.SEVERE, null, ex);
			    }
			}
		    } else {
			JOptionPane.showMessageDialog(myFrame, "Select a molecule and validate your selection", "Error", JOptionPane.ERROR_MESSAGE);
		    }
		}


		break;

	    case 2:
		// Step 2 stores the radio-button constraints on the selected molecule before the network
		// constraint panel is shown.
		setMC(myFrame.getNetwork().getSelectedMolecule());

		try {
		    FrameHelper.changeSettings(myFrame, myFrame.getNetworkConstraintPanel());
		} catch (IOException ex) {
		    Logger.getLogger(ButtonsListener.class.getName()).log(Level.SEVERE, null, ex);
		}
		break;
	    }

	}


	if (this.buttonName.equals("validate")) {

	    switch (this.step) {
		case 3:
		    // Both branches build two queries: a "*" query that selects full rows and is run now,
		    // and an "idMOL" query stored on the molecule as its subquery.
		    String req = "";
		    //check if pathway constraints
		    if (myFrame.getConstraintRadio().isSelected()) {

			this.setMC(this.currentMolecule);
			req = new SQLQuery(myFrame.getNetwork()).constructQuery(this.currentMolecule, "*");
			this.currentMolecule.setSubQuery(new SQLQuery(myFrame.getNetwork()).constructQuery(this.currentMolecule, "idMOL"));
		    } else {
			req = new SQLQuery(myFrame).constructDirectQuery("*");
			this.currentMolecule.setMoleculeConstraintsSet();
			this.currentMolecule.setSubQuery(new SQLQuery(myFrame).constructDirectQuery("idMOL"));
		    }
		    //create view in DB
		    String viewName = "view_" + this.currentMolecule.getMoleculeAliasId();
		    this.currentMolecule.setView(viewName);
		    String view = new SQLQuery(myFrame.getNetwork()).constructView(req, viewName);
		    DBProcessLauncher.connectAndSearch(req, view, this.currentMolecule);

		    // The count reported is the number of implementations connectAndSearch attached to the
		    // molecule.
		    JOptionPane.showMessageDialog(myFrame, this.currentMolecule.getImplementations().size() + " molecule(s) have(has) been found in CompuBioTicDB.", "Information", JOptionPane.INFORMATION_MESSAGE);
		    myFrame.dialog.dispose();

			break;

		case 0:
		    //direct SQL request
		    Molecule found = new Molecule(VelmeVioUserInterface.plugin, new PluginSpeciesAlias(new PluginSpecies("UNKNOWN", "request"), "UNKNOWN"), "request");
		    DBProcessLauncher.connectAndSearch(myFrame.sqlTextArea.getText().replace('\n', ' '), "", found);
		    String list = "";
		    for (int i = 0; i < found.getImplementations().size(); i++) {
			Implementation imp = (Implementation) found.getImplementations().get(i);
			// Each result adds a line of the form rmID, two spaces, rmName to the message.
			list += "\n" + imp.getrmID() + "  " + imp.getrmName();
		    }
		    JOptionPane.showMessageDialog(myFrame, found.getImplementations().size() + " molecule(s) have(has) been found in CompuBioTicDB." + list, "Information", JOptionPane.INFORMATION_MESSAGE);
		    break;

		case 1:
		    break;
	    }

	}






	if (this.buttonName.equals("update")) {

	    // The update runs only once an implementation has been chosen for every CellDesigner
	    // reaction.
	    if (!myFrame.getChoiceMade()) {
		JOptionPane.showMessageDialog(myFrame, "Please select an implementation for each CellDesigner reaction.");
	    } else {

			//get all the reactions in which selected molecule is implied
		//and update for each, the mapping table if != from None and subtable
		//to get an index in the map to get the list of molecules to delete
		ArrayList listRe = myFrame.getNetwork().getReactions().getAllReactions();
		for (int i = 0; i < listRe.size(); i++) {

		    String reId = ((PluginReaction) myFrame.getNetwork().getReactions().getAllReactions().get(i)).getId();
		    //state 1: molecule is an additional reactant, product or modifier
		    if (reIdAndidReac.containsKey(reId)) {
			if (myFrame.getNetwork().getReactions().getMapAdditionalSubstrates(reId).containsKey(reIdAndidReac.get(reId))) {
			    ArrayList additionalSubstrates = (ArrayList) myFrame.getNetwork().getReactions().getMapAdditionalSubstrates(reId).get(reIdAndidReac.get(reId));
			    createSpecie(additionalSubstrates);
			    addToReaction("reactant", additionalSubstrates, reId);

			}
			if (myFrame.getNetwork().getReactions().getMapAdditionalProducts(reId).containsKey(reIdAndidReac.get(reId))) {
			    ArrayList additionalProducts = (ArrayList) myFrame.getNetwork().getReactions().getMapAdditionalProducts(reId).get(reIdAndidReac.get(reId));
			    createSpecie(additionalProducts);
			    addToReaction("product", additionalProducts, reId);
			}
			if (myFrame.getNetwork().getReactions().getMapAdditionalModifiers(reId).containsKey(reIdAndidReac.get(reId))) {
			    ArrayList additionalModifiers = (ArrayList) myFrame.getNetwork().getReactions().getMapAdditionalModifiers(reId).get(reIdAndidReac.get(reId));
			    createSpecie(additionalModifiers);
			    addToReaction("modifier", additionalModifiers, reId);
			}
		    }
		    //regardless the state (reaction=additional react, product or modifier)
			//CellDesigner parameters are set
		    /*case 1: substrats for modifiers*/
		    changeCellDMolParameters(myFrame.getNetwork().getReactions().getMapSubstratesOfModifier(), reId);

		    /*case 2: products for modifiers*/
		    changeCellDMolParameters(myFrame.getNetwork().getReactions().getMapProductsOfModifier(), reId);

		    /*case 3: co-substrats for substrat*/
		    changeCellDMolParameters(myFrame.getNetwork().getReactions().getMapCoSubstratesOfSubstrate(), reId);

		    /*case 4: products for substrat*/
		    changeCellDMolParameters(myFrame.getNetwork().getReactions().getMapProductsOfSubstrate(), reId);

		    /*case 5: modifiers for substrat*/
		    changeCellDMolParameters(myFrame.getNetwork().getReactions().getMapModifiersOfSubstrate(), reId);

		    /*case 6: substrats for product*/
		    changeCellDMolParameters(myFrame.getNetwork().getReactions().getMapSubstratesOfProduct(), reId);

		    /*case 7: co-products for product*/
		    changeCellDMolParameters(myFrame.getNetwork().getReactions().getMapCoProductsOfProduct(), reId);

		    /*case 8: modifiers for product*/
		    changeCellDMolParameters(myFrame.getNetwork().getReactions().getMapModifiersOfProduct(), reId);
		}
		//last molecule without mapping

		Molecule selectedMolecule = myFrame.getNetwork().getSelectedMolecule();
		// The selected molecule belongs to no map, so it is updated separately after all
		// reactions.
		selectedMolecule.changeCellDParametrer();

	    }
	}

	// Appends one "rmID,rmName" line per implementation to a file named after the molecule, e.g.
	// molecule "ATP" gives "ATP.csv".
	if (this.buttonName.equals("save")) {
	    Molecule selectedMolecule = myFrame.getNetwork().getSelectedMolecule();
	    for (int i = 0; i < selectedMolecule.getImplementations().size(); i++) {
		Implementation imp = (Implementation) selectedMolecule.getImplementations().get(i);
		myFrame.ecrire(imp.getrmID() + "," + imp.getrmName() + "\n", selectedMolecule.getMoleculeName() + ".csv");
	    }
	}
    }

    /**
     * Reads the mnemonic of the selected button in each group as that constraint's code, so every
     * group read here must have a selection. The protein function and EC class groups are read
     * only for PROTEIN molecules and are 0 otherwise.
     */
    private void setMC(Molecule m) {
	//setting properties and finish the procedure
	int radio = myFrame.localizationButtonGroup.getSelection().getMnemonic();
	int radioDif = myFrame.diffusionButtonGroup.getSelection().getMnemonic();
	int radioDet = myFrame.detectionButtonGroup.getSelection().getMnemonic();

	int radioPF = 0;
	int radioEC = 0;
	if (m.getMoleculeAliasType().equals("PROTEIN")) {
	    radioPF = myFrame.proteinFunctionButtonGroup.getSelection().getMnemonic();
	    radioEC = myFrame.ecClassButtonGroup.getSelection().getMnemonic();
	}

	MoleculeConstraints mc = new MoleculeConstraints(radio, radioDif, radioDet, radioPF, radioEC);
	m.setMoleculeConstraints(mc);
    }

    /**
     * Expects a list of Molecule; each is updated in CellDesigner unless flagged for suppression,
     * in which case it is removed.
     */
    private void changeParameters(ArrayList al) {
	for (int i = 0; i < al.size(); i++) {
	    Molecule m = (Molecule) al.get(i);
	    if (!m.isToSupress()) {
		m.changeCellDParametrer();
	    } else {
		m.remove();
	    }
	}
    }

    private void createSpecie(ArrayList al) {
	for (int i = 0; i < al.size(); i++) {
	    Molecule m = (Molecule) al.get(i);

	    myFrame.getNetwork().createNewSpecie(m);
	}
    }

    /**
     * The add string picks the role, and any other value attaches nothing. Modifiers get their own
     * modifier reference typed CATALYSIS, notified before it is added, and the reaction is
     * notified after each molecule.
     */
    private void addToReaction(String add, ArrayList al, String reId) {
	PluginReaction plugReac = findPluginReaction(reId);
	for (int i = 0; i < al.size(); i++) {
	    PluginSpeciesAlias alias = (PluginSpeciesAlias) ((Molecule) al.get(i)).getMoleculeSpecies().getListOfSpeciesAlias().get(0);
	    PluginSpeciesReference spRef = new PluginSpeciesReference(plugReac, alias);
	    if (add.equals("reactant")) {
		plugReac.addReactant(spRef);
	    } else if (add.equals("product")) {
		plugReac.addProduct(spRef);
	    } else if (add.equals("modifier")) {
		PluginModifierSpeciesReference modifierRef = new PluginModifierSpeciesReference(plugReac, alias);
		modifierRef.setModificationType("CATALYSIS");
		myFrame.getNetwork().getPlugin().notifySBaseChanged(modifierRef);
		plugReac.addModifier(modifierRef);
	    }
	    myFrame.getNetwork().getPlugin().notifySBaseChanged(plugReac);

	}
    }

    /**
     * Linear search by id. When no reaction matches, it returns the last reaction examined, or
     * null if the list is empty.
     */
    private PluginReaction findPluginReaction(String reId) {
	boolean found = false;
	ArrayList reactions = myFrame.getNetwork().getReactions().getAllReactions();
	int i = 0;
	PluginReaction plugReac = null;
	while (!found && i < reactions.size()) {
	    plugReac = (PluginReaction) reactions.get(i);
	    if (plugReac.getId().equals(reId)) {
		found = true;
	    } else {
		i++;
	    }
	}
	return plugReac;
    }

    /**
     * The map is keyed by reaction id with ArrayList values of Molecule; a reaction absent from
     * the map is left untouched.
     */
    private void changeCellDMolParameters(HashMap map, String reId) {
	//located by current reaction id
	if (map.containsKey(reId)) {
	    changeParameters((ArrayList) map.get(reId));
	}

    }
}
