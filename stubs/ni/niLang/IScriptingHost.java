// Stand-in for the engine's ni.niLang.IScriptingHost, which the app only registers.
package ni.niLang;

import ni.types.IUnknown;

public class IScriptingHost extends IUnknown {
}
