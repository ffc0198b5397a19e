/*
 * Browsing window. Choosing a subject fills the right-hand list with that subject's sessions, and
 * the buttons open a report window for one selected session or a comparison for several. The
 * subject list shares SubjectTestModel's list model, so subjects saved from other windows appear
 * here too.
 */
package ui;

import data.*;

import java.awt.*;
import java.awt.event.ActionEvent;

import javax.swing.*;
import javax.swing.event.*;

public class BrowseSubjectsFrame extends JFrame {
	JList<SubjectInfo> subjects = new JList<SubjectInfo>(SubjectTestModel.getInstance().getSubjects());
	DefaultListModel<TestInfo> testModel = new DefaultListModel<TestInfo>();
	JList<TestInfo> tests = new JList<TestInfo>(testModel);

	public BrowseSubjectsFrame() {
		super("Browse");
		subjects.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				testModel.clear();
				// Clearing first and returning on an empty selection leaves the session list empty
				// when no subject is selected.
				if (subjects.getSelectedValue() == null) return;
				// Each session is cast to TestInfo, so every entry in a subject's tests must be a
				// TestInfo.
				for (SessionInfo test : subjects.getSelectedValue().getTests()) testModel.addElement((TestInfo) test);
			}
		});
		JPanel lists = new JPanel(new GridLayout(1, 2, 5, 5));
		lists.add(new JScrollPane(subjects));
		lists.add(new JScrollPane(tests));
		JPanel buttons = new JPanel();
		buttons.add(new JButton(new AbstractAction("Report") {
			public void actionPerformed(ActionEvent e) {
				// Report acts only when exactly one session is selected; otherwise the click does
				// nothing.
				if (tests.getSelectedIndices().length == 1) {
					show(new PDFViewPanel(tests.getSelectedValue(), TransactionalAspect.getCurrentSession().getSessionFactory()));
				}
			}
		}));
		buttons.add(new JButton(new AbstractAction("Compare") {
			public void actionPerformed(ActionEvent e) {
				// Compare acts only when two or more sessions are selected.
				if (tests.getSelectedIndices().length > 1) {
					show(new PDFViewPanel(tests.getSelectedValuesList(), TransactionalAspect.getCurrentSession().getSessionFactory()));
				}
			}
		}));
		add(lists, BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
		setSize(500, 300);
		setLocationRelativeTo(null);
		setVisible(true);
	}
	/**
	 * Each call opens a new, separate report window.
	 */
	private static void show(PDFViewPanel report) {
		JFrame frame = new JFrame("Report");
		frame.add(report);
		frame.setSize(650, 850);
		frame.setVisible(true);
	}
}
