// Stand-in for CellDesigner (the host program of the VelmeVio plug-in): not the real API, see the README.
package jp.sbi.celldesigner.plugin;

/**
 * The model open in the host: its species, with their aliases, and its reactions.
 */
public class PluginModel extends PluginSBase {

    final PluginListOf listOfSpecies = new PluginListOf();
    final PluginListOf listOfReactions = new PluginListOf();
    private int addedAliases = 0;

    public PluginListOf getListOfReactions() {
        return listOfReactions;
    }

    public PluginReaction getReaction(String id) {
        for (PluginSBase r : listOfReactions.elements) {
            if (((PluginReaction) r).getId().equals(id)) {
                return (PluginReaction) r;
            }
        }
        return null;
    }

    /** the aliases of every species of the model */
    public PluginListOf getListOfAllSpeciesAlias() {
        PluginListOf aliases = new PluginListOf();
        for (PluginSBase s : listOfSpecies.elements) {
            aliases.elements.addAll(((PluginSpecies) s).getListOfSpeciesAlias().elements);
        }
        return aliases;
    }

    /** adds a species with its aliases, naming the aliases that have no id yet */
    public void addSpecies(PluginSpecies species) {
        listOfSpecies.elements.add(species);
        for (PluginSBase a : species.getListOfSpeciesAlias().elements) {
            PluginSpeciesAlias alias = (PluginSpeciesAlias) a;
            if (alias.getAliasID() == null) {
                alias.aliasID = "added" + (++addedAliases);
            }
        }
    }

    /** removes the species that the alias of this id shows, and its places in the reactions */
    public void removeSpecies(String aliasId) {
        PluginListOf aliases = getListOfAllSpeciesAlias();
        for (PluginSBase a : aliases.elements) {
            PluginSpeciesAlias alias = (PluginSpeciesAlias) a;
            if (aliasId.equals(alias.getAliasID())) {
                PluginSpecies species = alias.getSpecies();
                listOfSpecies.elements.remove(species);
                for (PluginSBase r : listOfReactions.elements) {
                    ((PluginReaction) r).removeReferencesTo(species);
                }
            }
        }
    }
}
