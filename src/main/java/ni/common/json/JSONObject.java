/*
 * Subclass of org.json's JSONObject whose string constructor turns every nested array and object,
 * at any depth, into this package's JSONArray and JSONObject.
 */
package ni.common.json;

import java.util.Iterator;
import java.util.Map;

public class JSONObject extends org.json.JSONObject {

	/** Nested arrays and objects are parsed as ni.common.json types too, at every depth. */
	public JSONObject(String json) throws org.json.JSONException {
		super(json);
		// put only replaces the values of keys that are already present, so walking keys() is not
		// disturbed.
		for (Iterator<String> keys = keys(); keys.hasNext();) {
			String key = keys.next();
			Object value = opt(key);
			if (value instanceof org.json.JSONArray)
				put(key, new JSONArray(value.toString()));
			else if (value instanceof org.json.JSONObject)
				put(key, new JSONObject(value.toString()));
		}
	}

	/**
	 * The map constructor does no such replacement of nested values.
	 */
	public JSONObject(Map<?, ?> values) {
		super(values);
	}
}
