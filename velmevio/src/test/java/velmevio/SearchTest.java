/*
 * Drives "Run VelmeVio" through its steps on the example model and database, as a user would with
 * Host. The steps run in order: selecting and validating glucose, reaching its linked molecules,
 * constraining one of them in its dialog, and pressing Next for the results. The helper methods
 * chain these steps, with each one building on the one before it, and the tests check the
 * messages, the result lines, the view and CSV file written, and the changes made to the host
 * model. Result lines are identified by reading back the grid row of a text-less radio button.
 */
package velmevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import velmevio.dbrelation.DBProcessLauncher;
import velmevio.network.Molecule;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagLayout;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import jp.sbi.celldesigner.plugin.PluginListOf;
import jp.sbi.celldesigner.plugin.PluginReaction;
import jp.sbi.celldesigner.plugin.PluginSpeciesAlias;
import jp.sbi.celldesigner.plugin.PluginSpeciesReference;

import org.junit.Before;
import org.junit.Test;

/**
 * The searches of "Run VelmeVio" on the example model and the example data of CompuBioTicDB.
 */
public class SearchTest {

    /** a line of results: co-substrate, products, the additional product and the modifier of re1 */
    private static final String GLUCOKINASE_LINE = "ATP D-glucose 6-phosphate ADP H+ hexokinase IV (glucokinase)";

    private VelmeVioUserInterface ui;

    @Before
    public void runVelmeVio() throws Exception {
        Host.start();
        Host.menu("Run VelmeVio");
        // Each test starts a fresh host, so any changes made to the model by an earlier test are
        // gone.
        ui = Host.window(VelmeVioUserInterface.class);
    }

    @Test
    public void directRequestReportsTheMoleculesFound() throws Exception {
        Host.click(ui, "Enter SQL Request");
        ui.sqlTextArea.setText("SELECT * FROM real_molecule\nWHERE rmName LIKE 'hexokinase%'");
        // The validation message gives the count and then one line per molecule, with the
        // identifier and name separated by two spaces.
        assertEquals("2 molecule(s) have(has) been found in CompuBioTicDB.\nCBT0009  hexokinase I\nCBT0010  hexokinase IV (glucokinase)",
                Host.message(ui, "Validate"));
    }

    @Test
    public void constraintsOnALinkedProteinCreateItsView() throws Exception {
        Molecule hexokinase = constrainHexokinaseOfGlucose();
        assertEquals(2, hexokinase.getImplementations().size());
        // The expected view name carries the id of the alias.
        assertEquals("view_sa5", hexokinase.getView());

        Molecule fromView = new Molecule(VelmeVioUserInterface.plugin, hexokinase.getMoleculeAlias(), "view");
        // Searching the view returns the same two implementations found by the constraint, which
        // shows the view holds those rows.
        DBProcessLauncher.connectAndSearch("SELECT * FROM view_sa5", "", fromView);
        assertEquals(2, fromView.getImplementations().size());
    }

    @Test
    public void nextAtStepFourShowsTheCloseNetworkOfEachMoleculeFound() throws Exception {
        showResults();
        String results = Host.texts(ui);
        // Host.texts lists labels before text components, so the "Results" label comes first.
        assertTrue(results, results.startsWith("Results\n1 molecule(s) has been found"));
        assertTrue(results, results.contains("Reaction 1 : glucose phosphorylation by hexokinase I"));
        assertTrue(results, results.contains("Reaction 3 : glucose-6-phosphate hydrolysis"));
        // choice throws an AssertionError if no result line shows exactly these molecules.
        choice(GLUCOKINASE_LINE);
        choice("D-glucose 6-phosphate water phosphate glucose-6-phosphatase");
    }

    @Test
    public void updateTheNetworkRenamesRecoloursAndAddsTheChosenMolecules() throws Exception {
        showResults();
        // Updating before any line is chosen shows this message and makes no change.
        assertEquals("Please select an implementation for each CellDesigner reaction.", Host.message(ui, "Update the network"));

        Host.edt(choice(GLUCOKINASE_LINE)::doClick);
        Host.click(ui, "Update the network");

        // The alias indices follow the order of the aliases in the example model.
        PluginListOf aliases = VelmeVioUserInterface.plugin.getSelectedModel().getListOfAllSpeciesAlias();
        PluginSpeciesAlias glucose = (PluginSpeciesAlias) aliases.get(0);
        assertEquals("D-glucose", glucose.getName());
        assertEquals(Color.PINK, glucose.getColor());
        assertEquals("D-glucose 6-phosphate", ((PluginSpeciesAlias) aliases.get(2)).getName());
        assertEquals(Color.CYAN, ((PluginSpeciesAlias) aliases.get(2)).getColor());
        assertEquals("hexokinase IV (glucokinase)", ((PluginSpeciesAlias) aliases.get(4)).getProtein().getName());
        PluginReaction re1 = VelmeVioUserInterface.plugin.getSelectedModel().getReaction("re1");
        // The third product of re1 is the additional product of the chosen line, which the update
        // adds.
        PluginSpeciesAlias added = ((PluginSpeciesReference) re1.getListOfProducts().get(2)).getAlias();
        assertEquals("H+", added.getName());
        assertEquals(Color.ORANGE, added.getColor());
    }

    @Test
    public void createACsvFileWritesTheMoleculesFound() throws Exception {
        // This fixed path is where the CSV for glucose is expected to be written, and it is
        // deleted first so only this run's output counts.
        File csv = new File("C:\\NetCad\\glucose.csv");
        csv.delete();
        showResults();
        Host.click(ui, "Create a CSV file");
        assertEquals("CBT0001,D-glucose\n", new String(Files.readAllBytes(csv.toPath())));
    }

    @Test
    public void everyConstrainedMoleculeOfAReactionCountsAtStepFour() throws Exception {
        toLinkedMolecules();
        enterName("glucose-6-phosphate", "water");
        enterName("ADP", "ADP");
        // Each constraint alone matches one molecule, but together with glucose they match none,
        // so Next counts every constrained molecule of the reaction.
        assertTrue(Host.message(ui, "Next").startsWith("0 molecule(s) has been found"));
    }

    @Test
    public void eachReactionKeepsItsOwnAdditionalMolecules() throws Exception {
        //re3 is re1 without ADP: the same database reactions implement both, re3 with ADP as an additional product
        File model = File.createTempFile("re3", ".model");
        Files.write(model.toPath(), (new String(Files.readAllBytes(new File(System.getProperty("example.model")).toPath()))
                + "reaction re3 STATE_TRANSITION sa1,sa2 sa3 sa5\n").getBytes());
        Host.start(model.getPath());
        Host.menu("Run VelmeVio");
        ui = Host.window(VelmeVioUserInterface.class);
        showResults();
        Host.edt(choice("ATP D-glucose 6-phosphate ADP hexokinase I")::doClick);
        Host.click(ui, "Update the network");
        // re1 keeps its two products, because the ADP that is additional for re3 is not added to
        // re1.
        assertEquals(2, VelmeVioUserInterface.plugin.getSelectedModel().getReaction("re1").getListOfProducts().size());
    }

    /** steps 1 and 2: glucose selected, to the constraints of the molecules linked to it */
    private void toLinkedMolecules() throws Exception {
        Host.click(ui, "Define specifications");
        Host.select("sa1");
        // Step 1 must be validated with exactly one molecule selected before Next can move on.
        Host.click(ui, "Validate");
        Host.click(ui, "Next");
        Host.click(ui, "Next");
    }

    /** step 3: the constraints dialog of a linked molecule, opened by its own Specify constraints button */
    private JDialog specify(Molecule linked) {
        int row = ui.getNetwork().getLinkedMolecules().indexOf(linked);
        // This assumes the "Specify constraints" buttons appear in the same order as the linked
        // molecules, so the button at the molecule's row opens its dialog.
        JButton specify = Host.all(ui, JButton.class).stream().filter(b -> "Specify constraints".equals(b.getText())).toList().get(row);
        // The click is queued rather than awaited, so this thread can look for the dialog by its
        // title while it shows.
        SwingUtilities.invokeLater(specify::doClick);
        return (JDialog) Host.window("VelmeVio - Network component constraints");
    }

    /** the molecule of that name among those linked to the selected one */
    private Molecule linked(String name) {
        List<Molecule> linked = ui.getNetwork().getLinkedMolecules();
        int row = 0;
        // If the name is not present, the search runs past the end, and get throws
        // IndexOutOfBoundsException.
        while (!linked.get(row).getMoleculeName().equals(name)) {
            row++;
        }
        return linked.get(row);
    }

    /** step 3: the direct entry of a linked molecule by name */
    private void enterName(String molecule, String name) throws Exception {
        JDialog dialog = specify(linked(molecule));
        Host.edt(() -> ui.nameTextField.setText(name));
        assertEquals("1 molecule(s) have(has) been found in CompuBioTicDB.", Host.message(dialog, "Validate"));
        // The empty task runs only after the events already queued on the event thread, so
        // whatever the answered message leads to has been handled before the next step.
        Host.edt(() -> { });
    }

    /** steps 1 to 3: glucose selected, and the constraints of hexokinase, an enzyme of EC class 2 */
    private Molecule constrainHexokinaseOfGlucose() throws Exception {
        toLinkedMolecules();
        Molecule hexokinase = linked("hexokinase");
        JDialog dialog = specify(hexokinase);
        Host.click(dialog, "Specify constraints of the molecule");
        Host.click(dialog, "Enzymatic function");
        Host.click(dialog, "EC2 - Transferases -");
        // Choosing EC class 2 narrows the candidates for hexokinase to the two isoforms in the
        // database.
        assertEquals("2 molecule(s) have(has) been found in CompuBioTicDB.", Host.message(dialog, "Validate"));
        return hexokinase;
    }

    /** step 4: Next, to the results */
    private void showResults() throws Exception {
        constrainHexokinaseOfGlucose();
        assertTrue(Host.message(ui, "Next").startsWith("1 molecule(s) has been found in CompuBioTic DataBase"));
        Host.edt(() -> { });
    }

    /** the radio button of the line of results that shows these molecules */
    private JRadioButton choice(String line) {
        for (JRadioButton radio : Host.all(ui, JRadioButton.class)) {
            // Only the radio buttons of result lines have no text, and other radio buttons such as
            // the EC classes have labels.
            if (radio.getText().isEmpty() && row(radio).equals(line)) {
                return radio;
            }
        }
        throw new AssertionError("no line " + line);
    }

    /** the molecules on the line of a radio button of the results */
    private static String row(JRadioButton radio) {
        Container grid = radio.getParent();
        GridBagLayout layout = (GridBagLayout) grid.getLayout();
        String row = "";
        for (Component c : grid.getComponents()) {
            // getConstraints returns the constraints set for each component, so cells are matched
            // by gridy and joined in the order the components were added.
            if (c != radio && layout.getConstraints(c).gridy == layout.getConstraints(radio).gridy) {
                // Every other cell on the row is assumed to be a PersonalizedJTextArea.
                row += (row.isEmpty() ? "" : " ") + ((PersonalizedJTextArea) c).getText();
            }
        }
        return row;
    }
}
