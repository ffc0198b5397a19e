/*
 * Parses a date by trying the default-locale medium format, then the default-locale short format,
 * then yyyy-MM-dd. The first format that parses wins, and null means none did.
 */
package util;

import java.text.*;
import java.util.GregorianCalendar;

public class DateParser {
	public static GregorianCalendar parse(String text) {
		DateFormat[] formats = { DateFormat.getDateInstance(),
			DateFormat.getDateInstance(DateFormat.SHORT), new SimpleDateFormat("yyyy-MM-dd") };
		for (DateFormat format : formats) {
			try {
				GregorianCalendar date = new GregorianCalendar();
				date.setTime(format.parse(text.trim()));
				return date;
			} catch (ParseException e) { }
		}
		return null;
	}
}
