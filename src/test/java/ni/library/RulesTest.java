/*
 * Pins down small library helpers that the launcher relies on. MessageUrl splits a request url
 * into a key and indexed values, and MathUtils rounds to a power of two. A Query fires one
 * callback for a good, rejected or failing download, and StringUtils follows a path through nested
 * JSON. IO writes and copies files that have no parent folder.
 */
package ni.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import ni.common.json.JSONArray;
import ni.common.json.JSONObject;
import ni.library.message.handler.MessageUrl;
import ni.library.utils.IO;
import ni.library.utils.MathUtils;
import ni.library.utils.Query;
import ni.library.utils.StringUtils;

public class RulesTest {

	@Test
	public void messageUrlValues() {
		MessageUrl url = new MessageUrl("addanddel://swaptv/0/12");
		assertEquals("swaptv", url.getKey());
		// Segments after the scheme are indexed from 0: "swaptv" is index 0 and the key, "0" is
		// index 1 and "12" is index 2. Index 3 lies past the end and index 0 is not a number, so
		// both fall back to the default.
		assertEquals(12, url.getIntDefault(2, -1));
		assertEquals(-1, url.getIntDefault(3, -1));
		assertEquals(-1, url.getIntDefault(0, -1));
		assertNull(url.getStringDefault(5, null));
		assertEquals("addanddel://swaptv/0/12", url.toString());
		assertEquals("opentv", new MessageUrl("addanddel://opentv").getKey());
	}

	@Test
	public void closestPowerOfTwo() {
		int[] n = { 0, 1, 2, 3, 64, 80, 96, 100, 129, 1000 };
		int[] pow2 = new int[n.length];
		for (int i = 0; i < n.length; i++)
			pow2[i] = MathUtils.closestPow2(n[i]);
		// Each value goes to the nearest power of two, and ties go up: 3 gives 4, 96 gives 128, 80
		// gives 64, and 0 gives 1.
		assertArrayEquals(new int[] { 1, 1, 2, 4, 64, 64, 128, 128, 128, 1024 }, pow2);
	}

	static String run(Query.Download<String> download) throws InterruptedException {
		// poll returns the first callback's outcome, or null if none comes within 10 seconds.
		BlockingQueue<String> outcome = new ArrayBlockingQueue<String>(2);
		new Query(7, new Query.Callback() {
			public void onDataAvailable(Object result) {
				outcome.add("data:" + result);
			}

			public void onDataError() {
				outcome.add("error");
			}

			public void onDataTimeout() {
				outcome.add("timeout");
			}
		}, download).execute();
		return outcome.poll(10, TimeUnit.SECONDS);
	}

	static Query.Download<String> download(String value) {
		return new Query.Download<String>() {
			public String get() {
				if (value.equals("throw"))
					throw new IllegalStateException();
				return value;
			}

			// Empty results are rejected, so "" ends in onDataError, just as an exception thrown
			// by get() does.
			public boolean isOK(String result) {
				return !result.isEmpty();
			}
		};
	}

	@Test
	public void queryOutcomes() throws Exception {
		assertEquals("data:ok", run(download("ok")));
		assertEquals("error", run(download("")));
		assertEquals("error", run(download("throw")));
	}

	/**
	 * Each path element is an object key or an array index written as a string.
	 */
	static String lookup(Object start, String... path) {
		return StringUtils.getJsonValue(new ArrayList<String>(Arrays.asList(path)), start);
	}

	@Test
	public void jsonPathLookup() throws Exception {
		JSONObject doc = new JSONObject("{\"apps\":[{\"title\":\"Radio\",\"tags\":[\"music\",\"live\"]},{\"title\":\"Chess\"}],\"count\":2}");
		assertEquals("2", lookup(doc, "count"));
		assertEquals("Chess", lookup(doc, "apps", "1", "title"));
		assertEquals("live", lookup(doc, "apps", "0", "tags", "1"));
		// A number comes back as its text.
		assertEquals("2", lookup(new JSONArray("[[1,2],[3]]"), "0", "1"));
		// An index out of range and a missing key both give null instead of throwing.
		assertNull(lookup(doc, "apps", "2", "title"));
		assertNull(lookup(doc, "apps", "0", "year"));
	}

	@Test
	public void filesWithoutParentFolder() throws Exception {
		// Bare relative names have a null parent file, which is the case these IO calls must cope
		// with; finally removes the files even when an assertion fails.
		File written = new File("io-written.tmp"), copied = new File("io-copied.tmp"), streamed = new File("io-streamed.tmp");
		try {
			assertTrue(IO.write(written, "tile"));
			assertTrue(IO.copy(written, copied));
			assertTrue(IO.copy(new ByteArrayInputStream(new byte[] { 1, 2 }), streamed));
			assertEquals("tile", new String(Files.readAllBytes(copied.toPath()), "UTF-8"));
			assertEquals(2, streamed.length());
		} finally {
			written.delete();
			copied.delete();
			streamed.delete();
		}
	}
}
