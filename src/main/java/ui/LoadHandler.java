/*
 * Imports subjects from text files whose lines hold a name, a comma and a birth date. Subjects
 * whose lines parse are saved together. A single dialog then reports how many were imported and
 * lists every skipped line and every unreadable file.
 */
package ui;

import data.SubjectInfo;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import javax.swing.*;

import util.DateParser;

public class LoadHandler implements FileHandler {
	private JFrame frame;

	public LoadHandler(JFrame frame) {
		this.frame = frame;
	}
	public void handle(File[] files) {
		List<SubjectInfo> subjects = new ArrayList<SubjectInfo>();
		String skipped = "";
		for (File file : files) {
			try {
				List<String> lines = Files.readAllLines(file.toPath());
				// The index counts blank lines too, so the reported line numbers match the file.
				for (int i = 0; i < lines.size(); i++) {
					String line = lines.get(i);
					if (line.isBlank()) continue;
					int comma = line.indexOf(',');
					// Without a comma, indexOf gives -1, so the name is empty and the whole line
					// goes to the date parser; a line such as "Ed 2012-06-07" is therefore
					// skipped.
					String name = line.substring(0, Math.max(comma, 0)).trim();
					GregorianCalendar birth = DateParser.parse(line.substring(comma + 1));
					if (name.isEmpty() || birth == null) skipped += "\n" + file.getName() + ", line " + (i + 1) + ": " + line;
					else subjects.add(new SubjectInfo(name, birth));
				}
			} catch (IOException e) {
				skipped += "\n" + file.getName() + ": " + e;
			}
		}
		save(subjects);
		JOptionPane.showMessageDialog(frame, subjects.size() + " subjects imported."
			+ (skipped.isEmpty() ? "" : "\nLines skipped:" + skipped));
	}
	@Transactional
	public void save(List<SubjectInfo> subjects) {
		for (SubjectInfo subject : subjects) TransactionalAspect.getCurrentSession().save(subject);
	}
}
