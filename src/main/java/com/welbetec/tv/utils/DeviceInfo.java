/*
 * Computes each device-info string once, when this class is first loaded, in field order.
 * Config.DEVICEINFO copies these values, and the digit after each name is that value's array
 * index.
 */
package com.welbetec.tv.utils;

import android.os.Build;

public class DeviceInfo {
	
	static String IP_0 = DeviceManagerTool.getLocalIpAddress();
	
	static String MAC_1 = DeviceManagerTool.getMACInfo();
	
	static String SDK_2 = DeviceManagerTool.getAndroidVFromSDK();
	
	static String CPU_V_3 = DeviceManagerTool.getCpuName();
	
	static String CPU_USE_4 = DeviceManagerTool.Count_CPU_Usage();
	
	static String CPU_MODEL_5 = Build.BOARD + "(" + Build.BRAND + ")";
	
	static String CPU_ABI_6 = Build.CPU_ABI;
	
	static String MEMORY_USE_7 = DeviceManagerTool.getCountMemoryUsage();
	
	static String CHECK_ROOT_8 = DeviceManagerTool.getRoot();
	
	/**
	 * UPDATE_APK_VERSION is a constant expression, so it is available here even while Config is
	 * still initializing DEVICEINFO.
	 */
	static String CHECK_UI_VERSION_9 = Config.UPDATE_APK_VERSION;
}
