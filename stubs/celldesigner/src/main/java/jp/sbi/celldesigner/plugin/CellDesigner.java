// Stand-in for CellDesigner (the host program of the VelmeVio plug-in): not the real program, see the README.
package jp.sbi.celldesigner.plugin;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * The host window: it opens a model from a plain-text file, lists its species
 * aliases (the selection is what the plug-in gets) and its reactions, holds
 * the plug-in's menu and shows the model again each time the plug-in
 * notifies a change.
 *
 * Model file, one element a line ('#' starts a comment):
 * <pre>
 * species ALIAS_ID TYPE [PROTEIN_TYPE] NAME      (PROTEIN_TYPE for the type PROTEIN only)
 * reaction ID TYPE REACTANTS PRODUCTS MODIFIERS  (alias ids separated by commas, - for none)
 * </pre>
 *
 * Usage: java -cp celldesigner.jar:PLUGIN.jar jp.sbi.celldesigner.plugin.CellDesigner PLUGIN_CLASS MODEL_FILE
 */
public class CellDesigner extends JFrame {

    final PluginModel model = new PluginModel();
    final JList<PluginSpeciesAlias> aliasList = new JList<PluginSpeciesAlias>();
    private final JTextArea reactionsArea = new JTextArea();
    private final JMenuBar menuBar = new JMenuBar();

    CellDesigner(String modelFile) throws IOException {
        super("CellDesigner (stand-in) - " + modelFile);
        readModel(modelFile);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setJMenuBar(menuBar);
        aliasList.setCellRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focus) {
                PluginSpeciesAlias alias = (PluginSpeciesAlias) value;
                super.getListCellRendererComponent(list, alias.getAliasID() + "   " + alias.getType() + "   " + name(alias), index, selected, focus);
                if (!selected) {
                    setBackground(alias.getColor());
                }
                return this;
            }
        });
        reactionsArea.setEditable(false);
        JScrollPane aliasPane = new JScrollPane(aliasList);
        aliasPane.setBorder(BorderFactory.createTitledBorder("Species aliases (select, then use the plug-in)"));
        JScrollPane reactionsPane = new JScrollPane(reactionsArea);
        reactionsPane.setBorder(BorderFactory.createTitledBorder("Reactions"));
        getContentPane().setLayout(new GridLayout(2, 1));
        getContentPane().add(aliasPane);
        getContentPane().add(reactionsPane);
        showModel();
        setSize(760, 560);
    }

    /**
     * Reads the plain-text format described above, where CellDesigner itself opens SBML models.
     */
    private void readModel(String modelFile) throws IOException {
        HashMap<String, PluginSpeciesAlias> aliases = new HashMap<String, PluginSpeciesAlias>();
        BufferedReader in = new BufferedReader(new FileReader(modelFile));
        String line;
        while ((line = in.readLine()) != null) {
            String[] f = line.trim().split("\\s+");
            if (f[0].equals("species")) {
                boolean isProtein = f[2].equals("PROTEIN");
                String name = String.join(" ", Arrays.copyOfRange(f, isProtein ? 4 : 3, f.length));
                PluginSpeciesAlias alias = new PluginSpeciesAlias(new PluginSpecies(f[2], name), f[2]);
                alias.aliasID = f[1];
                if (isProtein) {
                    alias.protein = new PluginProtein(name, f[3]);
                }
                aliases.put(f[1], alias);
                model.addSpecies(alias.getSpecies());
            } else if (f[0].equals("reaction")) {
                PluginReaction reaction = new PluginReaction(f[1], f[2]);
                for (String id : f[3].split(",")) {
                    if (aliases.containsKey(id)) {
                        reaction.addReactant(new PluginSpeciesReference(reaction, aliases.get(id)));
                    }
                }
                for (String id : f[4].split(",")) {
                    if (aliases.containsKey(id)) {
                        reaction.addProduct(new PluginSpeciesReference(reaction, aliases.get(id)));
                    }
                }
                for (String id : f[5].split(",")) {
                    if (aliases.containsKey(id)) {
                        reaction.addModifier(new PluginModifierSpeciesReference(reaction, aliases.get(id)));
                    }
                }
                model.listOfReactions.elements.add(reaction);
            }
        }
        in.close();
    }

    void addPluginMenu(PluginMenu menu) {
        menuBar.add(menu);
        menuBar.revalidate();
    }

    /** lists the model as it is now */
    void showModel() {
        PluginListOf all = model.getListOfAllSpeciesAlias();
        PluginSpeciesAlias[] aliases = new PluginSpeciesAlias[all.size()];
        for (int i = 0; i < aliases.length; i++) {
            aliases[i] = (PluginSpeciesAlias) all.get(i);
        }
        int[] selection = aliasList.getSelectedIndices();
        aliasList.setListData(aliases);
        aliasList.setSelectedIndices(selection);
        String text = "";
        for (PluginSBase r : model.listOfReactions.elements) {
            PluginReaction reaction = (PluginReaction) r;
            text += reaction.getId() + "  " + reaction.getReactionType() + ":  " + names(reaction.getListOfReactants())
                    + "  ->  " + names(reaction.getListOfProducts());
            for (PluginSBase m : reaction.getListOfModifiers().elements) {
                PluginModifierSpeciesReference modifier = (PluginModifierSpeciesReference) m;
                text += "   [" + modifier.getModificationType() + ": " + name(modifier.getAlias()) + "]";
            }
            text += "\n";
        }
        reactionsArea.setText(text);
    }

    /** the name an alias shows: its protein's for a protein */
    private static String name(PluginSpeciesAlias alias) {
        return alias.getProtein() != null ? alias.getProtein().getName() : alias.getName();
    }

    private static String names(PluginListOf references) {
        String names = "";
        for (PluginSBase reference : references.elements) {
            names += (names.isEmpty() ? "" : " + ") + name(((PluginSpeciesReference) reference).getAlias());
        }
        return names;
    }

    /** opens the model, then creates the plug-in, as CellDesigner does at its start */
    public static void main(final String[] args) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    CellDesignerPlugin.host = new CellDesigner(args[1]);
                    Class.forName(args[0]).getDeclaredConstructor().newInstance();
                    CellDesignerPlugin.host.setVisible(true);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
