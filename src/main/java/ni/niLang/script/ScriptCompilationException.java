/*
 * ScriptException subtype that VM.compile throws, with no message or cause, when the native VM's
 * compile call returns null.
 */
package ni.niLang.script;

public class ScriptCompilationException extends ScriptException {
	private static final long serialVersionUID = 1L;

	public ScriptCompilationException() {
		super();
	}

	public ScriptCompilationException(Throwable cause) {
		super(cause);
	}

	public ScriptCompilationException(String message) {
		super(message);
	}

	public ScriptCompilationException(String message, Throwable cause) {
		super(message, cause);
	}
}
