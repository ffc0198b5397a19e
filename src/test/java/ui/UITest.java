/*
 * End-to-end Swing tests. A background thread starts UI.main with user.home pointed at a fresh
 * temporary directory. The tests then drive windows by finding showing components by class and
 * clicking buttons by their text. Dialogs are answered by setting their JOptionPane value, and
 * conditions that change on other threads are polled by waitFor. All tests share one running
 * program and its stored data.
 */
package ui;

import static org.junit.Assert.*;

import com.sun.pdfview.PagePanel;
import data.TestInfo;
import java.awt.*;
import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import javax.swing.*;
import org.junit.*;
import util.CheckForUpdate;

public class UITest {
	@BeforeClass
	public static void start() throws Exception {
		System.setProperty("user.home", Files.createTempDirectory("tova").toString());
		new Thread(() -> { try { UI.main(null); } catch (Exception e) { } }).start();
		// Answers the dialog shown at startup with the value Private.
		answer("Private");
		waitFor(() -> find(UI.class) != null);
	}

	@Test
	public void newSubjectsTestsArePreparedSavedAndReported() throws Exception {
		click(find(UI.class), "Preferences");
		find(PrefsFrame.class).serialText.setText("S-1");
		click(find(PrefsFrame.class), "Save");
		click(find(UI.class), "Existing Subject");
		click(find(UI.class), "New Subject");
		ViewSubjectFrame subject = find(ViewSubjectFrame.class);
		subject.nameText.setText("Ann");
		subject.birthText.setText("2019-05-01");
		click(subject, "Visual");
		TestEntryFrame entry = find(TestEntryFrame.class);
		entry.advanced.fields[1].setText("1500");
		click(entry.advanced, "OK");
		click(entry, "Add");
		entry.commentsArea.setText("-\n".repeat(100));
		// Points service.port at a server socket on a free port before Next>> is pressed, so the
		// frame's connection arrives here; the 30-second timeout makes accept fail rather than
		// hang.
		ServerSocket service = new ServerSocket(0);
		service.setSoTimeout(30000);
		System.setProperty("service.port", "" + service.getLocalPort());
		click(entry, "Next>>");
		Socket s = service.accept();
		// Replies with the received command plus " OK", so a PREPARE command yields the PREPARE OK
		// that the next step waits for.
		new PrintWriter(s.getOutputStream(), true).println(new Scanner(s.getInputStream()).nextLine() + " OK");
		waitFor(() -> "PREPARE OK".equals(find(ServiceConnectFrame.class).answerLabel.getText()));
		click(entry, "Next>>");
		// A new session starts with an empty cache, so these values are read back from the
		// database.
		TestInfo test = TransactionalAspect.getCurrentSession().getSessionFactory().openSession()
			.createQuery("from TestInfo", TestInfo.class).list().get(0);
		assertEquals(1500, test.getIsi());
		assertEquals(1, test.getMedications().size());
		assertEquals("S-1", test.getSerial());
		assertEquals(2, subject.subject.latestTest().getSession());
		find(SelectSubjectsFrame.class).list.setSelectedValue(subject.subject, false);
		click(find(SelectSubjectsFrame.class), "Open");
		assertEquals("Ann", find(ViewSubjectFrame.class).nameText.getText());

		click(find(UI.class), "Browse");
		BrowseSubjectsFrame browse = find(BrowseSubjectsFrame.class);
		browse.subjects.setSelectedValue(subject.subject, false);
		browse.tests.setSelectedIndex(0);
		click(browse, "Report");
		PDFViewPanel report = find(PDFViewPanel.class);
		PagePanel page = find(PagePanel.class);
		// With three pages, three > clicks from page 1 must stop at 3, and |< followed by < must
		// stay at 1.
		click(report, ">");
		click(report, ">");
		click(report, ">");
		assertEquals(3, page.getPage().getPageNumber());
		click(report, "|<");
		click(report, "<");
		assertEquals(1, page.getPage().getPageNumber());
		click(report, ">|");
		assertEquals(3, page.getPage().getPageNumber());
	}

	@Test
	public void importAddsGoodLinesAndNamesBadOnes() throws Exception {
		File file = File.createTempFile("subjects", "");
		Files.writeString(file.toPath(), "Cy,2010-02-03\n\nDi,2011-04-05\nEd 2012-06-07\n");
		// Runs later on the event thread because handle blocks in its modal message dialog, which
		// answer(0) then closes.
		SwingUtilities.invokeLater(() -> new LoadHandler(null).handle(new File[] { file }));
		String message = answer(0);
		assertTrue(message, message.startsWith("2 subjects") && message.contains(file.getName() + ", line 4"));
		assertTrue(SubjectTestModel.getInstance().getSubjects().toString().contains("Di"));
	}

	@Test
	public void helpOpensOnceAndUpdateCheckTellsOfOtherVersion() throws Exception {
		// Two clicks must yield one HelpFrame: once the one found is disposed, none is showing.
		click(find(UI.class), "Help");
		click(find(UI.class), "Help");
		find(HelpFrame.class).dispose();
		assertNull(find(HelpFrame.class));
		File latest = File.createTempFile("latest", "");
		Files.writeString(latest.toPath(), "9.9");
		System.setProperty("update.url", latest.toURI().toString());
		// The check is not verbose, so a dialog appears only because 9.9 differs from the running
		// version.
		new Thread(new CheckForUpdate(null, false)).start();
		assertTrue(answer(0).contains("9.9"));
	}

	static <T> T find(Class<T> type) {
		return find(type, Window.getWindows());
	}
	/**
	 * Searches depth-first through windows and their children and returns the first showing match,
	 * or null.
	 */
	static <T> T find(Class<T> type, Component[] in) {
		for (Component c : in) {
			if (type.isInstance(c) && c.isShowing()) return type.cast(c);
			T inner = c instanceof Container k ? find(type, k.getComponents()) : null;
			if (inner != null) return inner;
		}
		return null;
	}
	/**
	 * Clicks every matching button at any depth, each through invokeAndWait so its listeners
	 * finish first; actions that start threads still need waitFor.
	 */
	static void click(Container c, String text) throws Exception {
		for (Component k : c.getComponents()) {
			if (k instanceof AbstractButton b && text.equals(b.getText())) SwingUtilities.invokeAndWait(b::doClick);
			if (k instanceof Container inner) click(inner, text);
		}
	}
	/** Answers the dialog that opens and returns its message. */
	static String answer(Object value) throws Exception {
		waitFor(() -> find(JDialog.class) != null);
		Thread.sleep(500); // a dialog clears its value once shown
		JOptionPane pane = find(JOptionPane.class);
		SwingUtilities.invokeAndWait(() -> pane.setValue(value));
		return "" + pane.getMessage();
	}
	static void waitFor(BooleanSupplier done) throws Exception {
		// Polls at most 300 times at 100 ms, about 30 seconds, then fails the test if the
		// condition is still false.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) Thread.sleep(100);
		assertTrue(done.getAsBoolean());
	}
}
