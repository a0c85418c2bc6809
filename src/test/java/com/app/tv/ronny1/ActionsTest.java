/*
 * Robolectric tests that drive the launcher with UI request URLs, the way the UI does, and check
 * the intents started, the events pushed and the data stored. Each test installs shadow packages
 * and calls start() first. It then uses request when it needs the answer text, or calls
 * onRootMessage directly when it checks the activity started next. installApp, request,
 * nextStartedActivity and commands are inherited helpers.
 */
package com.app.tv.ronny1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.preference.PreferenceManager;

import com.welbetec.tv.resolver.ChangeAppActionResolver;
import com.welbetec.tv.utils.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ni.library.android.app.AppContext;

public class ActionsTest extends LauncherTestBase {
	/**
	 * Expected first entry of the TV list: the package and the activity joined by "-".
	 */
	static final String QIPO_REAL = "com.qipo-com.qipo.activity.VideoPlayerActivity";

	static void noNetwork() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network reads as no connection to code that asks ConnectivityManager.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	@Test
	public void startAppsFromListsAndGrid() throws Exception {
		installApp("com.qipo", "com.qipo.activity.VideoPlayerActivity");
		installApp("org.example.a", "org.example.a.Main");
		// Apps are installed before start so that the app list already contains them.
		start();
		request("addanddel://opentv");
		// After opentv, the installed player activity is the first entry of the TV list.
		assertEquals(QIPO_REAL, ChangeAppActionResolver.tv_apps.get(0));

		// installed: it starts
		activity.onRootMessage(window, null, 0, "activity://tvstart/0", null);
		assertEquals("com.qipo", nextStartedActivity().getComponent().getPackageName());
		// The grid's index 0 follows AppManager's order, so the expected package is read back
		// instead of assumed.
		String first = AppContext.getInstance().getAppManager().getInfoFromIndex(0).packageName;
		activity.onRootMessage(window, null, 0, "activity://start/0", null);
		assertEquals(first, nextStartedActivity().getComponent().getPackageName());

		// an unknown app that is gone leaves its list
		int a = new ArrayList<String>(AppContext.getInstance().getAppManager().getApps().keySet()).indexOf("org.example.a-org.example.a.Main");
		request("addanddel://addtvapp/" + a);
		// Four after one addition, so the list held three entries before.
		assertEquals(4, ChangeAppActionResolver.tv_apps.size());
		uninstallApp("org.example.a", "org.example.a.Main");
		// Starting entry 3, the app added and then uninstalled, removes it: the list drops to
		// three, an APKSuccess event is pushed, and the saved TV_Data preference no longer names
		// it.
		activity.onRootMessage(window, null, 0, "activity://tvstart/3", null);
		assertEquals(3, ChangeAppActionResolver.tv_apps.size());
		assertTrue(commands().contains("::android_events.?triggerEvents({[APKSuccess]},{[null]},{[null]})"));
		assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getString("TV_Data", "").contains("org.example.a"));

		// a missing built-in app is downloaded, which needs the network
		noNetwork();
		// Entry 1 is a built-in app that is not installed; with no network, its download fails and
		// the answer is "error".
		assertEquals("error", request("activity://tvstart/1"));
	}

	@Test
	public void openSettings() throws Exception {
		start();
		// With no settings app installed, the answer is "nosetting".
		assertEquals("nosetting", request("activity://set"));
		installApp("com.android.settings", "com.android.settings.Settings");
		activity.onRootMessage(window, null, 0, "activity://set", null);
		assertEquals("com.android.settings", nextStartedActivity().getComponent().getPackageName());
	}

	@Test
	public void openMarketInstallsBundledCopy() throws Exception {
		start();
		// BgService, as MainActivity started it, puts the bundled market in files/
		Intent service = shadowOf(activity).getNextStartedService();
		Robolectric.buildService(BgService.class, service).create().startCommand(0, 1);
		File copy = new File(activity.getFilesDir(), "appstore.apk");
		// The copy must match the raw resource byte for byte.
		assertArrayEquals(Files.readAllBytes(new File("src/main/res/raw/appstore.apk").toPath()), Files.readAllBytes(copy.toPath()));

		activity.onRootMessage(window, null, 0, "activity://market", null);
		Intent install = nextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// The installer is pointed at the copy in the app's files folder.
		assertEquals("file:///data/data/com.app.tv.ronny1/files/appstore.apk", install.getDataString());
		assertEquals("application/vnd.android.package-archive", install.getType());

		// Once the market package is installed, it is launched instead of the installer.
		installApp(com.welbetec.tv.resolver.ActivityMessageResolver.my_market, "com.guozi.appstore.Main");
		activity.onRootMessage(window, null, 0, "activity://market", null);
		assertEquals(com.welbetec.tv.resolver.ActivityMessageResolver.my_market, nextStartedActivity().getComponent().getPackageName());
	}

	@Test
	public void uninstallFromGrid() throws Exception {
		installApp("org.example.a", "org.example.a.Main");
		start();
		// Index 0 is the one extra app installed, and uninstalling it opens the system delete
		// screen for its package.
		activity.onRootMessage(window, null, 0, "allapps://uninstall/0", null);
		Intent delete = nextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, delete.getAction());
		assertEquals("package:org.example.a", delete.getDataString());
	}

	@Test
	public void deviceInfo() throws Exception {
		start();
		// The values depend on the host, so the patterns also accept the "unknown" fallback.
		// Indexes 0 to 9 are IP, MAC, Android version, CPU name, CPU usage, board and brand, ABI,
		// memory, root state and app version.
		assertTrue(request("setting://loadinfo/0").matches("\\d+\\.\\d+\\.\\d+\\.\\d+|unknown"));
		assertTrue(request("setting://loadinfo/1").matches("([0-9a-f]{2}:)+[0-9a-f]{2}|unknown"));
		assertEquals("Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")", request("setting://loadinfo/2"));
		assertFalse(request("setting://loadinfo/3").isEmpty());
		assertTrue(request("setting://loadinfo/4").matches("\\d+%"));
		assertEquals(Build.BOARD + "(" + Build.BRAND + ")", request("setting://loadinfo/5"));
		assertEquals(Build.CPU_ABI, request("setting://loadinfo/6"));
		assertTrue(request("setting://loadinfo/7").matches("\\d+MB/\\d+MB"));
		assertTrue(request("setting://loadinfo/8").matches("rooted|not rooted"));
		assertEquals(Config.UPDATE_APK_VERSION, request("setting://loadinfo/9"));
	}
}
