// Stand-in for CellDesigner (the host program of the VelmeVio plug-in): not the real API, see the README.
package jp.sbi.celldesigner.plugin;

import javax.swing.JMenu;

/**
 * The menu a plug-in adds to the host's menu bar.
 */
public class PluginMenu extends JMenu {

    public PluginMenu(String name) {
        super(name);
    }
}
