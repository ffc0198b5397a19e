/*
 * Read-only window that shows help.html, loaded from the ui package's class-path resources, in a
 * scroll pane.
 */
package ui;

import javax.swing.*;

public class HelpFrame extends JFrame {
	public HelpFrame() throws Exception {
		super("Help");
		JEditorPane page = new JEditorPane(HelpFrame.class.getResource("help.html"));
		page.setEditable(false);
		add(new JScrollPane(page));
		setSize(500, 450);
		setLocationRelativeTo(null);
		setVisible(true);
	}
}
