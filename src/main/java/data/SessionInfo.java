/*
 * A numbered, dated test session belonging to one subject. The public constructor appends the new
 * session to that subject's tests list, so the subject must not be null. toString formats the date
 * and time in the default locale.
 */
package data;

import java.text.DateFormat;
import java.util.Calendar;

public class SessionInfo {
	private long id;
	private SubjectInfo subject;
	private int session;
	private Calendar testDate;

	SessionInfo() { }
	public SessionInfo(SubjectInfo subject, int session, Calendar testDate) {
		this.subject = subject;
		this.session = session;
		this.testDate = testDate;
		subject.getTests().add(this);
	}
	public SubjectInfo getSubject() { return subject; }
	public int getSession() { return session; }
	public Calendar getTestDate() { return testDate; }
	public String toString() {
		return "Session " + session + ", " + DateFormat.getDateTimeInstance().format(testDate.getTime());
	}
}
