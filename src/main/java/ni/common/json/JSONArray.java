/*
 * Subclass of org.json's JSONArray whose string constructor keeps nested arrays and objects as
 * this package's types, so values read out can be cast to the ni.common.json classes. add allows
 * appends to be chained.
 */
package ni.common.json;

import java.util.Collection;

public class JSONArray extends org.json.JSONArray {

	public JSONArray() {
		super();
	}

	/** Nested arrays and objects are parsed as ni.common.json types too, at every depth. */
	public JSONArray(String json) throws org.json.JSONException {
		super(json);
		// Each nested value is printed with toString and parsed again through the subclass
		// constructors, which recurse. Putting at the same index replaces the element, so the
		// length does not change during the loop.
		for (int i = 0; i < length(); i++) {
			Object value = opt(i);
			if (value instanceof org.json.JSONArray)
				put(i, new JSONArray(value.toString()));
			else if (value instanceof org.json.JSONObject)
				put(i, new JSONObject(value.toString()));
		}
	}

	/**
	 * Unlike the string constructor, this one does not replace nested values with the subclasses.
	 */
	public JSONArray(Collection<?> values) {
		super(values);
	}

	public JSONArray add(Object value) {
		put(value);
		return this;
	}
}
