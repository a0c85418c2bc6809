/*
 * Keeps a map of launcher activities keyed by "package-activity" names, plus a separate map of
 * extra entries that the package scans never touch. listApps and addToListApps ask the
 * PackageManager for every MAIN/LAUNCHER activity, group the results by package and wrap each one
 * in an AppInfo. addApp filters those entries through the ignore list. The maps are then read by
 * index or name, serialized to XML, used to launch intents, or rendered to icon bitmaps. Icon
 * bitmaps are sized by the static dimensions that initDimensions derives from device density, so
 * it must run before any icon is drawn.
 */
package ni.library.android.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Xml;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import ni.common.util.Log;
import ni.library.utils.FileUtils;
import ni.library.utils.ImageAndroid;
import ni.library.utils.StringUtils;
import ni.niGraphics.IBitmapBase;
import ni.niGraphics.IGraphics;
import ni.niLang.Lib;

import org.xmlpull.v1.XmlSerializer;

public class AppManager {

	public final static String PREFS_APP_TITLES = "AppTitles";
	/**
	 * Loaded on the first call to getIconBackGround and then shared by all instances.
	 */
	private static IBitmapBase iconBackground = null;
	/**
	 * Static, so every AppManager instance shares the value set by the most recent initDimensions
	 * call; it stays -1 until then.
	 */
	public static int sIconWidth = -1;
	public static int sIconHeight = -1;
	/**
	 * Keyed by AppInfo.getUniqueName(), except that listIcons keys entries by absolute file path.
	 */
	private final HashMap<String, AppInfo> mApps = new HashMap<String, AppInfo>();
	/**
	 * Kept apart from mApps, so clearApps, listApps and removeFromListApps leave these entries
	 * alone.
	 */
	private final HashMap<String, AppInfo> mExtraApps = new HashMap<String, AppInfo>();
	private int sIconTextureWidth = -1;
	private int sIconTextureHeight = -1;
	/**
	 * Holds package names compared exactly, case-sensitively, in addApp; an empty array lets every
	 * app through.
	 */
	private String[] mIgnoreList = {};

	public AppManager(Context context) {
		// With a null context the icon sizes stay -1 until initDimensions is called explicitly.
		if (context != null)
			initDimensions(context);
	}

	public void setIgnoreList(String[] apps) {
		mIgnoreList = apps;
	}

	/**
	 * Callers get clone(0) of the cached bitmap rather than the cached instance itself.
	 */
	public static IBitmapBase getIconBackGround(IGraphics graphics) {
		if (iconBackground == null)
			iconBackground = graphics.loadBitmapFromRes(Lib.hstr("assets/app_bg.jpg"), null);
		return iconBackground.clone(0);
	}

	/**
	 * Adds one placeholder AppInfo per file in the folder, titled by the file name without its
	 * extension and keyed by its absolute path.
	 */
	public void listIcons(String folder) {
		File file = new File(folder);
		for (File f : file.listFiles()) {
			String key = f.getName();
			mApps.put(f.getAbsolutePath(), new AppInfo(StringUtils.getNoExt(key), null, null, 0, null, 0, 0));
		}
	}

	/**
	 * Renders every mApps icon to a PNG named after its title in a folder under external storage,
	 * packs that folder into icons.zip, then deletes the PNGs so that only the zip remains.
	 */
	public void cacheIcons(Context context) {
		File file = new File(Environment.getExternalStorageDirectory().getPath() + "/Gaea");
		System.out.println("catchicons " + file.getAbsolutePath());
		if (!file.exists()) {
			System.out.println("catchicons A");
			file.mkdir();
		}
		// The keys are copied into a list before the loop, so the loop walks a fixed snapshot of
		// them.
		ArrayList<String> keys = new ArrayList<String>(mApps.keySet());
		for (String key : keys) {
			AppInfo info = mApps.get(key);
			Bitmap bitmap = getBitmapFromAppInfo(context, info);
			// Icons are named by title, so two apps with the same title write to the same file. A
			// null bitmap throws inside the try and that app is skipped, its file removed.
			File iconFile = new File(file, info.title + ".png");
			try (FileOutputStream outStream = new FileOutputStream(iconFile)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
				outStream.flush();
			} catch (Exception ex) {
				iconFile.delete();
			}
		}
		File zip = new File(file, "icons.zip");
		if (zip.exists())
			zip.delete();
		try {
			FileUtils.packZip(zip, file.listFiles());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only names containing ".png" are deleted, which leaves icons.zip in place.
		for (File f : file.listFiles())
			if (f.getName().contains(".png"))
				f.delete();
	}

	public AppInfo getInfoFromIndex(int index) {
		return mApps.get(getUniqueNameFromIndex(index));
	}

	/**
	 * Indexes a fresh copy of the key set, so an index only means something as long as the map is
	 * unchanged; an index outside 0..size-1 throws IndexOutOfBoundsException.
	 */
	public String getUniqueNameFromIndex(int index) {
		ArrayList<String> arr = new ArrayList<String>(mApps.keySet());
		return arr.get(index);
	}

	/**
	 * Picks an icon edge in pixels. For example, -1 gives the system app_icon_size dimension, 320
	 * (XHIGH) gives 96, 240 gives 72, 120 or lower gives 36, and 213 falls through to 48.
	 */
	private int getAppIconSizeFromDensity(Context context, int density) {
		return (density == -1 ? (int) context.getResources().getDimension(android.R.dimen.app_icon_size) : (density >= DisplayMetrics.DENSITY_XHIGH ? 96 : (density >= DisplayMetrics.DENSITY_HIGH ? 72 : (density <= DisplayMetrics.DENSITY_LOW ? 36 : 48))));
	}

	public void initDimensions(Context context) {
		sIconWidth = sIconHeight = getAppIconSizeFromDensity(context, AppContext.getInstance().getDeviceDensity());
		// The texture size is the same as the icon size, so createIconBitmap gets equal inner and
		// outer dimensions.
		sIconTextureWidth = sIconTextureHeight = sIconWidth;
		Log.d("Icon dimension [w:" + sIconWidth + ",wt:" + sIconTextureWidth + "]");
	}

	/**
	 * Groups every MAIN/LAUNCHER activity by package name, so a package with two launcher
	 * activities maps to a two-element list.
	 */
	private HashMap<String, List<ResolveInfo>> buildAllActionMainLauncherIntents(PackageManager packageManager) {
		HashMap<String, List<ResolveInfo>> map = new HashMap<String, List<ResolveInfo>>();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

		List<ResolveInfo> apps = packageManager.queryIntentActivities(mainIntent, 0);
		for (ResolveInfo ri : apps) {
			String packageName = ri.activityInfo.packageName;
			List<ResolveInfo> lri = map.get(packageName);
			if (lri == null) {
				lri = new ArrayList<ResolveInfo>();
				map.put(packageName, lri);
			}
			lri.add(ri);
		}
		Log.d("There are '" + map.size() + "' applications installed.");
		return map;
	}

	public HashMap<String, AppInfo> getApps() {
		return mApps;
	}

	public HashMap<String, AppInfo> getExtraApps() {
		return mExtraApps;
	}

	/**
	 * Builds a new map on each call; extras are put in last, so an extra entry wins over a main
	 * one with the same key.
	 */
	public HashMap<String, AppInfo> getAllApps() {
		HashMap<String, AppInfo> map = new HashMap<String, AppInfo>();
		map.putAll(mApps);
		map.putAll(mExtraApps);
		return map;
	}

	public void addExtraApp(AppInfo ai) {
		mExtraApps.put(ai.getUniqueName(), ai);
	}

	public void removeExtraApp(String uniqueName) {
		mExtraApps.remove(uniqueName);
	}

	/**
	 * Ignored packages are dropped before anything else; otherwise an existing entry is replaced
	 * only when abForceUpdate is true.
	 */
	public void addApp(AppInfo ai, boolean abForceUpdate) {
		String uniqueName = ai.getUniqueName();
		for (String s : mIgnoreList) {
			if (ai.packageName.equals(s))
				return;
		}
		if (abForceUpdate || !hasApp(uniqueName))
			mApps.put(uniqueName, ai);
	}

	public void clearApps() {
		mApps.clear();
	}

	public void clearExtraApps() {
		mExtraApps.clear();
	}

	public String queryAppsXML() {
		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		try {
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);
			serializer.startTag(null, "ListIcons");
			// Elements come out in HashMap iteration order, and each AppInfo writes its own
			// element inside the ListIcons root.
			Collection<AppInfo> c = mApps.values();
			Iterator<AppInfo> it = c.iterator();
			AppInfo ai;
			while (it.hasNext()) {
				ai = it.next();
				ai.addToSerializer(serializer);
			}
			serializer.endTag(null, "ListIcons");
			serializer.endDocument();
		} catch (Exception e) {
			// A failure is rethrown unchecked rather than returning a cut-off document.
			throw new RuntimeException(e);
		}
		return writer.toString();
	}

	public void updateAppsTitle(Context context) {
		PackageManager packMgr = context.getPackageManager();
		Collection<AppInfo> c = mApps.values();
		Iterator<AppInfo> it = c.iterator();
		while (it.hasNext()) {
			it.next().updateTitle(packMgr, true);
		}
	}

	/**
	 * Matches the package name case-insensitively and returns the removed entries.
	 */
	public ArrayList<AppInfo> removeFromListApps(String packageName) {
		Collection<AppInfo> c = mApps.values();
		Iterator<AppInfo> it = c.iterator();
		ArrayList<AppInfo> listAppInfos = new ArrayList<AppInfo>();
		ArrayList<String> listToRemove = new ArrayList<String>();
		while (it.hasNext()) {
			AppInfo ai = it.next();
			if (ai.packageName.equalsIgnoreCase(packageName)) {
				String uniqueName = ai.getUniqueName();
				if (hasApp(uniqueName)) {
					Log.d("removeFromListApps(" + packageName + ") succeeded");
					listToRemove.add(uniqueName);
					listAppInfos.add(ai);
				}
			}
		}
		// Keys are removed after the iteration ends, because removing through the map while
		// iterating its values would throw ConcurrentModificationException.
		for (String uniqueName : listToRemove) {
			mApps.remove(uniqueName);
		}
		return listAppInfos;
	}

	/**
	 * Rebuilds the full launcher map and then adds only those activities of the given package that
	 * are not already present; an unknown package yields an empty list.
	 */
	public ArrayList<AppInfo> addToListApps(Context context, String packageName) {
		PackageManager packMgr = context.getPackageManager();
		HashMap<String, List<ResolveInfo>> appsRIMap = buildAllActionMainLauncherIntents(packMgr);
		Log.d("addToListApps " + packageName);
		List<ResolveInfo> matches = appsRIMap.get(packageName);
		ArrayList<AppInfo> listAppInfos = new ArrayList<AppInfo>();
		if (matches != null) {
			for (ResolveInfo ri : matches) {
				String uniqueName = getUniqueName(ri);
				if (!hasApp(uniqueName)) {
					AppInfo ai = new AppInfo(packMgr, ri);
					addApp(ai, true);
					listAppInfos.add(ai);
				}
			}
			return listAppInfos;
		}
		return listAppInfos;
	}

	/**
	 * Counts launcher activities, not packages: a package with three launcher activities adds 3,
	 * and any failure leaves the partial count.
	 */
	int countApps(Context context) {
		int nCount = 0;
		PackageManager packMgr = context.getPackageManager();
		List<ApplicationInfo> apps = packMgr.getInstalledApplications(0);
		if (apps != null) {
			nCount = 0;
			try {
				HashMap<String, List<ResolveInfo>> appsRIMap = buildAllActionMainLauncherIntents(packMgr);
				for (int i = 0; i < apps.size(); i++) {
					ApplicationInfo theApp = apps.get(i);
					String packageName = theApp.packageName;
					List<ResolveInfo> matches = appsRIMap.get(packageName);
					if (matches != null) {
						nCount += matches.size();
					}
				}
			} catch (Exception e) {
				Log.d("Can't list all apps");
				e.printStackTrace();
			}
		}
		return nCount;
	}

	/**
	 * abClearApps empties mApps first, and abForceUpdate decides whether existing entries are
	 * replaced; an exception stops the scan and leaves whatever was added so far.
	 */
	public void listApps(Context context, boolean abForceUpdate, boolean abClearApps) {
		PackageManager packMgr = context.getPackageManager();
		Log.d("listApps");
		// get a list of installed apps.
		List<ApplicationInfo> apps = packMgr.getInstalledApplications(0);
		if (apps != null) {
			try {
				if (abClearApps) {
					clearApps();
				}
				HashMap<String, List<ResolveInfo>> appsRIMap = buildAllActionMainLauncherIntents(packMgr);
				HashMap<String, Boolean> installedApps = new HashMap<String, Boolean>();
				for (int i = 0; i < apps.size(); i++) {
					ApplicationInfo theApp = apps.get(i);
					String packageName = theApp.packageName;
					List<ResolveInfo> matches = appsRIMap.get(packageName);
					if (matches != null && matches.size() > 0) {
						for (ResolveInfo ri : matches) {
							String uniqueName = getUniqueName(ri);
							installedApps.put(uniqueName, false);
							AppInfo ai = new AppInfo(packMgr, ri);
							addApp(ai, abForceUpdate);
						}
					}
				}
			} catch (Exception e) {
				Log.d("Can't list all apps");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Below API 15 the icon comes from loadIcon. From API 15 on, it loads the activity icon, or
	 * the application icon when the activity has none, from the other package's resources at the
	 * device density. It falls back to loadIcon if that package context cannot be created.
	 */
	Bitmap getIcon(Context context, ActivityInfo activityInfo) {
		Drawable drawable;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
			drawable = activityInfo.loadIcon(context.getPackageManager());
		else {
			try {
				int iconId = (activityInfo.icon != 0) ? (activityInfo.icon) : activityInfo.applicationInfo.icon;
				Context otherAppCtx = context.createPackageContext(activityInfo.packageName, Context.CONTEXT_IGNORE_SECURITY);
				drawable = otherAppCtx.getResources().getDrawableForDensity(iconId, AppContext.getInstance().getDeviceDensity());
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				drawable = activityInfo.loadIcon(context.getPackageManager());
			}
		}
		return ImageAndroid.createIconBitmap(drawable, context, sIconWidth, sIconHeight, sIconTextureWidth, sIconTextureHeight);
	}

	boolean hasApp(String uniqueName) {
		return mApps.get(uniqueName) != null;
	}

	public AppInfo getApp(String uniqueName) {
		return mApps.get(uniqueName);
	}

	/**
	 * Builds keys such as "com.example.app-com.example.app.MainActivity"; the ResolveInfo overload
	 * must produce the same form so lookups match AppInfo.getUniqueName().
	 */
	static String getUniqueName(ActivityInfo info) {
		return info.packageName + "-" + info.name;
	}

	static String getUniqueName(ResolveInfo info) {
		return info.activityInfo.applicationInfo.packageName + "-" + info.activityInfo.name;
	}

	static String getUniqueName(AppInfo app) {
		return app.getUniqueName();
	}

	/**
	 * Sets the action, optional flags and component from the AppInfo and adds args as key/value
	 * string extras. It returns false if anything throws.
	 */
	public boolean Launch(AppInfo app, Activity parentActivity, String[] args, int firstArg) {
		try {
			Intent intent = new Intent();
			intent.setAction(app.intentAction);
			if (app.intentFlags != -1) {
				intent.setFlags(app.intentFlags);
			}
			intent.setComponent(app.componentName);
			if (args != null) {
				// Pairs start at firstArg, and an unpaired trailing key is skipped. For example,
				// {"cmd","k1","v1","k2"} with firstArg 1 adds only k1=v1.
				for (int i = firstArg; i < args.length - 1; i += 2) {
					String key = args[i];
					String val = args[i + 1];
					intent.putExtra(key, val);
				}
			}
			parentActivity.startActivityForResult(intent, app.requestCode);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * A set iconResource is resolved against the given context's own resources; otherwise the
	 * stored ActivityInfo is used. It returns null, with a warning logged, when neither is set or
	 * loading fails.
	 */
	public Bitmap getBitmapFromAppInfo(Context context, AppInfo ai) {
		Bitmap bmp;
		try {
			if (ai.iconResource != -1) {
				Drawable d = context.getResources().getDrawable(ai.iconResource);
				bmp = ImageAndroid.createIconBitmap(d, context, sIconWidth, sIconHeight, sIconTextureWidth, sIconTextureHeight);
				d.setCallback(null);
			} else if (ai.resolveInfos != null)
				bmp = getIcon(context, ai.resolveInfos.activityInfo);
			else
				throw new Exception("No resource id nor ActivityInfo set");
		} catch (Exception e) {
			Log.w("writeIcon failed : " + e.getMessage());
			bmp = null;
		}
		return bmp;
	}

	/**
	 * Draws the bitmap at its own size, centred on a width by height RGB_565 canvas, and writes
	 * the result. Any Drawable that is not a BitmapDrawable throws ClassCastException.
	 */
	public static boolean writeDrawableEx(String absPath, Drawable icon, int width, int height, int quality) throws FileNotFoundException {
		Log.d("Write drawable '" + absPath + "' [w:" + width + ",h:" + height + "]");
		boolean savedIcon = false;
		if (icon != null) {
			BitmapDrawable bmpDrawable = (BitmapDrawable) icon;
			Bitmap src = bmpDrawable.getBitmap();
			Bitmap dest = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(dest);
			int w = src.getWidth(), h = src.getHeight();
			Rect s = new Rect(0, 0, w, h);
			// center the source bitmap in the destination
			int l = (width - w) / 2, t = (height - h) / 2, r = l + w, b = t + h;
			Rect d = new Rect(l, t, r, b);
			canvas.drawBitmap(src, s, d, null);
			savedIcon = writeBitmap(absPath, dest, quality);
			// Only the temporary canvas bitmap is recycled here; the drawable's own bitmap stays
			// usable.
			dest.recycle();
			bmpDrawable.setCallback(null);
			icon.setCallback(null);
		}
		return savedIcon;
	}

	public static boolean writeDrawable(String absPath, Drawable icon, int quality) throws FileNotFoundException {
		boolean savedIcon = false;
		if (icon != null) {
			BitmapDrawable bmpDrawable = (BitmapDrawable) icon;
			Bitmap bmp = bmpDrawable.getBitmap();
			savedIcon = writeBitmap(absPath, bmp, quality);
			// This recycles the drawable's own bitmap, so the drawable must not be drawn after
			// this call.
			bmp.recycle();
			bmpDrawable.setCallback(null);
			icon.setCallback(null);
		}
		return savedIcon;
	}

	/**
	 * Always writes PNG, for which Bitmap.compress ignores the quality hint. It returns false for
	 * a null bitmap or on any exception.
	 */
	public static boolean writeBitmap(String absPath, Bitmap bitmap, int quality) {
		if (bitmap != null)
			try {
				FileOutputStream out = new FileOutputStream(absPath);
				bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
				out.flush();
				out.close();
				return true;
			} catch (Exception e) {
				Log.w("Could not write bitmap: " + e.getMessage());
				e.printStackTrace();
			}
		return false;
	}
}
