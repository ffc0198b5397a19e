/*
 * Callback that FileAction calls with the files chosen in its chooser.
 */
package ui;

import java.io.File;

public interface FileHandler {
	void handle(File[] files);
}
