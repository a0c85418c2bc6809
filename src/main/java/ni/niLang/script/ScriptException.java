/*
 * Checked base exception for script work, with the four usual constructors so a cause can be kept
 * with or without a message.
 */
package ni.niLang.script;

/**
 * Base of the exceptions that compiling or running a script throws.
 */
public class ScriptException extends Exception {
	private static final long serialVersionUID = 1L;

	public ScriptException() {
		super();
	}

	public ScriptException(Throwable cause) {
		super(cause);
	}

	public ScriptException(String message) {
		super(message);
	}

	public ScriptException(String message, Throwable cause) {
		super(message, cause);
	}
}
