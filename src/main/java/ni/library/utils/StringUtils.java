/*
 * Splits path and URL strings into parts: parent, name, extension, protocol prefix, the body after
 * the protocol, and separator-delimited segments. It also walks a JSON tree along a list of
 * segments. The shorter overloads supply "/" as separator, "." as extension separator and "://" as
 * protocol delimiter. The segments from listValues can serve, in order, as the keys and indexes
 * that getJsonValue follows.
 */
package ni.library.utils;

import java.util.ArrayList;
import java.util.regex.Pattern;

import ni.common.json.JSONArray;
import ni.common.json.JSONObject;
import ni.common.util.Log;

public class StringUtils {
    public static final String EMPTY = "";
    public static final String PROTOCOL_FILE  = "file";
    public static final String PROTOCOL_ASSET = "asset";
    public static final String PROTOCOL_HTTP  = "http";
    public static final String PROTOCOL_HTTPS = "https";

    static private final String delimiter_default = "://";
    static private final String ext_separator_default = ".";
    static private final String separator_default = "/";
    
    /**
     * Null or empty gives null; otherwise the decimal String.hashCode, which may be negative, e.g.
     * "a" gives "97".
     */
    public static String hash(String uri) {
        return (uri == null || uri.isEmpty()) ? null : String.valueOf(uri.hashCode());
    }

    /**
     * Examples with "/": "/a/b" gives "/a"; "/a" gives "/", because the only separator is the
     * leading one; "a/b/" and "a" give null. With "\\", "C:\\x" gives "C:\\" and "C:x" gives "C:",
     * since a drive prefix with no separator sets index 2.
     */
    public static String getParent(String path, String separator) {
        if (path == null)
            return null;
        int length = path.length ();
        int firstInPath = 0;
        char sep = separator.charAt(0);
        if (sep=='\\' && length>2 && path.charAt(1)==':') {
            firstInPath = 2;
        }
        int index = path.lastIndexOf (separator);
        if (index==-1 && firstInPath>0) {
            index = 2;
        }
        if (index == -1 || path.charAt (length-1)==sep)
            return null;
        if (path.indexOf (separator)==index && path.charAt (firstInPath)==sep)
            return path.substring (0, index + 1);
        return path.substring (0, index);
    }

    public static String getParent(String path) {
        return getParent(path, "/");
    }

    /**
     * Text after the last separator, or the whole path if there is none: "a/b.txt" gives "b.txt",
     * and "dir/" gives "".
     */
    public static String getName(String path, String separator)
    {
       String name = null;
       if (path != null)
       {
           int index = path.lastIndexOf (separator);
           name = (index<0) ? path : path.substring(index+1, path.length());
       }
       return name;
    }

    public static String getName(String path)
    {
        return getName(path, "/");
    }

    public static String getProtocol(String path, String delimiter) {
        return  ( path != null && path.contains(delimiter)) ?
                path.substring(0, path.indexOf(delimiter) + delimiter.length())
                : null;
    }

    public static String getProtocol(String url) { return getProtocol(url, delimiter_default);}

    /**
     * Cuts at the last separator anywhere in the path: "a/b.tar.gz" gives "a/b.tar", and
     * "v1.2/file" gives "v1". The path must be non-null.
     */
    public static String getNoExt(String path, String extSeparator) {
        return path.contains(extSeparator) ? path.substring(0, path.lastIndexOf(extSeparator)) : path;
    }
    public static String getNoExt(String path) {return getNoExt(path, ext_separator_default);}


    /**
     * The result keeps the separator: "x.png" gives ".png".
     */
    public static String getExt(String path, String extSeparator) {
        return (path == null || path.isEmpty()) ?
                null :
                path.substring(path.lastIndexOf(extSeparator), path.length());
    }
    public static String getExt(String path) {return getExt(path, ext_separator_default);}

    public static String getBody(String url ,String delimiter) {
        String body = null;
        if (url != null ) {
            String protocol = getProtocol(url, delimiter);
            body = (protocol != null) ?
                    url.substring(protocol.length(), url.length()) : url;
        }
        return body;
    }
    public static String getBody(String url) {return getBody(url, delimiter_default);}

    public static String[] getValues(String url, String separator) {
        String[] values = null;
        if (url != null ) {
            String body = getBody(url);
            values = (body.contains(separator)) ? body.split(Pattern.quote(separator)) : new String[]{body};
        }
        return values;
    }

    public static String[] getValues(String url) { return getValues(url, separator_default);}

    public static ArrayList<String> listValues(String url) {
        String[] values = getValues(url);
        ArrayList<String> val_array = null;

        if(values != null) {
            val_array = new ArrayList<>();
            for (String val : values) {
                val_array.add(val);
            }
        }

        return val_array;
    }

    /**
     * Starts at path[root]. A key that Integer.valueOf parses as non-negative indexes a JSONArray;
     * any other key, including "-1", looks up a JSONObject. Example: ["items","0","name"] over
     * {"items":[{"name":"x"}]} gives "x". The result is null when root is past the end, when a
     * step meets the wrong container, or when a value is missing.
     */
    public static String getJsonValue(int root, ArrayList<String> path, Object start) {
        int index = -1;
        int length = path.size();
        String key = null;
        Object obj = start;
        String value = "";
        if (root >= length) {
            return null;
        }
        for( int i = root;  i < length; i++ ) {
            key  = path.get(i);
            index = -1;
            try {
                index = Integer.valueOf(key);
            } catch (Exception e) {}

            if (index >=0) {
                if(obj instanceof JSONArray) {
                    JSONArray array = (JSONArray)obj;
                    obj = array.opt(index);
                }
                else {
                    // The logged value is the previous step's string, "" at the first step.
                    Log.e("index[" + index + "] enrty[" +key+ "]>> " + value.toString() + " << is not a json ");
                    return null;
                }
            } else {
                if ( obj instanceof JSONObject  ) {
                    JSONObject obj_ = (JSONObject)obj;
                    obj = obj_.opt(key);
                } else {
                    Log.e("index[" + index + "] enrty[" +key+ "]>> " + value.toString() + " << is not a json ");
                    return null;
                }
            }

            // Because && binds tighter than ||, an empty JSONArray ends the walk with null at any
            // step, even the last; an empty JSONObject does not.
            if ( obj == null || ( obj instanceof JSONArray) && ( ((JSONArray)obj).length()==0 )) {
                if (index < 0) {
                    Log.e("enrty[" +key+ "] is enpty in json object >> " + value.toString() + " << is empty ");
                } else {
                    Log.e("index[" + index + "] is enpty in json array >> " + value.toString() + " << is empty ");
                }
                value = null;
                break;

            } else {
                value = obj.toString();
                if(i == length - 1)
                    break;
            }
        }

        return value;
    }

    public static String getJsonValue(ArrayList<String> path, Object start) { return getJsonValue(0, path, start);}

}
