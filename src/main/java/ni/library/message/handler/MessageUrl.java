/*
 * Parsed form of a UI request URL, with lookups by position that fall back to a caller's default
 * instead of throwing.
 */
package ni.library.message.handler;

import ni.library.utils.StringUtils;

/**
 * A request URL of the UI, "<scheme>://<value0>/<value1>/...": the values are the parts after
 * "://" split on "/", and the key is value 0.
 */
public class MessageUrl {

	private final String mUrl;
	private final String[] mValues;

	public MessageUrl(String url) {
		mUrl = url;
		// The URL is split once, here. mValues may be null, and the getters allow for that.
		mValues = StringUtils.getValues(url);
	}

	public String getUrl() {
		return mUrl;
	}

	public String getKey() {
		return getStringDefault(0, null);
	}

	public String getStringDefault(int index, String def) {
		return (mValues != null && index >= 0 && index < mValues.length) ? mValues[index] : def;
	}

	public int getIntDefault(int index, int def) {
		try {
			// A missing value leads to parseInt(null), which throws NumberFormatException and so
			// returns def, just like non-numeric text.
			return Integer.parseInt(getStringDefault(index, null));
		} catch (NumberFormatException e) {
			return def;
		}
	}

	@Override
	public String toString() {
		return mUrl;
	}
}
