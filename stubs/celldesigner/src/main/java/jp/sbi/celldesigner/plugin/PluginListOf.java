// Stand-in for CellDesigner (the host program of the VelmeVio plug-in): not the real API, see the README.
package jp.sbi.celldesigner.plugin;

import java.util.ArrayList;

/**
 * A list of model elements.
 */
public class PluginListOf extends PluginSBase {

    final ArrayList<PluginSBase> elements = new ArrayList<PluginSBase>();

    public int size() {
        return elements.size();
    }

    public PluginSBase get(int i) {
        return elements.get(i);
    }
}
