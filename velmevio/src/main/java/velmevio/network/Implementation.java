package velmevio.network;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class is the model of molecular implementations.
 */
public class Implementation
{

    /**
     * id of the molecule.
     */
    private String idMOL;

    /**
     * gives the Identifier of the molecular tool in the database.
     */
    private String rmID;

    /**
     * gives the name of the molecular tool in the database.
     */
    private String rmName;

    //implementation reactions grouped by reaction id
    private HashMap<String, ArrayList> reIdAndImpReacList = new HashMap<String, ArrayList>();

    /**
     * Construcor Implementation.
     *
     * @param idMOL
     */
    public Implementation(String idMOL)
    {
        // rmID and rmName stay null until their setters are called.
        this.idMOL = idMOL;
    }

    //set-methods
    /**
     * set the name of the molecular tool.
     *
     * @param rmName
     */
    public void setrmName(String rmName)
    {
        this.rmName = rmName;
    }

    /**
     * set the ID of the molecular tool.
     *
     * @param rmID
     */
    public void setrmID(String rmID)
    {
        this.rmID = rmID;
    }

    //get-methods
    /**
     * get the molecule ID.
     *
     * @return
     */
    public String getidMOL()
    {
        return idMOL;
    }

    /**
     * method to add a new implementationReaction to this implementation, for
     * the reaction id passed in argument.
     *
     * @param reId
     * @param reac
     */
    public void addimpReac(String reId, ImplementationReaction reac)
    {
        // Reactions are grouped per reaction id: the first add for an id creates its list, later
        // adds append to it, and the same reaction added twice is kept twice.
        if (reIdAndImpReacList.containsKey(reId))
        {
            reIdAndImpReacList.get(reId).add(reac);
        } else
        {
            ArrayList list = new ArrayList();
            list.add(reac);
            reIdAndImpReacList.put(reId, list);
        }
    }

    /**
     * get the ID of the molecular tool.
     *
     * @return
     */
    public String getrmID()
    {
        return rmID;
    }

    /**
     * get the name of the molecular tool.
     *
     * @return
     */
    public String getrmName()
    {
        return rmName;
    }

    /**
     * get the implementation reactions of the molecule for the given
     * reaction, or an empty list.
     *
     * @param reId
     * @return
     */
    public ArrayList getImpReacList(String reId)
    {
        // When the id is known, the stored list itself is returned, so changes to it change this
        // implementation; otherwise a fresh empty list is returned that is never stored.
        ArrayList l = new ArrayList();
        if (reIdAndImpReacList.containsKey(reId))
        {
            l = reIdAndImpReacList.get(reId);
        }
        return l;
    }

}
