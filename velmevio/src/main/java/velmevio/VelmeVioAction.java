/*
 * Dispatches clicks on the plugin menu items by comparing the item's text with the labels the
 * plugin holds. A match opens either the VelmeVio interface or the Hsim launcher window. The
 * plugin is kept in a static field set by the constructor.
 */
package velmevio;

import lanmeRo.HsimUI;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import jp.sbi.celldesigner.plugin.PluginAction;

/**
 * Action triggered by the items of the VelmeVio plugin menu.
 *
 */
public class VelmeVioAction extends PluginAction{
	public static VelmeVioPlugin plugin;


	public VelmeVioAction(VelmeVioPlugin velmeVioPlugin)
	{
		plugin = velmeVioPlugin;
	}


    /**
     * Called when the plugin menu you added is clicked.
     */
    @Override
	public void myActionPerformed(ActionEvent e)
    {
		try
		{

		// A source that is not a menu item only triggers an error dialog; an IOException from
		// opening either window is logged.
		if(e.getSource() instanceof JMenuItem)
		{
		    String item = ((JMenuItem)e.getSource()).getText();
		    
		    if(item.equals(plugin.getMainVelmeVio())) 
		    {
			
			new VelmeVioUserInterface (plugin);
		    }else if(item.equals(plugin.getHsimLauncher())) {
			
			new HsimUI(plugin);
		    }
		}else JOptionPane.showMessageDialog(null, "Unsupported source of action");
		} catch (IOException ex) {
		    Logger.getLogger(VelmeVioAction.class.getName()).log(Level.SEVERE, null, ex);
		}
    }

}
