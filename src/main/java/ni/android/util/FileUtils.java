/*
 * Copies one file out of the APK's assets onto disk and reports failure as false instead of
 * throwing.
 */
package ni.android.util;

import android.content.res.AssetManager;

import java.io.File;

import ni.common.util.Log;
import ni.library.utils.IO;

public class FileUtils {

	/**
	 * Copies the asset assetFolder + name to targetFolder + name; false when the asset cannot be
	 * opened or written.
	 */
	public static boolean copyFromAssets(AssetManager assets, String name, String assetFolder, String targetFolder) {
		try {
			// The paths are joined by plain concatenation, so assetFolder and targetFolder need a
			// trailing "/" unless they are empty.
			return IO.copy(assets.open(assetFolder + name), new File(targetFolder + name));
		} catch (Exception e) {
			Log.e("Can't copy asset '" + assetFolder + name + "': " + e.getMessage());
			return false;
		}
	}
}
