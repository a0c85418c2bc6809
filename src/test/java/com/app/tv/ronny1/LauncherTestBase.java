/*
 * Gives each launcher test a MainActivity under Robolectric and the means to talk to it. Packages
 * are installed into the shadow package manager. start() sets the activity up and picks up the
 * engine window that it publishes in a static field. request() posts a url and waits for the
 * answer the launcher pushes onto the window's console. Because the launcher keeps its lists and
 * app context in statics, resetStaticState runs before each test and must be called again before a
 * second start() in the same test.
 */
package com.app.tv.ronny1;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.welbetec.tv.resolver.ChangeAppActionResolver;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import ni.app.BaseAppWindow;
import ni.library.android.app.AppContext;

/** Starts MainActivity as the host does and talks to it as the engine does. */
@RunWith(RobolectricTestRunner.class)
public abstract class LauncherTestBase {
	/**
	 * Set by start(); commands(), request() and the answer helpers need it and window, which stay
	 * null until then.
	 */
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;
	protected BaseAppWindow window;

	/** Clears what a new process would not have. */
	@Before
	public void resetStaticState() throws Exception {
		ChangeAppActionResolver.tv_apps.clear();
		ChangeAppActionResolver.game_apps.clear();
		ChangeAppActionResolver.video_apps.clear();
		// Cleared so that a window left by an earlier test cannot be picked up by start().
		MainActivity.sAppwindow = null;
		BuildinSet.newapps.clear();
		// AppContext keeps its singleton in a private static that can only be reached by
		// reflection; nulling it makes the next start build a fresh app manager.
		Field context = AppContext.class.getDeclaredField("sAppContext");
		context.setAccessible(true);
		context.set(null, null);
	}

	/** Installs a package with a launcher activity and the default app icon. */
	protected static void installApp(String packageName, String activityName, int flags) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.flags = flags;
		// Every app gets the platform default icon, so loading icons always finds a drawable.
		info.applicationInfo.icon = android.R.drawable.sym_def_app_icon;
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		pm.installPackage(info);
		ComponentName cn = new ComponentName(packageName, activityName);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		// The activity needs a MAIN/LAUNCHER filter for the package to show up when the launcher
		// queries for launchable apps.
		pm.addActivityIfNotPresent(cn);
		pm.addIntentFilterForActivity(cn, filter);
	}

	protected static void installApp(String packageName, String activityName) {
		installApp(packageName, activityName, 0);
	}

	/**
	 * Removes the filter, the activity and then the package, undoing installApp in reverse order.
	 */
	protected static void uninstallApp(String packageName, String activityName) throws Exception {
		ComponentName cn = new ComponentName(packageName, activityName);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).clearIntentFilterForActivity(cn);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removeActivity(cn);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage(packageName);
	}

	protected MainActivity start() {
		// setup() runs create, start and resume; idling the main looper then runs work posted
		// during startup before sAppwindow is read.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
		window = MainActivity.sAppwindow;
		return activity;
	}

	protected List<String> commands() {
		return window.getConsole().getCommands();
	}

	/** Sends a request as the engine does and returns the answer the UI gets for it. */
	protected String request(String url) throws Exception {
		return request(url, null);
	}

	protected String request(String url, Object extra) throws Exception {
		// The command count is taken before posting, so only commands pushed in response to this
		// request are searched.
		int from = commands().size();
		activity.onRootMessage(window, null, 0, url, extra);
		return answer(url, from);
	}

	/** The answers to url pushed after the first `from` commands. */
	protected List<String> answers(String url, int from) {
		String prefix = "::android_events.?triggerEvents({[" + url + "]},{[";
		List<String> found = new ArrayList<String>();
		List<String> cmds = commands();
		for (int i = from; i < cmds.size(); i++) {
			String cmd = cmds.get(i);
			if (cmd.startsWith(prefix))
				found.add(cmd.substring(prefix.length(), cmd.indexOf("]},{[", prefix.length())));
		}
		return found;
	}

	/** Waits for the first answer to url pushed after the first `from` commands. */
	protected String answer(String url, int from) throws InterruptedException {
		// Fails with the url in the message instead of returning null when no answer arrives.
		assertTrue("no answer for " + url, waitUntil(() -> !answers(url, from).isEmpty()));
		return answers(url, from).get(0);
	}

	/** Lets the main looper and the app's threads run until the condition holds, 10 s at most. */
	protected static boolean waitUntil(BooleanSupplier condition) throws InterruptedException {
		// 200 rounds with a 50 ms sleep make the 10-second bound. Each round idles the main looper
		// first, so work that background threads post there runs before the condition is checked.
		for (int wait = 0; wait < 200; wait++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return true;
			Thread.sleep(50);
		}
		return false;
	}

	protected static Intent nextStartedActivity() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
