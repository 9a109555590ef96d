package lanmeRo;

import calviLia.HsimFileBuilder;
import calviLia.HsimFileParameter;
import calviLia.HsimProcessLauncher;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import jp.sbi.celldesigner.plugin.PluginListOf;
import jp.sbi.celldesigner.plugin.PluginReaction;
import jp.sbi.celldesigner.plugin.PluginSpeciesAlias;
import jp.sbi.celldesigner.plugin.PluginSpeciesReference;

/**
 * Class to define buttons behaviours
 */
public class ButtonsListener implements ActionListener
{
	/**
	 * One of "cancel", "help" or "launch"; any other name makes the listener do nothing.
	 */
	String buttonName;
	HsimUI ui;

	/**
	 * Constructor
	 * @param ui is a HsimUI
	 * @param buttonName is the name of the button, wanting to control
	 */
	public ButtonsListener(HsimUI ui, String buttonName)
	{
		this.buttonName = buttonName;
		this.ui = ui;
	}

	/**
	 * Redefinition of actionPerformed methode for the listener
	 * @param e is an ActionEvent
	 */
	public void actionPerformed(ActionEvent e) 
	{
		if(buttonName.equals("cancel"))
			ui.dispose();

		if(buttonName.equals("help"))
		{

		}
		if(buttonName.equals("launch"))
		{
			String geometryHeight = ui.getCellHeightField().getText();
			boolean geomOk = true;
			// Accepts digits with at most one dot after them, e.g. "12", "12." and "12.5". Rejects
			// ".5", "-1", "1e3" and an empty field.
			if(!geometryHeight.matches("[0-9]+\\.{0,1}[0-9]*"))
			{
				JOptionPane.showMessageDialog(ui, "geometryHeight must be a float number, please enter a new geometryHeight value.");
				geomOk = false;
			}
			String geometryWidth = ui.getCellWidthField().getText();
			if(!geometryWidth.matches("[0-9]+\\.{0,1}[0-9]*"))
			{
				JOptionPane.showMessageDialog(ui, "geometryWidth must be a float number, please enter a new geometryWidth value.");
				geomOk = false;
			}
			// All three maps are parsed even when the geometry failed, so the user sees one dialog
			// for every bad field at once.
			HashMap kcat = setMapkcat(ui.getKcat());
			HashMap substratekM = setMapSubstrateKm(ui.getSubstratekM());
			HashMap initQ = setMapInit(ui.getInitQ());

			// An empty map follows a bad entry. A model with no reactions or no species also gives
			// one, and then nothing is launched.
			if(!kcat.isEmpty() && !substratekM.isEmpty() && !initQ.isEmpty() && geomOk)
			{
				HsimFileParameter hfp = new HsimFileParameter(ui, geometryHeight, geometryWidth, kcat, substratekM, initQ);
				// The file must be written before HSIM starts, since the launcher runs HSIM on
				// HsimFileBuilder.FILE_NAME.
				new HsimFileBuilder(hfp);
				new HsimProcessLauncher(ui);
			}
		}
	}

	/**
	 * Method to get the Map of the value of kcat for each {@link PluginReaction} selected
	 * @param kcatMap is a Map with keys the id's {@link PluginReaction} and a {@link JTextField} where the user enter the values
	 * @return a Map with keys the id's {@link PluginReaction} and associated kcat value enter by the user
	 */
	private HashMap setMapkcat(HashMap kcatMap)
	{
		// Float.valueOf trims surrounding spaces and also accepts forms such as "1e3", "NaN" and
		// "Infinity", which the geometry check rejects.
		HashMap resultMap = new HashMap();
		String reacId = "";
		Float kcat = null;
		boolean exceptionCatched = false;
		for (int i=0; i< ui.getReactionsList().size(); i++)
		{
			reacId = ((PluginReaction)ui.getReactionsList().get(i)).getId();
			// Expects the frame to have made a field for every reaction id; a missing one throws
			// here.
			String content = ((JTextField)kcatMap.get(reacId)).getText();
			try
			{
				kcat = Float.valueOf(content);
				resultMap.put(reacId, kcat);
			}
			catch(Exception ex)
			{
				JOptionPane.showMessageDialog(ui, "kcat must be a float number, please enter a new kcat value.");
				exceptionCatched = true;
			}

		}
		// One bad field empties the whole map, so launch is refused.
		if(exceptionCatched)
			resultMap.clear();
		return resultMap;
	}

	/**
	 * Method to get the Map of the value of substratekM for each substrate of the involved {@link PluginReaction}
	 * @param subKmMap is a Map with keys the id's {@link PluginReaction} and Maps of substrate names to the {@link JTextField} where the user enter the values
	 * @return a Map with keys the id's {@link PluginReaction} and associated Maps formed with keys = names of the substrates of the given {@link PluginReaction} and associated values = substratekM values enter by the user
	 */
	private HashMap setMapSubstrateKm(HashMap subKmMap)
	{
		HashMap resultMap = new HashMap();
		HashMap kmMap = new HashMap();
		String reacId = "";
		Float km = null;
		PluginSpeciesAlias substrate;
		boolean exceptionCatched = false;
		for (int i=0; i< ui.getReactionsList().size(); i++)
		{
			// Uses a fresh map per reaction. A reaction without reactants still adds an empty map,
			// so only a bad entry or a model without reactions leaves the result empty.
			kmMap = new HashMap();
			reacId = ((PluginReaction)ui.getReactionsList().get(i)).getId();
			PluginListOf substratesList = ((PluginReaction)ui.getReactionsList().get(i)).getListOfReactants();
			for(int j=0; j < substratesList.size(); j++)
			{
				substrate = ((PluginSpeciesReference)substratesList.get(j)).getAlias();
				// Looks the field up by reaction id, then by substrate alias name, the same two
				// keys HsimUI used.
				String content = ((JTextField)((HashMap)subKmMap.get(reacId)).get(substrate.getName())).getText();
				try
				{
					km = Float.valueOf(content);
					kmMap.put(substrate.getName(), km);
				}
				catch(Exception ex)
				{
					JOptionPane.showMessageDialog(ui, "kcat must be a float number, please enter a new kcat value.");
					exceptionCatched = true;
				}
			}
			resultMap.put(reacId, kmMap);
		}
		if(exceptionCatched)
			resultMap.clear();
		return resultMap;
	}

	/**
	 * Method to get the Map of the initials quantities for each {@link PluginSpeciesAlias} contains in the module
	 * @param initialQ is a Map with keys the names of the {@link PluginSpeciesAlias} and a {@link JTextField} where the user enter the values
	 * @return a Map with keys the names of the {@link PluginSpeciesAlias} and associated value enter by the user
	 */
	private HashMap setMapInit(HashMap initialQ)
	{
		HashMap resultMap = new HashMap();
		String key = "";
		Float quantity = null;
		boolean exceptionCatched = false;
		PluginListOf speciesAliasList = ui.getSpeciesAliasList();
		for (int i=0; i< speciesAliasList.size(); i++)
		{
			key = ((PluginSpeciesAlias)speciesAliasList.get(i)).getName();
			// Fields are keyed by alias name, so aliases sharing a name read the same field.
			String content = ((JTextField)initialQ.get(key)).getText();
			try
			{
				quantity = Float.valueOf(content);
				resultMap.put(key, quantity);
			}
			catch(Exception ex)
			{
				JOptionPane.showMessageDialog(ui, "kcat must be a float number, please enter a new kcat value.");
				exceptionCatched = true;
			}
		}
		if(exceptionCatched)
			resultMap.clear();
		return resultMap;
	}

}
