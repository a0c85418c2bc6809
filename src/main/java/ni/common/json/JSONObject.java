package ni.common.json;

import java.util.Map;

public class JSONObject extends org.json.JSONObject {

	public JSONObject(String json) throws org.json.JSONException {
		super(json);
	}

	public JSONObject(Map<?, ?> values) {
		super(values);
	}
}
