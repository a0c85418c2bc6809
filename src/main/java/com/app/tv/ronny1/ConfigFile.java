/*
 * Saves and restores the three app lists held on ChangeAppActionResolver (video, tv and game) in
 * the default SharedPreferences. Saving stores the chosen list in its Arrays.toString form under a
 * fixed key. Loading reads that string back, strips the brackets and splits on ", " to append the
 * names. Each call handles only the list whose type string matches, so an unknown type saves or
 * loads nothing.
 */
package com.app.tv.ronny1;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.welbetec.tv.resolver.ChangeAppActionResolver;

import java.util.Arrays;

import ni.library.android.app.AppContext;

public class ConfigFile {
	
	public static void SaveSiteinfoToXml(String type) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance()
				.getApplicationContext());
		

		SharedPreferences.Editor editor = sp.edit();

		
		if((ChangeAppActionResolver.video_apps!= null)&&type.equals("video"))
		{
		// Example: a list holding com.a and com.b is stored as "[com.a, com.b]".
		String[] items = ChangeAppActionResolver.video_apps.toArray(new String[ChangeAppActionResolver.video_apps.size()]);		
		String video_siteno = Arrays.toString(items);
		System.out.println("Save list-video");
		editor.putString("VideoData", video_siteno);
		}
		if((ChangeAppActionResolver.tv_apps!= null)&&type.equals("tv"))
		{
			String[] items = ChangeAppActionResolver.tv_apps.toArray(new String[ChangeAppActionResolver.tv_apps.size()]);
			String tv_siteno = Arrays.toString(items);
			System.out.println("Save list-tv");
			editor.putString("TV_Data", tv_siteno);	
		}
		if((ChangeAppActionResolver.game_apps!= null)&&type.equals("game"))
		{
			String[] items = ChangeAppActionResolver.game_apps.toArray(new String[ChangeAppActionResolver.game_apps.size()]);
			String game_siteno = Arrays.toString(items);
			System.out.println("Save list-game");
			editor.putString("GameData", game_siteno);
		}
		// commit runs even when no branch matched, and it writes synchronously on the calling
		// thread.
		editor.commit();
	}
	
	public static void LoadParaFromXml(String type) {
		String tv_siteno = null;
		String game_siteno = null;
		String video_siteno = null;
		
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance()
				.getApplicationContext());
		
		 tv_siteno = sp.getString("TV_Data", tv_siteno);
		 game_siteno = sp.getString("GameData", game_siteno);
		 video_siteno = sp.getString("VideoData", video_siteno);

		 // An empty list was saved as "[]", which is not longer than two characters, so it is
		 // skipped instead of being split into one empty name.
		 if((video_siteno != null)&&(video_siteno.length() > "[]".length())&&type.equals("video")){		 
		// Trace: "[com.a, com.b]" becomes "com.a, com.b", then the array {com.a, com.b}.
		String[] tempArray=video_siteno.replace("[", "").replace("]", "").split(", ");
		ChangeAppActionResolver.video_apps.addAll(Arrays.asList(tempArray));
		System.out.println("load list-video");
			 }
		 
		 else if((tv_siteno != null)&&(tv_siteno.length() > "[]".length())&&type.equals("tv")){			 
		String[] tempArray=tv_siteno.replace("[", "").replace("]", "").split(", ");
		ChangeAppActionResolver.tv_apps.addAll(Arrays.asList(tempArray));
		System.out.println("load list-tv");
			 }
		
			 else if((game_siteno != null)&&(game_siteno.length() > "[]".length())&&type.equals("game")){			 
		String[] tempArray=game_siteno.replace("[", "").replace("]", "").split(", ");
		ChangeAppActionResolver.game_apps.addAll(Arrays.asList(tempArray));
		System.out.println("load list-game");
			 }
		
	}
}
