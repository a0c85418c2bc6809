/*
 * Swaps two entries of a string list in place, skipping the swap only when both entries are null;
 * bad indexes throw from ArrayList.
 */
package com.welbetec.tv.utils;

import java.util.ArrayList;

import ni.common.util.Log;

public class ArraylistSwap {
	
	public static void ElementMove(ArrayList<String> app_apps,int indexA,int indexB){
		String SelectApp = app_apps.get(indexA);
		if(null == SelectApp && null == app_apps.get(indexB)  ){
			Log.e("Something is NULL");
			return ;
		}
		app_apps.set(indexA, app_apps.get(indexB));
		app_apps.set(indexB, SelectApp);
	}
}
