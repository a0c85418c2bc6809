/*
 * Checks the desktop build in two ways. One test runs GAYATV_Test's main in a child JVM inside a
 * temporary working folder, feeds it request URLs on standard input, and reads the triggerEvents
 * lines it prints. The other builds a window and event handler in-process from the project's
 * app.gpk, composes a tile bitmap and samples its pixels. The child needs assets/app.gpk and the
 * icon files copied into its folder before it starts, because it is started with that folder as
 * its working directory.
 */
package com.app.tv.ronny1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.File;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ni.app.AppConfig;
import ni.app.BaseAppWindow;
import ni.library.app.BaseAppEventHandler;
import ni.library.app.GpkInfo;
import ni.library.utils.Bitmap2D;
import ni.niGraphics.IBitmap2D;
import ni.niSystem.IDataTable;
import ni.types.Vector2f;

/** Runs GAYATV_Test's main, as a person starts it, in a working folder of its own. */
public class DesktopLauncherTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Builds the line the launcher prints for an answer: the url, the answer and a null third
	 * field, each in braces and brackets.
	 */
	static String event(String url, String answer) {
		return "::android_events.?triggerEvents({[" + url + "]},{[" + answer + "]},{[null]})";
	}

	@Test
	public void desktopLauncherAnswersTypedRequests() throws Exception {
		File work = folder.getRoot();
		File icons = new File(work, "C:/Users/Administrator/Desktop/icons");
		icons.mkdirs();
		new File(work, "assets").mkdirs();
		Files.copy(new File("src/main/assets/app.gpk").toPath(), new File(work, "assets/app.gpk").toPath());
		for (String name : new String[] { "qipo", "mele", "tuzi" })
			Files.copy(new File("src/main/res/drawable/" + name + ".png").toPath(), new File(icons, name + ".png").toPath(),
					StandardCopyOption.REPLACE_EXISTING);
		String icon = "app://" + new File(icons, "mele.png").getAbsolutePath();

		// The child uses the test JVM's own java binary and class path, so it sees the same
		// classes, and stderr is merged into stdout so a failure message shows everything the
		// child wrote.
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), GAYATV_Test.class.getName())
				.directory(work).redirectErrorStream(true).start();
		// Closing standard input after the three request lines ends the child's input; the output
		// read below blocks until the child's stream closes.
		try (OutputStream in = p.getOutputStream()) {
			in.write(("app://appinfo/size\napp://appinfo/0/title\n" + icon + "\n").getBytes(StandardCharsets.UTF_8));
		}
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// Output is drained before waiting, so the child never stalls on a full pipe, and the wait
		// is capped at 60 seconds.
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));

		assertEquals(out, 0, p.exitValue());
		assertTrue(out, out.contains(event("NetworkConnected", "null")));
		assertTrue(out, out.contains(event("app://appinfo/size", "3")));
		// Any of the three apps may come first in the list, so the title at index 0 is matched
		// against all three names; (?s) lets the pattern span lines.
		assertTrue(out, out.matches("(?s).*" + java.util.regex.Pattern.quote("app://appinfo/0/title]},{[") + "(qipo|mele|tuzi)].*"));
		// An icon request answers with its own url once the image is loaded.
		assertTrue(out, out.contains(event(icon, icon)));
	}

	/** An icon and its title drawn onto the background from the project's app.gpk. */
	@Test
	public void tileComposedOnThePackagesBackground() throws Exception {
		AppConfig config = new AppConfig();
		BaseAppWindow window = new BaseAppWindow(config);
		BaseAppEventHandler handler = new BaseAppEventHandler();
		handler.initConfig(window, config);
		GpkInfo nfo = new GpkInfo();
		nfo.gpk = "src/main/assets/app.gpk";
		nfo.entry = "assets/main.niw";
		assertTrue(handler.startup(null, window, nfo));

		// A 64×64 bitmap with 4 bytes per pixel in A8B8G8R8 order, filled below with one opaque
		// colour.
		IBitmap2D icon = window.getGraphics().createBitmap2D(64, 64, "A8B8G8R8");
		ByteBuffer pixels = icon.getData().asByteBuffer(icon.getSize());
		while (pixels.hasRemaining())
			pixels.putInt(0xff1080f0); // A, B, G, R: orange
		// The table asks for a 128×128 tile with the title "Radio" drawn under the icon.
		IDataTable dt = new IDataTable().put("size", new Vector2f(128, 128)).put("title", "Radio");
		IBitmap2D tile = Bitmap2D.createBitmapEx(icon, dt, window);

		ByteBuffer out = tile.getData().asByteBuffer(tile.getSize());
		assertEquals(128, tile.getWidth());
		// A pixel's byte offset is (row * width + column) * 4, so row 30, column 64 gives
		// (30*128+64)*4 = 15616.
		assertEquals(0xff1080f0, out.getInt((30 * 128 + 64) * 4)); // inside the icon, drawn at (32, 1)
		assertEquals(0xffa06020, out.getInt((30 * 128 + 5) * 4)); // the background's blue beside it

		// a palette icon file, read as indexed pixels, loads in its colour
		IndexColorModel palette = new IndexColorModel(8, 2, new byte[] { (byte) 0xf0, 0 }, new byte[] { (byte) 0x80, 0 }, new byte[] { 0x10, 0 });
		File png = folder.newFile("palette.png");
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_BYTE_INDEXED, palette), "png", png);
		IBitmap2D loaded = Bitmap2D.bitmap2dFromAppName("app://" + png.getPath(), window, null);
		// 15 * 4 is the byte offset of the last pixel of the 4×4 image.
		assertEquals(0xff1080f0, loaded.getData().asByteBuffer(loaded.getSize()).getInt(15 * 4));
	}
}
