// Stand-in for CellDesigner (the host program of the VelmeVio plug-in): not the real API, see the README.
package jp.sbi.celldesigner.plugin;

import java.util.Iterator;

/**
 * A reaction of the model, with its reactants, products and modifiers.
 */
public class PluginReaction extends PluginSBase {

    private final String id;
    private final String reactionType;
    private final PluginListOf listOfReactants = new PluginListOf();
    private final PluginListOf listOfProducts = new PluginListOf();
    private final PluginListOf listOfModifiers = new PluginListOf();

    PluginReaction(String id, String reactionType) {
        this.id = id;
        this.reactionType = reactionType;
    }

    public String getId() {
        return id;
    }

    public String getReactionType() {
        return reactionType;
    }

    public PluginListOf getListOfReactants() {
        return listOfReactants;
    }

    public PluginListOf getListOfProducts() {
        return listOfProducts;
    }

    public PluginListOf getListOfModifiers() {
        return listOfModifiers;
    }

    public int getNumReactants() {
        return listOfReactants.size();
    }

    public int getNumProducts() {
        return listOfProducts.size();
    }

    public void addReactant(PluginSpeciesReference reference) {
        listOfReactants.elements.add(reference);
    }

    public void addProduct(PluginSpeciesReference reference) {
        listOfProducts.elements.add(reference);
    }

    public void addModifier(PluginModifierSpeciesReference reference) {
        listOfModifiers.elements.add(reference);
    }

    void removeReferencesTo(PluginSpecies species) {
        for (PluginListOf list : new PluginListOf[] {listOfReactants, listOfProducts, listOfModifiers}) {
            Iterator<PluginSBase> references = list.elements.iterator();
            while (references.hasNext()) {
                if (((PluginSpeciesReference) references.next()).getAlias().getSpecies() == species) {
                    references.remove();
                }
            }
        }
    }
}
