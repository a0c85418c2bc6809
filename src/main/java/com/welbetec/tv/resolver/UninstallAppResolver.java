/*
 * Handles "allapps" URLs with the key uninstall. It resolves an index from slot 1 to an app
 * through AppContext's app manager and starts the system uninstall screen with ACTION_DELETE.
 * Nothing happens unless AppContext is initialized, and the callback is never invoked on any path.
 */
package com.welbetec.tv.resolver;

import android.content.Intent;
import android.net.Uri;

import ni.common.util.Log;
import ni.library.android.app.AppContext;
import ni.library.android.app.AppInfo;
import ni.library.message.handler.MessageUrl;
import ni.library.message.resolver.IMessageUrlResolver;
import ni.library.utils.Query;

public class UninstallAppResolver implements IMessageUrlResolver {

	private final int INVALID = -1;

	private final String TAG = "allapps";
	
    private String UNINSTALLPACKAGE=null;

	/**
	 * Indexes from 100 up are shifted down by this amount before lookup, so 103 uninstalls app 3.
	 * Indexes below 100 are looked up unchanged.
	 */
	public static final int EMPTY_SLOTS = 100;

	private final String ACTION = "uninstall";
	
	final AppContext mAppContext;

	public UninstallAppResolver() {
		mAppContext = AppContext.getInstance();
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public void resolve(MessageUrl url, Query.Callback callback) {
		Log.d("uninstall resolve url is "+url.getUrl());
		
		final String action = url.getKey();
		if (ACTION.equals(action)) {
			UninstallActivityFromUrl(url, callback);
		}
	}
	
	private void UninstallActivityFromUrl(MessageUrl url, Query.Callback callback) {
		final int index = url.getIntDefault(1, INVALID);

		if (index != INVALID) {
			// For shifted indexes, the unique name is logged before the isInitialized check below.
			if (index >= EMPTY_SLOTS) {
				Log.d(">>> Start activity test ["
						+ mAppContext.getAppManager()
								.getUniqueNameFromIndex(
										index - EMPTY_SLOTS) + "]");
			}
			if (mAppContext.isInitialized()) {
				if (index < EMPTY_SLOTS) {
					UninstallActivityFromIndex(index, callback);
				} else {
					AppInfo info = mAppContext.getAppManager().getInfoFromIndex(
							index - EMPTY_SLOTS);
					String packageName = info.packageName;
					// The package: URI tells ACTION_DELETE which package to remove.
					Uri packageURI = Uri.parse("package:" + packageName);
					Intent uninstallIntent=new Intent(Intent.ACTION_DELETE,packageURI);
					mAppContext.startActivity(uninstallIntent);
					return;
				}
			}
		}
	}

	private void UninstallActivityFromIndex(int index, Query.Callback callback) {
		AppInfo info = mAppContext.getAppManager().getInfoFromIndex(index);
		// UNINSTALLPACKAGE keeps the last package chosen by index and is read only by the next
		// line.
		UNINSTALLPACKAGE=info.packageName;
		UninstallActivity(UNINSTALLPACKAGE);
	}
	private void UninstallActivity(String packageName) {
	    Uri packageURI = Uri.parse("package:" + packageName);
		Intent uninstallIntent=new Intent(Intent.ACTION_DELETE,packageURI);
		mAppContext.startActivity(uninstallIntent);
		return;
	}
}
