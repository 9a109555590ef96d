// Stand-in for CellDesigner (the host program of the VelmeVio plug-in): not the real API, see the README.
package jp.sbi.celldesigner.plugin;

import java.awt.Color;

/**
 * One drawing of a species in the model: its type, colour and place. Its
 * name is its species' name.
 */
public class PluginSpeciesAlias extends PluginSBase {

    String aliasID;
    private final PluginSpecies species;
    private String type;
    private Color color = new Color(255, 255, 204);
    private double x;
    private double y;
    PluginProtein protein;

    public PluginSpeciesAlias(PluginSpecies species, String type) {
        this.species = species;
        this.type = type;
        species.getListOfSpeciesAlias().elements.add(this);
    }

    public String getAliasID() {
        return aliasID;
    }

    public PluginSpecies getSpecies() {
        return species;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public PluginProtein getProtein() {
        return protein;
    }

    public String getName() {
        return species.getName();
    }

    public void setName(String name) {
        species.setName(name);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public void setFramePosition(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
