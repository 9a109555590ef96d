/*
 * Registers a CellDesigner menu with two items that share one VelmeVioAction. Item labels are kept
 * in fields so the action can tell by text which item was clicked. The menu and plugin name are
 * static, and the model event callbacks do nothing.
 */
package velmevio;

import jp.sbi.celldesigner.plugin.CellDesignerPlugin;
import jp.sbi.celldesigner.plugin.PluginMenu;
import jp.sbi.celldesigner.plugin.PluginMenuItem;
import jp.sbi.celldesigner.plugin.PluginSBase;

/**
 * VelmeVio Add-in plugin main class.
 */
public class VelmeVioPlugin extends CellDesignerPlugin
{

	public static PluginMenu menu;
	public static String pluginName;
	public String itemMainName;
	public String itemHsimName;

	/** Called just after the instance is created. 
	 * @throws Exception
	 *
	 */
	public  VelmeVioPlugin() throws Exception{
		
		pluginName = "VelmeVio1.1";
		// These labels double as the keys VelmeVioAction compares menu text against, so changing
		// one here changes both the display and the dispatch.
		this.itemMainName = "Run VelmeVio";
		this.itemHsimName = "Run Hsim Launcher";
		menu = new PluginMenu(pluginName);
		VelmeVioAction action = new VelmeVioAction(this);
		PluginMenuItem item = new PluginMenuItem(this.itemMainName, action);
		PluginMenuItem item2 = new PluginMenuItem(this.itemHsimName, action);
		menu.add(item);
		menu.add(item2);
		
		// Hands the built menu to CellDesigner; addPluginMenu below stays empty because
		// registration happens here.
		addCellDesignerPluginMenu(menu);


	}

	public String getMainVelmeVio(){
		return(this.itemMainName);
	}
	
	public String getHsimLauncher(){
		return(this.itemHsimName);
	}

	@Override
	public void addPluginMenu() {
	    
	}

    @Override public void SBaseAdded(PluginSBase arg0) {}
    @Override public void SBaseChanged(PluginSBase arg0) {}
    @Override public void SBaseDeleted(PluginSBase arg0) {}
    @Override public void modelOpened(PluginSBase arg0) {}
    @Override public void modelSelectChanged(PluginSBase arg0) {}
    @Override public void modelClosed(PluginSBase arg0) {}
    
}
