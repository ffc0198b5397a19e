/*
 * Subject form that either creates a new subject or edits a given one, and starts a visual or
 * auditory test for it. Starting a test checks the name and birth date, updates or builds the
 * subject, saves it, and then opens a TestEntryFrame.
 */
package ui;

import data.SubjectInfo;

import java.awt.*;
import java.awt.event.ActionEvent;
import java.text.DateFormat;
import java.util.GregorianCalendar;

import javax.swing.*;

import util.DateParser;

public class ViewSubjectFrame extends JFrame {
	JTextField nameText = new JTextField(20);
	JTextField birthText = new JTextField();
	JLabel messageLabel = new JLabel(" ");
	SubjectInfo subject;

	public ViewSubjectFrame() {
		this(null);
	}
	public ViewSubjectFrame(SubjectInfo subject) {
		super("Subject");
		this.subject = subject;
		JPanel fields = new JPanel(new GridLayout(0, 2, 5, 5));
		fields.add(new JLabel("Name:"));
		fields.add(nameText);
		fields.add(new JLabel("Birth Date:"));
		fields.add(birthText);
		if (subject != null) {
			nameText.setText(subject.getName());
			// Formatted with the default-locale date format, which DateParser tries first, so an
			// unchanged field parses back to the same date.
			birthText.setText(DateFormat.getDateInstance().format(subject.getBirthDate().getTime()));
			TestEntryFrame.addLabel(fields, "Age", SubjectInfo.ageString(subject.getAge()));
		}
		JPanel buttons = new JPanel();
		buttons.add(new JButton(new StartAction("Visual", true)));
		buttons.add(new JButton(new StartAction("Auditory", false)));
		add(fields, BorderLayout.NORTH);
		add(messageLabel, BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}

	class StartAction extends AbstractAction {
		boolean isVisual;
		public StartAction(String label, boolean isVisual) {
			super(label);
			this.isVisual = isVisual;
		}
		public void actionPerformed(ActionEvent e) {
			String name = nameText.getText().trim();
			GregorianCalendar birth = DateParser.parse(birthText.getText());
			if (name.isEmpty() || birth == null) {
				messageLabel.setText("Please enter a name and a birth date.");
				return;
			}
			// The new subject is kept in the field, so a second start from the same window updates
			// that subject instead of building another.
			if (subject == null) subject = new SubjectInfo(name, birth);
			else subject.set(name, birth);
			save(subject);
			new TestEntryFrame(ViewSubjectFrame.this, subject, isVisual);
		}
	}
	@Transactional
	public void save(SubjectInfo subject) {
		// saveOrUpdate inserts a subject that is not yet stored and updates one that is.
		TransactionalAspect.getCurrentSession().saveOrUpdate(subject);
	}
}
