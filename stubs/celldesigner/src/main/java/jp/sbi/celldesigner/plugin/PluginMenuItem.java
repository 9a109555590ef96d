// Stand-in for CellDesigner (the host program of the VelmeVio plug-in): not the real API, see the README.
package jp.sbi.celldesigner.plugin;

import javax.swing.JMenuItem;

/**
 * An item of a plug-in menu, handing its clicks to a plug-in action.
 */
public class PluginMenuItem extends JMenuItem {

    public PluginMenuItem(String name, PluginAction action) {
        super(name);
        addActionListener(action);
    }
}
