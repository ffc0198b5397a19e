/*
 * Starts the application: main picks a data directory, builds a Hibernate SessionFactory over an
 * embedded Derby database in that directory, gives the factory to TransactionalAspect, and then
 * shows the main window. The window pairs a painted blue curve on the left with a logo and
 * buttons. Most buttons open a frame through SingletonFrame; Import opens a multi-select file
 * chooser feeding LoadHandler. The static dataDir is written by initSystem and must be set before
 * main builds the database URL.
 */
package ui;

import data.Response;
import data.SessionInfo;
import data.SubjectInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.GeneralPath;
import java.io.File;
import java.net.URL;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

import util.CheckForUpdate;

public class UI extends JFrame {
	public static Color TOVA_BLUE = new Color(5, 42, 85);
	/**
	 * Written only by initSystem; main reads it right afterwards for the JDBC URL and to decide
	 * whether to create the database.
	 */
	public static String dataDir;
	
	/**
	 * Fills the area from the top edge, along a quadratic curve whose control point sits at the
	 * left middle, to the bottom-right corner, and back along the bottom edge, giving a blue wedge
	 * that narrows toward the middle.
	 */
	class Decor extends JComponent {
		public Decor() {
			super();
			setPreferredSize(new Dimension(100, 400));
		}
		@Override
		public void paint(Graphics g) {
			super.paint(g);
			Rectangle b = getBounds();
			Graphics2D g2d = (Graphics2D)g;
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2d.setPaint(TOVA_BLUE);
			GeneralPath p = new GeneralPath();
			p.moveTo(b.x, b.y);
			p.lineTo(b.x + b.width, b.y);
			p.quadTo(b.x, b.y + b.height / 2, b.x + b.width, b.y + b.height);
			p.lineTo(b.x, b.y + b.height);
			p.closePath();
			g2d.fill(p);
		}
	}

	public UI() {
		add(new Decor(), BorderLayout.WEST);

		JPanel main = new JPanel(new BorderLayout());
		URL url = UI.class.getResource("tova_desktop_logo.png");
		main.add(new JLabel(new ImageIcon(url), SwingConstants.CENTER), BorderLayout.NORTH);
		
		JPanel center = new JPanel();
		center.add(new JLabel("New Session with:"));
		Box buttons = Box.createVerticalBox();
		buttons.add(new JButton(new SingletonFrame("New Subject", ViewSubjectFrame.class)));
		buttons.add(new JButton(new SingletonFrame("Existing Subject", SelectSubjectsFrame.class)));
		center.add(buttons);
		main.add(center, BorderLayout.CENTER);
		
		JPanel bottom = new JPanel();
		Box leftColumn = Box.createVerticalBox();
		leftColumn.add(new JButton(
			new SingletonFrame("Browse", BrowseSubjectsFrame.class)));

		FileHandler loadHandler = new LoadHandler(this);
		JFileChooser filechooser = new JFileChooser();
		// Multi-select lets one Import pass several files to LoadHandler.
		filechooser.setMultiSelectionEnabled(true);
		FileAction load = new FileAction("Import", loadHandler).setFileChooser(filechooser);
		leftColumn.add(new JButton(load));
		leftColumn.add(new JButton(new SingletonFrame("Help", HelpFrame.class)));
		bottom.add(leftColumn);
		
		Box rightColumn = Box.createVerticalBox();
		rightColumn.add(new JButton(
			new SingletonFrame("Preferences", PrefsFrame.class)));
		rightColumn.add(new JButton("Order"));

		rightColumn.add(new JButton(new TestUSBAction(this, "Test USB")));
		bottom.add(rightColumn);
		main.add(bottom, BorderLayout.SOUTH);
		
		add(main, BorderLayout.CENTER);
	}
	
	
	private static void initSystem() throws Exception {
		String user = System.getProperty("user.home");
		String sys = System.getProperty("os.name");
		String privateDir;
		String sharedDir;
		// "Mac OS X" and "Linux" must match exactly and Windows only by prefix; any other os.name
		// throws, which ends main before a window appears.
		if (sys.equals("Mac OS X")) {
			privateDir = user + "/Library/Application Support/TOVA/data";
			sharedDir = "/Users/Shared/TOVA/data";
		} else if (sys.startsWith("Windows")) {
			privateDir = System.getenv("APPDATA") + "\\TOVA\\data";
			sharedDir = "C:\\TOVA\\data";
		} else if (sys.equals("Linux")) {
			privateDir = user + "/TOVA/data";
			sharedDir = "/var/lib/TOVA/data";
		} else {
			throw new Exception("Unsupported system: " + sys);
		}
		
		boolean privateExists = new File(privateDir).exists();
		boolean sharedExists = new File(sharedDir).exists();
		boolean usePrivate = privateExists; // default to private if it exists
		// When exactly one directory exists it is used without asking; when both or neither exist
		// the user chooses, and the title tells a first run ("Welcome to TOVA!") from a choice
		// between two existing databases.
		if (privateExists == sharedExists) {
			Object[] choices = { "Shared", "Private" };
			int which = JOptionPane.showOptionDialog(null,
				"Would you like to use a shared or a private database?",
				privateExists ? "Select a database" : "Welcome to TOVA!",
				JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE,
				null, choices, choices[1]);
			// Closing the dialog aborts startup, because main lets this exception propagate.
			if (which == JOptionPane.CLOSED_OPTION) throw new Exception("No database selected!");
			// Index 1 is "Private", which is also the default choice.
			usePrivate = (which == 1);
		}
		
		dataDir = usePrivate ? privateDir : sharedDir;
	}

	public static void main(String[] args) throws Exception {
		// A look-and-feel failure is ignored and the default Swing look stays.
		try { UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) { }

		// Get database ready
		initSystem();
		
		boolean exists = new File(dataDir).exists();
		// For a new directory, create=true makes Derby create the database and hbm2ddl "create"
		// builds the schema; for an existing one both are left off so stored data is kept.
		String url = "jdbc:derby:" + dataDir + (exists ? "" : ";create=true");
		SessionFactory sessions = new Configuration()
			.setProperty("hibernate.dialect", "org.hibernate.dialect.DerbyDialect")
			.setProperty("hibernate.connection.driver_class", "org.apache.derby.jdbc.EmbeddedDriver")
			.setProperty("hibernate.connection.url", url)
			.setProperty("hibernate.hbm2ddl.auto", exists ? "" : "create")
			.setProperty("hibernate.current_session_context_class", "thread")
			.setProperty("hibernate.jdbc.batch_size", "50")
			.addClass(SubjectInfo.class)
			.addClass(SessionInfo.class)
			.addClass(Response.class)
			.setInterceptor(SubjectTestModel.getInstance())
			.buildSessionFactory();
		// Must precede any frame's save call, since those get their session from
		// TransactionalAspect.
		TransactionalAspect.aspectOf().setSessionFactory(sessions);

		
		// Build the main window
		UI ui = new UI();
		
		// Runs the update check on its own thread so showing the window does not wait for it.
		new Thread(new CheckForUpdate(ui, false)).start();
		
		// Closing the main window exits the whole JVM, including any other open frames.
		ui.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		ui.pack();
		ui.setLocationRelativeTo(null);
		ui.setVisible(true);
    }
}
