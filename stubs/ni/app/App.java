// Stand-in for the engine's desktop runner ni.app.App: it makes a window, starts the handler, then
// hands each line typed on standard input to onRootMessage as a request URL until the input ends.
package ni.app;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class App {
	public static final int ROOT_MESSAGE = 0;

	public static void run(AppEventHandler handler) {
		AppConfig config = new AppConfig();
		BaseAppWindow window = new BaseAppWindow(config);
		handler.onInitConfig(window, config);
		if (handler.onStartup(window)) {
			handler.onStarted(window);
			try {
				BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
				for (String line = in.readLine(); line != null; line = in.readLine()) {
					if (!line.trim().isEmpty() && !handler.onRootMessage(window, null, ROOT_MESSAGE, line.trim(), null))
						System.out.println("Not handled: " + line.trim());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			System.err.println("Startup failed");
		}
		handler.onShutdown(window);
	}
}
