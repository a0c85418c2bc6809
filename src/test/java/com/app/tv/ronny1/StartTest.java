/*
 * Checks what the launcher does as it comes up and how it treats the home and back keys. After
 * start(), the loading views are hidden and BuildinSet.newapps holds the installed package and the
 * built-in entries. The background service has been started, and the UI has been told that the
 * network is connected.
 */
package com.app.tv.ronny1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;

import ni.library.android.app.AppManager;

public class StartTest extends LauncherTestBase {

	@Test
	public void startListsAppsAndReportsNetwork() {
		installApp("org.example.player", "org.example.player.Main");
		start();

		assertEquals(View.GONE, activity.mLoading.getVisibility());
		assertEquals(View.GONE, activity.mProgressBar.getVisibility());
		assertTrue(BuildinSet.newapps.containsKey("org.example.player-org.example.player.Main"));
		assertTrue(BuildinSet.newapps.containsKey("com.qipo-com.qipo.activity.VideoPlayerActivity.dummy"));
		// Seven is the one installed app plus the built-in entries.
		assertEquals(7, BuildinSet.newapps.size());
		// icons are sized for the screen's density, mdpi here
		assertEquals(48, AppManager.sIconWidth);
		Intent service = shadowOf(activity).getNextStartedService();
		assertEquals(BgService.class.getName(), service.getComponent().getClassName());
		assertTrue(commands().contains("::android_events.?sendEntityMessage({[256]},{[network_states]},{[connected]},{[null]})"));
	}

	@Test
	public void homeKeyReachesEngineOnlyWhenInFront() {
		start();
		controller.newIntent(new Intent(Intent.ACTION_MAIN));
		// A plain MAIN intent while the launcher is open posts two messages to the engine window,
		// as their string form shows.
		assertEquals("[1:199:null, 2:199:null]", window.getMessages().toString());

		Intent broughtToFront = new Intent(Intent.ACTION_MAIN).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		controller.newIntent(broughtToFront);
		// An intent flagged as brought to front adds no message, so the count stays at 2.
		assertEquals(2, window.getMessages().size());
	}

	@Test
	public void backLeavesLauncherOpen() {
		start();
		// A full down-and-up back press, after which the launcher neither finishes nor forwards
		// anything to the engine.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.isFinishing());
		assertTrue(window.getMessages().isEmpty());
	}
}
