/*
 * Writes each message at once as one line, prefixed by a level letter; debug lines go to standard
 * output, warnings and errors to standard error.
 */
package ni.common.util;

/**
 * One line a message with its level, on standard output (debug) or standard error (warning,
 * error), so it works on Android and on the desktop JVM alike.
 */
public class Log {

	public static void d(String msg) {
		System.out.println("D: " + msg);
	}

	/**
	 * Example: d("net", "up") prints "D/net: up".
	 */
	public static void d(String tag, String msg) {
		System.out.println("D/" + tag + ": " + msg);
	}

	public static void w(String msg) {
		System.err.println("W: " + msg);
	}

	public static void e(String msg) {
		System.err.println("E: " + msg);
	}
}
