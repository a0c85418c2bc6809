// Stand-in for the engine's ni.niLang.IScriptObject: a compiled script.
package ni.niLang;

import ni.types.IUnknown;

public class IScriptObject extends IUnknown {
}
