/*
 * Static utility with one entry point. It returns the value itself, turns null into
 * JSONObject.NULL, wraps a set, list or map, or rejects the value.
 */
package ni.common.facade.command;

import java.util.List;
import java.util.Map;
import java.util.Set;

import ni.common.json.JSONArray;
import ni.common.json.JSONException;
import ni.common.json.JSONObject;

/**
 * Converts supported values into a value that can be serialized into a JSON-String.
 */
public class JsonBuilder
{
    /**
     * Private, so the class is only used through its static method.
     */
    private JsonBuilder()
    {
    }

    public static Object build(Object data) throws JSONException
    {
        // Integer, Float, Double, Long, String, Boolean, JSONObject and JSONArray are returned as
        // is. Other types, such as Short, Byte or Character, fall through to the collection
        // checks, so a Short ends in JSONException.
        if (data == null)
            data = JSONObject.NULL;
        else
        if (!((data instanceof Integer) ||
                (data instanceof Float) ||
                (data instanceof Double) ||
                (data instanceof Long) ||
                (data instanceof String) ||
                (data instanceof Boolean) ||
                (data instanceof JSONObject) ||
                (data instanceof JSONArray)))
        {
            // Elements of the collection or map are handed unchanged to the JSONArray or
            // JSONObject constructor; this method does not recurse into them.
            if (data instanceof Set)
                data = new JSONArray((Set) data);
            else if (data instanceof List)
                data = new JSONArray((List) data);
            else if (data instanceof Map)
                data = new JSONObject((Map) data);
            else
                throw new JSONException("Failed to build JSON result.");
        }

        return data;
    }
}
