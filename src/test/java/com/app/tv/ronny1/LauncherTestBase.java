package com.app.tv.ronny1;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.welbetec.tv.resolver.ChangeAppActionResolver;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ni.app.BaseAppWindow;
import ni.library.android.app.AppContext;

/** Starts MainActivity as the host does and talks to it as the engine does. */
@RunWith(RobolectricTestRunner.class)
public abstract class LauncherTestBase {
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;
	protected BaseAppWindow window;

	/** Clears what a new process would not have. */
	@Before
	public void resetStaticState() throws Exception {
		ChangeAppActionResolver.tv_apps.clear();
		ChangeAppActionResolver.game_apps.clear();
		ChangeAppActionResolver.video_apps.clear();
		MainActivity.sAppwindow = null;
		BuildinSet.newapps.clear();
		Field context = AppContext.class.getDeclaredField("sAppContext");
		context.setAccessible(true);
		context.set(null, null);
	}

	protected static void installApp(String packageName, String activityName) {
		ComponentName cn = new ComponentName(packageName, activityName);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(cn);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(cn, filter);
	}

	protected MainActivity start() {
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
		int from = commands().size();
		activity.onRootMessage(window, null, 0, url, extra);
		return answer(url, from);
	}

	/** Waits for the answer to url pushed after the first `from` commands. */
	protected String answer(String url, int from) throws InterruptedException {
		String prefix = "::android_events.?triggerEvents({[" + url + "]},{[";
		for (int wait = 0; wait < 200; wait++) {
			List<String> cmds = commands();
			for (int i = from; i < cmds.size(); i++) {
				String cmd = cmds.get(i);
				if (cmd.startsWith(prefix))
					return cmd.substring(prefix.length(), cmd.indexOf("]},{[", prefix.length()));
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		fail("no answer for " + url);
		return null;
	}
}
