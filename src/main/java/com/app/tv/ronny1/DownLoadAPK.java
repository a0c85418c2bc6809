/*
 * Fetches an APK into the app's private files directory and hands it to the system package
 * installer. DownLoadFile first asks the server for the file size. It then either downloads the
 * file when it is absent or, when the file is present, compares its length against that size.
 * Progress goes out through the Query callback as the strings error, downloadingapps, completed,
 * wait and openfile. A returned File is ready for OpenFile, while null means the caller should not
 * open anything yet.
 */
package com.app.tv.ronny1;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import ni.common.util.Log;
import ni.library.android.app.AppContext;
import ni.library.utils.Query;

public class DownLoadAPK {
	

	public static boolean OpenFile(File downloadfile){
		if(downloadfile == null)
			return false;
		// 运行apk
				Intent it = new Intent();
				// The new-task flag is needed because the activity is started through the
				// application context rather than an Activity.
				it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				it.setAction(Intent.ACTION_VIEW);
				it.setDataAndType(Uri.fromFile(downloadfile),
						"application/vnd.android.package-archive");
				AppContext.getInstance().getApplicationContext().startActivity(it);
				Log.d("I'm opening the file: "+downloadfile.getName());
				return true;
	}
	
	public static File DownLoadFile(String AppName,String HttpUrl,Query.Callback callback){

		// This is -1 when the size can't be learned; an existing file then always counts as
		// complete, since its length is never below -1.
		int filesize =CheckFileSize(HttpUrl);		
		// openFileOutput writes into this directory, so file below and the stream from
		// openFileOutput(file.getName()) refer to the same path.
		String apkPath ="/data/data/"+AppContext.getInstance().getApplicationContext().getPackageName()+"/files/";
		File downloadfile =new File(apkPath);
		
		try {
		
			AppContext.getInstance().getApplicationContext().openFileOutput("test.txt1",Context.MODE_WORLD_READABLE).close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		if(!downloadfile.exists()) {
		if(!downloadfile.mkdirs()) {// 判断该文件夹是否存在，不存在则创建

			callback.onDataAvailable("error");
			return null;
		}
		}
		
		// Whether the file exists, not its size, decides whether to download; a partial file is
		// caught only by the length check in the else branch.
		File file = new File(apkPath + AppName);
		if (!file.exists()) {
				callback.onDataAvailable("downloadingapps");
				
				URL myFileUrl = null;
				try {
					myFileUrl = new URL(HttpUrl);
				} catch (MalformedURLException e) {
					callback.onDataAvailable("error");
					e.printStackTrace();
					return null;
				}
				HttpURLConnection h_conn = null;
				FileOutputStream fos = null;
				try {
					h_conn = (HttpURLConnection) myFileUrl
							.openConnection();
					InputStream i_stream = h_conn.getInputStream(); // 获取输入流
					
					// 写入数据
					fos = AppContext.getInstance().getApplicationContext().
							openFileOutput(file.getName(),Context.MODE_WORLD_READABLE);
					byte[] buf = new byte[256];
					h_conn.connect();
					double count = 0;
					if (h_conn.getResponseCode() >= HttpURLConnection.HTTP_BAD_REQUEST) {
						
						callback.onDataAvailable("error");
						return null;
					} else {
						while (count <= 100) {
							
							if (i_stream != null) {
								int numRead = i_stream.read(buf);
								if (numRead <= 0) {
									break;
								} else {
									fos.write(buf, 0, numRead);
								}
							} else {
								
								break;
							}

						}
						
						}
					h_conn.disconnect();
					fos.close();
					i_stream.close();
					

				} catch (IOException e) {
					try {
						if (fos != null)
							fos.close();
					} catch (IOException e2) {
					}
					if (h_conn != null)
						h_conn.disconnect();
					// a part left behind would be taken for a download in progress
					file.delete();
					callback.onDataAvailable("error");
					e.printStackTrace();
					return null;				
				}
				callback.onDataAvailable("completed");
			
		}
		else{			
		Log.d("filesize"+filesize,"fileLength"+file.length());		
		// Example: the server reports 1000 bytes and the file holds 600, so the caller is told to
		// wait and gets null; at 1000 bytes the file is returned for opening.
		if(file.length()<filesize){
			callback.onDataAvailable("wait");
			return null;
		}
		else
		callback.onDataAvailable("openfile");
		}			
		return file;
}
	
	/**
	 * Returns the Content-Length from a GET with a six-second connect timeout. It returns -1 when
	 * the URL is malformed, the status is not 200, the length is missing or not positive, or the
	 * request throws.
	 */
	private static int CheckFileSize(String HttpUrl) {
		int fileLength = -1;
		URL myFileUrl = null;
		try {
			myFileUrl = new URL(HttpUrl);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return -1;
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) myFileUrl
					.openConnection();
			conn.setConnectTimeout(1000 * 6);
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Accept-Language", "zh-CN");
			conn.setRequestProperty("Referer", HttpUrl);
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty(
					"User-Agent",
					"Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
			conn.connect();
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				fileLength = conn.getContentLength();
				conn.disconnect();
				if (fileLength <= 0) {
					Log.e("Can't get the file size from the Internet");
					return -1;
				} else {
					Log.d("The fileSize= " + fileLength);
					return fileLength;
					
				}
			}
			conn.disconnect();

		} catch (IOException e) {

			e.printStackTrace();
		}
		return fileLength;
	}

}
