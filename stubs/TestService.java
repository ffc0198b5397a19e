/*
 * Stand-in for the test device and its service: answers each command line with one line.
 */
import java.io.*;
import java.net.*;

public class TestService {
	public static void main(String[] args) throws IOException {
		ServerSocket server = new ServerSocket(Integer.getInteger("service.port", 7070), 50, InetAddress.getLoopbackAddress());
		while (true) {
			try (Socket socket = server.accept()) {
				String command = new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine();
				new PrintWriter(socket.getOutputStream(), true).println("Stand-in device: " + command + " done.");
			}
		}
	}
}
