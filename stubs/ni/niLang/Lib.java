// Stand-in for the engine's module library ni.niLang.Lib (the native engine is not available here).
package ni.niLang;

import java.util.HashMap;
import java.util.Map;

import ni.types.IUnknown;

public class Lib {
	private static final Lang sLang = new Lang();

	/** The language object; the members the app calls are plain Java here. */
	public static class Lang extends ILang {
		private final Map<String, IUnknown> mGlobals = new HashMap<String, IUnknown>();
		private final Map<IHString, IScriptingHost> mHosts = new HashMap<IHString, IScriptingHost>();

		@Override
		public boolean setGlobalInstance(String name, IUnknown unk) {
			mGlobals.put(name, unk);
			return true;
		}

		@Override
		public IUnknown getGlobalInstance(String name) {
			return mGlobals.get(name);
		}

		@Override
		public boolean addScriptingHost(IHString name, IScriptingHost host) {
			return mHosts.put(name, host) == null;
		}

		@Override
		public boolean removeScriptingHost(IHString name) {
			return mHosts.remove(name) != null;
		}
	}

	public static boolean loadModule(String name) {
		return true;
	}

	public static IHString hstr(String string) {
		return new IHString(string);
	}

	public static Lang getLang() {
		return sLang;
	}

	public static IUnknown createGlobalInstance(String className) {
		return new IUnknown();
	}

	public static IUnknown createInstance(String className, Object params) {
		return "niLang.ScriptVM".equals(className) ? new IScriptVM() : null;
	}
}
