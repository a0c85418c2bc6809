/*
 * Declares one method that takes a code string, returns an IUnknown and may throw checked
 * reflection exceptions.
 */
package ni.niLang.script;

import java.lang.reflect.InvocationTargetException;

import ni.types.IUnknown;

public interface IScriptingHostContextHandler {
	public IUnknown evalImpl(String aCode)
		throws ClassNotFoundException, NoSuchMethodException,
		       IllegalAccessException, InvocationTargetException,
		       InstantiationException
	;
}
