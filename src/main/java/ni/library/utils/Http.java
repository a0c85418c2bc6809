/*
 * Opens HTTP resources and reports failures as null returns rather than exceptions. URL strings
 * pass through createURL, which the connection, stream and byte helpers share. getByte wraps
 * getByteFromUrl in a Query, so the download runs through Query and its result or failure reaches
 * the supplied callback.
 */
package ni.library.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ni.common.util.Log;

public class Http {

	public static HttpURLConnection connect(String url, int timeout){
		HttpURLConnection c = openConnection(url);
		if (c == null) {
			return null;
		}

		// The same timeout, in milliseconds, applies to connecting and to each read.
		c.setConnectTimeout(timeout);
		c.setReadTimeout(timeout);
		try {
			c.connect();
		}	catch (Exception e) {
			e.printStackTrace();
			c = null;
		}
		return c;
	}

	public static HttpURLConnection openConnection(String url){
		URL oUrl = createURL(url);
		HttpURLConnection connection;
		if (oUrl == null) {
			connection = null;
		} else {
			try {
				connection = (HttpURLConnection)oUrl.openConnection();
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
			connection.setInstanceFollowRedirects(true);
			connection.setUseCaches(false);
		}
		return connection;
	}

	public static URL createURL(String urlString){
		URL url;
		if(urlString == null || urlString.isEmpty()){
			url = null;
		} else {
			// Only spaces are escaped, e.g. a b.png becomes a%20b.png; other characters reach URL
			// as given.
			String str = urlString.replace(" ", "%20");
			try {
				url = new URL(str);
			} catch (Exception e){
				url = null;
				Log.e("Can't create url from string [" + urlString + "].");
			}
		}
		return url;
	}

	public static InputStream open(String urlString){
		InputStream stream;
		URL url = createURL(urlString);
		if(url == null){
			stream = null;
		} else {
			try {
				stream = url.openStream();
			} catch (Exception e){
				stream = null;
				Log.e("Can't open url [" + urlString + "].");
			}
		}
		return stream;
	}

	public static void getByte(final String url, Query.Callback callback, int id){
		// Same as the overload below, except that id is also passed to the Query.
		Query query = new Query(id, callback, new Query.Download<byte[]>() {
			@Override
			public byte[] get() {
				return getByteFromUrl(url);
			}

			@Override
			public boolean isOK(byte[] o) {
				return o != null;
			}
		});
		query.execute();
	}

	public static void getByte(final String url, Query.Callback callback){
		Query query = new Query(callback, new Query.Download<byte[]>() {
			@Override
			public byte[] get() {
				return getByteFromUrl(url);
			}

			@Override
			public boolean isOK(byte[] o) {
				return o != null;
			}
		});

		query.execute();
	}

	public static byte[] getByteFromUrl(String url) {
		// A null stream from open passes through, since try-with-resources skips closing a null
		// resource and IO.read returns null for it.
		try (InputStream is = open(url)) {
			return IO.read(is);
		} catch (IOException e) {
			return null;
		}
	}
}
