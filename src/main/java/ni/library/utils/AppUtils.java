/*
 * Prepares and runs the app's script runtime. A resource archive is added to the system resources,
 * the window's script VM is bound as the "ni" scripting host, and an entry script runs followed by
 * its ::main(). initKronosAppFromGPK adds the archive first, so the entry can be opened from it,
 * and a failed add skips the script. The remaining helpers build script call strings and queue
 * them on the window console.
 */
package ni.library.utils;

import ni.app.BaseAppWindow;
import ni.library.app.GpkInfo;
import ni.niLang.IFile;
import ni.niLang.Lib;
import ni.niLang.script.ScriptException;
import ni.niLang.script.VM;
import ni.niSystem.niSystem;
import ni.types.IUnknown;

public class AppUtils {

	private static final String DEFAULT_ENTRY = "main.niw";

	public static void registerGPKLoader(){
		// The loader instance created under the zip loader name is also registered globally under
		// the gpk name.
		IUnknown loader = Lib.createGlobalInstance("ResourceFileLoader.zip");
		Lib.getLang().setGlobalInstance("ResourceFileLoader.gpk",loader);
	}

	public static boolean initKronosAppFromGPK(BaseAppWindow appWindow, GpkInfo nfo){
		boolean ret = true;
		if(nfo.gpk != null){
			ret = loadGPK(nfo.gpk);
		}
		return ret && runScript(appWindow, nfo.entry);
	}

	public static boolean loadGPK(String path){
		return niSystem.getResources().addSource(path);
	}

	public static boolean runScript(BaseAppWindow appWindow, String entryPoint){
		boolean ok;
		String entry = entryPoint == null ? DEFAULT_ENTRY : entryPoint;

		// Removing the host before adding it binds "ni" to this window's VM even if another VM was
		// bound.
		Lib.getLang().removeScriptingHost(Lib.hstr("ni"));
		VM vm = appWindow.getScriptVM();
		Lib.getLang().addScriptingHost(Lib.hstr("ni"),vm.getScriptingHost());

		IFile file = niSystem.getResources().open(entry, null);
		try {
			vm.run(null,file);
			// If running the file throws, ::main() is never called and false is returned.
			vm.run(null,"::main()");
			ok = true;
		} catch (ScriptException e) {
			e.printStackTrace();
			ok = false;
		}
		return ok;
	}

	// ANDROID UTILS ---------------------------------------------------------------

	public static boolean isEmbedded(BaseAppWindow appWindow){
		return appWindow._config.isEmbedded;
	}

	public static void pushCommand(BaseAppWindow appWindow, String command){
		appWindow.getConsole().pushCommand(command);
	}

	public static void pushEventCommand(BaseAppWindow appWindow, String event, String varA, String varB){
		// Each value is inserted verbatim, e.g. tap, 1 and 2 give
		// ::android_events.?triggerEvents({[tap]},{[1]},{[2]}).
		String cmd = "::android_events.?triggerEvents({["+ event + "]},{[" + varA + "]},{[" + varB + "]})";
		pushCommand(appWindow, cmd);
	}

	public static void pushEntityMessage(BaseAppWindow appWindow, int msg, String entity, String varA, String varB){
		String cmd = "::android_events.?sendEntityMessage({[" + msg + "]},{[" + entity + "]},{[" + varA + "]},{[" + varB + "]})";
		pushCommand(appWindow, cmd);
	}

}
