package com.app.tv.ronny1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welbetec.tv.resolver.ChangeAppActionResolver;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import ni.library.android.app.AppContext;
import ni.library.android.app.AppManager;
import ni.library.utils.Image;
import ni.niSystem.IDataTable;
import ni.types.Vector2f;

public class GridAndListsTest extends LauncherTestBase {
	/**
	 * Unique name of the first built-in TV entry while its package is not installed.
	 */
	static final String QIPO = "com.qipo-com.qipo.activity.VideoPlayerActivity.dummy";

	@Test
	public void allAppsGridData() throws Exception {
		installApp("org.example.a", "org.example.a.Main");
		installApp("org.example.b", "org.example.b.Main");
		start();
		AppManager apps = AppContext.getInstance().getAppManager();

		assertEquals("2", request("app://appinfo/size"));
		String first = apps.getUniqueNameFromIndex(0);
		assertEquals(first, request("app://appinfo/0/icon"));
		assertEquals(apps.getApp(first).title, request("app://appinfo/0/title"));
		// Index 2 is one past the end of the two-app list, and color is not a field the grid
		// knows.
		assertEquals("error", request("app://appinfo/2/title"));
		assertEquals("error", request("app://appinfo/0/color"));
	}

	@Test
	public void categoryData() throws Exception {
		start();
		request("addanddel://opentv");

		// tvsize counts the three entries loaded by opentv; no game list was opened, so gamesize
		// is 0.
		assertEquals("3", request("app://newappinfo/tvsize"));
		assertEquals("0", request("app://newappinfo/gamesize"));
		assertEquals(QIPO, request("app://newappinfo/0/tvicon"));
		assertEquals("阿狸直播", request("app://newappinfo/0/tvtitle"));
		assertEquals("error", request("app://newappinfo/3/tvtitle"));
	}

	@Test
	public void tileImages() throws Exception {
		start();
		IDataTable size = new IDataTable().put("size", new Vector2f(128, 128));

		String icon = "app://" + QIPO;
		// The first request answers with the url once the texture has been made; the second
		// answer, "null", shows that the existing texture was found instead.
		assertEquals(icon, request(icon, size));
		assertTrue(Image.hasTexture(window.getGraphics(), icon));
		// a second request finds the texture
		assertEquals("null", request(icon, size));

		assertEquals("res://tvlive", request("res://tvlive", size));
		assertTrue(Image.hasTexture(window.getGraphics(), "res://tvlive"));

		File png = File.createTempFile("tile", ".png");
		Files.copy(new File("src/main/res/drawable/mele.png").toPath(), png.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		assertEquals("file://" + png.getPath(), request("file://" + png.getPath(), size));
		assertEquals("error", request("file:///no/such/tile.png", size));
	}

	@Test
	public void categoryListsAreEditedAndKept() throws Exception {
		installApp("org.example.a", "org.example.a.Main");
		start();
		assertEquals("null", request("addanddel://opentv"));
		assertEquals(3, ChangeAppActionResolver.tv_apps.size());

		// addtvapp/0 appends grid app 0 at index 3; asking again answers "alreadyadded" and leaves
		// the list unchanged.
		assertEquals("addedtvapp", request("addanddel://addtvapp/0"));
		assertEquals("org.example.a-org.example.a.Main", ChangeAppActionResolver.tv_apps.get(3));
		assertEquals("alreadyadded", request("addanddel://addtvapp/0"));

		// Sent without waiting for a triggerEvents answer; the swap exchanges entries 0 and 3 and
		// tells the UI to clear its tvicon properties.
		activity.onRootMessage(window, null, 0, "addanddel://swaptv/0/3", null);
		assertEquals("org.example.a-org.example.a.Main", ChangeAppActionResolver.tv_apps.get(0));
		assertEquals(QIPO, ChangeAppActionResolver.tv_apps.get(3));
		assertTrue(commands().contains("::android_events.cleanProperties({[tvicon]})"));

		// deltvapp/1 removes one of the four entries, leaving three, which are then snapshotted.
		assertEquals("delectedtvapp", request("addanddel://deltvapp/1"));
		ArrayList<String> saved = new ArrayList<String>(ChangeAppActionResolver.tv_apps);
		assertEquals(3, saved.size());

		// a new process reads the saved list back
		controller.pause().stop().destroy();
		resetStaticState();
		start();
		assertEquals("null", request("addanddel://opentv"));
		assertEquals(saved, ChangeAppActionResolver.tv_apps);
	}

	@Test
	public void unknownRequests() throws Exception {
		start();
		// An unknown scheme makes onRootMessage return false, while an unknown addanddel key is
		// answered with "error".
		assertFalse(activity.onRootMessage(window, null, 0, "nosuch://thing/1", null));
		assertEquals("error", request("addanddel://nosuch"));
	}
}
