/*
 * Self-update support. CheckUpdate first requires an active network, then downloads the text at
 * Config.JSON_URL, parses it as an integer version and compares it with NOW_APP_VERSION, reporting
 * "update", "none" or "error" through onDataAvailable. DownLoadUpdateApp downloads through
 * DownLoadAPK and, when OpenFile reports success, deletes the previous update APK from the app's
 * files directory. All of these calls block and are run from background threads by
 * DeviceInfoResolver.
 */
package com.welbetec.tv.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.app.tv.ronny1.DownLoadAPK;
import com.app.tv.ronny1.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ni.app.BaseAppWindow;
import ni.common.util.Log;
import ni.library.android.app.AppContext;
import ni.library.utils.Query;

public class ApkUpdate {
	
    static final String PackageName="com.app.tv.ronny1";
  
    public static void CheckUpdate(final Query.Callback callback) throws NumberFormatException, Exception {
    	// With no active network, "error" is reported as data through onDataAvailable, not through
    	// onDataError.
    	if(!CheckInternet(MainActivity.sAppwindow,callback)){
    		return;
    	}
    	if(CheckVCode(callback)){
    		return;
    	}
    }
    
    private static boolean CheckInternet(BaseAppWindow baseAppWindow,final Query.Callback callback) {
		ConnectivityManager connectivityManager = (ConnectivityManager) 
				AppContext.getInstance().getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);  
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null){
            return true;
        }else{
        	callback.onDataAvailable("error");
            return false;
        } 
	}
    
    private static boolean CheckVCode(final Query.Callback callback) throws NumberFormatException, Exception {
    	// The whole response body must be a bare integer. Whitespace, a trailing newline or JSON
    	// text throws NumberFormatException, which DeviceInfoResolver turns into onDataError.
    	final int updateversion=Integer.valueOf(CheckVCodeFromURL());
    	// A version of 0 is treated as unreadable: it is only logged, and no callback is made.
    	if(0!=updateversion){
			// With NOW_APP_VERSION 5, a server value of 6 gives "update", 5 gives "none", and 4
			// gives "error".
			if(Config.NOW_APP_VERSION < updateversion){
				callback.onDataAvailable("update");
				return true;
			}
			else if(Config.NOW_APP_VERSION == updateversion){
				callback.onDataAvailable("none");
				return false;
			}
			else{
				callback.onDataAvailable("error");
				return false;
			}
		}
		else{
			Log.e("Can't get Version code : "+Config.NOW_APP_VERSION+" / "+updateversion);
			return false;
		}
	}
    
	private static String CheckVCodeFromURL() throws Exception{
		ByteArrayOutputStream os = new ByteArrayOutputStream();  
		byte[] data = new byte[1024];  
		int len = 0;  
		URL url = new URL(Config.JSON_URL);  
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();  
		InputStream is = conn.getInputStream(); 
		try {
			while( (len=is.read(data))!=-1 ){  
				os.write(data, 0, len);  
			}  
		} finally {
			is.close();  
			conn.disconnect();
		}
		// The bytes are decoded with the platform's default charset.
		return new String(os.toByteArray());
	}
	
	public static void DownLoadUpdateApp(final String AppName,
			final String HttpUrl, final Query.Callback callback) {

		if (DownLoadAPK.OpenFile(DownLoadAPK.DownLoadFile(AppName,HttpUrl,callback))) {
			// This is the app's internal files directory, where the old update file is expected.
			String apkPath = "/data/data/"
					+ AppContext.getInstance().getApplicationContext()
							.getPackageName() + "/files/";

			File file = new File(apkPath+Config.OLD_UPDATE_FILE);

			DeleteFile(file);
		}
	}
	
	/**
	 * Deletes a file if it exists and ignores the delete result. A missing file only logs a
	 * warning.
	 */
	public static void DeleteFile(File file) {
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			}
			file.delete();
		} else {
			Log.w("No file found！" + file + "  |  \n");
		}
	}
}
