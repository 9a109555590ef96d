package velmevio.dbrelation;

import velmevio.network.Implementation;
import velmevio.network.ImplementationReaction;
import velmevio.network.Molecule;
import velmevio.network.SubNetwork;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * DBProcessLauncher launches the external database access program and
 * exchanges requests and results with it through its standard streams, to
 * allow to search the Implementations.
 */
public class DBProcessLauncher
{
    /**
     * One process and one set of streams are shared by every caller for the whole session.
     */
    static Process proc = null;
    /** Standard stream and error stream (which bases on the result obtained from 
     *  the database) to the database server.*/	
    static BufferedReader input = null;
    static BufferedReader error = null;
    static PrintWriter output = null;
    static String cmd;

    /**
     * Allow to connect to the database.
     * @param req SQL command to request in the database
     */
    private static void launchProcAndStreams(String req)
    {
        // The first call only starts the program, even if req is the close command. Closing
        // happens only when a process is already running.
        if (proc == null)
        {
            //specific sequence of commands to launch the jar properly
            try
            {
                cmd = "";
                if (isWindows())
                {
                    cmd = "plugin\\VelmeVio\\dist\\GaldeTia.exe";
                } else if (isMac() || isUnix())
                {
                    // exec(String) splits the command on whitespace, so this relative path must
                    // contain no spaces.
                    cmd = "java -jar plugin/VelmeVio/dist/GaldeTia.jar";
                }
                //ce bloc s'exécute au premier appel de la méthode, il
                //va lancer une instance du jar permettant l'accès à la base
                //de données et garder actifs le flux de sortie et les deux flux d'entrée liés
                proc = Runtime.getRuntime().exec(cmd);
                input = new BufferedReader(new InputStreamReader(proc.getInputStream()));
                error = new BufferedReader(new InputStreamReader(proc.getErrorStream()));
                output = new PrintWriter(new OutputStreamWriter(proc.getOutputStream()));
            } catch (Exception e)
            {
                //if the connection with the database failed, show an exception.
                JOptionPane.showMessageDialog(null, "proc ex:" + e);
                return;
            }
        } else if (req.equals("__close_DB__"))
        {
            //this part of the code will be executed to close the process and the streams
            //associated
            try
            {
                input.close();
                error.close();
                output.close();
                // waitFor blocks until the program exits, and the streams are already closed by
                // this point.
                proc.waitFor();
                proc = null; //the next request starts the program again
            } catch (InterruptedException ex)
            {
                Logger.getLogger(DBProcessLauncher.class.getName()).log(Level.SEVERE, null, ex);
                JOptionPane.showMessageDialog(null, "exception due au p.waitFor()");
            } catch (IOException e)
            {
                System.err.println(e);
            }
        }
    }

    /**
     * Allow to search for implementations about the molecule on which user
     * clicked on it.
     * @param req SQL command to request in the database
     * @param req_view SQL command to request in the database
     * @param m molecule which is wanted to be completed with its implementations
     */
    public static void connectAndSearch(String req, String req_view, Molecule m)
    {
        launchProcAndStreams(req);
        try
        {
            //commands to launch the request on implementations
            //between the molecule desired and the database
            if (!req_view.equals(""))
            {
                // The first line is the request code: 0 means a view request follows req, 1 means
                // only req is sent.
                output.println(0);
            } else
            {
                output.println(1);
            }
            output.println(req);
            if (!req_view.equals(""))
            {
                output.println(req_view);
            }
            // The PrintWriter does not autoflush, so without this the request stays buffered and
            // readLine waits forever.
            output.flush();
            // retrieval of the array containing implementations and add it to molecules.
            String line = "";
            int i = 0;
            Implementation imp = null;
            // Results come as 3-line records: id, rmID, rmName. The record is added only on its
            // third line, and "__end__" ends the list.
            while (true)
            {
                // If the program exits without sending "__end__", readLine returns null and the
                // equals call throws into the catch.
                line = input.readLine();
                if (line.equals("__end__"))
                {
                    break;
                }
                if (i == 0)
                {
                    imp = new Implementation(line);
                }
                if (i == 1)
                {
                    imp.setrmID(line);
                }
                if (i == 2)
                {
                    imp.setrmName(line);
                    m.addImplementation(imp);
                    // Setting i to -1 makes the i++ below start the next record at 0.
                    i = -1;
                }
                i++;
            }
        } catch (Exception ex)
        {
            Logger.getLogger(DBProcessLauncher.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(null, "exception : " + ex.toString());
        }
    }

    /**
     * Allow to search the number of implementations which correspond to the database
     * for each molecules linked within a reaction defined.
     * @param req
     * @param imp implementation
     * @param network network on which we are working
     */
    public static void connectAndSearchReactionNbOfActors(String req, Implementation imp, SubNetwork network, String reId)
    {
        launchProcAndStreams(req);
        String line = "";
        try
        {
            //commands to launch the request on the number of implementations obtained
            //between the reaction and the database
            output.println(2);
            output.println(req);
            output.flush();
            int i = 0;
            ImplementationReaction ireac = null;
            //retrieval of the array containing implementations obtained
            //and which allow to know how many molecules there are in the reaction, and also 
            //to attach it to each molecule contained within this reaction.

            while (true)
            {
                line = input.readLine();

                if (line.equals("__end__"))
                {
                    break;

                }
                if (i == 0)
                {
                    ireac = new ImplementationReaction(line, network);
                }
                if (i == 1)
                {
                    ireac.setNbS(line);
                }
                if (i == 2)
                {
                    ireac.setNbP(line);
                }
                if (i == 3)
                {
                    ireac.setNbM(line);
                    // The ImplementationReaction is attached under reId only once its fourth line
                    // has been read.
                    imp.addimpReac(reId, ireac);
                    i = -1;
                }
                i++;
            }
        } catch (Exception ex)
        {
            Logger.getLogger(DBProcessLauncher.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Allow to search implementations that correspond to the defined reaction by the user.
     * @param req
     * @param nbSubstrates
     * @param nbProducts
     * @param nbModifiers
     * @param iR: ImplementationReaction object which will be completed
     * @param reId 
     */
    public static void connectAndSearchReactionActors(String req, String nbSubstrates, String nbProducts, String nbModifiers, ImplementationReaction iR, String reId)
    {
        launchProcAndStreams(req);
        try
        {
            int i = 0, j = 0;
            // Non-numeric counts throw here, before anything is written to the program. The catch
            // then shows the message.
            int nbS = Integer.parseInt(nbSubstrates), nbP = Integer.parseInt(nbProducts), nbM = Integer.parseInt(nbModifiers);
            int s = 0, p = 0, m = 0;
            Implementation imp = null;
            int r = 0;
            String line = "";
            //commands to launch the request on implementations between the reaction and the database
            //the data is sent to the database in this order: 
            //3, req, nbS, nbP, nbM
            output.println(3);
            output.println(req);
            output.println(nbSubstrates);
            output.println(nbProducts);
            output.println(nbModifiers);
            output.flush();
            //retrieval of the array containing implementations for each molecule linked 
            //to the reaction defined and add it to each molecule.
            while (true)
            {
                line = input.readLine();
                if (line.equals("__end__"))
                {
                    // The maps are built only once, after the last block has arrived.
                    iR.addMapsOfImplementations(reId);
                    break;
                }
                if (i == 0)
                {
                    // j counts blocks starting at 1 and is passed to every add call for that
                    // block.
                    j++;
                    iR.setName(line);
                }
                if (i > 0 && s < nbS)
                {
                    r = i % 3;
                    // Within a triple, i%3==1 starts a new Implementation, i%3==2 sets rmName and
                    // i%3==0 sets rmID. This is a different order from the triples read in
                    // connectAndSearch.
                    switch (r)
                    {
                        case 0:
                            imp.setrmID(line);
                            iR.addSubstrateImplementation(imp, s, reId, j);
                            s++;
                            break;
                        case 1:
                            imp = new Implementation(line);
                            break;
                        case 2:
                            imp.setrmName(line);
                            break;
                    }
                }
                // At i == 3*nbS the substrate branch has already consumed the line, so the strict
                // > keeps the product branch from reading it too.
                if (i > nbS * 3 && p < nbP)
                {
                    r = i % 3;
                    switch (r)
                    {
                        case 0:
                            imp.setrmID(line);
                            iR.addProductImplementation(imp, p, reId, j);
                            p++;
                            break;
                        case 1:
                            imp = new Implementation(line);
                            break;
                        case 2:

                            imp.setrmName(line);
                            break;
                    }
                }
                if (i > nbS * 3 + nbP * 3 && m < nbM)
                {
                    r = i % 3;
                    switch (r)
                    {
                        case 0:
                            imp.setrmID(line);
                            iR.addModifierImplementation(imp, m, reId, j);
                            m++;
                            break;
                        case 1:
                            imp = new Implementation(line);
                            break;
                        case 2:
                            imp.setrmName(line);
                            break;
                    }
                }
                // The last line of a block resets i to -1, and the per-role counters go back to
                // zero for the next name line.
                if (i == 3 * nbS + 3 * nbP + 3 * nbM)
                {
                    i = -1;
                    s = 0;
                    p = 0;
                    m = 0;
                }
                i++;
            }
        } catch (Exception ex)
        {
            Logger.getLogger(DBProcessLauncher.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(null, "DBProcessLauncher exception : " + ex.toString());
        }
    }

    /**
     * Find if the operating system used by the user is Windows.
     * @return a boolean telling the need of Windows characteristics in this case
     */
    public static boolean isWindows()
    {

        String os = System.getProperty("os.name").toLowerCase();
        //windows
        return (os.indexOf("win") >= 0);
    }

    /**
     * Find if the operating system used by the user is Mac.
     * @return a boolean telling the need of Mac characteristics in this case
     */
    public static boolean isMac()
    {

        String os = System.getProperty("os.name").toLowerCase();
        //Mac
        return (os.indexOf("mac") >= 0);
    }

    /**
     * Find if the operating system used by the user is Unix.
     * @return a boolean telling the need of Unix characteristics in this case
     */
    public static boolean isUnix()
    {

        String os = System.getProperty("os.name").toLowerCase();
        //linux or unix
        return (os.indexOf("nix") >= 0 || os.indexOf("nux") >= 0);
    }
    

      
}
