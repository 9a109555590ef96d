/*
 * Builds a JTable whose columns are the molecules of two lists, substrates first and then
 * products, and whose rows hold each molecule's implementation idMOL values. The constructor
 * builds the table once, and getTable returns it. The JFrame itself serves only as the parent of
 * the message dialogs shown while each column is filled.
 */
package velmevio;

import velmevio.network.Implementation;
import velmevio.network.Molecule;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * helps to create a table containing the sub results of queries
 */
public class SubTableHelper extends JFrame {
    
    JTable tab = null;
    
    public SubTableHelper(ArrayList substratesOfModifier, ArrayList productsOfModifier) {
	tab = this.construct(substratesOfModifier, productsOfModifier);
    }
    
    public JTable construct(ArrayList substratesOfModifier, ArrayList productsOfModifier) {
        //constitution of the table below
        int nbCol = substratesOfModifier.size()+productsOfModifier.size();
        // The row count comes from the first substrate's implementations, so the substrate list
        // must not be empty. Every other molecule that has implementations needs at least that
        // many, or get(line) throws.
        int nbLi = ((Molecule) substratesOfModifier.get(0)).getImplementations().size();
        String columnNames[] = new String[nbCol];
        Object[][] matrix = new Object[nbLi][nbCol];
        // Column indices run over substrates then products, e.g. 2 substrates and 1 product give
        // nbCol 3, and column 2 reads product index 0.
        for (int col = 0; col < nbCol; col++) {
            if (col < substratesOfModifier.size()) {
                Molecule m = (Molecule) substratesOfModifier.get(col);
                columnNames[col] = m.getMoleculeName();
                // A modal message is shown for every column, so building blocks until each one is
                // dismissed.
                JOptionPane.showMessageDialog(this,"substrats : "+columnNames[col]);
                for (int line = 0; line < nbLi; line++) {
                    if (m.getImplementations().size() > 0) {
                        matrix[line][col] = ((Implementation) m.getImplementations().get(line)).getidMOL();
                    } else {
                        // A molecule with no implementations fills its whole column with
                        // "suppressed".
                        matrix[line][col] = "suppressed";
                    }
                }
            } else if (col >= substratesOfModifier.size()) {
                Molecule m = (Molecule) productsOfModifier.get(col - substratesOfModifier.size());
                columnNames[col] = m.getMoleculeName();
                JOptionPane.showMessageDialog(this,"produits : "+ columnNames[col]);
                for (int line = 0; line < nbLi; line++) {
                    if (m.getImplementations().size() > 0) {
                        matrix[line][col] = ((Implementation) m.getImplementations().get(line)).getidMOL();
                    } else {
                        matrix[line][col] = "suppressed";
                    }
                }

            }
           
        }
        JTable table = new JTable(matrix, columnNames);
        table.setPreferredScrollableViewportSize(new Dimension(80, 50));
        table.setBackground(Color.white);


        return table;
    }
    
    public JTable getTable() {
	return this.tab;
    }
}
