// Stand-in for CellDesigner (the host program of the VelmeVio plug-in): not the real API, see the README.
package jp.sbi.celldesigner.plugin;

/**
 * A species of the model, drawn by one or more aliases.
 */
public class PluginSpecies extends PluginSBase {

    private String name;
    private final PluginListOf listOfSpeciesAlias = new PluginListOf();

    public PluginSpecies(String type, String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    void setName(String name) {
        this.name = name;
    }

    public PluginListOf getListOfSpeciesAlias() {
        return listOfSpeciesAlias;
    }
}
