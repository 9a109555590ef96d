/*
 * Checks that the host loads the plug-in's menu and that step 1 of "Run VelmeVio" accepts only a
 * single selected molecule of a supported type before it moves on to step 2.
 */
package velmevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JMenu;

import org.junit.Before;
import org.junit.Test;

public class VelmeVioPluginTest {

    @Before
    public void openHost() throws Exception {
        Host.start();
    }

    @Test
    public void hostLoadsTheMenuAndRunVelmeVioOpensTheWelcomeWindow() throws Exception {
        JMenu menu = Host.host().getJMenuBar().getMenu(0);
        // The plug-in's menu is the first menu in the host's menu bar, with the VelmeVio item
        // before the Hsim one.
        assertEquals("VelmeVio1.1", menu.getText());
        assertEquals("Run VelmeVio", menu.getItem(0).getText());
        assertEquals("Run Hsim Launcher", menu.getItem(1).getText());

        Host.menu("Run VelmeVio");
        assertTrue(Host.texts(Host.window(VelmeVioUserInterface.class)).contains("Welcome to the VelmeVio Plugin"));
    }

    @Test
    public void stepOneValidatesOneSelectedMoleculeOfASupportedType() throws Exception {
        Host.menu("Run VelmeVio");
        VelmeVioUserInterface ui = Host.window(VelmeVioUserInterface.class);
        Host.click(ui, "Define specifications");

        // Next is refused until a molecule has been validated.
        assertEquals("Please select a molecule and click Validate", Host.message(ui, "Next"));
        assertEquals("Please select exactly ONE molecule in the network before clicking Validate", Host.message(ui, "Validate"));
        Host.select("sa1", "sa2");
        // Selecting two aliases is refused with the same message as selecting none.
        assertEquals("Please select exactly ONE molecule in the network before clicking Validate", Host.message(ui, "Validate"));

        Host.select("sa7");
        Host.click(ui, "Validate");
        assertEquals("hexokinase gene", ui.moleculeNameLabel.getText());
        // A gene passes Validate and its name is shown, but Next refuses its type.
        assertEquals("VelmeVio doesn't currently manage the typeGENE", Host.message(ui, "Next"));

        Host.select("sa1");
        // Validating glucose replaces the gene, so Next now reaches step 2.
        Host.click(ui, "Validate");
        assertEquals("glucose", ui.moleculeNameLabel.getText());
        Host.click(ui, "Next");
        assertTrue(Host.texts(ui).contains("Step 2: Selected Molecule Specifications"));
    }
}
