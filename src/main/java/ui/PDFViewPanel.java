/*
 * Shows a PDF report built from one or more tests inside a Swing panel, with first, previous, next
 * and last page buttons. The constructor renders the tests through TovaPDFReport into an in-memory
 * buffer and hands those bytes to PDFFile. The PagePanel then shows page 1. Each toolbar action
 * reads the current page number from the PagePanel and asks the PDFFile for a page between 1 and
 * getNumPages.
 */
package ui;

import com.sun.pdfview.PDFFile;
import com.sun.pdfview.PagePanel;

import data.TestInfo;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collection;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import org.hibernate.SessionFactory;

import reports.TovaPDFReport;

public class PDFViewPanel extends JPanel {
	private TovaPDFReport report;
	private PagePanel reportPanel = new PagePanel();
	private PDFFile pdf;
	
	public PDFViewPanel(TestInfo test, SessionFactory sessions) {
		// Arrays.asList wraps the single test as a one-element list, so both entry points share
		// the three-argument constructor.
		this(Arrays.asList(test), "report.xsl", sessions);
	}
	public PDFViewPanel(Collection<TestInfo> tests, SessionFactory sessions) {
		this(tests, "compare.xsl", sessions);
	}
	/**
	 * Renders the report into memory, then shows it from page 1. The single-test constructor uses
	 * "report.xsl" and the collection constructor uses "compare.xsl".
	 */
	public PDFViewPanel(Collection<TestInfo> tests, String reportXSL, SessionFactory sessions) {
		try {
			// 32768 is only the starting capacity; the stream grows to fit the whole generated
			// report.
			ByteArrayOutputStream temp = new ByteArrayOutputStream(32768);
			report = new TovaPDFReport(reportXSL);
			report.generatePDF(tests, temp);
			pdf = new PDFFile(ByteBuffer.wrap(temp.toByteArray()));
		} catch(Exception e) {
			// Any failure while generating or parsing the report is rethrown unchecked, so the
			// panel is never built without a pdf.
			throw new RuntimeException(e);
		}
		JToolBar toolBar = new JToolBar();
		toolBar.setFloatable(false);
		toolBar.add(new JButton(new AbstractAction("|<") {
			public void actionPerformed(ActionEvent e) { reportPanel.showPage(pdf.getPage(1)); }
		}));
		toolBar.add(new JButton(new AbstractAction("<") {
			public void actionPerformed(ActionEvent e) {
				int page = reportPanel.getPage().getPageNumber();
				// Does nothing when the current page number is already 1.
				if (page > 1) reportPanel.showPage(pdf.getPage(page - 1));
			}
		}));
		toolBar.add(new JButton(new AbstractAction(">") {
			public void actionPerformed(ActionEvent e) {
				int page = reportPanel.getPage().getPageNumber();
				// Stops at getNumPages, so pressing ">" on the last page does nothing.
				if (page < pdf.getNumPages()) reportPanel.showPage(pdf.getPage(page + 1));
			}
		}));
		toolBar.add(new JButton(new AbstractAction(">|") {
			public void actionPerformed(ActionEvent e) { reportPanel.showPage(pdf.getPage(pdf.getNumPages())); }
		}));
		setLayout(new BorderLayout());
		add(toolBar, BorderLayout.NORTH);
		add(reportPanel, BorderLayout.CENTER);
		// PagePanel draws no page while its size is 0, so it starts at a page's size.
		reportPanel.setSize(612, 792);
		reportPanel.showPage(pdf.getPage(1));
	}
}
