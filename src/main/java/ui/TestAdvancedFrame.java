/*
 * Settings window for one run. Five integer fields start with the given format and fixed timing
 * defaults. OK copies them into the fields of this frame and hides the window rather than
 * disposing it, so the values stay readable. The constructor does not show the window.
 */
package ui;

import java.awt.*;
import java.awt.event.ActionEvent;

import javax.swing.*;

public class TestAdvancedFrame extends JFrame {
	int format, isi = 2000, onTime = 100, offTime = 1900, anticipatoryTime = 200;
	JTextField[] fields = new JTextField[5];

	public TestAdvancedFrame(boolean isVisual, int format) {
		super((isVisual ? "Visual" : "Auditory") + " Settings");
		this.format = format;
		String[] labels = { "Format", "ISI", "On Time", "Off Time", "Anticipatory Time" };
		int[] values = { format, isi, onTime, offTime, anticipatoryTime };
		JPanel grid = new JPanel(new GridLayout(0, 2, 5, 5));
		for (int i = 0; i < fields.length; i++) {
			grid.add(new JLabel(labels[i] + ":"));
			grid.add(fields[i] = new JTextField("" + values[i], 8));
		}
		add(grid, BorderLayout.CENTER);
		add(new JButton(new AbstractAction("OK") {
			public void actionPerformed(ActionEvent e) {
				// Qualified because the constructor parameter format shadows the field inside this
				// inner class.
				TestAdvancedFrame.this.format = value(0);
				isi = value(1);
				onTime = value(2);
				offTime = value(3);
				anticipatoryTime = value(4);
				setVisible(false);
			}
		}), BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(null);
	}
	/**
	 * Indexes 0 to 4 follow the label order; text that is not an integer throws
	 * NumberFormatException, and any earlier fields stay updated.
	 */
	private int value(int field) {
		return Integer.parseInt(fields[field].getText().trim());
	}
}
