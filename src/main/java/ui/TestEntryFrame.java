/*
 * Collects the date, time, tester, comments and medications for a new visual or auditory test of
 * one subject, then saves a TestInfo and opens a preparation frame. The constructor hides the
 * parent frame: Prev shows it again, and Cancel disposes it. Leaving the date field recomputes the
 * age label. Next runs EnterTestModeAction, which merges the date and time and numbers the session
 * after the latest one. It also copies the timing settings from a TestAdvancedFrame that is built
 * once with a format chosen from the subject's age.
 */
package ui;

import data.Medication;
import data.Prefs;
import data.SessionInfo;
import data.SubjectInfo;
import data.TestInfo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import util.DateParser;

public class TestEntryFrame extends JFrame {

	/**
	 * Both formats use the default locale; timeFormat both fills and parses the time field, while
	 * the date field is parsed by DateParser rather than dateFormat.
	 */
	private static final DateFormat dateFormat = DateFormat.getDateInstance();
	private static final DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
	
	JTextField testDateText;
	JTextField testTimeText;
	JLabel ageLabel;
	JTextField testerText;
	JTextArea commentsArea;
	boolean isVisual;
	TestAdvancedFrame advanced;
	/**
	 * The same list is handed to MedicationPanel, which fills it, and is later attached to the
	 * saved test.
	 */
	ArrayList<Medication> meds;
	SubjectInfo subjectInfo;
	
	public TestEntryFrame(final JFrame parent, SubjectInfo subject, boolean isVisual) {
		super("New " + (isVisual ? "Visual" : "Auditory") + " T.O.V.A. Test");
		subjectInfo = subject;
		this.isVisual = isVisual;
		parent.setVisible(false);
		Box fields = Box.createVerticalBox();
		fields.setBorder(new EmptyBorder(6, 6, 6, 6));
		
		Date now = new Date();
		Box timeFields = new Box(BoxLayout.LINE_AXIS);
		timeFields.add(new JLabel("Test Date: "));
		testDateText = new JTextField(dateFormat.format(now));
		timeFields.add(testDateText);
		timeFields.add(new JLabel("  Test Time: "));
		testTimeText = new JTextField(timeFormat.format(now));
		timeFields.add(testTimeText);
		fields.add(timeFields);

		JPanel ageFields = new JPanel();
		ageFields.add(new JLabel("Subject's age at Session: "));
		ageLabel = new JLabel(SubjectInfo.ageString(subject.getAge()));
		ageFields.add(ageLabel);
		fields.add(ageFields);

		// Swing calls verify when focus tries to leave the field; returning false for an
		// unparseable date keeps focus there, and setTestDate blanks the age label.
		testDateText.setInputVerifier(new InputVerifier() {
			public boolean verify(JComponent comp) {
				GregorianCalendar date = DateParser.parse(testDateText.getText());
				setTestDate(date);
				return date != null;
			}
		});
		
		JPanel testerFields = new JPanel();
		testerFields.add(new JLabel("Tester: "));
		testerText = new JTextField();
		Dimension dim = testerText.getPreferredSize();
		// Widens the empty field's preferred size by 200 pixels so names fit.
		dim.width += 200;
		testerText.setPreferredSize(dim);
		testerFields.add(testerText);
		fields.add(testerFields);

		meds = new ArrayList<Medication>();
		MedicationPanel medicationPanel = new MedicationPanel(meds);
		JPanel commentPanel = new JPanel(new BorderLayout(5, 5));
		commentPanel.setBorder(new EmptyBorder(6, 6, 6, 6));
		commentPanel.add(new JLabel("Comments:"), BorderLayout.NORTH);
		commentsArea = new JTextArea("");
		JScrollPane scrollpane = new JScrollPane(commentsArea);
		commentPanel.add(scrollpane, BorderLayout.CENTER);
		commentsArea.setSize(new Dimension(500, 300));
		
		JPanel buttons = new JPanel();
		buttons.add(new JButton(new AbstractAction("<<Prev") {
			public void actionPerformed(ActionEvent e) {
				parent.setVisible(true);
				TestEntryFrame.this.dispose();
			}
		}));
		buttons.add(new JButton(new EnterTestModeAction("Next>>")));
		buttons.add(new JButton(new AbstractAction("Advanced") {
			public void actionPerformed(ActionEvent e) { advanced.setVisible(true); }
		}));
		buttons.add(new JButton(new AbstractAction("Cancel") {
			public void actionPerformed(ActionEvent e) {
				parent.dispose();
				TestEntryFrame.this.dispose();
			}
		}));
		JPanel footer = new JPanel(new BorderLayout(5, 5));
		footer.add(medicationPanel, BorderLayout.NORTH);
		footer.add(buttons, BorderLayout.SOUTH);
		
		setLayout(new BorderLayout(5, 5));
		add(fields, BorderLayout.NORTH);
		add(commentPanel, BorderLayout.CENTER);
		add(footer, BorderLayout.SOUTH);
		
		// Built before the frame is shown, so the Advanced button always has a frame to show; its
		// format, isi, onTime, offTime and anticipatoryTime fields are read when Next is pressed.
		advanced = new TestAdvancedFrame(isVisual, chooseFormat(subject));
		
		pack();
    	setLocationRelativeTo(null);
    	setVisible(true);
	}
	
	class EnterTestModeAction extends AbstractAction {
		public EnterTestModeAction(String label) {
			super(label);
		}
		public void actionPerformed(ActionEvent e) {
			Prefs prefs = Prefs.getPrefs();
			String serial = prefs.getSerial();
			String version = prefs.getVersion();
			Calendar testDate;
			try {
				// An unparseable time, or a null date combined with a valid time, lands in the
				// catch below, which prints a message and leaves the frame open.
				testDate = DateParser.parse(testDateText.getText());
				Date testTime = timeFormat.parse(testTimeText.getText());
				if (testTime != null) {
					GregorianCalendar c = new GregorianCalendar();
					c.setTime(testTime);
					// Only hour and minute are copied from the parsed time; for example "2:30 PM"
					// sets HOUR_OF_DAY 14 and MINUTE 30 on the chosen date.
					testDate.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY));
					testDate.set(Calendar.MINUTE, c.get(Calendar.MINUTE));
				}
			} catch (Exception e1) {
				System.err.print("Date could not be parsed.");
				return;
			}
			String tester = testerText.getText();
			
			try {
				// Weight and height are always saved as 0.0 from this frame.
				double weight = 0.0, height = 0.0;
				int newSession = 1;
				SessionInfo latest = subjectInfo.latestTest();
				// A subject with no earlier test starts at session 1; if the latest is session 3,
				// the new test is session 4.
				if (latest != null) newSession = latest.getSession() + 1;
				TestInfo newTest = new TestInfo(subjectInfo, weight, height, newSession,
					tester, testDate, serial, version,
					advanced.format, advanced.isi, advanced.onTime, advanced.offTime,
					advanced.anticipatoryTime, isVisual);
				newTest.setComments(commentsArea.getText());
				newTest.setMedications(meds);
				save(newTest);
			} catch (Exception ex) {
				System.err.print("Saving test caused error - " + ex.getMessage());
				return;
			}
			
			// Reached only after the save succeeds.
			new ServiceConnectFrame("PREPARE", "Preparing for Test mode...");
		}
		@Transactional
		public void save(TestInfo testInfo) {
			TransactionalAspect.getCurrentSession().save(testInfo);
		}
	}

	private void setTestDate(Calendar date) {
		if (date == null) ageLabel.setText("");
		else ageLabel.setText(SubjectInfo.ageString(subjectInfo.getAge(date)));
	}

	static void addLabel(JComponent c, String label, String field) {
		c.add(new JLabel(label + ":", SwingConstants.TRAILING));
		c.add(new JLabel(field));
	}
	
	/**
	 * Ages from 4 up to but not including 6 get format 6; for example 4.5 gives 6, while 3.9 and
	 * 6.0 give 1.
	 */
	private int chooseFormat(SubjectInfo subject) {
		double age = subject.getAge();
		if (age >= 4 && age < 6) {
			return 6;
		}
		return 1;
	}
}
