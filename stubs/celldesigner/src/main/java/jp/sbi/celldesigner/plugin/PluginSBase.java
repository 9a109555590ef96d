// Stand-in for CellDesigner (the host program of the VelmeVio plug-in): not the real API, see the README.
package jp.sbi.celldesigner.plugin;

/**
 * An element of the host's model.
 */
public abstract class PluginSBase {

    /**
     * Commits the changes made on an element to the model. The stand-in's
     * elements are the model itself, so each change is already in it.
     */
    public void update(PluginSBase sbase) {
    }
}
