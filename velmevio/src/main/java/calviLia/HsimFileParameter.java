/*
 * Collects what HsimFileBuilder needs: the UI, the geometry strings, the initial quantities and
 * the HsimReaction objects. It derives a name map from the UI's species aliases and builds one
 * HsimReaction per model reaction, in list order. The kcat and kM maps are read only while the
 * reactions are built.
 */
package calviLia;

import lanmeRo.HsimUI;

import java.util.ArrayList;
import java.util.HashMap;

import jp.sbi.celldesigner.plugin.PluginListOf;
import jp.sbi.celldesigner.plugin.PluginReaction;
import jp.sbi.celldesigner.plugin.PluginSpeciesAlias;

public class HsimFileParameter {
	
	// Parameters
	
	private HsimUI ui;
	private String height;
	private String width;
	private HashMap kcat;
	private HashMap substratekM;
	private HashMap initQ;
	private HashMap moleculesNameMatch;
	private ArrayList reactions;
	
	
	// Constructeur
	
	public HsimFileParameter(HsimUI ui, String height, String width, HashMap kcat, HashMap substratekM, HashMap initQ) {
		this.ui = ui;
		this.height = height;
		this.width = width;
		this.kcat = kcat;
		this.substratekM = substratekM;
		this.initQ = initQ;
		
		// the reactions read the name match: fill it first
		setMoleculesNameMatch();
		setReactions();
	}
	
	
	// Methods
	
	private void setMoleculesNameMatch() {
		moleculesNameMatch = new HashMap();
		PluginListOf speciesAliasList = ui.getSpeciesAliasList();
		
		for (int i = 0; i < speciesAliasList.size(); i++) {
			String name = ((PluginSpeciesAlias) speciesAliasList.get(i)).getName();
			// HSIM reads names without spaces
			moleculesNameMatch.put(name, name.trim().replaceAll("\\s+", "_"));
		}
	}
	
	private void setReactions() {
		reactions = new ArrayList();
		PluginListOf reactionsList = ui.getReactionsList();
		
		for (int i = 0; i < reactionsList.size(); i++) {
			PluginReaction pr = (PluginReaction) reactionsList.get(i);
			// Both maps are looked up by reaction id; a missing id gives null, and a kcat value
			// that is not a Float makes this cast throw out of the constructor.
			reactions.add(new HsimReaction(this, pr, (HashMap) substratekM.get(pr.getId()), (Float) kcat.get(pr.getId())));
		}
	}
	
	
	// Accesseurs
	
	public HsimUI getUi() {
		return ui;
	}
	
	public String getHeight() {
		return height;
	}
	
	public String getWidth() {
		return width;
	}
	
	public HashMap getInitQ() {
		return initQ;
	}
	
	public HashMap getMoleculesNameMatch() {
		return moleculesNameMatch;
	}
	
	public ArrayList getReactions() {
		return reactions;
	}

}
