/*
 * Wraps one CellDesigner species alias as a network molecule, taken from the current selection,
 * from a given alias, or created as a placeholder. Role flags are kept per reaction in three maps
 * keyed by reaction id, and implementations are gathered in a list that can be filed under a
 * reaction id. Display values (name, type, color, position) are staged in the cellD fields and
 * reach the diagram only when changeCellDParametrer or SubNetwork.createNewSpecie copies them onto
 * the alias.
 */
package velmevio.network;

import velmevio.VelmeVioPlugin;
import velmevio.dbrelation.MoleculeConstraints;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;

import jp.sbi.celldesigner.plugin.PluginListOf;
import jp.sbi.celldesigner.plugin.PluginProtein;
import jp.sbi.celldesigner.plugin.PluginSpecies;
import jp.sbi.celldesigner.plugin.PluginSpeciesAlias;

public class Molecule 
{

	private VelmeVioPlugin plugin;
	private SubNetwork network;
	private String moleculeAliasId;
	private String moleculeName = "";
	private PluginSpeciesAlias moleculeAlias;
	private PluginSpecies moleculeSpecies;
	private String moleculeAliasType = "";
	private PluginProtein protein;
	private String proteinType = "";
	private HashMap<String, Boolean> isModifier = new HashMap<String, Boolean>();
	private HashMap<String, Boolean> isSubstrate = new HashMap<String, Boolean>();
	private HashMap<String, Boolean> isProduct = new HashMap<String, Boolean>();
	private ArrayList roles = new ArrayList();
	private MoleculeConstraints mc = null;
	private boolean constraintsSet = false;
	private ArrayList implementations = new ArrayList();
	/**
	 * Values here are the implementations list object itself as it was when
	 * putInImplementationsMap was called.
	 */
	private HashMap<String, ArrayList> implementationsMap = new HashMap<String, ArrayList>();
	private String subQuery = "";
	private String view = "";
	private String cellDName = "";
	private String cellDType = "";
	private Color cellDColor;
	/**
	 * Position is used only when a new species is placed, and stays 0.0 until setCellDParameters
	 * sets it.
	 */
	private double cellDX = 0.0;
	private double cellDY = 0.0;
	private boolean toSuppress = false;
	
	/**
	 * Reads its data from the plugin's current species selection, so at least one species node
	 * must be selected.
	 */
	public Molecule(VelmeVioPlugin plugin, SubNetwork net) 
	{
		this.plugin = plugin;
		this.network = net;
		extractSelectedMoleculeInformation();	
	}
	
	/**
	 * The network field stays null here, so isModifier, isSubstrate and isProduct are only usable
	 * on molecules built with a SubNetwork.
	 */
	public Molecule(VelmeVioPlugin plugin, PluginSpeciesAlias alias, String role) 
	{
		this.plugin = plugin;
		roles.add(role);
		extractMoleculeInformation(alias);

	}
	
	/**
	 * Builds a placeholder that is not yet in the model: a species and alias of type UNKNOWN named
	 * "new", holding the given implementation. The name "new" is what later lets
	 * setCellDParameters rename the alias.
	 */
	public Molecule(SubNetwork n, Implementation imp) 
	{
		this.plugin = n.getPlugin();
		this.network = n;
		moleculeName = "new";
		moleculeAliasType = "UNKNOWN";
		moleculeSpecies = new PluginSpecies(moleculeAliasType, moleculeName);
		moleculeAlias = new PluginSpeciesAlias(moleculeSpecies, moleculeAliasType);
		moleculeAlias.setType(moleculeAliasType);
		addImplementation(imp);
	}
	
	public String getMoleculeName() 
	{
		return moleculeName;
	}
	
	public PluginSpeciesAlias getMoleculeAlias()
	{
		return this.moleculeAlias;
	}
	
	public String getMoleculeAliasId()
	{
		return this.moleculeAliasId;
	}
	
	public PluginSpecies getMoleculeSpecies()
	{
		return this.moleculeSpecies;
	}
	
	public String getMoleculeAliasType() 
	{
		return  moleculeAliasType;
	}
	
	public PluginProtein getProtein() 
	{
		return protein;
	}
	
	public String getProteinType() 
	{
		return proteinType;
	}
	
	public MoleculeConstraints getMoleculeConstraints() 
	{
		return mc;
	}
	
	public void setMoleculeConstraints(MoleculeConstraints mc) 
	{
		this.mc = mc;
		this.constraintsSet = true;
	}
	
	public void setIsModifier(boolean value, String reId) 
	{
		isModifier.put(reId, value);
	}
	
	/**
	 * The stored Boolean is unboxed, so reId must first be set through setIsModifier or
	 * initialiseMapsSelectedMoleculeRole; an unknown id throws a NullPointerException. The same
	 * holds for getIsSubstrate and getIsProduct.
	 */
	public boolean getIsModifier(String reId) 
	{
		return isModifier.get(reId);
	}
	
	/**
	 * Looks only at the network's linked reactions, not at this molecule's own flags: the result
	 * is true when at least one modifier reaction is listed there. isSubstrate and isProduct
	 * follow the same pattern with reactant and product lists.
	 */
	public boolean isModifier() 
	{
		boolean found = false;
		if(this.network.getReactions().getlistReactionsModifier().size() > 0)
			found = true;
		return found;
	}
	
	public void setIsSubstrate(boolean value, String reId) 
	{
		isSubstrate.put(reId, value);
	}
	
	public boolean getIsSubstrate(String reId) 
	{
		return isSubstrate.get(reId);
	}
	
	public boolean isSubstrate() 
	{
		boolean found = false;
		if(this.network.getReactions().getlistReactionsReactant().size() > 0)
			found = true;
		return found;
	}
	
	public void setIsProduct(boolean value, String reId) 
	{
		isProduct.put(reId, value);
	}
	
	public boolean getIsProduct(String reId) 
	{
		return isProduct.get(reId);
	}
	
	public boolean isProduct() 
	{
		boolean found = false;
		if(this.network.getReactions().getlistReactionsProduct().size() > 0)
			found = true;
		return found;
	}
	
	public ArrayList getRoles() 
	{
		return roles;
	}
	
	public void addRole(String role) 
	{
		if(!this.roles.contains(role))
			roles.add(role);
	}
	
	public ArrayList getImplementations() 
	{
		return implementations;
	}
	
	public void addImplementation(Implementation imp) 
	{
		implementations.add(imp);
	}
	
	/**
	 * Sets all three role flags to false for reId, so the role getters can then be called for that
	 * reaction.
	 */
	public void initialiseMapsSelectedMoleculeRole(String reId) 
	{
		this.isModifier.put(reId, false);
		this.isSubstrate.put(reId, false);
		this.isProduct.put(reId, false);
	}
	
	public void removeAllImplementations() 
	{
		// Replaces the list rather than clearing it, so lists already stored in implementationsMap
		// keep their entries.
		this.implementations = new ArrayList();
	}
	
	public void removeAllImplementationsAndMap() 
	{
		this.implementations = new ArrayList();
		this.implementationsMap = new HashMap<String, ArrayList>();
	}
	
	public HashMap getImplementationsMap() 
	{
		return this.implementationsMap;
	}
	
	public void putInImplementationsMap(String idREAC) 
	{
		// Stores the live list, so later addImplementation calls also appear under idREAC until a
		// removeAll method swaps in a new list.
		this.implementationsMap.put(idREAC, implementations);
	
	}
	
	public void setMoleculeConstraintsSet() 
	{
		this.constraintsSet = true;
	}
	
	public boolean isMoleculeConstraintsSet() 
	{
		return this.constraintsSet; 
	}
	
	public void setSubQuery(String query) 
	{
		this.subQuery = query;
	}
	
	public String getSubQuery() 
	{
		return this.subQuery;
	}
	
	private void extractSelectedMoleculeInformation() 
	{
		// Only the first selected node is used; with an empty selection get(0) fails.
		PluginListOf listOf = this.plugin.getSelectedSpeciesNode();
		this.moleculeAlias = (PluginSpeciesAlias) listOf.get(0);
		this.moleculeAliasId = this.moleculeAlias.getAliasID();
		this.moleculeSpecies = this.moleculeAlias.getSpecies();
		this.moleculeName = moleculeSpecies.getName();
		this.cellDName = this.moleculeName;
		this.moleculeAliasType = this.moleculeAlias.getType();
		this.cellDType = this.moleculeAliasType;
		this.cellDColor = this.moleculeAlias.getColor();
		// Protein data is read only for PROTEIN aliases; for other types protein stays null and
		// proteinType stays empty.
		if(moleculeAliasType.equals("PROTEIN")) 
		{
			this.protein =  this.moleculeAlias.getProtein();
			this.proteinType = protein.getType();
		}	
		
	}
	
	private void extractMoleculeInformation(PluginSpeciesAlias alias) 
	{
		this.moleculeAlias = alias;
		this.moleculeAliasId = alias.getAliasID();
		this.moleculeSpecies = alias.getSpecies();
		this.moleculeName = moleculeSpecies.getName();
		this.cellDName = this.moleculeName;
		this.moleculeAliasType = alias.getType();
		this.cellDType = this.moleculeAliasType;
		if(moleculeAliasType.equals("PROTEIN")) 
		{
			this.protein =  alias.getProtein();
			this.proteinType = protein.getType();
		}
		this.cellDColor = alias.getColor();
	}
	
	public void setView(String viewName) 
	{
		this.view = viewName;
	}
	
	public String getView() 
	{
		return this.view;
	}
	
	public void setCellDParameters(String name, String type, Color color, double x, double y) 
	{
		this.cellDName = name;
		this.cellDType = type;
		this.cellDColor = color;
		this.cellDX = x;
		this.cellDY = y;
		// Only the placeholder built from an implementation is renamed on its alias at once; other
		// molecules keep the staged name until changeCellDParametrer.
		if(this.moleculeName.equals("new"))
			this.moleculeAlias.setName(this.cellDName);
			
	}
	
	public void setToSuppress(boolean suppress) 
	{
		
		this.toSuppress  = suppress;
	}
	
	public boolean isToSupress() 
	{
		return this.toSuppress;
	}
	
	public String getCellDName() 
	{
		return this.cellDName;
	}
	
	public String getCellDType() 
	{
		return this.cellDType;
	}
	
	public Color getCellDColor() 
	{
		return this.cellDColor;
	}
	
	public double getCellDX() 
	{
		return this.cellDX;
	}
	
	public double getCellDY() 
	{
		return this.cellDY;
	}
	
	public void changeCellDParametrer() 
	{
		// What is written depends on the alias type: for PROTEIN the color goes on the alias and
		// the name on its protein; for SIMPLE_MOLECULE, UNKNOWN and ION both go on the alias; any
		// other type is left unchanged. Each update is followed by a change notification so the
		// plugin redraws it, and the position is not applied here.
		String type = this.moleculeAlias.getType();
		if(type.equals("PROTEIN")) 
		{
			this.moleculeAlias.setColor(this.cellDColor);
			this.moleculeAlias.update(this.moleculeAlias);
			this.plugin.notifySBaseChanged(moleculeAlias);
			PluginProtein prot = moleculeAlias.getProtein();
			prot.setName(cellDName);
			prot.update(prot);
			this.plugin.notifySBaseChanged(prot);
		}
		if(type.equals("SIMPLE_MOLECULE") || type.equals("UNKNOWN") || type.equals("ION")) 
		{
			moleculeAlias.setName(cellDName);
			moleculeAlias.update(moleculeAlias);
			this.plugin.notifySBaseChanged(moleculeAlias);
			moleculeAlias.setColor(cellDColor);
			moleculeAlias.update(moleculeAlias);
			this.plugin.notifySBaseChanged(moleculeAlias);
		}
	}
	
	public void remove() 
	{
		// The species is removed by alias id from the selected model before the plugin is told the
		// alias was deleted.
		plugin.getSelectedModel().removeSpecies(this.getMoleculeAliasId());
		plugin.notifySBaseDeleted(this.moleculeAlias);
	}

		

}
