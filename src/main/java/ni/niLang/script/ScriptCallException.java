package ni.niLang.script;

/**
 * An Exception that can be thrown by a method able to "call"
 * a script represented as an {@link ni.niLang.IScriptObject}.
 */
public class ScriptCallException extends ScriptException {
	/**
	 * VM.run throws this with no message or cause when the native call reports failure.
	 */
	private static final long serialVersionUID = 1L;

	public ScriptCallException() {
		super();
	}

	public ScriptCallException(Throwable cause) {
		super(cause);
	}

	public ScriptCallException(String message) {
		super(message);
	}

	public ScriptCallException(String message, Throwable cause) {
		super(message, cause);
	}
}
