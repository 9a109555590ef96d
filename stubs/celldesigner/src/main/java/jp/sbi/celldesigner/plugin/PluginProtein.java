// Stand-in for CellDesigner (the host program of the VelmeVio plug-in): not the real API, see the README.
package jp.sbi.celldesigner.plugin;

/**
 * The protein that a PROTEIN alias draws, with its protein type (GENERIC, ION_CHANNEL, ...).
 */
public class PluginProtein extends PluginSBase {

    private String name;
    private final String type;

    PluginProtein(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }
}
