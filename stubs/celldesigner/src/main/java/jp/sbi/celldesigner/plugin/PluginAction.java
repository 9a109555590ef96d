// Stand-in for CellDesigner (the host program of the VelmeVio plug-in): not the real API, see the README.
package jp.sbi.celldesigner.plugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * What a plug-in menu item does when it is clicked.
 */
public abstract class PluginAction implements ActionListener {

    public void actionPerformed(ActionEvent e) {
        myActionPerformed(e);
    }

    public abstract void myActionPerformed(ActionEvent e);
}
