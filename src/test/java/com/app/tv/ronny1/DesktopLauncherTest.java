package com.app.tv.ronny1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs GAYATV_Test's main, as a person starts it, in a working folder of its own. */
public class DesktopLauncherTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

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

		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), GAYATV_Test.class.getName())
				.directory(work).redirectErrorStream(true).start();
		try (OutputStream in = p.getOutputStream()) {
			in.write(("app://appinfo/size\napp://appinfo/0/title\n" + icon + "\n").getBytes(StandardCharsets.UTF_8));
		}
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));

		assertEquals(out, 0, p.exitValue());
		assertTrue(out, out.contains(event("NetworkConnected", "null")));
		assertTrue(out, out.contains(event("app://appinfo/size", "3")));
		assertTrue(out, out.matches("(?s).*" + java.util.regex.Pattern.quote("app://appinfo/0/title]},{[") + "(qipo|mele|tuzi)].*"));
		assertTrue(out, out.contains(event(icon, icon)));
	}
}
