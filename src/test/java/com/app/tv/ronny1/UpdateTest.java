/*
 * Runs a local HTTP server on the port taken from Config.UPDATE_HOST and serves the version file
 * and package that the launcher's update check and download fetch. The tests change two fields
 * between requests: the version the server reports and whether the download is cut short. The
 * After method stops the server and removes the files and /data/data folders that the download
 * test creates.
 */
package com.app.tv.ronny1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.welbetec.tv.utils.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The update server is this machine's, on the port of the "update.host" setting. */
public class UpdateTest extends LauncherTestBase {
	static final File APP_FILES = new File("/data/data/com.app.tv.ronny1/files");
	static final byte[] APK = "new launcher package".getBytes(StandardCharsets.UTF_8);

	HttpServer server;
	String version = "6";
	boolean dropDownload;

	@Before
	public void startServer() throws Exception {
		// The port is everything after the first colon of UPDATE_HOST, and the server binds to it
		// on 127.0.0.1.
		int port = Integer.parseInt(Config.UPDATE_HOST.substring(Config.UPDATE_HOST.indexOf(':') + 1));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		// version is read on every request, so changing the field changes the next answer.
		server.createContext("/update/peach.json", ex -> reply(ex, version.getBytes(StandardCharsets.UTF_8)));
		server.createContext("/update/peach.apk", ex -> {
			if (!dropDownload) {
				reply(ex, APK);
				return;
			}
			// the connection drops halfway through the package
			ex.sendResponseHeaders(200, 0);
			ex.getResponseBody().write(APK, 0, APK.length / 2);
			ex.getResponseBody().flush();
			throw new java.io.IOException("dropped");
		});
		server.start();
	}

	static void reply(com.sun.net.httpserver.HttpExchange ex, byte[] body) throws java.io.IOException {
		// Declares the exact body length, and closing the body stream completes the exchange.
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}

	@After
	public void stopServer() {
		server.stop(0);
		// The files are deleted first because deleting a folder that is not empty only returns
		// false.
		for (String name : new String[] { "peach4.apk", Config.UPDATE_APK_NAME, "test.txt1" })
			new File(APP_FILES, name).delete();
		APP_FILES.delete();
		APP_FILES.getParentFile().delete();
	}

	@Test
	public void checkForUpdate() throws Exception {
		start();
		// Server version 6 answers "update", 5 answers "none", and 4 answers "error", as does a
		// check made without a network.
		assertEquals("update", request("setting://checkupdate"));
		version = "5";
		assertEquals("none", request("setting://checkupdate"));
		version = "4";
		assertEquals("error", request("setting://checkupdate"));
		ActionsTest.noNetwork();
		assertEquals("error", request("setting://checkupdate"));
	}

	@Test
	public void downloadUpdate() throws Exception {
		start();
		// as on a device, /data/data/<package>/files is the app's files folder
		APP_FILES.getParentFile().mkdirs();
		// The link makes the absolute /data/data path point at Robolectric's files folder for the
		// activity.
		Files.createSymbolicLink(APP_FILES.toPath(), activity.getFilesDir().toPath());
		File old = new File(APP_FILES, Config.OLD_UPDATE_FILE);
		Files.write(old.toPath(), new byte[] { 1 });

		// a dropped download leaves no part behind, so the next one starts afresh
		dropDownload = true;
		int dropped = commands().size();
		activity.onRootMessage(window, null, 0, "setting://download", null);
		// The download runs off the main thread, so this waits until both answers, the start and
		// the outcome, have arrived.
		assertTrue(waitUntil(() -> answers("setting://download", dropped).size() == 2));
		assertEquals(Arrays.asList("downloadingapps", "error"), answers("setting://download", dropped));
		dropDownload = false;

		int from = commands().size();
		activity.onRootMessage(window, null, 0, "setting://download", null);
		// The old update file disappears only after a completed download, so its deletion marks
		// the end of the second run.
		assertTrue(waitUntil(() -> !old.exists()));

		assertEquals(Arrays.asList("downloadingapps", "completed"), answers("setting://download", from));
		Intent install = nextStartedActivity();
		assertEquals("file://" + APP_FILES + "/" + Config.UPDATE_APK_NAME, install.getDataString());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(Arrays.equals(APK, Files.readAllBytes(new File(activity.getFilesDir(), Config.UPDATE_APK_NAME).toPath())));
		assertFalse(old.exists());
	}
}
