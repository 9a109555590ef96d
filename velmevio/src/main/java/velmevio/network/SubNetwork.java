/*
 * Groups a molecule picked in the plugin's selected model with the reactions linked to it and the
 * molecules found in them. The constructor must build the selected molecule before
 * LinkedReactions, which receives that molecule. createNewSpecie adds a staged Molecule's species
 * to the model and copies its cellD display values onto the new alias.
 */
package velmevio.network;

import velmevio.VelmeVioPlugin;

import java.util.ArrayList;

import jp.sbi.celldesigner.plugin.PluginListOf;
import jp.sbi.celldesigner.plugin.PluginModel;
import jp.sbi.celldesigner.plugin.PluginSpecies;
import jp.sbi.celldesigner.plugin.PluginSpeciesAlias;

public class SubNetwork 
{
	private VelmeVioPlugin plugin;
	private PluginModel model;
	private Molecule selectedMolecule;
	private LinkedReactions reactions;
	private ArrayList linkedMolecules = new ArrayList();
	
	public SubNetwork(VelmeVioPlugin p) 
	{
		this.plugin = p;
		this.model = plugin.getSelectedModel();
		this.selectedMolecule = new Molecule(this.plugin, this);
		this.reactions = new LinkedReactions(this, this.plugin, this.model, this.selectedMolecule);
	}
	
	public PluginModel getSelectedModel() 
	{
		return this.model;
	}
	
	public Molecule getSelectedMolecule() 
	{
		return this.selectedMolecule;
	}
	
	public LinkedReactions getReactions() 
	{
		return this.reactions;
	}
	
	public ArrayList getLinkedMolecules() 
	{
		return linkedMolecules;
	}
	
	public void addLinkedMolecule(Molecule m) 
	{
		// Molecule does not override equals, so only the same instance counts as a duplicate.
		if(!linkedMolecules.contains(m))
			linkedMolecules.add(m);
	}
	
	public VelmeVioPlugin getPlugin() 
	{
		return plugin;
	}
	
	public void createNewSpecie(Molecule m) 
	{
		PluginSpecies newSp = m.getMoleculeSpecies();
		model.addSpecies(newSp);
		this.plugin.notifySBaseAdded(newSp);
		// The species must be added and announced before its alias list is read; only its first
		// alias gets the staged name, type, position and color, followed by a single change
		// notification.
		PluginListOf newSpAliasList = newSp.getListOfSpeciesAlias();
		PluginSpeciesAlias newSpAlias = (PluginSpeciesAlias) newSpAliasList.get(0);
		newSpAlias.setName(m.getCellDName());
		newSpAlias.setType(m.getCellDType());
		newSpAlias.setFramePosition(m.getCellDX(), m.getCellDY());
		newSpAlias.setColor(m.getCellDColor());
		newSpAlias.update(newSpAlias);
		plugin.notifySBaseChanged(newSpAlias);
	}
	
}
