/*
 * Opens a ServiceConnectFrame that sends TESTUSB and shows the service's answer.
 */
package ui;

import java.awt.event.ActionEvent;

import javax.swing.*;

public class TestUSBAction extends AbstractAction {
	public TestUSBAction(JFrame frame, String label) {
		super(label);
	}
	public void actionPerformed(ActionEvent e) {
		new ServiceConnectFrame("TESTUSB", "Checking the USB connection...");
	}
}
