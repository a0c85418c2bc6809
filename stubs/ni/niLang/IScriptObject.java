// Stand-in for the engine's ni.niLang.IScriptObject: a compiled script, kept with its source.
package ni.niLang;

import ni.types.IUnknown;

public class IScriptObject extends IUnknown {
	public final Object source;
	public final String name;

	public IScriptObject(Object source, String name) {
		this.source = source;
		this.name = name;
	}
}
