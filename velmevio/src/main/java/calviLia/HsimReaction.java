/*
 * Converts a CellDesigner PluginReaction into simulation data: reactant and product counts, a
 * modifier name, a catalytic probability derived from kcat, and lists of HsimSubstrate and
 * HsimProduct objects. Species alias names are translated through the name map held by hfp. The
 * constructor sets kcatProba before building the substrate list because each substrate receives
 * that value.
 */
package calviLia;

import java.util.ArrayList;
import java.util.HashMap;

import jp.sbi.celldesigner.plugin.PluginListOf;
import jp.sbi.celldesigner.plugin.PluginModifierSpeciesReference;
import jp.sbi.celldesigner.plugin.PluginReaction;
import jp.sbi.celldesigner.plugin.PluginSpeciesAlias;
import jp.sbi.celldesigner.plugin.PluginSpeciesReference;

public class HsimReaction{
	
	// Parameters
	
	HsimFileParameter hfp;
	PluginReaction pr;
	
	
	// Reaction Parameters
	
	int no;
	int nbS;
	int nbP;
	ArrayList subsList;
	ArrayList prodList;
	String modifier;
	float kcatProba;
	
	
	
	// Constructeurs
	
	public HsimReaction(HsimFileParameter hfp,PluginReaction pr , HashMap kMMap, Float kcat) {
	    this.hfp=hfp;
		this.pr = pr;
		nbS=pr.getNumReactants();
		nbP=pr.getNumProducts();
		subsList = new ArrayList();
		
		if (pr.getListOfModifiers().size()>0){
			// Only the first modifier is used, and its alias name is translated through the same
			// name map.
			modifier=(String) hfp.getMoleculesNameMatch().get(((PluginModifierSpeciesReference)pr.getListOfModifiers().get(0)).getAlias().getName());
		}
		else {
			// Without a modifier, a name is built from the reaction id, so id "re1" gives
			// "modifierre1".
			modifier = "modifier" + pr.getId();
		}		
		
		
		setKcatProba(kcat);
		setSubsList(pr,kMMap);
		prodList = new ArrayList();
		setProdList();
	}
	
	
	// Methods

	private void setKcatProba(Float kcat) {
		// Scales kcat by 5000 and caps it at 1, so kcat 2500 gives 0.5 and 10000 gives 1.0.
		kcatProba = (float) Math.min(1.0, kcat/5000.0f);
	}

	private void setSubsList(PluginReaction pr,HashMap kMMap) {
		PluginListOf substratesList = pr.getListOfReactants();
		Float km=null;
		
		for (int i = 0; i < substratesList.size(); i++) {
		PluginSpeciesAlias substrate = ((PluginSpeciesReference)substratesList.get(i)).getAlias();
		// km is looked up by the untranslated alias name.
		km = (Float)kMMap.get(substrate.getName());
		subsList.add(new HsimSubstrate((String) hfp.getMoleculesNameMatch().get(substrate.getName()), kcatProba, km));	
	   }
	
	}
	
	private void setProdList() {
		PluginListOf productsList = pr.getListOfProducts();

		for (int i = 0; i < productsList.size(); i++){
			PluginSpeciesAlias prod = ((PluginSpeciesReference)productsList.get(i)).getAlias();
			prodList.add(new HsimProduct((String) hfp.getMoleculesNameMatch().get(prod.getName())));
		}
	}

	
	// Accesseurs
	
	public int getNbS() {
		return nbS;
	}

	public int getNbP() {
		return nbP;
	}
	

	public ArrayList getSubsList() {
		return subsList;
	}

	public ArrayList getProdList() {
		return prodList;
	}

	public String getModifier() {
		return modifier;
	}


	public float getKcatProba(){
		return kcatProba;
	}

}
