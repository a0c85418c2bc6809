// Stand-in for the engine's ni.niSystem.niSystem: resources are read from the added folders and
// zip packages (.gpk, once its loader is registered as the global "ResourceFileLoader.gpk").
package ni.niSystem;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import ni.niLang.IFile;
import ni.niLang.Lib;

public class niSystem {
	private static final Resources sResources = new Resources();

	public static class Resources {
		private final List<File> mSources = new ArrayList<File>();

		public synchronized boolean addSource(String path) {
			File f = new File(path);
			String ext = path.substring(path.lastIndexOf('.') + 1);
			boolean ok = f.isDirectory()
					|| (f.isFile() && Lib.getLang().getGlobalInstance("ResourceFileLoader." + ext) != null && isZip(f));
			if (ok && !mSources.contains(f))
				mSources.add(0, f);
			return ok;
		}

		public IFile open(String name, String basePath) {
			return read(name) == null ? null : new IFile();
		}

		public synchronized byte[] read(String name) {
			for (File source : mSources) {
				try {
					if (source.isDirectory()) {
						File f = new File(source, name);
						if (f.isFile())
							return Files.readAllBytes(f.toPath());
					} else {
						try (ZipFile zip = new ZipFile(source)) {
							ZipEntry entry = zip.getEntry(name);
							if (entry != null)
								try (InputStream is = zip.getInputStream(entry)) {
									return is.readAllBytes();
								}
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		private static boolean isZip(File f) {
			try (ZipFile zip = new ZipFile(f)) {
				return true;
			} catch (IOException e) {
				return false;
			}
		}
	}

	public static Resources getResources() {
		return sResources;
	}
}
