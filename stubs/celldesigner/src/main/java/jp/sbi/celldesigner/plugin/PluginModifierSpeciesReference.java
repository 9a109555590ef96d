// Stand-in for CellDesigner (the host program of the VelmeVio plug-in): not the real API, see the README.
package jp.sbi.celldesigner.plugin;

/**
 * The place of a modifier in a reaction, with its kind (CATALYSIS, ...).
 */
public class PluginModifierSpeciesReference extends PluginSpeciesReference {

    private String modificationType = "CATALYSIS";

    public PluginModifierSpeciesReference(PluginReaction reaction, PluginSpeciesAlias alias) {
        super(reaction, alias);
    }

    public void setModificationType(String modificationType) {
        this.modificationType = modificationType;
    }

    String getModificationType() {
        return modificationType;
    }
}
