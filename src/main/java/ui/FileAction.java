/*
 * Button action that shows the chooser given to setFileChooser and passes the chosen files to the
 * handler only when the user approves.
 */
package ui;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.*;

public class FileAction extends AbstractAction {
	private FileHandler handler;
	private JFileChooser chooser;

	public FileAction(String name, FileHandler handler) {
		super(name);
		this.handler = handler;
	}
	/**
	 * Must be called before the action fires; it returns this so it can be chained.
	 */
	public FileAction setFileChooser(JFileChooser chooser) {
		this.chooser = chooser;
		return this;
	}
	public void actionPerformed(ActionEvent e) {
		if (chooser.showOpenDialog((Component) e.getSource()) == JFileChooser.APPROVE_OPTION) {
			handler.handle(chooser.getSelectedFiles());
		}
	}
}
