package velmevio;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import jp.sbi.celldesigner.plugin.CellDesigner;
import jp.sbi.celldesigner.plugin.PluginSpeciesAlias;

/**
 * Drives the CellDesigner stand-in and the windows of the plug-in as a user
 * would: the host opens the example model and creates VelmeVioPlugin.
 */
class Host {

    /** opens a new host window on the example model, closing the windows of the test before */
    static void start() throws Exception {
        start(System.getProperty("example.model"));
    }

    /**
     * Disposes every window on the event thread first, so the window lookups of the next test
     * cannot find a window left by the previous one.
     */
    static void start(String model) throws Exception {
        edt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
        CellDesigner.main(new String[] {"velmevio.VelmeVioPlugin", model});
    }

    static JFrame host() {
        return (JFrame) window(w -> w instanceof CellDesigner);
    }

    static <T extends Window> T window(Class<T> type) {
        return type.cast(window(type::isInstance));
    }

    /** the showing window of that title */
    static Window window(String title) {
        return window(w -> (w instanceof Frame && title.equals(((Frame) w).getTitle()))
                || (w instanceof JDialog && title.equals(((JDialog) w).getTitle())));
    }

    /** clicks an item of the plug-in's menu in the host */
    static void menu(String item) throws Exception {
        click(host().getJMenuBar(), item);
    }

    /** selects species aliases in the host, by alias id */
    static void select(String... aliasIds) throws Exception {
        edt(() -> {
            // The first JList of the host window lists the species aliases. Indices follow the
            // list order, not the argument order, and ids not in the list are ignored.
            JList list = all(host(), JList.class).get(0);
            List<Integer> indices = new ArrayList<>();
            for (int i = 0; i < list.getModel().getSize(); i++) {
                for (String id : aliasIds) {
                    if (id.equals(((PluginSpeciesAlias) list.getModel().getElementAt(i)).getAliasID())) {
                        indices.add(i);
                    }
                }
            }
            list.setSelectedIndices(indices.stream().mapToInt(Integer::intValue).toArray());
        });
    }

    /** clicks the button of that text in a window, and waits until the click is handled */
    static void click(Container in, String text) throws Exception {
        AbstractButton button = button(in, text);
        // invokeAndWait returns only once the click handler has run. It cannot be used for a click
        // that opens a modal dialog, since doClick would block until that dialog closes.
        edt(button::doClick);
    }

    /** clicks the button of that text, then answers the message it shows and returns its text */
    static String message(Container in, String text) throws Exception {
        AbstractButton button = button(in, text);
        // invokeLater, because the click opens a modal message and doClick would not return until
        // it is answered.
        SwingUtilities.invokeLater(button::doClick);
        return message();
    }

    /** answers the next message shown, and returns its text */
    static String message() throws Exception {
        // Takes the first option pane found in any showing window.
        JOptionPane pane = (JOptionPane) waitFor(() -> {
            for (Window w : Window.getWindows()) {
                List<JOptionPane> panes = w.isShowing() ? all(w, JOptionPane.class) : new ArrayList<>();
                if (!panes.isEmpty()) {
                    return panes.get(0);
                }
            }
            return null;
        });
        String text = String.valueOf(pane.getMessage());
        // Setting the value closes the pane and releases the blocked click.
        edt(() -> pane.setValue(JOptionPane.OK_OPTION));
        return text;
    }

    static AbstractButton button(Container in, String text) {
        for (AbstractButton b : all(in, AbstractButton.class)) {
            if (text.equals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** the texts of the labels and text components in a window */
    static String texts(Container in) {
        // Labels come first, then text components, each followed by a newline.
        String texts = "";
        for (JLabel label : all(in, JLabel.class)) {
            texts += label.getText() + "\n";
        }
        for (JTextComponent text : all(in, JTextComponent.class)) {
            texts += text.getText() + "\n";
        }
        return texts;
    }

    static <T> List<T> all(Container in, Class<T> type) {
        List<T> found = new ArrayList<>();
        // A JMenu keeps its items in its popup, so getComponents would not reach them.
        Component[] children = in instanceof javax.swing.JMenu ? ((javax.swing.JMenu) in).getMenuComponents() : in.getComponents();
        for (Component c : children) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(all((Container) c, type));
            }
        }
        return found;
    }

    static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    private static Window window(java.util.function.Predicate<Window> which) {
        return (Window) waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && which.test(w)) {
                    return w;
                }
            }
            return null;
        });
    }

    private static Object waitFor(java.util.function.Supplier<Object> found) {
        // Polls every 50 ms, 1200 times: at most about 60 seconds before failing.
        for (int i = 0; i < 1200; i++) {
            Object o = found.get();
            if (o != null) {
                return o;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("nothing showed up");
    }
}
