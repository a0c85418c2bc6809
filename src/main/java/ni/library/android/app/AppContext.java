/*
 * Holds one lazily created, process-wide context for the library: the application context, the
 * screen density in dpi and an AppManager. init must run before the other methods, since each of
 * them uses the stored application context.
 */
package ni.library.android.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;

import java.io.File;

import ni.library.android.util.ActivityUtils;
import ni.library.android.util.ResourceUtils;

public class AppContext {

	private static AppContext sAppContext = null;
	private Context mApplicationContext = null;
	private AppManager mAppManager = null;

	private boolean isInitialized = false;
	/**
	 * -1 marks density as not yet read.
	 */
	private int device_density = -1;

	public static AppContext getInstance() {
		if (sAppContext == null)
			sAppContext = new AppContext();
		return sAppContext;
	}

	public Context getApplicationContext() {
		return mApplicationContext;
	}

	public void init( Activity context ) {
		// Density is read only on the first init; later calls refresh just the context.
		if (device_density == -1) {
			DisplayMetrics metrics = new DisplayMetrics();
			context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			device_density = metrics.densityDpi;
		}

		mApplicationContext = context.getApplicationContext();
		isInitialized = true;
	}

	public boolean isInitialized() {
		return isInitialized;
	}

	public int getDeviceDensity() {
		return device_density;
	}

	public AppManager getAppManager() {
		if (mAppManager == null) {
			// Built once with whatever context is stored at the first call, so a call before init
			// leaves it holding null.
			mAppManager = new AppManager(mApplicationContext);
		}
		return mAppManager;
	}
	
	public int getResId(String type, String key) {
		return ResourceUtils.getId(mApplicationContext, type, key);
	}
	
	public boolean install(final File aFile) {
		return ActivityUtils.install(mApplicationContext, aFile);
	}
	
	public boolean startActivity(Intent intent) {
		boolean result = false;
		try {
			// setFlags replaces any flags the caller already set; NEW_TASK is needed to start an
			// activity from an application context.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mApplicationContext.startActivity(intent);
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public boolean startActivity(String aPackageName) {
		return ActivityUtils.startActivity(mApplicationContext, aPackageName);
	}
}
