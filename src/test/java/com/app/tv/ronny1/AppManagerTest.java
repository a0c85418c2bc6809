/*
 * Exercises the app manager that the launcher builds when it starts. Each test installs packages
 * into the shadow package manager and sets up MainActivity, then reads the manager from the
 * AppContext singleton. The tests check its icon cache, its XML export, and its add, relabel,
 * launch and remove paths. The base class clears static state before each test, so start() always
 * builds the singleton afresh.
 */
package com.app.tv.ronny1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Environment;

import java.io.File;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import ni.library.android.app.AppContext;
import ni.library.android.app.AppInfo;
import ni.library.android.app.AppManager;

public class AppManagerTest extends LauncherTestBase {

	/**
	 * Parses the XML and returns every Icon element in document order. XML with no Icon elements
	 * gives an empty array, and malformed XML makes the parser throw.
	 */
	static Element[] icons(String xml) throws Exception {
		NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml))).getElementsByTagName("Icon");
		Element[] icons = new Element[nodes.getLength()];
		for (int i = 0; i < icons.length; i++)
			icons[i] = (Element) nodes.item(i);
		return icons;
	}

	@Test
	public void cacheIconsWritesReadableZip() throws Exception {
		installApp("org.example.a", "org.example.a.Alpha");
		installApp("org.example.b", "org.example.b.Beta");
		start();
		AppManager apps = AppContext.getInstance().getAppManager();
		// cacheIcons writes one PNG per listed app into icons.zip, and the next assertion requires
		// that archive to be the only file in the folder.
		apps.cacheIcons(activity);

		File dir = new File(Environment.getExternalStorageDirectory(), "Gaea");
		assertEquals(Arrays.asList("icons.zip"), Arrays.asList(dir.list()));
		Set<String> names = new HashSet<String>();
		try (ZipFile zip = new ZipFile(new File(dir, "icons.zip"))) {
			for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
				ZipEntry entry = e.nextElement();
				names.add(entry.getName());
				try (InputStream is = zip.getInputStream(entry)) {
					byte[] png = is.readAllBytes();
					// Bytes 1 to 3 of any PNG file are the ASCII letters of its signature, so this
					// checks that each entry holds PNG data without decoding the image.
					assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));
				}
			}
		}
		// Entry names are the app titles plus ".png", so both sets are built the same way and
		// compared whole.
		Set<String> expected = new HashSet<String>();
		for (AppInfo info : apps.getApps().values())
			expected.add(info.title + ".png");
		assertEquals(expected, names);
	}

	@Test
	public void appsAsXml() throws Exception {
		installApp("org.example.a", "org.example.a.Alpha");
		// FLAG_SYSTEM marks this second package as a system app, which changes its uninstall
		// attribute below.
		installApp("org.example.sys", "org.example.sys.Main", ApplicationInfo.FLAG_SYSTEM);
		start();
		AppManager apps = AppContext.getInstance().getAppManager();

		Element[] icons = icons(apps.queryAppsXML());
		assertEquals(2, icons.length);
		for (Element icon : icons) {
			// The start attribute holds the app's unique name, package then dash then activity
			// class, as in "org.example.a-org.example.a.Alpha", and getApp looks the app up by it.
			AppInfo info = apps.getApp(icon.getAttribute("start"));
			assertEquals(info.title, icon.getAttribute("name"));
			// A system app's uninstall attribute is empty, while a user app's carries its package
			// name.
			assertEquals(info.packageName.equals("org.example.sys") ? "" : info.packageName, icon.getAttribute("uninstall"));
		}

		File file = File.createTempFile("app", ".xml");
		// serializeXML writes this one app to the path as a document holding a single Icon
		// element.
		apps.getApp("org.example.a-org.example.a.Alpha").serializeXML(file.getPath());
		Element[] one = icons(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
		assertEquals(1, one.length);
		assertEquals("org.example.a-org.example.a.Alpha", one[0].getAttribute("start"));
		assertEquals("org.example.a", one[0].getAttribute("uninstall"));
	}

	@Test
	public void listUpkeepAndLaunch() throws Exception {
		start();
		AppManager apps = AppContext.getInstance().getAppManager();
		// The package is installed only after start, so the manager has not listed it yet and
		// addToListApps must find it by package name.
		installApp("org.example.a", "org.example.a.Alpha");

		List<AppInfo> added = apps.addToListApps(activity, "org.example.a");
		assertEquals(1, added.size());
		assertEquals(added.get(0), apps.getApp("org.example.a-org.example.a.Alpha"));
		// Adding the same package a second time returns an empty list, so an app is never listed
		// twice.
		assertTrue(apps.addToListApps(activity, "org.example.a").isEmpty());
		added.get(0).updateTitle(activity.getPackageManager(), false);
		assertEquals(added.get(0).resolveInfos.loadLabel(activity.getPackageManager()).toString(), added.get(0).title);

		String[] args = { "ignored", "k1", "v1", "k2", "v2", "odd" };
		// args are read as key/value pairs from index 1: k1=v1 and k2=v2 become string extras,
		// "ignored" lies before the start index, and the trailing "odd" has no value and is
		// dropped, leaving exactly {k1, k2}.
		assertTrue(apps.Launch(added.get(0), activity, args, 1));
		// Launch starts the activity for a result, with AppInfo.DEFAULT_ACTIVITY_ID as the request
		// code.
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(AppInfo.DEFAULT_ACTIVITY_ID, started.requestCode);
		assertEquals(Intent.ACTION_MAIN, started.intent.getAction());
		assertEquals("org.example.a.Alpha", started.intent.getComponent().getClassName());
		assertEquals(new HashSet<String>(Arrays.asList("k1", "k2")), started.intent.getExtras().keySet());
		assertEquals("v2", started.intent.getStringExtra("k2"));

		// The upper-cased package still matches, so removal compares package names without regard
		// to case; it returns the removed entries, and getApp then yields null.
		ArrayList<AppInfo> removed = apps.removeFromListApps("ORG.EXAMPLE.A");
		assertEquals(added, removed);
		assertEquals(null, apps.getApp("org.example.a-org.example.a.Alpha"));
	}
}
