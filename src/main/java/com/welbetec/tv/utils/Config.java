/*
 * Holds static settings for self-update, market download names and locations, and launch keys of
 * third-party apps, plus DEVICEINFO, the one mutable array that DeviceInfoResolver reads and
 * updates.
 */
package com.welbetec.tv.utils;

public class Config {
		
	//update module
	public static final int NOW_APP_VERSION = 5;

	/**
	 * OLD_APP_VERSION pairs with OLD_UPDATE_FILE, the APK deleted after a successful update
	 * download.
	 */
	public static final int OLD_APP_VERSION = 4;

	public static final int UPDATE_APP_VERSION = 6;

	/**
	 * The downloaded update is saved under this name; ApkUpdate.DownLoadUpdateApp receives it
	 * together with UPDATE_URL.
	 */
	public static final String UPDATE_APK_NAME = "peach6.apk";

	public static final String OLD_UPDATE_FILE = "peach4.apk";
	
	/**
	 * This string is returned as DEVICEINFO entry 9.
	 */
	public static final String UPDATE_APK_VERSION = "盖亚电视桌面-桃子2.2版";
	
	// the update server, host or host:port, from the setting "update.host"
	public static final String UPDATE_HOST = System.getProperty("update.host", "203.0.113.10");

	public static final String UPDATE_URL = "http://" + UPDATE_HOST + "/update/peach.apk";

	/**
	 * The response from this address must be a bare integer version for ApkUpdate.CheckVCode.
	 */
	public static final String JSON_URL = "http://" + UPDATE_HOST + "/update/peach.json";
	
	public static final String My_market = "com.guozi.appstore";

	/**
	 * The same package name as ApkUpdate.PackageName.
	 */
	public static final String My_APK = "com.app.tv.ronny1";

	//app_market
	public static final String AppName_moretv = "MoreTV_Gen_Latest.apk";

	public static final String AppName_taijie = "TogicVideo_V2.1.1_7po.apk";

	public static final String AppName_ali = "AliLive_Latest.apk";

	public static final String AppName_dianshi = "dianshi+_7po.apk";

	public static final String AppName_tuzi = "tuzi_v3.0_7po.apk";

	public static final String AppName_longlong = "longtv_3.6.1_7po.apk";

	/**
	 * Each AppUrl_ constant is the download location of the AppName_ file with the same suffix.
	 */
	public static final String AppUrl_moretv = "http://pic.moretv.com.cn/download/MoreTV_Gen_Latest.apk";

	public static final String AppUrl_taijie = "http://apkd.guozi.tv/2013/130716/TogicVideo_V2.1.1_7po.apk";

	public static final String AppUrl_ali = "http://apkd.guozi.tv/new_release/AliLive_Latest.apk";

	public static final String AppUrl_dianshi = "http://apkd.guozi.tv/2013/1301/dianshi+_7po.apk";

	public static final String AppUrl_tuzi = "http://apkd.guozi.tv/2013/130625/tuzi_v3.0_7po.apk";

	public static final String AppUrl_longlong = "http://apkd.guozi.tv/2013/130622/longtv_3.6.1_7po.apk";

	/**
	 * The array position must match the switch in DeviceInfoResolver.LoadDeviceInfo. The array is
	 * filled from DeviceInfo's fields when Config is first loaded, and entries 0, 4 and 7 are
	 * overwritten on each request.
	 */
	public static String DEVICEINFO[] = {
		    DeviceInfo.IP_0,
		    DeviceInfo.MAC_1,
			DeviceInfo.SDK_2,
			DeviceInfo.CPU_V_3,
			DeviceInfo.CPU_USE_4,
			DeviceInfo.CPU_MODEL_5,
			DeviceInfo.CPU_ABI_6,
			DeviceInfo.MEMORY_USE_7,
			DeviceInfo.CHECK_ROOT_8,
			DeviceInfo.CHECK_UI_VERSION_9
		};
	
	/**
	 * Each app has three keys. The plain constant joins the package and an activity with a .dummy
	 * suffix by a hyphen. _P is the package alone. _R is package-hyphen-activity without the
	 * suffix.
	 */
	public static final String app_dianshi = "com.elinkway.tvlive" + "-"
			+ "com.elinkway.tvlive.MainActivity.dummy";
	public static final String app_dianshi_P = "com.elinkway.tvlive";
	public static final String app_dianshi_R= "com.elinkway.tvlive" + "-"
			+ "com.elinkway.tvlive.MainActivity";
	
	
	public static final String app_taijie = "com.togic.livevideo" + "-"
			+ "com.togic.launcher.MainActivity.dummy";
	public static final String app_taijie_P = "com.togic.livevideo";
	public static final String app_taijie_R = "com.togic.livevideo" + "-"
			+ "com.togic.launcher.MainActivity";
	
	
    public static final String app_ali = "com.qipo" + "-"
			+ "com.qipo.activity.VideoPlayerActivity.dummy";
	public static final String app_ali_P = "com.qipo";
	public static final String app_ali_R = "com.qipo" + "-"
			+ "com.qipo.activity.VideoPlayerActivity";
    
    
  	public static final String app_moretv = "com.moretv.tvapp" + "-"
			+ "com.moretv.tvapp.MoreTVWebActivity.dummy";
  	public static final String app_moretv_P = "com.moretv.tvapp";
  	public static final String app_moretv_R = "com.moretv.tvapp" + "-"
			+ "com.moretv.tvapp.MoreTVWebActivity";
    
    
  	public static final String app_longlong = "xlcao.sohutv4" + "-"
			+ "xlcao.sohutv4.ui.MeleTVMainActivity.dummy";
  	public static final String app_longlong_P = "xlcao.sohutv4";
  	public static final String app_longlong_R = "xlcao.sohutv4" + "-"
			+ "xlcao.sohutv4.ui.MeleTVMainActivity";

  	public static final String app_tuzi = "com.luxtone.tuzi3" + "-"
			+ "com.luxtone.tuzi3.activity.Main.dummy";
  	public static final String app_tuzi_P = "com.luxtone.tuzi3";
  	public static final String app_tuzi_R= "com.luxtone.tuzi3" + "-"
			+ "com.luxtone.tuzi3.activity.Main";
}
