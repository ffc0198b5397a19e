/*
 * Preferences window that shows the stored serial for editing along with the fixed version. Save
 * trims the serial, stores it through Prefs and closes the window.
 */
package ui;

import data.Prefs;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.*;

public class PrefsFrame extends JFrame {
	/**
	 * Filled from Prefs when the frame is built, so the field starts with the stored value.
	 */
	JTextField serialText = new JTextField(Prefs.getPrefs().getSerial(), 15);

	public PrefsFrame() {
		super("Preferences");
		setLayout(new FlowLayout());
		add(new JLabel("Serial Number:"));
		add(serialText);
		TestEntryFrame.addLabel((JComponent) getContentPane(), "Version", Prefs.getPrefs().getVersion());
		add(new JButton(new AbstractAction("Save") {
			public void actionPerformed(ActionEvent e) {
				Prefs.getPrefs().setSerial(serialText.getText().trim());
				dispose();
			}
		}));
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}
}
