/*
 * Lists every subject from the shared SubjectTestModel list model. Open shows the selected subject
 * in a ViewSubjectFrame and does nothing when no subject is selected.
 */
package ui;

import data.SubjectInfo;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.*;

public class SelectSubjectsFrame extends JFrame {
	JList<SubjectInfo> list = new JList<SubjectInfo>(SubjectTestModel.getInstance().getSubjects());

	public SelectSubjectsFrame() {
		super("Existing Subject");
		add(new JScrollPane(list), BorderLayout.CENTER);
		add(new JButton(new AbstractAction("Open") {
			public void actionPerformed(ActionEvent e) {
				if (list.getSelectedValue() != null) new ViewSubjectFrame(list.getSelectedValue());
			}
		}), BorderLayout.SOUTH);
		setSize(250, 300);
		setLocationRelativeTo(null);
		setVisible(true);
	}
}
