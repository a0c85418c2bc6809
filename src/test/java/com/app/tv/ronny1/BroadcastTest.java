/*
 * Drives the package and connectivity receivers as the system would, by broadcasting an intent and
 * then idling the main looper so the receiver has run before the asserts. The package test follows
 * one TV entry through removal, reinstall and replacement. At each step it checks the in-memory
 * tv_apps list, the copy saved in shared preferences under TV_Data, and the APKSuccess event
 * pushed to the UI console.
 */
package com.app.tv.ronny1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.welbetec.tv.resolver.ChangeAppActionResolver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BroadcastTest extends LauncherTestBase {
	static final String QIPO_REAL = "com.qipo-com.qipo.activity.VideoPlayerActivity";
	/**
	 * The entry that takes the real one's place in tv_apps while the package is absent.
	 */
	static final String QIPO_DUMMY = QIPO_REAL + ".dummy";
	static final String APK_SUCCESS = "::android_events.?triggerEvents({[APKSuccess]},{[null]},{[null]})";

	/**
	 * The intent targets the receiver class directly, carrying the package in a package: URI, and
	 * idling the main looper means onReceive has finished when this returns.
	 */
	void packageBroadcast(String action, String packageName) {
		Intent intent = new Intent(action, Uri.parse("package:" + packageName));
		intent.setClass(RuntimeEnvironment.getApplication(), UpdateApplicationIntentReceiver.class);
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The saved list is stored as the list's text form, starting with "["; an empty string means
	 * nothing was saved.
	 */
	String savedTvList() {
		return PreferenceManager.getDefaultSharedPreferences(activity).getString("TV_Data", "");
	}

	@Test
	public void packageRemovedAddedReplaced() throws Exception {
		installApp("com.qipo", "com.qipo.activity.VideoPlayerActivity");
		start();
		// Opening the TV category loads its three-entry list into tv_apps.
		request("addanddel://opentv");
		assertEquals(QIPO_REAL, ChangeAppActionResolver.tv_apps.get(0));

		uninstallApp("com.qipo", "com.qipo.activity.VideoPlayerActivity");
		packageBroadcast(Intent.ACTION_PACKAGE_REMOVED, "com.qipo");
		// Removal swaps the entry in place, so the dummy sits at index 0 where the real entry was.
		assertEquals(QIPO_DUMMY, ChangeAppActionResolver.tv_apps.get(0));
		assertFalse(ChangeAppActionResolver.tv_apps.contains(QIPO_REAL));
		assertTrue(savedTvList().startsWith("[" + QIPO_DUMMY));
		assertTrue(commands().contains(APK_SUCCESS));

		installApp("com.qipo", "com.qipo.activity.VideoPlayerActivity");
		commands().clear();
		packageBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.qipo");
		assertEquals(QIPO_REAL, ChangeAppActionResolver.tv_apps.get(0));
		// Reinstalling swaps the real entry back at the same index instead of appending, so the
		// list still has three entries.
		assertEquals(3, ChangeAppActionResolver.tv_apps.size());
		assertTrue(savedTvList().startsWith("[" + QIPO_REAL + ","));
		assertTrue(commands().contains(APK_SUCCESS));

		commands().clear();
		packageBroadcast(Intent.ACTION_PACKAGE_REPLACED, "com.qipo");
		assertTrue(commands().contains(APK_SUCCESS));
		// A replace only reports success and leaves the list as it was.
		assertEquals(3, ChangeAppActionResolver.tv_apps.size());
	}

	@Test
	public void networkChangeReachesUi() throws Exception {
		start();
		ActionsTest.noNetwork();
		// With no network, the connectivity broadcast must reach the UI as a disconnected
		// network_states message to entity 256.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(commands().contains("::android_events.?sendEntityMessage({[256]},{[network_states]},{[disconnected]},{[null]})"));
	}
}
