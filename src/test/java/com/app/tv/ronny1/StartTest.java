package com.app.tv.ronny1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

public class StartTest extends LauncherTestBase {

	@Test
	public void startListsAppsAndReportsNetwork() {
		installApp("org.example.player", "org.example.player.Main");
		start();

		assertEquals(View.GONE, activity.mLoading.getVisibility());
		assertEquals(View.GONE, activity.mProgressBar.getVisibility());
		assertTrue(BuildinSet.newapps.containsKey("org.example.player-org.example.player.Main"));
		assertTrue(BuildinSet.newapps.containsKey("com.qipo-com.qipo.activity.VideoPlayerActivity.dummy"));
		assertEquals(7, BuildinSet.newapps.size());
		Intent service = shadowOf(activity).getNextStartedService();
		assertEquals(BgService.class.getName(), service.getComponent().getClassName());
		assertTrue(commands().contains("::android_events.?sendEntityMessage({[256]},{[network_states]},{[connected]},{[null]})"));
	}
}
