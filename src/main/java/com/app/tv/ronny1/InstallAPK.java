/*
 * Joins a folder and a file name and hands the file to the app context's installer, returning
 * whatever that call reports.
 */
package com.app.tv.ronny1;

import java.io.File;

import ni.library.android.app.AppContext;

public class InstallAPK {

	/**
	 * Opens the package installer for folder/fileName.
	 */
	public static boolean installApk(String folder, String fileName) {
		return AppContext.getInstance().install(new File(folder, fileName));
	}
}
