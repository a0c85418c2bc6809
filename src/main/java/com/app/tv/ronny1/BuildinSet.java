/*
 * Rebuilds the launcher's app list with six fixed entries. It empties the shared map and the
 * manager's extra apps, asks the engine window to drop two cached property sets, registers the
 * fixed AppInfo entries, then publishes the manager's full list through newapps.
 * MainActivity.sAppwindow must already be set when buildinApps runs, since both cleanup calls push
 * commands to it.
 */
package com.app.tv.ronny1;

import java.util.HashMap;

import ni.library.android.app.AppInfo;
import ni.library.android.app.AppManager;

public class BuildinSet {
	
	/**
	 * Volatile so that a thread reading newapps sees the map assigned at the end of buildinApps
	 * rather than a stale reference.
	 */
	public static volatile HashMap<String, AppInfo> newapps = new HashMap<String, AppInfo>();
	
	public static void buildinApps(AppManager appManager) {


			newapps.clear();
			// Clearing first keeps repeated calls from stacking duplicate copies of the six extra
			// entries.
			appManager.clearExtraApps();
			MainActivity.cleanup(MainActivity.sAppwindow, "app://appinfo");
			MainActivity.cleanup(MainActivity.sAppwindow, "app://newappinfo");
	
			AppInfo qipo = new AppInfo("阿狸直播", "com.qipo",
					"com.qipo.activity.VideoPlayerActivity.dummy", R.drawable.qipo,
					null, 0, 0);
	
			AppInfo tvlive = new AppInfo("电视+", "com.elinkway.tvlive",
					"com.elinkway.tvlive.MainActivity.dummy", R.drawable.tvlive,
					null, 0, 0);
	
			AppInfo mele = new AppInfo("龙龙直播", "xlcao.sohutv4",
					"xlcao.sohutv4.ui.MeleTVMainActivity.dummy",
					R.drawable.mele, null, 0, 0);
	
			AppInfo moretv = new AppInfo("MoreTV", "com.moretv.tvapp",
					"com.moretv.tvapp.MoreTVWebActivity.dummy",
					R.drawable.moretv, null, 0, 0);
	
			AppInfo tuzi = new AppInfo("兔子视频 3", "com.luxtone.tuzi3",
					"com.luxtone.tuzi3.activity.Main.dummy", R.drawable.tuzi,
					null, 0, 0);
	
			AppInfo togic = new AppInfo("泰捷视频TV版", "com.togic.livevideo",
					"com.togic.launcher.MainActivity.dummy", R.drawable.togic,
					null, 0, 0);
			
			appManager.addExtraApp(qipo);
			appManager.addExtraApp(tvlive);
			appManager.addExtraApp(mele);
			appManager.addExtraApp(moretv);
			appManager.addExtraApp(tuzi);
			appManager.addExtraApp(togic);
			System.out.println("Load the bulid-apps");
			newapps=appManager.getAllApps();
	}
}
