/*
 * A subject with a name, a birth date and an ordered list of sessions, plus the age arithmetic
 * used by the subject screens and the report.
 */
package data;

import java.util.*;

public class SubjectInfo {
	private long id;
	private String name;
	private Calendar birthDate;
	// Ordered by session in the mapping, so the last one is the latest.
	private List<SessionInfo> tests = new ArrayList<SessionInfo>();

	SubjectInfo() { }
	public SubjectInfo(String name, Calendar birthDate) {
		set(name, birthDate);
	}
	public void set(String name, Calendar birthDate) {
		this.name = name;
		this.birthDate = birthDate;
	}
	public String getName() { return name; }
	public Calendar getBirthDate() { return birthDate; }
	public List<SessionInfo> getTests() { return tests; }

	public double getAge() { return getAge(new GregorianCalendar()); }
	/**
	 * Age in years is the elapsed milliseconds divided by a mean Gregorian year of 365.2425 days,
	 * so a birth exactly that long before date gives 1.0.
	 */
	public double getAge(Calendar date) {
		return (date.getTimeInMillis() - birthDate.getTimeInMillis()) / (365.2425 * 24 * 3600 * 1000);
	}
	/**
	 * Whole months are floored before splitting, so 7.99 gives 95 months, shown as "7 years, 11
	 * months".
	 */
	public static String ageString(double age) {
		int months = (int) Math.floor(age * 12);
		return months / 12 + " years, " + months % 12 + " months";
	}
	/**
	 * Returns null when no session has been recorded.
	 */
	public SessionInfo latestTest() {
		return tests.isEmpty() ? null : tests.get(tests.size() - 1);
	}
	public String toString() { return name; }
}
