/*
 * Listens for package install, removal and replacement broadcasts and keeps three shared category
 * lists in step with what is installed, for six known apps. For added or removed packages it first
 * rebuilds the AppManager's app list. It then swaps each matching app's real "package-activity"
 * entry for its ".dummy" placeholder, or back again, in ChangeAppActionResolver's tv_apps,
 * video_apps and game_apps. Each list that changes is saved with ConfigFile.SaveSiteinfoToXml
 * under its category name. Every path ends by pushing an "APKSuccess" event to
 * MainActivity.sAppwindow.
 */
package com.app.tv.ronny1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welbetec.tv.resolver.ActivityMessageResolver;
import com.welbetec.tv.resolver.ChangeAppActionResolver;

import ni.library.android.app.AppContext;
import ni.library.android.app.AppManager;
import ni.library.utils.AppUtils;

public class UpdateApplicationIntentReceiver extends BroadcastReceiver {
	/**
	 * Package-visible APK file names, one for each of the six apps handled by the swap blocks
	 * below.
	 */
	static final String AppName_dianshi = "dianshi+_7po.apk";
	static final String AppName_ali = "AliLive_Latest.apk";
	static final String AppName_tuzi = "tuzi_v3.0_7po.apk";
	static final String AppName_moretv = "MoreTV_Gen_Latest.apk";
	static final String AppName_taijie = "TogicVideo_V2.1.1_7po.apk";
	static final String AppName_longlong = "longtv_3.6.1_7po.apk";
	/**
	 * Real list entries, each written as the package name and the launch activity's class joined
	 * by a hyphen; these are the exact strings looked up in the category lists.
	 */
	private final String  app_ali_R =  "com.qipo-com.qipo.activity.VideoPlayerActivity";
	private final String  app_tuzi_R =  "com.luxtone.tuzi3-com.luxtone.tuzi3.activity.Main";
	private final String  app_moretv_R = "com.moretv.tvapp-com.moretv.tvapp.MoreTVWebActivity";
	private final String  app_taijie_R = "com.togic.livevideo-com.togic.launcher.MainActivity";
	private final String  app_dianshi_R = "com.elinkway.tvlive-com.elinkway.tvlive.MainActivity";
	private final String  app_longlong_R = "xlcao.sohutv4-xlcao.sohutv4.ui.MeleTVMainActivity";
	
	/**
	 * Package-name fragments matched against the broadcast's package with String.contains, so any
	 * package whose name includes the fragment also matches.
	 */
	private final String  app_ali_P =  "com.qipo";
	private final String  app_tuzi_P =  "com.luxtone.tuzi3";
	private final String  app_moretv_P = "com.moretv.tvapp";
	private final String  app_taijie_P = "com.togic.livevideo";
	private final String  app_dianshi_P = "com.elinkway.tvlive";
	private final String  app_longlong_P = "xlcao.sohutv4";
	
	// Placeholder entries kept in the app lists while the real app is not installed
	private final String  app_ali =  "com.qipo-com.qipo.activity.VideoPlayerActivity.dummy";
	/**
	 * Each placeholder is the matching _R string with ".dummy" appended, so the two forms never
	 * compare equal and a list can hold either one without confusion.
	 */
	private final String  app_tuzi =  "com.luxtone.tuzi3-com.luxtone.tuzi3.activity.Main.dummy";
	private final String  app_moretv = "com.moretv.tvapp-com.moretv.tvapp.MoreTVWebActivity.dummy";
	private final String  app_taijie = "com.togic.livevideo-com.togic.launcher.MainActivity.dummy";
	private final String  app_dianshi = "com.elinkway.tvlive-com.elinkway.tvlive.MainActivity.dummy";
	private final String  app_longlong = "xlcao.sohutv4-xlcao.sohutv4.ui.MeleTVMainActivity.dummy";

	@Override
	public void onReceive(final Context context, final Intent intent) {
		// The action picks which handler runs; the three checks below are separate ifs, but one
		// broadcast carries only one action.
		final String action = intent.getAction();
		// Assumes a "package:<name>" data URI, as Android sends for package broadcasts; the
		// scheme-specific part is the bare package name.
		final String packageName = intent.getData().getSchemeSpecificPart();
		// One shared AppManager from the AppContext singleton, which both handlers rebuild in
		// place.
		AppManager appManager = AppContext.getInstance().getAppManager();
		if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
			PackageAdded(appManager,packageName);	
		}
		if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
			PackageRemoved(appManager,packageName);
		}
		// A replaced package needs no list swap, since the package stays installed; only the
		// refresh event is pushed.
		if(Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
			AppUtils.pushEventCommand(MainActivity.sAppwindow, "APKSuccess", null, null);
		}

	}

	// Package removed: swap the real entry for its placeholder in every list
	public void PackageRemoved(AppManager appManager,String PACKAGENAME) {
		// Rebuilds the app list before any category swap: clear, set the ignore list so it is in
		// place when listApps runs, list and title the installed apps, then add the built-in
		// entries.
		appManager.clearApps();
		appManager.setIgnoreList(ActivityMessageResolver.IGNORE_PACKAGES);
		appManager.listApps(AppContext.getInstance().getApplicationContext(), true, true);
		appManager.updateAppsTitle(AppContext.getInstance().getApplicationContext());
		BuildinSet.buildinApps(appManager);
		// Each of the six blocks is checked on its own, so one broadcast can only act on the
		// blocks whose fragment its package name contains.
		if (PACKAGENAME.contains(app_ali_P)){
			// Swap order is insert placeholder at index 0, then remove the real entry, so the
			// entry moves to the front. Example: [A, ali_R, B] becomes [ali, A, ali_R, B], then
			// [ali, A, B]. remove(Object) drops only the first matching entry.
			if (ChangeAppActionResolver.tv_apps.contains(app_ali_R)) {
				ChangeAppActionResolver.tv_apps.add(0, app_ali);
				ChangeAppActionResolver.tv_apps.remove(app_ali_R);
				// Saved only when this list changed, so an app found in no category writes no
				// file.
				ConfigFile.SaveSiteinfoToXml("tv");
			}
			// The three categories are checked one by one, so an app listed in both tv and video
			// is swapped and saved in each.
			if (ChangeAppActionResolver.video_apps.contains(app_ali_R)) {
				ChangeAppActionResolver.video_apps.add(0, app_ali);
				ChangeAppActionResolver.video_apps.remove(app_ali_R);
				ConfigFile.SaveSiteinfoToXml("video");
				}
			if (ChangeAppActionResolver.game_apps.contains(app_ali_R)) {
				ChangeAppActionResolver.game_apps.add(0, app_ali);
				ChangeAppActionResolver.game_apps.remove(app_ali_R);
				ConfigFile.SaveSiteinfoToXml("game");
				}
					}
		
		// Same swap as above for the next app; the blocks differ only in which field triple they
		// use.
		if (PACKAGENAME.contains(app_dianshi_P)){
			if (ChangeAppActionResolver.tv_apps.contains(app_dianshi_R)) {
				ChangeAppActionResolver.tv_apps.add(0, app_dianshi);
				ChangeAppActionResolver.tv_apps.remove(app_dianshi_R);
				ConfigFile.SaveSiteinfoToXml("tv");
			}
			if (ChangeAppActionResolver.video_apps.contains(app_dianshi_R)) {
				ChangeAppActionResolver.video_apps.add(0, app_dianshi);
				ChangeAppActionResolver.video_apps.remove(app_dianshi_R);
				ConfigFile.SaveSiteinfoToXml("video");
				}
			if (ChangeAppActionResolver.game_apps.contains(app_dianshi_R)) {
				ChangeAppActionResolver.game_apps.add(0, app_dianshi);
				ChangeAppActionResolver.game_apps.remove(app_dianshi_R);
				ConfigFile.SaveSiteinfoToXml("game");
				}
					}
		
		if (PACKAGENAME.contains(app_longlong_P)){
			if (ChangeAppActionResolver.tv_apps.contains(app_longlong_R)) {
				ChangeAppActionResolver.tv_apps.add(0, app_longlong);
				ChangeAppActionResolver.tv_apps.remove(app_longlong_R);
				ConfigFile.SaveSiteinfoToXml("tv");
			}
			if (ChangeAppActionResolver.video_apps.contains(app_longlong_R)) {
				ChangeAppActionResolver.video_apps.add(0, app_longlong);
				ChangeAppActionResolver.video_apps.remove(app_longlong_R);
				ConfigFile.SaveSiteinfoToXml("video");
				}
			if (ChangeAppActionResolver.game_apps.contains(app_longlong_R)) {
				ChangeAppActionResolver.game_apps.add(0, app_longlong);
				ChangeAppActionResolver.game_apps.remove(app_longlong_R);
				ConfigFile.SaveSiteinfoToXml("game");
				}
					}
		
		if (PACKAGENAME.contains(app_moretv_P)){
			if (ChangeAppActionResolver.tv_apps.contains(app_moretv_R)) {
				ChangeAppActionResolver.tv_apps.add(0, app_moretv);
				ChangeAppActionResolver.tv_apps.remove(app_moretv_R);
				ConfigFile.SaveSiteinfoToXml("tv");
			}
			if (ChangeAppActionResolver.video_apps.contains(app_moretv_R)) {
				ChangeAppActionResolver.video_apps.add(0, app_moretv);
				ChangeAppActionResolver.video_apps.remove(app_moretv_R);
				ConfigFile.SaveSiteinfoToXml("video");
				}
			if (ChangeAppActionResolver.game_apps.contains(app_moretv_R)) {
				ChangeAppActionResolver.game_apps.add(0, app_moretv);
				ChangeAppActionResolver.game_apps.remove(app_moretv_R);
				ConfigFile.SaveSiteinfoToXml("game");
				}
								}

		if (PACKAGENAME.contains(app_tuzi_P)){
			if (ChangeAppActionResolver.tv_apps.contains(app_tuzi_R)) {
				ChangeAppActionResolver.tv_apps.add(0, app_tuzi);
				ChangeAppActionResolver.tv_apps.remove(app_tuzi_R);
				ConfigFile.SaveSiteinfoToXml("tv");
			}
			if (ChangeAppActionResolver.video_apps.contains(app_tuzi_R)) {
				ChangeAppActionResolver.video_apps.add(0, app_tuzi);
				ChangeAppActionResolver.video_apps.remove(app_tuzi_R);
				ConfigFile.SaveSiteinfoToXml("video");
				}
			if (ChangeAppActionResolver.game_apps.contains(app_tuzi_R)) {
				ChangeAppActionResolver.game_apps.add(0, app_tuzi);
				ChangeAppActionResolver.game_apps.remove(app_tuzi_R);
				ConfigFile.SaveSiteinfoToXml("game");
				}
				}
		
		
		if (PACKAGENAME.contains(app_taijie_P)){
			if (ChangeAppActionResolver.tv_apps.contains(app_taijie_R)) {
				ChangeAppActionResolver.tv_apps.add(0, app_taijie);
				ChangeAppActionResolver.tv_apps.remove(app_taijie_R);
				ConfigFile.SaveSiteinfoToXml("tv");
			}
			if (ChangeAppActionResolver.video_apps.contains(app_taijie_R)) {
				ChangeAppActionResolver.video_apps.add(0, app_taijie);
				ChangeAppActionResolver.video_apps.remove(app_taijie_R);
				ConfigFile.SaveSiteinfoToXml("video");
				}
			if (ChangeAppActionResolver.game_apps.contains(app_taijie_R)) {
				ChangeAppActionResolver.game_apps.add(0, app_taijie);
				ChangeAppActionResolver.game_apps.remove(app_taijie_R);
				ConfigFile.SaveSiteinfoToXml("game");
				}
				}
		// Runs whether or not any block matched, so the window refreshes after every removal
		// broadcast.
		AppUtils.pushEventCommand(MainActivity.sAppwindow, "APKSuccess", null, null);
	}

	// Package added: swap the placeholder back for the real entry in every list
	public void PackageAdded(AppManager appManager,String PACKAGENAME) {

		// This uses the same rebuild order as PackageRemoved, so the category swaps below see a
		// fresh app list.
		appManager.clearApps();
		appManager.setIgnoreList(ActivityMessageResolver.IGNORE_PACKAGES);
		appManager.listApps(AppContext.getInstance().getApplicationContext(), true, true);
		appManager.updateAppsTitle(AppContext.getInstance().getApplicationContext());
		BuildinSet.buildinApps(appManager);
		// Mirror of PackageRemoved: finds the placeholder, puts the real entry at index 0 and
		// drops the placeholder. Example: [dummy, A] becomes [R, dummy, A], then [R, A].
		if (PACKAGENAME.contains(app_ali_P)){
			// Only a list that holds the placeholder is changed; a list that already holds the
			// real entry, or neither form, is left as it is and not saved.
			if (ChangeAppActionResolver.tv_apps.contains(app_ali)) {
				ChangeAppActionResolver.tv_apps.add(0, app_ali_R);
				ChangeAppActionResolver.tv_apps.remove(app_ali);
				ConfigFile.SaveSiteinfoToXml("tv");
			}
			if (ChangeAppActionResolver.video_apps.contains(app_ali)) {
				ChangeAppActionResolver.video_apps.add(0, app_ali_R);
				ChangeAppActionResolver.video_apps.remove(app_ali);
				ConfigFile.SaveSiteinfoToXml("video");
				}
			if (ChangeAppActionResolver.game_apps.contains(app_ali)) {
				ChangeAppActionResolver.game_apps.add(0, app_ali_R);
				ChangeAppActionResolver.game_apps.remove(app_ali);
				ConfigFile.SaveSiteinfoToXml("game");
				}
					}
		
		// A reinstalled app goes back only into the categories where its placeholder was left by
		// PackageRemoved.
		if (PACKAGENAME.contains(app_dianshi_P)){
			if (ChangeAppActionResolver.tv_apps.contains(app_dianshi)) {
				ChangeAppActionResolver.tv_apps.add(0, app_dianshi_R);
				ChangeAppActionResolver.tv_apps.remove(app_dianshi);
				ConfigFile.SaveSiteinfoToXml("tv");
			}
			if (ChangeAppActionResolver.video_apps.contains(app_dianshi)) {
				ChangeAppActionResolver.video_apps.add(0, app_dianshi_R);
				ChangeAppActionResolver.video_apps.remove(app_dianshi);
				ConfigFile.SaveSiteinfoToXml("video");
				}
			if (ChangeAppActionResolver.game_apps.contains(app_dianshi)) {
				ChangeAppActionResolver.game_apps.add(0, app_dianshi_R);
				ChangeAppActionResolver.game_apps.remove(app_dianshi);
				ConfigFile.SaveSiteinfoToXml("game");
				}
					}
		
		if (PACKAGENAME.contains(app_longlong_P)){
			if (ChangeAppActionResolver.tv_apps.contains(app_longlong)) {
				ChangeAppActionResolver.tv_apps.add(0, app_longlong_R);
				ChangeAppActionResolver.tv_apps.remove(app_longlong);
				ConfigFile.SaveSiteinfoToXml("tv");
			}
			if (ChangeAppActionResolver.video_apps.contains(app_longlong)) {
				ChangeAppActionResolver.video_apps.add(0, app_longlong_R);
				ChangeAppActionResolver.video_apps.remove(app_longlong);
				ConfigFile.SaveSiteinfoToXml("video");
				}
			if (ChangeAppActionResolver.game_apps.contains(app_longlong)) {
				ChangeAppActionResolver.game_apps.add(0, app_longlong_R);
				ChangeAppActionResolver.game_apps.remove(app_longlong);
				ConfigFile.SaveSiteinfoToXml("game");
				}
					}
		
		if (PACKAGENAME.contains(app_moretv_P)){
			if (ChangeAppActionResolver.tv_apps.contains(app_moretv)) {
				ChangeAppActionResolver.tv_apps.add(0, app_moretv_R);
				ChangeAppActionResolver.tv_apps.remove(app_moretv);
				ConfigFile.SaveSiteinfoToXml("tv");
			}
			if (ChangeAppActionResolver.video_apps.contains(app_moretv)) {
				ChangeAppActionResolver.video_apps.add(0, app_moretv_R);
				ChangeAppActionResolver.video_apps.remove(app_moretv);
				ConfigFile.SaveSiteinfoToXml("video");
				}
			if (ChangeAppActionResolver.game_apps.contains(app_moretv)) {
				ChangeAppActionResolver.game_apps.add(0, app_moretv_R);
				ChangeAppActionResolver.game_apps.remove(app_moretv);
				ConfigFile.SaveSiteinfoToXml("game");
				}
								}

		if (PACKAGENAME.contains(app_tuzi_P)){
			if (ChangeAppActionResolver.tv_apps.contains(app_tuzi)) {
				ChangeAppActionResolver.tv_apps.add(0, app_tuzi_R);
				ChangeAppActionResolver.tv_apps.remove(app_tuzi);
				ConfigFile.SaveSiteinfoToXml("tv");
			}
			if (ChangeAppActionResolver.video_apps.contains(app_tuzi)) {
				ChangeAppActionResolver.video_apps.add(0, app_tuzi_R);
				ChangeAppActionResolver.video_apps.remove(app_tuzi);
				ConfigFile.SaveSiteinfoToXml("video");
				}
			if (ChangeAppActionResolver.game_apps.contains(app_tuzi)) {
				ChangeAppActionResolver.game_apps.add(0, app_tuzi_R);
				ChangeAppActionResolver.game_apps.remove(app_tuzi);
				ConfigFile.SaveSiteinfoToXml("game");
				}
								}
		
		// Last of the six blocks; a package matching none of the fragments still gets the rebuild
		// above and the event below.
		if (PACKAGENAME.contains(app_taijie_P)){
			if (ChangeAppActionResolver.tv_apps.contains(app_taijie)) {
				ChangeAppActionResolver.tv_apps.add(0, app_taijie_R);
				ChangeAppActionResolver.tv_apps.remove(app_taijie);
				ConfigFile.SaveSiteinfoToXml("tv");
			}
			if (ChangeAppActionResolver.video_apps.contains(app_taijie)) {
				ChangeAppActionResolver.video_apps.add(0, app_taijie_R);
				ChangeAppActionResolver.video_apps.remove(app_taijie);
				ConfigFile.SaveSiteinfoToXml("video");
				}
			if (ChangeAppActionResolver.game_apps.contains(app_taijie)) {
				ChangeAppActionResolver.game_apps.add(0, app_taijie_R);
				ChangeAppActionResolver.game_apps.remove(app_taijie);
				ConfigFile.SaveSiteinfoToXml("game");
				}
								}
		
		// Pushed after all swaps and saves, so the window is told only once the category lists and
		// their files are updated.
		AppUtils.pushEventCommand(MainActivity.sAppwindow, "APKSuccess", null, null);
	}


}
