/*
 * Writes the HSIM model text file from a HsimFileParameter, all inside the constructor. It writes
 * one geometry line and one molecule line per initial quantity. It then adds molecule lines for
 * modifiers that are not model molecules, and for each reaction a reaction line followed by its
 * substrate and product lines. The keyword and field positions are the ones Hsim.main parses. A
 * write failure is shown in a dialog over the UI frame rather than thrown.
 */
package calviLia;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;

import javax.swing.JOptionPane;

import jp.sbi.celldesigner.plugin.PluginReaction;

public class HsimFileBuilder {

	// Parameters
	
	/** the HSIM model file, relative to the working directory of CellDesigner */
	public static final String FILE_NAME = "plugin/VelmeVio/dist/model.hsim";
	
	
	// Constructeur
	
	public HsimFileBuilder(HsimFileParameter hfp) {
		try {
			// FILE_NAME is relative, so it resolves against the working directory; a missing dist
			// folder makes FileWriter throw, which lands in the dialog below.
			PrintWriter out = new PrintWriter(new FileWriter(FILE_NAME));
			writeModel(hfp, out);
			out.close();
		} catch (IOException ex) {
			JOptionPane.showMessageDialog(hfp.getUi(), "The HSIM file " + FILE_NAME + " could not be written: " + ex);
		}
	}
	
	
	// Methods
	
	private void writeModel(HsimFileParameter hfp, PrintWriter out) {
		HashMap match = hfp.getMoleculesNameMatch();
		HashMap initQ = hfp.getInitQ();
		ArrayList reactions = hfp.getReactions();
		
		out.println("geometry height " + hfp.getHeight() + " width " + hfp.getWidth());
		
		// molecules and their initial quantities
		for (Object name : new TreeSet(initQ.keySet())) {
			out.println("molecule " + match.get(name) + " " + initQ.get(name));
		}
		// a reaction without modifier gets one of its own
		for (int i = 0; i < reactions.size(); i++) {
			String modifier = ((HsimReaction) reactions.get(i)).getModifier();
			// Modifiers are checked against the map's values, the converted HSIM names, not its
			// keys; an unmatched modifier is declared with quantity 1.
			if (!match.containsValue(modifier)) {
				out.println("molecule " + modifier + " 1");
			}
		}
		
		// reactions and their probabilities
		for (int i = 0; i < reactions.size(); i++) {
			HsimReaction r = (HsimReaction) reactions.get(i);
			// Reaction i is paired with entry i of the UI's list; this holds because
			// HsimFileParameter built its reactions from that same list in the same order.
			String id = ((PluginReaction) hfp.getUi().getReactionsList().get(i)).getId();
			out.println("reaction " + id + " modifier " + r.getModifier() + " kcat " + r.getKcatProba());
			for (int s = 0; s < r.getSubsList().size(); s++) {
				HsimSubstrate subs = (HsimSubstrate) r.getSubsList().get(s);
				out.println("substrate " + subs.getName() + " pf " + subs.getPf() + " pr " + subs.getPr());
			}
			for (int p = 0; p < r.getProdList().size(); p++) {
				out.println("product " + ((HsimProduct) r.getProdList().get(p)).getName());
			}
		}
	}

}
