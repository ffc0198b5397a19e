/*
 * Window that sends one command line to the test service and shows the one-line answer. The
 * constructor shows the window, then starts run on a new thread. That thread connects to localhost
 * on the port in system property service.port (default 7070). Any failure, including a reply with
 * no line, produces a fixed message. The answer or message is put into the label on the Swing
 * event thread.
 */
package ui;

import java.awt.GridLayout;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Scanner;

import javax.swing.*;

public class ServiceConnectFrame extends JFrame implements Runnable {
	private String command;
	JLabel answerLabel = new JLabel("Connecting to the test service...");

	public ServiceConnectFrame(String command, String message) {
		super("Test Service");
		this.command = command;
		setLayout(new GridLayout(0, 1, 5, 5));
		add(new JLabel(message));
		add(answerLabel);
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
		new Thread(this).start();
	}
	public void run() {
		String answer;
		try (Socket socket = new Socket("localhost", Integer.getInteger("service.port", 7070))) {
			new PrintWriter(socket.getOutputStream(), true).println(command);
			answer = new Scanner(socket.getInputStream()).nextLine();
		} catch (Exception e) {
			answer = "The test service can't be reached.";
		}
		final String shown = answer;
		SwingUtilities.invokeLater(() -> {
			answerLabel.setText(shown);
			pack();
		});
	}
}
