package velmevio.network;

import velmevio.VelmeVioPlugin;

import java.util.ArrayList;
import java.util.HashMap;

import jp.sbi.celldesigner.plugin.PluginListOf;
import jp.sbi.celldesigner.plugin.PluginModel;
import jp.sbi.celldesigner.plugin.PluginModifierSpeciesReference;
import jp.sbi.celldesigner.plugin.PluginReaction;
import jp.sbi.celldesigner.plugin.PluginSpeciesAlias;
import jp.sbi.celldesigner.plugin.PluginSpeciesReference;

/**
 * For one selected molecule, collects the STATE_TRANSITION reactions it takes part in, split by
 * role. For each reaction id it also holds lists of partner Molecules. Partners are shared through
 * the parent sub-network's linked molecules, so one alias has one Molecule that gathers all of its
 * roles.
 */
public class LinkedReactions {
	private VelmeVioPlugin plugin;
	private PluginModel model;
	Molecule selectedMolecule;
	SubNetwork parentSubNetWork;
	
	/**
	 *	contains the reactions involving the selected molecule as a modifier, a reactant or a product
	 */
	private ArrayList reactions = new ArrayList();
	/**
	 *	contains the reactions involving the selected molecule as a modifier
	 */
	private ArrayList listReactionsModifier = new ArrayList();
	/**
	 *	contains the reactions involving the selected molecule as a reactant or a substrate
	 */
	private ArrayList listReactionsReactant = new ArrayList();
	/**
	 *	contains the reactions involving the selected molecule as a product
	 */
	private ArrayList listReactionsProduct = new ArrayList();
	
	/**
	 *	the list of the substrates in Reactions where the selected molecule is a modifier
	 */
	private HashMap<String, ArrayList> reacAndSubstratesOfModifier = new HashMap<String, ArrayList>();
	/**
	 *	the list of the products in Reactions where the selected molecule is a modifier
	 */
	private HashMap<String, ArrayList> reacAndProductsOfModifier = new HashMap<String, ArrayList>();
	/**
	 *	the list of the modifiers in Reactions where the selected molecule is a reactant or a substrate
	 */
	private HashMap<String, ArrayList> reacAndModifiersOfSubstrate = new HashMap<String, ArrayList>();
	/**
	 *	the list of the products in Reactions where the selected molecule is a reactant or a substrate
	 */
	private HashMap<String, ArrayList> reacAndProductsOfSubstrate = new HashMap<String, ArrayList>();
	/**
	 *	the list of the co-substrates in Reactions where the selected molecule is a reactant or a substrate
	 */
	private HashMap<String, ArrayList> reacAndCoSubstratesOfSubstrate = new HashMap<String, ArrayList>();
	/**
	 *	the list of the modifiers in Reactions where the selected molecule is a product
	 */
	private HashMap<String, ArrayList> reacAndModifiersOfProduct = new HashMap<String, ArrayList>();
	
	/**
	 *	the list of the substrates in Reactions where the selected molecule is a product
	 */
	private HashMap<String, ArrayList> reacAndSubstratesOfProduct = new HashMap<String, ArrayList>();
	
	/**
	 *	the list of the co-products in Reactions where the selected molecule is a product
	 */
	private HashMap<String, ArrayList> reacAndCoProductsOfProduct = new HashMap<String, ArrayList>();
	
	
	private HashMap<String, HashMap> reacAndMapAdditionalSubstrates = new HashMap<String, HashMap>();
	private HashMap<String, ArrayList> idReacAndListOfAddSubstrates = new HashMap<String, ArrayList>();
	private ArrayList listAdditionalSubstrates = new ArrayList();

	private HashMap<String, HashMap> reacAndMapAdditionalProducts = new HashMap<String, HashMap>();
	private HashMap<String, ArrayList> idReacAndListOfAddProducts = new HashMap<String, ArrayList>();
	private ArrayList listAdditionalProducts = new ArrayList();
	
	private HashMap<String, HashMap> reacAndMapAdditionalModifiers = new HashMap<String, HashMap>();
	private HashMap<String, ArrayList> idReacAndListOfAddModifiers = new HashMap<String, ArrayList>();
	private ArrayList listAdditionalModifiers = new ArrayList();
	

	/**
	 * @param subNetwork The parent sub-network.
	 * @param plugin The VelmeVio plugin.
	 * @param model The selected model
	 * @param selectedMolecule The selected molecule.
	 */
	public LinkedReactions(SubNetwork subNetwork, VelmeVioPlugin plugin, PluginModel model, Molecule selectedMolecule) {   	
              this.plugin = plugin;
              this.model = model;
              this.selectedMolecule = selectedMolecule;
              this.parentSubNetWork = subNetwork;
              // Must follow extraction: this step iterates the role lists filled there.
              extractSelectedMoleculeReactions();
              setMoleculesOfSelectedMolecule();
      }
    
	public ArrayList getlistReactionsModifier(){
		return this.listReactionsModifier;
	}
	
	public ArrayList getlistReactionsReactant(){
		return this.listReactionsReactant;
	}
	
	public ArrayList getlistReactionsProduct(){
		return this.listReactionsProduct;
	}

	public ArrayList getAllReactions(){
		return this.reactions;
	}
	
	public HashMap getMapSubstratesOfModifier()
	{
		return this.reacAndSubstratesOfModifier;
	}
	
	public HashMap getMapProductsOfModifier()
	{
		return this.reacAndProductsOfModifier;
	}
	
	public HashMap getMapCoSubstratesOfSubstrate()
	{
		return this.reacAndCoSubstratesOfSubstrate;
	}
	
	public HashMap getMapModifiersOfSubstrate()
	{
		return this.reacAndModifiersOfSubstrate;
	}
	
	public HashMap getMapSubstratesOfProduct()
	{
		return this.reacAndSubstratesOfProduct;
	}

	public HashMap getMapCoProductsOfProduct()
	{
		return this.reacAndCoProductsOfProduct;
	}
	
	public HashMap getMapModifiersOfProduct()
	{
		return this.reacAndModifiersOfProduct;
	}

	
	public HashMap getMapProductsOfSubstrate()
	{
		return this.reacAndProductsOfSubstrate;
	}
	
	/**
	 * return the HashMap representing the additional substrates of the reaction reId, where the key
	 * is the id of a successive state and the value the ArrayList of the additional substrates
	 * for this reaction and this successive state (empty if there is none)
	 */
	public HashMap getMapAdditionalSubstrates(String reId)
	{
		HashMap<String, ArrayList> map = new HashMap<String, ArrayList>();
		if (reacAndMapAdditionalSubstrates.containsKey(reId))
			map=reacAndMapAdditionalSubstrates.get(reId);
		
		return map;
	}

	/**
	 * return the HashMap representing the additional products of the reaction reId, where the key
	 * is the id of a successive state and the value the ArrayList of the additional products
	 * for this reaction and this successive state (empty if there is none)
	 */
	public HashMap getMapAdditionalProducts(String reId)
	{
		HashMap<String, ArrayList> map = new HashMap<String, ArrayList>();
		if (reacAndMapAdditionalProducts.containsKey(reId))
			map=reacAndMapAdditionalProducts.get(reId);
		
		return map;
	}
	
	/**
	 * return the HashMap representing the additional modifiers of the reaction reId, where the key
	 * is the id of a successive state and the value the ArrayList of the additional modifiers
	 * for this reaction and this successive state (empty if there is none)
	 */
	public HashMap getMapAdditionalModifiers(String reId)
	{
		HashMap<String, ArrayList> map = new HashMap<String, ArrayList>();
		if (reacAndMapAdditionalModifiers.containsKey(reId))
			map=reacAndMapAdditionalModifiers.get(reId);
		
		return map;
	}
	
	
	/**
	 * extract from the model the reactions where the selected molecule is involved
	 */
	private void extractSelectedMoleculeReactions(){
		// Reads the plugin's selected model, not the model field.
		PluginListOf allReactions = plugin.getSelectedModel().getListOfReactions();
		boolean isModifier = false;
		boolean isReactant = false;
		boolean isProduct = false;
		for (int i=0; i<allReactions.size(); i++)
		{
			// Reactions of any other type are ignored.
			if (((PluginReaction)allReactions.get(i)).getReactionType().equals("STATE_TRANSITION") )
			{
				isModifier = searchModifier(((PluginReaction)allReactions.get(i)));
				isReactant = searchReactant(((PluginReaction)allReactions.get(i)));
				isProduct = searchProduct(((PluginReaction)allReactions.get(i)));
				// A reaction where the molecule holds several roles appears once in reactions but
				// in each matching role list. The role maps are initialised before the setIs...
				// calls.
				if(isModifier || isReactant || isProduct)
				{
					reactions.add(allReactions.get(i));
					selectedMolecule.initialiseMapsSelectedMoleculeRole(((PluginReaction)allReactions.get(i)).getId());
				}
				if(isModifier)
				{
					listReactionsModifier.add(allReactions.get(i));
					selectedMolecule.setIsModifier(true,((PluginReaction)allReactions.get(i)).getId());
				}
				if(isReactant)
				{
					listReactionsReactant.add(allReactions.get(i));
					selectedMolecule.setIsSubstrate(true,((PluginReaction)allReactions.get(i)).getId());
				}
				if(isProduct)
				{
					listReactionsProduct.add(allReactions.get(i));
					selectedMolecule.setIsProduct(true,((PluginReaction)allReactions.get(i)).getId());
				}
			}
		}
	}
	/**
	 * checks if the selected molecule is a modifier in a particular reaction
	 * @param reaction the studied reaction
	 * @return true if the selected molecule is a modifier in the studied reaction, false otherwise
	 */
	private boolean searchModifier(PluginReaction reaction){
		// Matching is by alias id, so another alias of the same species does not count. The search
		// stops at the first match.
		PluginListOf modifiers = reaction.getListOfModifiers();
		boolean isModifierInThisReaction = false;
		int i=0;
		while( (!isModifierInThisReaction) && (i<modifiers.size()) )
		{
			if( ((PluginModifierSpeciesReference)modifiers.get(i)).getAlias().getAliasID().equals(selectedMolecule.getMoleculeAliasId()) )
			{
				isModifierInThisReaction = true;
			}
			else{
				i++;
			}
		}
		return isModifierInThisReaction;
	}

	/**
	 * checks if the selected molecule is a reactant in a particular reaction
	 * @param reaction the studied reaction
	 * @return true if the selected molecule is a reactant in the studied reaction, false otherwise
	 */
	private boolean searchReactant(PluginReaction reaction){
		PluginListOf reactants = reaction.getListOfReactants();
		boolean isReactantInThisReaction = false;
		int i=0;
		while( (!isReactantInThisReaction) && (i<reactants.size()) )
		{
			if( ((PluginSpeciesReference)reactants.get(i)).getAlias().getAliasID().equals(selectedMolecule.getMoleculeAliasId()) )
			{
				isReactantInThisReaction = true;
			}
			else{
				i++;
			}
		}
		return isReactantInThisReaction;
	}
	
	/**
	 * checks if the selected molecule is a product in a particular reaction
	 * @param reaction the studied reaction
	 * @return true if the selected molecule is a product in the studied reaction, false otherwise
	 */
	private boolean searchProduct(PluginReaction reaction){
		PluginListOf products = reaction.getListOfProducts();
		boolean isProductInThisReaction = false;
		int i=0;
		while( (!isProductInThisReaction) && (i<products.size()) )
		{
			if( ((PluginSpeciesReference)products.get(i)).getAlias().getAliasID().equals(selectedMolecule.getMoleculeAliasId()) )
			{
				isProductInThisReaction = true;
			}
			else{
				i++;
			}
		}
		return isProductInThisReaction;
	}


	/**
	 * sets the moleculeLists and the molecule hash tables
	 */
	private void setMoleculesOfSelectedMolecule(){
		//extracting (co-)substrates, products and modifiers of this molecule
		String reId = "";
		// Every reaction of each role list gets exactly one entry, possibly an empty list, in each
		// of its role maps. SQLQuery calls get(reId).size() without a null check.
		for (int i=0; i<listReactionsModifier.size(); i++)
		{
			ArrayList substratesOfModifier = new ArrayList();
			ArrayList productsOfModifier = new ArrayList();
			reId = ((PluginReaction)listReactionsModifier.get(i)).getId();
			PluginListOf reactants = plugin.getSelectedModel().getReaction(reId).getListOfReactants();
			// The role text carries the reaction id; for reaction "re3" it is "substrate(re3)".
			substratesOfModifier = setListOfSubstratesOrProducts(reactants, "substrate("+reId+")");
			reacAndSubstratesOfModifier.put(reId, substratesOfModifier);
			PluginListOf products = plugin.getSelectedModel().getReaction(reId).getListOfProducts();
			productsOfModifier = setListOfSubstratesOrProducts(products, "product("+reId+")");
			reacAndProductsOfModifier.put(reId, productsOfModifier);
		}
		for (int i=0; i<listReactionsReactant.size(); i++)
		{
			ArrayList coSubstratesOfSubstrate = new ArrayList();
			ArrayList productsOfSubstrate = new ArrayList();
			ArrayList modifiersOfSubstrate = new ArrayList();
			reId = ((PluginReaction)listReactionsReactant.get(i)).getId();
			PluginListOf reactants = plugin.getSelectedModel().getReaction(reId).getListOfReactants();
			coSubstratesOfSubstrate = setListOfCoSubsOrProd(reactants, "co-substrate("+reId+")");
			reacAndCoSubstratesOfSubstrate.put(reId, coSubstratesOfSubstrate);
			PluginListOf products = plugin.getSelectedModel().getReaction(reId).getListOfProducts();
			productsOfSubstrate = setListOfSubstratesOrProducts(products, "product("+reId+")");
			reacAndProductsOfSubstrate.put(reId, productsOfSubstrate);
			PluginListOf modifiers = plugin.getSelectedModel().getReaction(reId).getListOfModifiers();
			modifiersOfSubstrate = setListOfModifiers(modifiers);
			reacAndModifiersOfSubstrate.put(reId, modifiersOfSubstrate);
		}
		for (int i=0; i<listReactionsProduct.size(); i++)
		{
			ArrayList substratesOfProduct = new ArrayList();
			ArrayList coProductsOfProduct = new ArrayList();
			ArrayList modifiersOfProduct = new ArrayList();
			reId = ((PluginReaction)listReactionsProduct.get(i)).getId();
			PluginListOf reactants = plugin.getSelectedModel().getReaction(reId).getListOfReactants();
			substratesOfProduct = setListOfSubstratesOrProducts(reactants, "substrate("+reId+")");
			reacAndSubstratesOfProduct.put(reId, substratesOfProduct);
			PluginListOf products = plugin.getSelectedModel().getReaction(reId).getListOfProducts();
			coProductsOfProduct = setListOfCoSubsOrProd(products, "co-product("+reId+")");
			reacAndCoProductsOfProduct.put(reId, coProductsOfProduct);
			PluginListOf modifiers = plugin.getSelectedModel().getReaction(reId).getListOfModifiers();
			modifiersOfProduct = setListOfModifiers(modifiers);
			reacAndModifiersOfProduct.put(reId, modifiersOfProduct);
		}
	}
	
	/**
	 * Reuses the linked Molecule with the same alias and adds the role to it, or creates and
	 * registers a new Molecule. The selected molecule is never put in the returned list and gets
	 * no role here. An alias listed twice in a reaction gets the role twice and appears twice in
	 * the list.
	 */
	private ArrayList setListOfSubstratesOrProducts(PluginListOf listOf, String role)
	{
		ArrayList subsOrProd = new ArrayList();
		PluginSpeciesAlias currentAlias;
		Molecule m=null;
		String aliasId = "";
		boolean createMolecule = true;
		int i=0;
		for (int j=0; j<listOf.size(); j++)
		{
			currentAlias = ((PluginSpeciesReference)listOf.get(j)).getAlias();
			createMolecule = true;
			i=0;
			while(  (i<parentSubNetWork.getLinkedMolecules().size()) && createMolecule)
			{
				m = (Molecule)parentSubNetWork.getLinkedMolecules().get(i);
				aliasId = m.getMoleculeAliasId();
				
				// A match on the selected molecule's alias also ends the search, so no Molecule is
				// created for it when linked molecules exist.
				if( (aliasId.equals(currentAlias.getAliasID())) || (currentAlias.getAliasID().equals(parentSubNetWork.getSelectedMolecule().getMoleculeAliasId()))  )
				{
					createMolecule = false;
					if (aliasId.equals(currentAlias.getAliasID())) //not for the selected molecule, which is none of the linked ones
						m.addRole(role);  // add the new role for the molecule : if the molecule is already present in the subnetwork
				}
				else{
					i++;
				}
			}
			if(createMolecule)
			{
				m = new Molecule(plugin, currentAlias, role);
				parentSubNetWork.addLinkedMolecule(m);
			}	
			if (!(currentAlias.getAliasID().equals(parentSubNetWork.getSelectedMolecule().getMoleculeAliasId())))
				subsOrProd.add(m);
		}
		return subsOrProd;		
	}
	
	private ArrayList setListOfModifiers(PluginListOf listOf)
	{
		ArrayList modifiersArrayList = new ArrayList();
		PluginSpeciesAlias currentAlias;
		
		for (int j=0; j<listOf.size(); j++)
		{
			currentAlias = ((PluginModifierSpeciesReference)listOf.get(j)).getAlias();
			
				 Molecule m=null;
				 boolean createMolecule = true;
				 int i=0;
				 while(  (i<parentSubNetWork.getLinkedMolecules().size()) && createMolecule)
				 {
					 m = (Molecule)parentSubNetWork.getLinkedMolecules().get(i);
					 String aliasId = m.getMoleculeAliasId();
				 
					 if (aliasId.equals(currentAlias.getAliasID()) || currentAlias.getAliasID().equals(parentSubNetWork.getSelectedMolecule().getMoleculeAliasId()))
					 {	 
						 createMolecule = false;
						 if (aliasId.equals(currentAlias.getAliasID()))
							 m.addRole("modifier");  // add the modifier role for the molecule already present in the subnetwork
					 }
					 else{
						 i++;
					 }
				 }
				 // if molecule is not present in the SubNetwork, create new one
				 if(createMolecule)
				 {	
					 m = new Molecule(plugin, currentAlias, "modifier");
					 parentSubNetWork.addLinkedMolecule(m);
				 }	
				if (!(currentAlias.getAliasID().equals(parentSubNetWork.getSelectedMolecule().getMoleculeAliasId())))
					modifiersArrayList.add(m);
		}
		return modifiersArrayList;		
	
	}
	
	/**
	 * The selected molecule is filtered out before the search, so every Molecule found here gets
	 * the co-role.
	 */
	private ArrayList setListOfCoSubsOrProd(PluginListOf listOf, String role)
	{
		ArrayList subsOrProd = new ArrayList();
		
		for (int j=0; j<listOf.size(); j++)
		{
			if( !(selectedMolecule.getMoleculeAliasId().equals(((PluginSpeciesReference)listOf.get(j)).getAlias().getAliasID())) )
		
			{
				PluginSpeciesAlias currentAlias = ((PluginSpeciesReference)listOf.get(j)).getAlias();
			
			Molecule m = null;
			boolean createMolecule = true;
			int i=0;
			while(  (i<parentSubNetWork.getLinkedMolecules().size()) && createMolecule)
			{
				 m = (Molecule)parentSubNetWork.getLinkedMolecules().get(i);
				 String aliasId = m.getMoleculeAliasId();
				 if (aliasId.equals(currentAlias.getAliasID()) || currentAlias.getAliasID().equals(parentSubNetWork.getSelectedMolecule().getMoleculeAliasId()))
				 {	 
					 createMolecule = false;
					 m.addRole(role);   // add new role for this molecule
				 }
				 else{
					 i++;
				 }
			}
			if(createMolecule)
			{
				m = new Molecule(plugin, currentAlias, role);
				parentSubNetWork.addLinkedMolecule(m);
			}
			if (!(currentAlias.getAliasID().equals(parentSubNetWork.getSelectedMolecule().getMoleculeAliasId())))
			subsOrProd.add(m);
			}
		}
		return subsOrProd;		
	}
	
	/**
	 * creates a new additional substrate Arraylist for reacAndMapAdditionalSubstrates for the successive state
	 * specified by its idReac
	 * @param reId
	 * @param idReac
	 */
	public void newListAdditionalSubstrate(String reId, String idReac)
	{
		// Starts a fresh list for state idReac of reaction reId and makes it the current list for
		// addAdditionalSubstrate. Calling this again for the same idReac replaces the earlier
		// list.
		listAdditionalSubstrates = new ArrayList();
		idReacAndListOfAddSubstrates = getMapAdditionalSubstrates(reId); //the states of this reaction only
		idReacAndListOfAddSubstrates.put(idReac,listAdditionalSubstrates);
		reacAndMapAdditionalSubstrates.put(reId,idReacAndListOfAddSubstrates);
	}
	
	/**
	 * creates a new additional product Arraylist for reacAndMapAdditionalProducts for the successive state
	 * specified by its idReac
	 * @param reId
	 * @param idReac
	 */
	public void newListAdditionalProduct(String reId, String idReac)
	{
		listAdditionalProducts = new ArrayList();
		idReacAndListOfAddProducts = getMapAdditionalProducts(reId); //the states of this reaction only
		idReacAndListOfAddProducts.put(idReac,listAdditionalProducts);
		reacAndMapAdditionalProducts.put(reId,idReacAndListOfAddProducts);

	}
	
	/**
	 * creates a new additional modifier Arraylist for reacAndMapAdditionalModifiers for the successive state
	 * specified by its idReac
	 * @param reId
	 * @param idReac
	 */
	public void newListAdditionalModifier(String reId, String idReac)
	{
		listAdditionalModifiers = new ArrayList();
		idReacAndListOfAddModifiers = getMapAdditionalModifiers(reId); //the states of this reaction only
		idReacAndListOfAddModifiers.put(idReac,listAdditionalModifiers);
		reacAndMapAdditionalModifiers.put(reId,idReacAndListOfAddModifiers);

	}

	/**
	 * add a new molecule to the Arraylist of the additional substrates 
	 * for this state of this reaction
	 */
	public void addAdditionalSubstrate(Molecule m, String reId, String idReac)
	{
		// Appends to the list from the latest newListAdditionalSubstrate call, whatever keys are
		// passed. The puts then also store that list under the given reId and idReac.
		listAdditionalSubstrates.add(m);
		idReacAndListOfAddSubstrates.put(idReac,listAdditionalSubstrates);
		reacAndMapAdditionalSubstrates.put(reId,idReacAndListOfAddSubstrates);
	}

	/**
	 * add a new molecule to the Arraylist of the additional products 
	 * for this state of this reaction
	 */
	public void addAdditionalProduct(Molecule m, String reId, String idReac)
	{
		listAdditionalProducts.add(m);
		idReacAndListOfAddProducts.put(idReac,listAdditionalProducts);
		reacAndMapAdditionalProducts.put(reId,idReacAndListOfAddProducts);
	}

	/**
	 * add a new molecule to the Arraylist of the additional modifiers 
	 * for this state of this reaction
	 */
	public void addAdditionalModifier(Molecule m, String reId, String idReac)
	{
		listAdditionalModifiers.add(m);
		idReacAndListOfAddModifiers.put(idReac,listAdditionalModifiers);
		reacAndMapAdditionalModifiers.put(reId,idReacAndListOfAddModifiers);
	}
	
	
}
