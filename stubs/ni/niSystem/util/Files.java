// Stand-in for the engine's ni.niSystem.util.Files: the home folder is a writable folder under the
// system's temporary folder.
package ni.niSystem.util;

import java.io.File;

public class Files {
	public static String getHomeDir() {
		File home = new File(System.getProperty("java.io.tmpdir"), "ni-home");
		home.mkdirs();
		return home.getAbsolutePath() + "/";
	}
}
