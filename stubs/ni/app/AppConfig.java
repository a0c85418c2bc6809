// Stand-in for the engine's ni.app.AppConfig: the window settings the app sets.
package ni.app;

import java.util.HashMap;
import java.util.Map;

public class AppConfig {
	public String windowTitle = "";
	public int drawFps = 60;
	public String renDriver = "";
	public int rootWidgetBackgroundColor = 0;
	public final Map<String, String> fonts = new HashMap<String, String>();
	public boolean isEmbedded = false;
}
