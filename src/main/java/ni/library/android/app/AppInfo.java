/*
 * Describes one launchable activity and writes it out as an XML "Icon" element. Built from a
 * ResolveInfo, it takes package, activity and component from that result and can load its title
 * later. Built from explicit fields, it has no ResolveInfo or ComponentName. toXMLString wraps the
 * element in a standalone UTF-8 document, and serializeXML writes that string to a file.
 */
package ni.library.android.app;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;

import org.xmlpull.v1.XmlSerializer;

public class AppInfo {
	
	public static final String TAG = "AppInfo";
	/**
	 * Default request code for entries built from a ResolveInfo.
	 */
	public static final int DEFAULT_ACTIVITY_ID = 10000;
	
	int requestCode											= DEFAULT_ACTIVITY_ID;
	public String title										= null;
	public String packageName								= "";
	public String activityName								= "";
	public int iconResource									= -1;
	
	String intentAction = Intent.ACTION_MAIN;
	public ComponentName componentName = null;
	
	int intentFlags = Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK;
	public ResolveInfo resolveInfos = null;
	
	public AppInfo(PackageManager pm, ResolveInfo ri) {
		init(ri,null);
	}
	
	public AppInfo(PackageManager pm, ResolveInfo ri, String actionName) {
		init(ri,actionName);
	}
	
	public AppInfo( String aAppTitle, String aPackageName, String aActivityName, int aIconResource, String aIntentAction, int aRequestCode, int aIntentFlags) {
		title = aAppTitle;
		packageName = aPackageName;
		activityName = aActivityName;
		iconResource= aIconResource;
		intentAction = aIntentAction;
		requestCode = aRequestCode;
		intentFlags = aIntentFlags;
	}
	
	private void init( ResolveInfo ri, String actionName) {
		// A null action falls back to ACTION_MAIN.
		intentAction = actionName == null ? Intent.ACTION_MAIN : actionName;
		resolveInfos = ri;
		activityName = ri.activityInfo.name;
		packageName = ri.activityInfo.applicationInfo.packageName;
		componentName = new ComponentName(packageName, activityName);
	}

	@Override
	public String toString() {
		return "AppInfo [t:" + title +
				"] [pn:" + packageName +
				"] [a:" + activityName +
				"] [r:" + iconResource + "]";
	}

	public String toXMLString() {
		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		try {
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);
				addToSerializer(serializer);
			serializer.endDocument();
			return writer.toString();
		} catch (Exception e) {
			// Serializer and I/O failures come out unchecked.
			throw new RuntimeException(e);
		}
	}
	
	public void updateTitle(PackageManager pm, boolean forceUpdate) {
		// The title is loaded only with a ResolveInfo, and only when none is set or forceUpdate is
		// true. If the label is null, the activity class name is used.
		if(resolveInfos != null && (title == null || forceUpdate)) {
			CharSequence cs = resolveInfos.loadLabel(pm);
			if(cs == null)
				cs = resolveInfos.activityInfo.name;
			title = cs.toString();
		}
	}

	public void addToSerializer(XmlSerializer serializer) throws IOException {
		serializer.startTag(null, "Icon");
		serializer.attribute(null, "name", title);
		// The start attribute is the package and activity joined by "-", e.g. "pkg.a-pkg.a.Main".
		serializer.attribute(null, "start", getUniqueName());
		boolean system_app = false;
		if( resolveInfos != null && resolveInfos.activityInfo != null ) {
			ApplicationInfo ai = resolveInfos.activityInfo.applicationInfo;
			// With FLAG_SYSTEM set, uninstall is written empty. Entries without a ResolveInfo
			// always count as non-system and get their package name.
			system_app = (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
		}
		serializer.attribute(null, "uninstall", (system_app ? "" : packageName) );
		serializer.endTag(null, "Icon");
	}
	
	public void serializeXML(String filePath) throws IOException {
		File settingsFile = new File(filePath);
		if (!settingsFile.exists()) {
			settingsFile.createNewFile();
		}
		// FileOutputStream truncates, so any earlier content of the file is replaced.
		OutputStream os = new FileOutputStream(settingsFile);
		OutputStreamWriter osw = new OutputStreamWriter(os);
		String xml = toXMLString();
		osw.write(xml, 0, xml.length());
		osw.flush();
		osw.close();
	}

	public String getUniqueName() {
		return packageName + "-" + activityName;
	}
}
