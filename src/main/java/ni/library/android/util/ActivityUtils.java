/*
 * Starts other apps' activities and the package installer from any Context.
 */
package ni.library.android.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import ni.common.util.Log;

public class ActivityUtils {

	/**
	 * Starts the package's launch activity; false when the package has none.
	 */
	public static boolean startActivity(Context context, String packageName) {
		// null when the package is not installed or has no launch activity.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent == null) {
			Log.w("No launch activity for " + packageName);
			return false;
		}
		// FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity; without it,
		// startActivity throws.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		return true;
	}

	/**
	 * Opens the package installer for an .apk file.
	 */
	public static boolean install(Context context, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		context.startActivity(intent);
		return true;
	}
}
