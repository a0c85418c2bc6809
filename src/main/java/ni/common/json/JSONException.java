/*
 * Checked JSON error carrying a message, caught wherever org.json's JSONException is caught.
 */
package ni.common.json;

public class JSONException extends org.json.JSONException {
	private static final long serialVersionUID = 1L;

	public JSONException(String message) {
		super(message);
	}
}
