/*
 * Answers "newappinfo" URLs from the three app lists (tv, game, video) held statically by
 * ChangeAppActionResolver. Slot 1 either names a size property, answered with START_INDEX plus
 * that list's length, or holds an index. In the index case, slot 2 picks the icon or title of one
 * category. An icon query returns the app's unique name itself, while a title query looks that
 * name up in BuildinSet.newapps.
 */
package com.welbetec.tv.resolver;

import com.app.tv.ronny1.BuildinSet;

import java.util.ArrayList;

import ni.common.util.Log;
import ni.library.android.app.AppInfo;
import ni.library.message.handler.MessageUrl;
import ni.library.message.resolver.IMessageUrlResolver;
import ni.library.utils.Query;

public class NewAppInfoResolver implements IMessageUrlResolver {

	private static final int INVALID = -1;

	public int START_INDEX = 0;

	private final String TAG = "newappinfo";

	private final String PROP_TV_size = "tvsize";
	private final String PROP_GAME_size = "gamesize";
	private final String PROP_VIDEO_size = "videosize";

	private final String PROP_VIDEO_ICON = "videoicon";
	private final String PROP_GAME_ICON = "gameicon";
	private final String PROP_TV_ICON = "tvicon";

	private final String PROP_TV_TITLE = "tvtitle";
	private final String PROP_GAME_TITLE = "gametitle";
	private final String PROP_VIDEO_TITLE = "videotitle";

	public NewAppInfoResolver() {
	}

	/**
	 * START_INDEX shifts every index this resolver accepts, so its entries can follow others in
	 * one numbering.
	 */
	public NewAppInfoResolver(int start) {
		START_INDEX = start;
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	public void resolve(MessageUrl url, Query.Callback callback) {
		System.out.println("Second AppInfoResolver resolve url "
				+ url.getUrl());
		// The lists are read on every call, so sizes and entries always reflect the current state
		// of ChangeAppActionResolver.
		ArrayList<String> tv_apps=ChangeAppActionResolver.tv_apps;
		ArrayList<String> game_apps = ChangeAppActionResolver.game_apps;
		ArrayList<String> video_apps=ChangeAppActionResolver.video_apps;
		
		int tv_size = tv_apps.size();
		int game_size = game_apps.size();
		int video_size = video_apps.size();

		// If slot 1 is absent, prop is null and matches no size property, so the request goes to
		// the index path.
		final String prop = url.getStringDefault(1, null);

		if (PROP_VIDEO_size.equals(prop)) {
			callback.onDataAvailable(String.valueOf(START_INDEX + video_size));
			return;
		} else if (PROP_TV_size.equals(prop)) {
			callback.onDataAvailable(String.valueOf(START_INDEX + tv_size));
			return;			
		} else if (PROP_GAME_size.equals(prop)) {
			callback.onDataAvailable(String.valueOf(START_INDEX + game_size));
			return;
		} else {
			final int index = url.getIntDefault(1, INVALID);
			// With START_INDEX 3 and index 5, SUBINDEX is 2, the third entry of the chosen list.
			// An index below START_INDEX goes straight to onDataError.
			final int SUBINDEX = index - START_INDEX;
			if (SUBINDEX >= 0) {
				final String key = url.getStringDefault(2, null);

				// Each branch checks SUBINDEX against its own list's size, so an index valid for
				// one category can still fail for another.
				if (PROP_VIDEO_ICON.equals(key)) {
					if (SUBINDEX < video_size) {
						String uniqueName = video_apps.get(SUBINDEX);
						callback.onDataAvailable(uniqueName);
						return;
					}
				} else if (PROP_VIDEO_TITLE.equals(key)) {
					if (SUBINDEX < video_size) {
						String uniqueName = video_apps.get(SUBINDEX);
						// The title comes from the AppInfo that BuildinSet.newapps stores under
						// the list's unique name.
						AppInfo info = BuildinSet.newapps.get(uniqueName);
						callback.onDataAvailable(info.title);
						return;
					}
				} else if (PROP_TV_ICON.equals(key)) {
					if (SUBINDEX < tv_size) {
						String uniqueName = tv_apps.get(SUBINDEX);
						callback.onDataAvailable(uniqueName);
						return;
					}
				} else if (PROP_TV_TITLE.equals(key)) {
					if (SUBINDEX < tv_size) {
						String uniqueName = tv_apps.get(SUBINDEX);
						AppInfo info = BuildinSet.newapps.get(uniqueName);
						callback.onDataAvailable(info.title);
						return;
					}
				} else if (PROP_GAME_ICON.equals(key)) {
					if (SUBINDEX < game_size) {
						String uniqueName = game_apps.get(SUBINDEX);
						callback.onDataAvailable(uniqueName);
						return;
					}
				} else if (PROP_GAME_TITLE.equals(key)) {
					if (SUBINDEX < game_size) {
						String uniqueName = game_apps.get(SUBINDEX);
						AppInfo info = BuildinSet.newapps.get(uniqueName);
						callback.onDataAvailable(info.title);
						return;
					}
				} else {
					// An unknown slot 2 key returns here without any callback. An out-of-range
					// index instead falls through to onDataError.
					Log.e(" DID NOT EQUALS");
					return;
				}
			}
			// Reached when SUBINDEX is negative or too large for the list chosen by slot 2.
			callback.onDataError();
		}
	}
}
