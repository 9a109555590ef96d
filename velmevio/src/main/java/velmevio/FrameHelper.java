/*
 * Swaps the frame's content pane for the given panel and revalidates so it appears.
 */
package velmevio;

import java.io.IOException;

import javax.swing.JPanel;

public class FrameHelper {

    public static void changeSettings(VelmeVioUserInterface myFrame, JPanel panel) throws IOException {
	myFrame.setContentPane(panel);
	myFrame.validate();
    }
}
