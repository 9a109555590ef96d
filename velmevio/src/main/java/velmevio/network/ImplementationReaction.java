package velmevio.network;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JFrame;

/**
 * This class is the model of implemented reactions. Its functions use data
 * from the database to link the right implementation to the right molecule
 * of the reactions of the sub-network.
 */
public class ImplementationReaction extends JFrame
{

    /**
     * the sub-network where we search for implementations.
     */
    private SubNetwork network;
    /**
     * an Identifier of reaction.
     */
    private String idREAC;

    /**
     * number of substrates.
     */
    private int nbS;
    /**
     * number of products.
     */
    private int nbP;
    /**
     * number of modifiers.
     */
    private int nbM;
    /**
     * name.
     */
    private String rName;

    /**
     * Constructor.
     *
     * @param idREAC
     * @param n
     */
    public ImplementationReaction(String idREAC, SubNetwork n)
    {

        // The network is kept by reference, and every method reads network.getReactions() at call
        // time, so it sees the molecule maps as they are then.
        this.idREAC = idREAC;
        this.network = n;
    }

    /**
     * Remove all implementations of the substrates of a reaction.
     *
     * @param reId
     */
    public void removeAllSubstrateImplementation(String reId)
    {
        // To remove all implementations, we pick the arrayList of molecules on
        //the entity which contains/does the reaction
        //present in the argument of the method     	
        try
        {
            // Any exception in this method is caught and dropped, so molecules cleared before it
            // stay cleared and the rest keep their implementations.
            ArrayList substratesOfModifier = new ArrayList();

            // The three maps are checked separately; an id present in several of them clears the
            // molecules of each.
            if (network.getReactions().getMapSubstratesOfModifier().containsKey(reId))
            {
                substratesOfModifier = (ArrayList) network.getReactions().getMapSubstratesOfModifier().get(reId);
                for (int s = 0; s < substratesOfModifier.size(); s++)
                {
                    Molecule m = (Molecule) substratesOfModifier.get(s);
                    //From the arrayList of molecules of the entity modifier, we select
                    //all molecules as substrate and remove all implementations from it
                    m.removeAllImplementations();
                }
            }
            ArrayList coSubstratesOfSubstrate = new ArrayList();
            //Same process for cosubstrates
            if (network.getReactions().getMapCoSubstratesOfSubstrate().containsKey(reId))
            {
                coSubstratesOfSubstrate = (ArrayList) network.getReactions().getMapCoSubstratesOfSubstrate().get(reId);
                for (int s = 0; s < coSubstratesOfSubstrate.size(); s++)
                {
                    Molecule m = (Molecule) coSubstratesOfSubstrate.get(s);
                    m.removeAllImplementations();
                }
            }
            ArrayList substratesOfProduct = new ArrayList();
            //Same protocol for product of substrates which became substrates of new reactions
            if (network.getReactions().getMapSubstratesOfProduct().containsKey(reId))
            {
                substratesOfProduct = (ArrayList) network.getReactions().getMapSubstratesOfProduct().get(reId);
                for (int s = 0; s < substratesOfProduct.size(); s++)
                {
                    Molecule m = (Molecule) substratesOfProduct.get(s);
                    m.removeAllImplementations();
                }
            }
        } catch (Exception e)
        {

        }
    }

    /**
     * This method adds an implementation to the substrate molecule at the
     * given index in the maps of the reaction. When the index exceeds the
     * known substrates, an additional substrate is created on the first
     * result (j == 1) and completed on the following ones (j > 1). It needs
     * some args in order to work: - s is the index of the substrate; - reId
     * allows to select the correct reaction among the HashMap - j is the
     * number of the current result of the search
     *
     * @param imp
     * @param s
     * @param reId
     * @param j
     */
    public void addSubstrateImplementation(Implementation imp, int s, String reId, int j)
    {
        //Every map of molecules are selected: those on
        //sub-reactions or update of sub-networks.
        //Each molecules is then selected among the maps of reactions given
        if (network.getReactions().getMapSubstratesOfModifier().containsKey(reId))
        {
            // Index s is tested against each map on its own, so when reId is in several maps the
            // same implementation goes to the molecule at s in each.
            ArrayList substratesOfModifier = (ArrayList) network.getReactions().getMapSubstratesOfModifier().get(reId);
            if (s < substratesOfModifier.size())
            {
                Molecule m = (Molecule) substratesOfModifier.get(s);
                m.addImplementation(imp);
            } else
            {
                // Past the known substrates, the first search result (j == 1) appends a new
                // additional substrate under idREAC, and later results (j > 1) add to it. Example:
                // with 2 known substrates and s = 3, result 2 goes to additional index 1, which
                // the j == 1 calls for s = 2 and s = 3 must already have created, or the get
                // throws. A j below 1 does nothing.
                if (j == 1)
                {
                    network.getReactions().addAdditionalSubstrate(new Molecule(network, imp), reId, idREAC);
                } else if (j > 1)
                {
                    // getMapAdditionalSubstrates(reId) must already hold a list for idREAC here; a
                    // missing entry gives a NullPointerException.
                    Molecule m = (Molecule) ((ArrayList) network.getReactions().getMapAdditionalSubstrates(reId).get(idREAC)).get(s - substratesOfModifier.size());
                    m.addImplementation(imp);
                }
            }
        }

        if (network.getReactions().getMapCoSubstratesOfSubstrate().containsKey(reId))
        {
            ArrayList coSubstratesOfSubstrate = (ArrayList) network.getReactions().getMapCoSubstratesOfSubstrate().get(reId);

            if (s < coSubstratesOfSubstrate.size())
            {
                Molecule m = (Molecule) coSubstratesOfSubstrate.get(s);
                m.addImplementation(imp);
            } else
            {
                if (j == 1)
                {
                    // Same rule as above, with the offset taken from the size of the co-substrate
                    // list.
                    network.getReactions().addAdditionalSubstrate(new Molecule(network, imp), reId, idREAC);

                } else if (j > 1)
                {
                    Molecule m = (Molecule) ((ArrayList) network.getReactions().getMapAdditionalSubstrates(reId).get(idREAC)).get(s - coSubstratesOfSubstrate.size());
                    m.addImplementation(imp);
                }
            }
        }

        if (network.getReactions().getMapSubstratesOfProduct().containsKey(reId))
        {
            ArrayList substratesOfProduct = (ArrayList) network.getReactions().getMapSubstratesOfProduct().get(reId);
            if (s < substratesOfProduct.size())
            {
                Molecule m = (Molecule) substratesOfProduct.get(s);
                m.addImplementation(imp);
            } else
            {
                if (j == 1)
                {
                    network.getReactions().addAdditionalSubstrate(new Molecule(network, imp), reId, idREAC);
                } else if (j > 1)
                {
                    Molecule m = (Molecule) ((ArrayList) network.getReactions().getMapAdditionalSubstrates(reId).get(idREAC)).get(s - substratesOfProduct.size());
                    m.addImplementation(imp);
                }
            }
        }
    }

    /**
     * Remove all implementations of the product of the reaction.
     *
     * @param reId
     */
    public void removeAllProductImplementation(String reId)
    {
        // for removing of all implementations, we pick the arrayList of molecules on
        //on the entity which contains/does the reaction
        //present in the argument of the method     
        // We first focus on modify		
        if (network.getReactions().getMapProductsOfModifier().containsKey(reId))
        {
            // Unlike the substrate removal, nothing is caught here, so an exception from the maps
            // reaches the caller.
            ArrayList productsOfModifier;
            productsOfModifier = (ArrayList) network.getReactions().getMapProductsOfModifier().get(reId);
            for (int p = 0; p < productsOfModifier.size(); p++)
            {
                Molecule m = (Molecule) productsOfModifier.get(p);
                //From the arrayList of molecules of the entity modifier, we select
                //all molecules as products and remove all implementations from it
                m.removeAllImplementations();
            }
        }
       
        		
        
        // Now we do the initial method but for coproducts	
        if (network.getReactions().getMapCoProductsOfProduct().containsKey(reId))
        {
            ArrayList coProductsOfProduct;
            coProductsOfProduct = (ArrayList) network.getReactions().getMapCoProductsOfProduct().get(reId);
            for (int p = 0; p < coProductsOfProduct.size(); p++)
            {
                Molecule m = (Molecule) coProductsOfProduct.get(p);
                m.removeAllImplementations();

            }
        }
        
		
       
        // Now products
        if (network.getReactions().getMapProductsOfSubstrate().containsKey(reId))
        {
            ArrayList productsOfSubstrate;
            productsOfSubstrate = (ArrayList) network.getReactions().getMapProductsOfSubstrate().get(reId);
            for (int p = 0; p < productsOfSubstrate.size(); p++)
            {
                Molecule m = (Molecule) productsOfSubstrate.get(p);

                m.removeAllImplementations();
            }
        }
    }

    /**
     * Add a product implementation.
     *
     * @param imp
     * @param p
     * @param reId
     * @param j
     */
    public void addProductImplementation(Implementation imp, int p, String reId, int j)
    {
        if (network.getReactions().getMapProductsOfModifier().containsKey(reId))
        {
            ArrayList productsOfModifier;
            productsOfModifier = (ArrayList) network.getReactions().getMapProductsOfModifier().get(reId);
            if (p < productsOfModifier.size())
            {
                Molecule m = (Molecule) productsOfModifier.get(p);
                m.addImplementation(imp);
            } else
            {
                if (j == 1)
                {
                    // As for substrates: j == 1 appends an additional product under idREAC, and j
                    // > 1 adds to the one at p minus this list's size.
                    network.getReactions().addAdditionalProduct(new Molecule(network, imp), reId, idREAC);

                } else if (j > 1)
                {
                    Molecule m = (Molecule) ((ArrayList) network.getReactions().getMapAdditionalProducts(reId).get(idREAC)).get(p - productsOfModifier.size());
                    m.addImplementation(imp);
                }
            }
        }
        
       
               
        if (network.getReactions().getMapCoProductsOfProduct().containsKey(reId))
        {
            ArrayList coProductsOfProduct;
            coProductsOfProduct = (ArrayList) network.getReactions().getMapCoProductsOfProduct().get(reId);
            if (p < coProductsOfProduct.size())
            {
                Molecule m = (Molecule) coProductsOfProduct.get(p);
                m.addImplementation(imp);
            } else
            {
                if (j == 1)
                {
                    network.getReactions().addAdditionalProduct(new Molecule(network, imp), reId, idREAC);
                } else if (j > 1)
                {
                    Molecule m = (Molecule) ((ArrayList) network.getReactions().getMapAdditionalProducts(reId).get(idREAC)).get(p - coProductsOfProduct.size());
                    m.addImplementation(imp);
                }
            }
        }
        		
        if (network.getReactions().getMapProductsOfSubstrate().containsKey(reId))
        {
            ArrayList productsOfSubstrate;
            productsOfSubstrate = (ArrayList) network.getReactions().getMapProductsOfSubstrate().get(reId);
            if (p < productsOfSubstrate.size())
            {
                Molecule m = (Molecule) productsOfSubstrate.get(p);
                m.addImplementation(imp);
            } else
            {
                if (j == 1)
                {
                    network.getReactions().addAdditionalProduct(new Molecule(network, imp), reId, idREAC);
                } else if (j > 1)
                {
                    Molecule m = (Molecule) ((ArrayList) network.getReactions().getMapAdditionalProducts(reId).get(idREAC)).get(p - productsOfSubstrate.size());
                    m.addImplementation(imp);
                }
            }
        }
    }

    /**
     * Remove all implementations of modifiers.
     *
     * @param reId
     */
    public void removeAllModifierImplementation(String reId)
    {
        // for removing of all implementations, we pick the arrayList of molecules on
        //on the entity which contains/does the reaction
        //present in the argument of the method     
        // We first focus on modifiers of substrates		
        if (network.getReactions().getMapModifiersOfSubstrate().containsKey(reId))
        {
            ArrayList modifierOfSubstrate;
            modifierOfSubstrate = (ArrayList) network.getReactions().getMapModifiersOfSubstrate().get(reId);
            for (int s = 0; s < modifierOfSubstrate.size(); s++)
            {
                Molecule m = (Molecule) modifierOfSubstrate.get(s);
                //From the arrayList of molecules of the entity modify, we select
                //all modifier and remove all implementations from it

                m.removeAllImplementations();
            }
        }
        // Now we do the initial method but for modifiers of products	
        if (network.getReactions().getMapModifiersOfProduct().containsKey(reId))
        {
            ArrayList modifiersOfProduct;
            modifiersOfProduct = (ArrayList) network.getReactions().getMapModifiersOfProduct().get(reId);
            for (int s = 0; s < modifiersOfProduct.size(); s++)
            {
                Molecule m = (Molecule) modifiersOfProduct.get(s);

                m.removeAllImplementations();

            }
        }
    }

    /**
     * Add a modifier implementation.
     *
     * @param imp
     * @param mo
     * @param reId
     * @param j
     */
    public void addModifierImplementation(Implementation imp, int mo, String reId, int j)
    {

        // Only the two modifier maps are consulted; an index past their size follows the same j
        // rule through the additional modifiers.
        if (network.getReactions().getMapModifiersOfSubstrate().containsKey(reId))
        {
            ArrayList modifierOfSubstrate;
            modifierOfSubstrate = (ArrayList) network.getReactions().getMapModifiersOfSubstrate().get(reId);
            if (mo < modifierOfSubstrate.size())
            {
                Molecule m = (Molecule) modifierOfSubstrate.get(mo);
                m.addImplementation(imp);
            } else
            {
                if (j == 1)
                {
                    network.getReactions().addAdditionalModifier(new Molecule(network, imp), reId, idREAC);
                } else if (j > 1)
                {
                    Molecule m = (Molecule) ((ArrayList) network.getReactions().getMapAdditionalModifiers(reId).get(idREAC)).get(mo - modifierOfSubstrate.size());
                    m.addImplementation(imp);
                }
            }
        }

        
        if (network.getReactions().getMapModifiersOfProduct().containsKey(reId))
        {
            ArrayList modifiersOfProduct;
            modifiersOfProduct = (ArrayList) network.getReactions().getMapModifiersOfProduct().get(reId);
            if (mo < modifiersOfProduct.size())
            {
                Molecule m = (Molecule) modifiersOfProduct.get(mo);
                m.addImplementation(imp);
            } else
            {
                if (j == 1)
                {
                    network.getReactions().addAdditionalModifier(new Molecule(network, imp), reId, idREAC);
                } else if (j > 1)
                {
                    Molecule m = (Molecule) ((ArrayList) network.getReactions().getMapAdditionalModifiers(reId).get(idREAC)).get(mo - modifiersOfProduct.size());
                    m.addImplementation(imp);
                }
            }
        }
    }

    /**
     * Add the implementations of all the maps of implementations.
     *
     * @param reId
     */
    public void addMapsOfImplementations(String reId)
    {
        //Every molecule of every category of the reaction (substrate, co-substrate...)
        //registers this implemented reaction in its implementations map
        addToListOfMaps(network.getReactions().getMapSubstratesOfModifier(), reId);
        addToListOfMaps(network.getReactions().getMapProductsOfModifier(), reId);
        addToListOfMaps(network.getReactions().getMapCoSubstratesOfSubstrate(), reId);
        addToListOfMaps(network.getReactions().getMapProductsOfSubstrate(), reId);
        addToListOfMaps(network.getReactions().getMapModifiersOfSubstrate(), reId);
        addToListOfMaps(network.getReactions().getMapSubstratesOfProduct(), reId);
        addToListOfMaps(network.getReactions().getMapCoProductsOfProduct(), reId);
        addToListOfMaps(network.getReactions().getMapModifiersOfProduct(), reId);
        // The additional maps are fetched per reId but keyed by this reaction's own id, unlike the
        // eight maps above, which are keyed by reId.
        addToListOfMaps(network.getReactions().getMapAdditionalSubstrates(reId), this.idREAC);
        addToListOfMaps(network.getReactions().getMapAdditionalProducts(reId), this.idREAC);
        addToListOfMaps(network.getReactions().getMapAdditionalModifiers(reId), this.idREAC);
    }

    /**
     * Add the implementations of a specific map of implementation taken in
     * argument.
     *
     * @param moleculesMap
     * @param reId
     */
    private void addToListOfMaps(HashMap moleculesMap, String reId)
    {
        // A map without the key is skipped, so a category with no molecules for the reaction
        // records nothing.
        if (moleculesMap.containsKey(reId))
        {
            ArrayList moleculesList = (ArrayList) moleculesMap.get(reId);
            for (int i = 0; i < moleculesList.size(); i++)
            {
                Molecule m = (Molecule) moleculesList.get(i);
                // The molecule records this reaction's id whatever key was used for the lookup.
                m.putInImplementationsMap(idREAC);
            }
        }
    }

    /**
     * set nb of substrates using a String.
     *
     * @param nbS
     */
    public void setNbS(String nbS)
    {
        // Integer.parseInt throws NumberFormatException on null, empty, non-numeric or
        // out-of-int-range text, leaving the old count in place; a leading sign is accepted.
        this.nbS = Integer.parseInt(nbS);
    }

    /**
     * set nb of products using a String.
     *
     * @param nbP
     */
    public void setNbP(String nbP)
    {
        // Same parsing rule as setNbS.
        this.nbP = Integer.parseInt(nbP);
    }

    /**
     * set nb of modifiers using a String.
     *
     * @param nbM
     */
    public void setNbM(String nbM)
    {
        // Same parsing rule as setNbS.
        this.nbM = Integer.parseInt(nbM);
    }

    /**
     * set reaction name.
     *
     * @param rName
     */
    @Override
    public void setName(String rName)
    {
        // This overrides the frame's component name: the value is kept only in rName, and getName
        // returns it, null until set.
        this.rName = rName;
    }

    //get methods
    /**
     * get reaction id.
     *
     * @return
     */
    public String getIdReac()
    {
        return idREAC;
    }

    /**
     * get nb of substrates.
     *
     * @return
     */
    public int getNbS()
    {
        return nbS;
    }

    /**
     * get nb of products.
     *
     * @return
     */
    public int getNbP()
    {
        return nbP;
    }

    /**
     * get nb of modifiers.
     *
     * @return
     */
    public int getNbM()
    {
        return nbM;
    }

    /**
     * get reaction name.
     *
     * @return
     */
    @Override
    public String getName()
    {
        // Returns rName, not the name stored by the frame's component.
        return rName;
    }

}
