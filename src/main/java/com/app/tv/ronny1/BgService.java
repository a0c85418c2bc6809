/*
 * Copies the market package bundled as a raw resource into the app's private files as
 * appstore.apk, so the installer can open it from there. The copy happens only while no file of
 * that name exists, so later starts do nothing. The service offers no binding and works entirely
 * in onStartCommand.
 */
package com.app.tv.ronny1;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.io.File;

import ni.common.util.Log;
import ni.library.utils.IO;

/**
 * Puts the bundled market (R.raw.appstore) in the app's files as appstore.apk, where the market
 * job installs it from, when it is not there yet.
 */
public class BgService extends Service {

	/**
	 * The existence check and openFileOutput both use this name, so once a copy exists every later
	 * start skips it.
	 */
	static final String MARKET_FILE = "appstore.apk";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!new File(getFilesDir(), MARKET_FILE).exists()) {
			try {
				IO.copy(getResources().openRawResource(R.raw.appstore),
						openFileOutput(MARKET_FILE, Context.MODE_WORLD_READABLE));
			} catch (Exception e) {
				// A failed copy is only logged, and the service still returns normally.
				Log.e("Can't copy the bundled market: " + e.getMessage());
			}
		}
		// START_NOT_STICKY: if the process is killed, the system does not restart the service; the
		// next explicit start repeats the check.
		return START_NOT_STICKY;
	}
}
