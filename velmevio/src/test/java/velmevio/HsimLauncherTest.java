/*
 * Tests the Hsim launcher form opened from the host menu by filling its fields, clicking Launch,
 * and checking both the model file HsimFileBuilder writes and the message shown after the launch.
 * The setup opens the form on the example model and deletes the file first. The form's fields are
 * reached through maps: kcat and initial quantity are keyed by name, and substrate kM is keyed by
 * reaction id and then by substrate name.
 */
package velmevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import calviLia.HsimFileBuilder;
import lanmeRo.HsimUI;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

public class HsimLauncherTest {

    private HsimUI form;
    /**
     * The path is relative, so the file is resolved against the working directory of the test run.
     */
    private final File file = new File(HsimFileBuilder.FILE_NAME);

    @Before
    public void fillTheFormWithNumbers() throws Exception {
        Host.start();
        Host.menu("Run Hsim Launcher");
        form = Host.window(HsimUI.class);
        // The file is deleted before any launch, so a file left by an earlier test cannot satisfy
        // the file assertions that follow.
        file.delete();
        form.getCellHeightField().setText("10");
        form.getCellWidthField().setText("20");
        for (Object field : form.getKcat().values()) {
            ((JTextField) field).setText("1000");
        }
        for (Object fields : form.getSubstratekM().values()) {
            for (Object field : ((HashMap) fields).values()) {
                ((JTextField) field).setText("1");
            }
        }
        for (Object field : form.getInitQ().values()) {
            ((JTextField) field).setText("100");
        }
    }

    @Test
    public void launchWritesTheProbabilitiesAndShowsTheAnswerOfHsim() throws Exception {
        ((JTextField) ((HashMap) form.getSubstratekM().get("re1")).get("ATP")).setText("10");

        String answer = Host.message(form, "Launch");

        String model = new String(Files.readAllBytes(file.toPath()));
        assertTrue(model, model.contains("reaction re1 modifier hexokinase kcat 0.2"));
        assertTrue(model, model.contains("substrate glucose pf 0.5 pr 0.25"));
        // A line such as "substrate ATP pf X pr Y" splits into six tokens, so pf is at index 3 and
        // pr is at index 5; both are compared as floats within 1e-6.
        String[] atp = line(model, "substrate ATP ").split(" ");
        assertEquals(0.12, Float.parseFloat(atp[3]), 1e-6);
        assertEquals(0.6, Float.parseFloat(atp[5]), 1e-6);
        assertTrue(model, model.contains("molecule hexokinase_gene 100.0"));
        assertTrue(answer, answer.startsWith("HSIM stand-in: model " + HsimFileBuilder.FILE_NAME));
        assertTrue(answer, answer.contains("reaction re2: modifier glucose-6-phosphatase, kcat probability 0.2"));
        // The message must repeat the exact strings written to the file for ATP.
        assertEquals("  substrate ATP: pf " + atp[3] + ", pr " + atp[5], line(answer, "  substrate ATP"));
    }

    @Test
    public void aReactionWithoutModifierGetsOneOfItsOwn() throws Exception {
        File model = File.createTempFile("no-modifier", ".model");
        Files.write(model.toPath(), "species sa1 SIMPLE_MOLECULE A\nspecies sa2 SIMPLE_MOLECULE B\nreaction re1 STATE_TRANSITION sa1 sa2 -\n".getBytes());
        // Starting again disposes the windows the setup opened, so this test uses its own
        // two-species model.
        Host.start(model.getPath());
        Host.menu("Run Hsim Launcher");
        form = Host.window(HsimUI.class);
        for (JTextField field : new JTextField[] {form.getCellHeightField(), form.getCellWidthField(), (JTextField) form.getKcat().get("re1"),
                (JTextField) ((HashMap) form.getSubstratekM().get("re1")).get("A"), (JTextField) form.getInitQ().get("A"), (JTextField) form.getInitQ().get("B")}) {
            field.setText("1");
        }

        // re1 has "-" in its last column and gets a modifier named after its id, which is written
        // with the initial quantity of 1 entered above.
        assertTrue(Host.message(form, "Launch").contains("reaction re1: modifier modifierre1"));
        String written = new String(Files.readAllBytes(file.toPath()));
        assertTrue(written, written.contains("molecule modifierre1 1\n"));
    }

    private static String line(String text, String start) {
        for (String line : text.split("\n")) {
            if (line.startsWith(start)) {
                return line;
            }
        }
        // If no line matches, the result is an empty string, and splitting it gives one token, so
        // atp[3] would throw.
        return "";
    }

    @Test
    public void aFieldThatIsNotANumberIsShownAndNoFileIsWritten() throws Exception {
        ((JTextField) form.getKcat().get("re2")).setText("fast");
        assertEquals("kcat must be a float number, please enter a new kcat value.", Host.message(form, "Launch"));
        assertFalse(file.exists());

        ((JTextField) form.getKcat().get("re2")).setText("1000");
        form.getCellWidthField().setText("wide");
        assertEquals("geometryWidth must be a float number, please enter a new geometryWidth value.", Host.message(form, "Launch"));
        assertFalse(file.exists());
    }
}
