package ni.common.json;

import java.util.Collection;

public class JSONArray extends org.json.JSONArray {

	public JSONArray() {
		super();
	}

	public JSONArray(String json) throws org.json.JSONException {
		super(json);
	}

	public JSONArray(Collection<?> values) {
		super(values);
	}

	public JSONArray add(Object value) {
		put(value);
		return this;
	}
}
