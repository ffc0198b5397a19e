/*
 * Meant to run on its own thread. It does nothing when update.url is unset, and it shows a dialog
 * only when verbose is set or a different version is found.
 */
package util;

import data.Prefs;

import java.net.URL;
import java.util.Scanner;

import javax.swing.*;

/**
 * Says when the version at the URL in system property update.url is another.
 */
public class CheckForUpdate implements Runnable {
	private JFrame frame;
	private boolean verbose;

	public CheckForUpdate(JFrame frame, boolean verbose) {
		this.frame = frame;
		this.verbose = verbose;
	}
	public void run() {
		String url = System.getProperty("update.url");
		if (url == null) return;
		String version = Prefs.getPrefs().getVersion();
		String message = null;
		try (Scanner in = new Scanner(new URL(url).openStream())) {
			String latest = in.nextLine().trim();
			// This is a plain string comparison after trimming, so a file holding 9.9 gives
			// "Version 9.9 is available; this is 1.0.", and 1.00 also counts as different.
			if (!latest.equals(version)) message = "Version " + latest + " is available; this is " + version + ".";
			else if (verbose) message = "This is the newest version.";
		} catch (Exception e) {
			// Failures, including an empty file, stay silent unless verbose is set.
			if (verbose) message = "The update check failed: " + e;
		}
		if (message != null) JOptionPane.showMessageDialog(frame, message);
	}
}
