/*
 * A session extended with the run settings, tester, device serial, software version, body
 * measures, free comments and medication list that the PDF report prints. Its constructor goes
 * through SessionInfo, so creating a TestInfo also adds it to the subject's tests. Comments and
 * medications start null and are set afterwards. The report iterates the medication list, so
 * setMedications must be called before any report is made from this test.
 */
package data;

import java.util.*;

public class TestInfo extends SessionInfo {
	private double weight, height;
	private String tester, serial, version, comments;
	private int format, isi, onTime, offTime, anticipatoryTime;
	private boolean visual;
	private List<Medication> medications;

	TestInfo() { }
	public TestInfo(SubjectInfo subject, double weight, double height, int session, String tester,
			Calendar testDate, String serial, String version, int format, int isi, int onTime,
			int offTime, int anticipatoryTime, boolean visual) {
		super(subject, session, testDate);
		this.weight = weight;
		this.height = height;
		this.tester = tester;
		this.serial = serial;
		this.version = version;
		this.format = format;
		this.isi = isi;
		this.onTime = onTime;
		this.offTime = offTime;
		this.anticipatoryTime = anticipatoryTime;
		this.visual = visual;
	}
	public String getTester() { return tester; }
	public String getSerial() { return serial; }
	public String getVersion() { return version; }
	public int getFormat() { return format; }
	public int getIsi() { return isi; }
	public int getOnTime() { return onTime; }
	public int getOffTime() { return offTime; }
	public int getAnticipatoryTime() { return anticipatoryTime; }
	public boolean isVisual() { return visual; }
	public String getComments() { return comments; }
	public void setComments(String comments) { this.comments = comments; }
	public List<Medication> getMedications() { return medications; }
	public void setMedications(List<Medication> medications) { this.medications = medications; }
}
