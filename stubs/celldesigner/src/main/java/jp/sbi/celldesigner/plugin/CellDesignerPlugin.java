// Stand-in for CellDesigner (the host program of the VelmeVio plug-in): not the real API, see the README.
package jp.sbi.celldesigner.plugin;

/**
 * The class a plug-in extends: its link to the host window that created it.
 */
public abstract class CellDesignerPlugin {

    /** the host window creating the plug-in */
    static CellDesigner host;

    public void addCellDesignerPluginMenu(PluginMenu menu) {
        host.addPluginMenu(menu);
    }

    public PluginModel getSelectedModel() {
        return host.model;
    }

    /** the species aliases selected in the host window */
    public PluginListOf getSelectedSpeciesNode() {
        PluginListOf selected = new PluginListOf();
        selected.elements.addAll(host.aliasList.getSelectedValuesList());
        return selected;
    }

    public void notifySBaseAdded(PluginSBase sbase) {
        host.showModel();
    }

    public void notifySBaseChanged(PluginSBase sbase) {
        host.showModel();
    }

    public void notifySBaseDeleted(PluginSBase sbase) {
        host.showModel();
    }

    public abstract void addPluginMenu();

    public abstract void SBaseAdded(PluginSBase sbase);

    public abstract void SBaseChanged(PluginSBase sbase);

    public abstract void SBaseDeleted(PluginSBase sbase);

    public abstract void modelOpened(PluginSBase sbase);

    public abstract void modelSelectChanged(PluginSBase sbase);

    public abstract void modelClosed(PluginSBase sbase);
}
