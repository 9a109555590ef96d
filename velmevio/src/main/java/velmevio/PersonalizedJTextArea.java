/*
 * A JTextArea that starts with the given text, a light gray line border and a plain 12-point
 * SansSerif font.
 */
package velmevio;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;
import javax.swing.border.Border;

public class PersonalizedJTextArea extends JTextArea {

    private String police = "Arial";
    private Border border = BorderFactory.createLineBorder(Color.LIGHT_GRAY);

    public PersonalizedJTextArea(String text) {
	super(text);
	setBorder(border);
	setFont(new Font("SansSerif", 0, 12));
    }
}
