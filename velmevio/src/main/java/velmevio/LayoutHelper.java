package velmevio;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

/**
 * helps to place a component in a panel laid out by a GridBagLayout
 */
public class LayoutHelper {

    /**
     * Builds a fresh GridBagConstraints on every call with fill set to BOTH. GridBagLayout keeps
     * its own copy per component, so one call never changes the cell of a component placed
     * earlier.
     */
    public static void addComponent(Container panel, GridBagLayout layout, Component component, int gridx, int gridy, int gridwidth, int gridheight, double weightx, double weighty, Insets insets) {
	GridBagConstraints constraints = new GridBagConstraints();
	constraints.gridx = gridx;
	constraints.gridy = gridy;
	constraints.gridwidth = gridwidth;
	constraints.gridheight = gridheight;
	constraints.weightx = weightx;
	constraints.weighty = weighty;
	constraints.insets = insets;
	//the component takes the room its weights give to its cell
	constraints.fill = GridBagConstraints.BOTH;
	layout.setConstraints(component, constraints);
	panel.add(component);
    }
}
