/*
 * Action that keeps one window of the given class, raising it while visible and otherwise building
 * a new one.
 */
package ui;

import java.awt.event.ActionEvent;

import javax.swing.*;

public class SingletonFrame extends AbstractAction {
	private Class<? extends JFrame> frameClass;
	private JFrame frame;

	public SingletonFrame(String label, Class<? extends JFrame> frameClass) {
		super(label);
		this.frameClass = frameClass;
	}
	public void actionPerformed(ActionEvent e) {
		// This relies on the frame's constructor making the frame visible; a frame that is not
		// shown is replaced by a new one on the next click.
		if (frame != null && frame.isVisible()) frame.toFront();
		else try {
			frame = frameClass.getDeclaredConstructor().newInstance();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
