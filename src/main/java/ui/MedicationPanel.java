/*
 * Entry panel for medications. Each Add builds a Medication from the two fields, appends it to
 * both the caller's list and the displayed list, and then clears the fields. The caller's list is
 * changed in place, so it must support add. Empty fields still add an entry.
 */
package ui;

import data.Medication;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.*;

public class MedicationPanel extends JPanel {
	public MedicationPanel(final List<Medication> meds) {
		super(new BorderLayout());
		final DefaultListModel<Medication> shown = new DefaultListModel<Medication>();
		final JTextField nameText = new JTextField(10);
		final JTextField doseText = new JTextField(5);
		JPanel entry = new JPanel();
		entry.add(new JLabel("Medication:"));
		entry.add(nameText);
		entry.add(new JLabel("Dose:"));
		entry.add(doseText);
		entry.add(new JButton(new AbstractAction("Add") {
			public void actionPerformed(ActionEvent e) {
				Medication med = new Medication(nameText.getText(), doseText.getText());
				meds.add(med);
				shown.addElement(med);
				nameText.setText("");
				doseText.setText("");
			}
		}));
		add(entry, BorderLayout.NORTH);
		add(new JScrollPane(new JList<Medication>(shown)), BorderLayout.CENTER);
	}
}
