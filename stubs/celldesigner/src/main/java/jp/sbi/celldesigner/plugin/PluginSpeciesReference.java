// Stand-in for CellDesigner (the host program of the VelmeVio plug-in): not the real API, see the README.
package jp.sbi.celldesigner.plugin;

/**
 * The place of a species alias in a reaction.
 */
public class PluginSpeciesReference extends PluginSBase {

    private final PluginSpeciesAlias alias;

    public PluginSpeciesReference(PluginReaction reaction, PluginSpeciesAlias alias) {
        this.alias = alias;
    }

    public PluginSpeciesAlias getAlias() {
        return alias;
    }
}
