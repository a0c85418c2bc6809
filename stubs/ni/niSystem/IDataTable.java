// Stand-in for the engine's ni.niSystem.IDataTable: a table of named values over a map.
package ni.niSystem;

import java.util.HashMap;
import java.util.Map;

import ni.types.IUnknown;
import ni.types.Vector2f;

public class IDataTable extends IUnknown {
	private final Map<String, Object> mValues = new HashMap<String, Object>();

	public IDataTable put(String name, Object value) {
		mValues.put(name, value);
		return this;
	}

	public Vector2f getVec2Default(String name, Vector2f def) {
		Object v = mValues.get(name);
		return v instanceof Vector2f ? (Vector2f) v : def;
	}

	public String getStringDefault(String name, String def) {
		Object v = mValues.get(name);
		return v != null ? v.toString() : def;
	}

	public boolean getBoolDefault(String name, boolean def) {
		Object v = mValues.get(name);
		return v != null ? Boolean.parseBoolean(v.toString()) : def;
	}
}
