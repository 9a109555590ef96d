/*
 * Handles the welcome-screen choices. For n 1 it resizes and centers the frame and shows the
 * direct SQL panel; for n 2 it shows the molecule choice panel. Any other value does nothing.
 */
package velmevio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class WelcomeUIListener implements ActionListener {

	private int n;
	private JPanel panel;
	public VelmeVioUserInterface myFrame;

	public WelcomeUIListener(VelmeVioUserInterface myFrame, JPanel panel, int n) {
		this.myFrame = myFrame;
		this.panel = panel;
		this.n = n;
	}

	public void actionPerformed(ActionEvent arg0) {

		if (this.n == 1) {
			myFrame.setSize(750, 200);
			myFrame.setLocationRelativeTo(null);
			myFrame.setContentPane(myFrame.getDirectSqlPanel());
			myFrame.validate();
		}

		if (this.n == 2) {
			myFrame.setSize(360, 200);
			JPanel p;
			try {
				// If building the panel fails, the error is logged and the old content stays,
				// although the frame has already been resized.
				p = myFrame.getMoleculeChoicePanel();
				myFrame.setContentPane(p);
			} catch (IOException ex) {
				Logger.getLogger(WelcomeUIListener.class.getName()).log(Level.SEVERE, null, ex);
			}

			myFrame.validate();
		}
	}
}
