/*
 * One shared Prefs instance keeps the serial number in the user preference node for package data,
 * with an empty default; the version is fixed at 1.0.
 */
package data;

import java.util.prefs.Preferences;

public class Prefs {
	private static final Prefs prefs = new Prefs();
	private final Preferences store = Preferences.userNodeForPackage(Prefs.class);

	public static Prefs getPrefs() { return prefs; }
	public String getSerial() { return store.get("serial", ""); }
	public void setSerial(String serial) { store.put("serial", serial); }
	public String getVersion() { return "1.0"; }
}
