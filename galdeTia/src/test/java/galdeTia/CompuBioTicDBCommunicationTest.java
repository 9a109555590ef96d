/*
 * Runs CompuBioTicDBCommunication on scripted standard input and compares everything it prints.
 * Each request is a code line followed by its own lines. Codes 0 and 1 are answered with molecule
 * rows, code 2 with reaction ids and counts, and code 3 with a reaction name and its actors. Every
 * answer, failed or not, closes with a __end__ line. answer() swaps the process-wide System.in and
 * System.out around one construction of the class.
 */
package galdeTia;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * GaldeTia answers the requests of VelmeVio from the example data of
 * CompuBioTicDB (scripts/db.sh loads it; the settings come from the environment).
 */
public class CompuBioTicDBCommunicationTest {

    /**
     * LIKE '2.%' keeps EC numbers starting with "2."; the example data gives two rows, molecules 9
     * and 10, three lines each.
     */
    private static final String ENZYMES_OF_EC2 = "SELECT * FROM real_molecule, protein, enzyme WHERE idMOL = RM_idMOL5"
            + " AND RM_idMOL5 = PRM_idMOLE AND pType='enzyme' AND eEC LIKE '2.%'";

    @Test
    public void searchCreatesTheViewThenTheViewAnswers() throws Exception {
        // Request 0 carries the query and then the statement creating view_test from it; request 1
        // can only query the view because it comes after.
        String answer = answer("0", ENZYMES_OF_EC2, "CREATE OR REPLACE ALGORITHM = UNDEFINED VIEW view_test AS " + ENZYMES_OF_EC2,
                "1", "SELECT * FROM view_test");
        String hexokinases = "9\nCBT0009\nhexokinase I\n10\nCBT0010\nhexokinase IV (glucokinase)\n__end__\n";
        // The same two rows are expected twice: once from request 0, once from the view.
        assertEquals(hexokinases + hexokinases, answer);
    }

    @Test
    public void reactionsComeWithTheirNumbersOfSubstratesProductsAndModifiers() throws Exception {
        // One reaction, id 2, followed by three counts; by the test's name these are 2 substrates,
        // 3 products and 1 modifier.
        assertEquals("2\n2\n3\n1\n__end__\n", answer("2", "SELECT idREAC FROM reaction, catalyses WHERE E_idMOL = '10' AND idREAC=R_idREAC4"));
    }

    @Test
    public void actorsOfAReactionComeAfterItsName() throws Exception {
        String query = "SELECT distinct idREAC, rName, s0.RM_idMOL7 as subs0, s0rm.rmName as s0Name, s0rm.rmID as s0ID,"
                + " m0.PRM_idMOLE as mod0, m0rm.rmName as m0Name, m0rm.rmID as m0ID"
                + " FROM reaction, reaction_has_substrate as s0, real_molecule as s0rm, catalyses as cm0, enzyme as m0, real_molecule as m0rm"
                + " WHERE idREAC = '3' AND idREAC = s0.R_idREAC3 AND s0rm.idMOL=s0.RM_idMOL7 AND s0.RM_idMOL7 != '5'"
                + " AND idREAC = cm0.R_idREAC4 AND cm0.E_idMOL = m0.PRM_idMOLE AND m0rm.idMOL=m0.PRM_idMOLE";
        assertEquals("glucose-6-phosphate hydrolysis\n7\nwater\nCBT0007\n11\nglucose-6-phosphatase\nCBT0011\n__end__\n",
                answer("3", query, "1", "0", "1"));
    }

    @Test
    public void aFailedRequestStillEndsItsAnswerAndTheNextOnesAreAnswered() throws Exception {
        String wrongSql = "SELEC * FROM reaction";
        String noMoleculeColumns = "SELECT rmName FROM real_molecule";
        // The misspelt SQL and the query without idMOL and rmID each still give a lone __end__,
        // and the request after them is answered normally.
        assertEquals("__end__\n__end__\n3\nCBT0003\nATP\n__end__\n",
                answer("3", wrongSql, "1", "0", "0", "1", noMoleculeColumns, "1", "SELECT * FROM real_molecule WHERE idMOL = 3"));
    }

    /** what GaldeTia prints for these lines on its standard input */
    private static String answer(String... lines) throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            System.setIn(new ByteArrayInputStream((String.join("\n", lines) + "\n").getBytes("UTF-8")));
            System.setOut(new PrintStream(printed, true, "UTF-8"));
            // The test expects every answer to be printed by the time this constructor returns.
            new CompuBioTicDBCommunication();
        } finally {
            // Restored in finally, so a throwing constructor does not leave later tests on the
            // scripted streams.
            System.setIn(in);
            System.setOut(out);
        }
        // println writes the platform separator, "\r\n" on Windows; mapping it to "\n" lets one
        // expected string hold everywhere.
        return printed.toString("UTF-8").replace(System.lineSeparator(), "\n");
    }
}
