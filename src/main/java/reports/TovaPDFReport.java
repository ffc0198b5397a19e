/*
 * Turns test records into a PDF. Each TestInfo becomes a test element holding name-and-value field
 * elements in an in-memory XML document. A stylesheet then transforms that document, and FOP
 * renders the result into the given stream. The stylesheet is compiled once per report object, and
 * a new transformer is made on each call. A single FOP factory, which resolves relative paths
 * against the working directory, is shared by every report.
 */
package reports;

import data.*;

import java.io.*;
import java.text.DateFormat;
import java.util.Collection;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.fop.apps.FopFactory;
import org.w3c.dom.*;

public class TovaPDFReport {
	private static final FopFactory fopFactory = FopFactory.newInstance(new File(".").toURI());
	private Templates xsl;

	public TovaPDFReport(String xsl) throws Exception {
		// The name is looked up as a class-path resource relative to the reports package, unless
		// it starts with a slash.
		this.xsl = TransformerFactory.newInstance().newTemplates(
			new StreamSource(TovaPDFReport.class.getResource(xsl).toString()));
	}

	public void generatePDF(Collection<TestInfo> tests, OutputStream out) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = (Element) doc.appendChild(doc.createElement("tests"));
		for (TestInfo test : tests) {
			Element e = (Element) root.appendChild(doc.createElement("test"));
			SubjectInfo subject = test.getSubject();
			String meds = "";
			// Each medication adds its text plus "; ", so A 1 and B 2 give "A 1; B 2; ", and an
			// empty list gives an empty string.
			for (Medication med : test.getMedications()) meds += med + "; ";
			add(e, "Subject", subject.getName());
			add(e, "Age", SubjectInfo.ageString(subject.getAge(test.getTestDate())));
			add(e, "Date", DateFormat.getDateTimeInstance().format(test.getTestDate().getTime()));
			add(e, "Session", test.getSession());
			add(e, "Test", test.isVisual() ? "Visual" : "Auditory");
			add(e, "Format", test.getFormat());
			add(e, "ISI", test.getIsi());
			add(e, "On Time", test.getOnTime());
			add(e, "Off Time", test.getOffTime());
			add(e, "Anticipatory Time", test.getAnticipatoryTime());
			add(e, "Tester", test.getTester());
			add(e, "Serial", test.getSerial());
			add(e, "Version", test.getVersion());
			add(e, "Medications", meds);
			add(e, "Comments", test.getComments());
		}
		xsl.newTransformer().transform(new DOMSource(doc),
			new SAXResult(fopFactory.newFop("application/pdf", out).getDefaultHandler()));
	}
	private static void add(Element test, String name, Object value) {
		Element field = (Element) test.appendChild(test.getOwnerDocument().createElement("field"));
		field.setAttribute("name", name);
		// String.valueOf turns ints into digits and turns a null value, such as unset comments,
		// into the text null.
		field.setTextContent(String.valueOf(value));
	}
}
