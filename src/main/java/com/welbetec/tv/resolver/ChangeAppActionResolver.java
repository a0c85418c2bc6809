/*
 * Keeps three shared static lists of "package-activity" entries (tv, game, video) in step with
 * "addanddel" message URLs. Entries are added by position in the app manager's key list, deleted
 * or reordered by position in the list, and seeded with defaults on first open. Each add, delete
 * or move saves that category through ConfigFile.SaveSiteinfoToXml, and the first-open actions
 * reload it with LoadParaFromXml before checking it. ActivityMessageResolver launches from the
 * same lists and can remove entries from them.
 */
package com.welbetec.tv.resolver;

import com.app.tv.ronny1.ConfigFile;
import com.app.tv.ronny1.MainActivity;
import com.welbetec.tv.utils.ArraylistSwap;

import java.util.ArrayList;
import java.util.HashMap;

import ni.library.android.app.AppContext;
import ni.library.android.app.AppInfo;
import ni.library.message.handler.MessageUrl;
import ni.library.message.resolver.IMessageUrlResolver;
import ni.library.utils.Query;

public class ChangeAppActionResolver  implements IMessageUrlResolver
{
	private static final int INVALID = -1;
	private final String TAG = "addanddel";
	private final String SWAP_TV = "swaptv";
	private final String SWAP_GAME = "swapgame";
	private final String SWAP_VIDEO = "swapvideo";

	private final String FIRST_TIME_OPEN_TV = "opentv";
	private final String PROP_ADD_TV_APPS = "addtvapp";

	private final String PROP_DELETE_TV_APPS = "deltvapp";
	private final String PROP_ADD_GAME_APPS = "addgameapp";
	private final String FIRST_TIME_OPEN_GAME =  "opengame";
	private final String PROP_ADD_VIDEO_APPS ="addvideoapp";
	private final String FIRST_TIME_OPEN_VIDEO = "openvideo";
	private final String PROP_DELETE_GAME_APPS = "delgameapp";
	private final String PROP_DELETE_VIDEO_APPS="delvideoapp";

	/**
	 * Applied only to delete positions; it is set through the int constructor and is otherwise 0.
	 */
	public int START_INDEX = 0;

	/**
	 * Public static, so all instances and ActivityMessageResolver read and change the same lists.
	 */
	public static ArrayList<String> tv_apps = new ArrayList<String>();
	public static ArrayList<String> game_apps = new ArrayList<String>();
	public static ArrayList<String> video_apps = new ArrayList<String>();

	/**
	 * Placeholder entries, used when the real key below is not among the installed app keys; their
	 * package part still lets a launch fail and fall into the download path.
	 */
	private final String app_ali = "com.qipo-com.qipo.activity.VideoPlayerActivity.dummy";
	private final String app_tuzi = "com.luxtone.tuzi3-com.luxtone.tuzi3.activity.Main.dummy";
	private final String app_taijie = "com.togic.livevideo-com.togic.launcher.MainActivity.dummy";
	private final String app_moretv ="com.moretv.tvapp-com.moretv.tvapp.MoreTVWebActivity.dummy";
	private final String app_dianshi = "com.elinkway.tvlive-com.elinkway.tvlive.MainActivity.dummy";
	private final String app_longlong = "xlcao.sohutv4-xlcao.sohutv4.ui.MeleTVMainActivity.dummy";

	/**
	 * Real keys, compared against the app manager's key list to decide whether an app is
	 * installed.
	 */
	private final String app_ali_R = "com.qipo-com.qipo.activity.VideoPlayerActivity";
	private final String app_tuzi_R = "com.luxtone.tuzi3-com.luxtone.tuzi3.activity.Main";
	private final String app_moretv_R ="com.moretv.tvapp-com.moretv.tvapp.MoreTVWebActivity";
	private final String app_taijie_R = "com.togic.livevideo-com.togic.launcher.MainActivity";
	private final String app_dianshi_R = "com.elinkway.tvlive-com.elinkway.tvlive.MainActivity";
	private final String app_longlong_R = "xlcao.sohutv4-xlcao.sohutv4.ui.MeleTVMainActivity";

	public ChangeAppActionResolver(int start)
	{
		START_INDEX = start;
		
	}
	public ChangeAppActionResolver(){}
	@Override
	public String getTag() {
		return "addanddel";
	}
	@Override
	public void resolve(final MessageUrl url, Query.Callback callback) {
		System.out.println("BaseActionResolver resolve url " + url.getUrl());

		// The key list is rebuilt on every call in HashMap key order, so an add position refers to
		// that order.
		final HashMap<String, AppInfo> apps = AppContext.getInstance().getAppManager().getApps();
		final ArrayList<String> arr = new ArrayList<String> (apps.keySet());
		final String key = url.getKey();
		int index_app = url.getIntDefault(1, INVALID);

		if (PROP_ADD_VIDEO_APPS.equals(key))
		{

			// A duplicate is answered with "alreadyadded" and nothing is saved.
			if(video_apps.contains(arr.get(index_app)))
				callback.onDataAvailable("alreadyadded");
			else 
			{
				video_apps.add(arr.get(index_app));
				callback.onDataAvailable("addedvideoapp");
				ConfigFile.SaveSiteinfoToXml("video");
			}

		}
		else if (PROP_ADD_TV_APPS.equals(key))
		{
			if(tv_apps.contains(arr.get(index_app)))
				callback.onDataAvailable("alreadyadded");
			else 
			{
				tv_apps.add(arr.get(index_app));
				callback.onDataAvailable("addedtvapp");
				ConfigFile.SaveSiteinfoToXml("tv");
			}

		}
		else if (PROP_ADD_GAME_APPS.equals(key))
		{
			if(game_apps.contains(arr.get(index_app)))
				callback.onDataAvailable("alreadyadded");
			else 
			{
				game_apps.add(arr.get(index_app));
				callback.onDataAvailable("addedgameapp");
				ConfigFile.SaveSiteinfoToXml("game");
			}

		}
		else if (PROP_DELETE_VIDEO_APPS.equals(key))
		{
			if(video_apps != null)
			{
				// remove(int) shifts later entries down; for example START_INDEX 0 and position 1
				// removes the second entry, and the third becomes the second.
				index_app = index_app - START_INDEX;
				video_apps.remove(index_app);
				callback.onDataAvailable("delectevideodapp");
				ConfigFile.SaveSiteinfoToXml("video");
			}
		}
		else if (PROP_DELETE_TV_APPS.equals(key))
		{
			if(tv_apps != null)
			{
				index_app = index_app - START_INDEX;
				tv_apps.remove(index_app);
				ConfigFile.SaveSiteinfoToXml("tv");
				callback.onDataAvailable("delectedtvapp");
			}
		}
		else if(PROP_DELETE_GAME_APPS.equals(key))
		{
			if(game_apps != null )
			{
				index_app = index_app - START_INDEX;
				game_apps.remove(index_app);
				ConfigFile.SaveSiteinfoToXml("game");
				callback.onDataAvailable("delectedgameapp");
			}
		}
		else if(FIRST_TIME_OPEN_VIDEO.equals(key))
		{
			ConfigFile.LoadParaFromXml("video");

			if(video_apps != null)
			{
				// Defaults are added only when the loaded list is empty, each in its real form if
				// installed and otherwise in its ".dummy" form; this branch does not save them.
				if(video_apps.isEmpty())
				{
					// default entries; the ".dummy" form marks an app that is not installed
					if(!arr.contains(app_moretv_R))
						video_apps.add(app_moretv);
					else if(arr.contains(app_moretv_R))
						video_apps.add(app_moretv_R);

					if(!arr.contains(app_tuzi_R))
						video_apps.add(app_tuzi);
					else if(arr.contains(app_tuzi_R))
						video_apps.add(app_tuzi_R);

					if(!arr.contains(app_taijie_R))
						video_apps.add(app_taijie);
					else if(arr.contains(app_taijie_R))
						video_apps.add(app_taijie_R);
					
					callback.onDataAvailable(null);
				}
				
			}

		}
		else if(FIRST_TIME_OPEN_TV.equals(key))
		{

			ConfigFile.LoadParaFromXml("tv");

			// The tv branch seeds the same way but answers null on both paths.
			if(tv_apps != null && tv_apps.isEmpty())
			{
				if(!arr.contains(app_ali_R))
					tv_apps.add(app_ali);
				else if(arr.contains(app_ali_R))
					tv_apps.add(app_ali_R);

				if(!arr.contains(app_dianshi_R))
					tv_apps.add(app_dianshi);
				else if(arr.contains(app_dianshi_R))
					tv_apps.add(app_dianshi_R);

				if(!arr.contains(app_longlong_R))
					tv_apps.add(app_longlong);
				else if(arr.contains(app_longlong_R))
					tv_apps.add(app_longlong_R);

				callback.onDataAvailable(null);
			}
			else
			{
				callback.onDataAvailable(null);
			}

		}
		else if(FIRST_TIME_OPEN_GAME.equals(key))
		{
			ConfigFile.LoadParaFromXml("game");

			if(game_apps != null)
			{
				// Games have no defaults, and the caller is answered only when the list is empty.
				if(game_apps.isEmpty())
				{
					callback.onDataAvailable(null);
				}
			}
		}
		else if(SWAP_GAME.equals(key))
		{
			// Old and new positions come from URL positions 1 and 2 without START_INDEX; after the
			// move, the category's icons are cleaned up and the list is saved.
			int oldIndex = url.getIntDefault(1, INVALID);
			int newIndex = url.getIntDefault(2, INVALID);
			ArraylistSwap.ElementMove(game_apps, oldIndex, newIndex);
			MainActivity.cleanup(MainActivity.sAppwindow, "gameicon");
			ConfigFile.SaveSiteinfoToXml("game");
		}
		else if(SWAP_TV.equals(key))
		{
			int oldIndex = url.getIntDefault(1, INVALID);
			int newIndex = url.getIntDefault(2, INVALID);
			ArraylistSwap.ElementMove(tv_apps, oldIndex, newIndex);
			MainActivity.cleanup(MainActivity.sAppwindow, "tvicon");
			ConfigFile.SaveSiteinfoToXml("tv");
		}
		else if(SWAP_VIDEO.equals(key))
		{
			int oldIndex = url.getIntDefault(1, INVALID);
			int newIndex = url.getIntDefault(2, INVALID);
			ArraylistSwap.ElementMove(video_apps, oldIndex, newIndex);
			MainActivity.cleanup(MainActivity.sAppwindow, "videoicon");
			ConfigFile.SaveSiteinfoToXml("video");

		}
		else
		{
			// An unrecognised key is reported through onDataError.
			callback.onDataError();
		}
	}
}
