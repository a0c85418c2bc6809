/*
 * Stream and file helpers that report failure through null or false instead of exceptions. read
 * drains a stream into a byte array. write and copy create missing parent directories through
 * FileUtils.getDir before writing, and open turns a URL-like path into a file stream.
 */
package ni.library.utils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IO {

	public static byte[] read(File file)	{

		byte[] data = null;

		if (file != null && file.exists()) {
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(file);
				// The stream is closed here, unlike read(InputStream), which leaves closing to its
				// caller.
				data = read(fis);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException ignored) { }
				}
			}
		}

		return data;
	}

	public static byte[] read(InputStream is) {

		byte[] bytes = null;

		if (is != null) {

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[16384];
			int read;

			try {
				// An empty stream gives an empty array; an IOException gives null even if some
				// bytes were read.
				while((read = is.read(buffer,0,buffer.length)) != -1) {
					baos.write(buffer, 0, read);
				}
				baos.flush();
				bytes = baos.toByteArray();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					baos.close();
				} catch (IOException ignored) { }
			}
		}

		return bytes;
	}

	public static boolean write(File file, byte[] data)	{

		boolean written = false;
		// Parent directories are created even when nothing is written afterwards.
		FileUtils.getDir(file.getAbsoluteFile().getParent());

		// Null or empty data writes nothing and returns false, so no empty file is created.
		if (data != null && data.length > 0) {

			BufferedOutputStream bos = null;

			try {
				bos = new BufferedOutputStream(new FileOutputStream(file));
				bos.write(data);
				bos.flush();
				written = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (bos != null) {
					try {
						bos.close();
					} catch (Exception ignored) { }
				}
			}
		}
		return written;
	}

	public static boolean write(File file, String string) {
		// Encodes with the platform default charset.
		return (string != null && string.length() > 0)
				&& write(file,string.getBytes());
	}

	public static boolean copy(InputStream in, OutputStream out) {

		boolean copied = false;

		if (in == null || out == null) {
			return false;
		}

		try {
			int len;
			byte[] buf = new byte[1024];
			// Both streams are closed on exit, so the caller hands over ownership of both.
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			copied = true;
		} catch ( IOException e ) {
			e.printStackTrace();
		} finally {
			try {
				out.close();
				in.close();
			} catch (IOException ignored) { }
		}
		return copied;
	}

	public static boolean copy(File from, File to) {

		boolean copied = false;

		if ((from != null && from.exists()) && (to != null)) {

			if (!to.exists()) {
				File dir = to.getAbsoluteFile().getParentFile();
				if (null == FileUtils.getDir(dir.getAbsolutePath())) {
					return copied;
				}
			}

			FileInputStream in = null;
			try {
				in = new FileInputStream(from);
				copied = copy(in, new FileOutputStream(to));
			} catch (Exception ignored) {
				try {
					if (in != null)
						in.close();
				} catch (IOException alsoIgnored) { }
			}
		}

		return copied;
	}

	public static boolean copy(InputStream is, File file) {

		boolean copied = false;

		if (!file.exists()) {
			File dir = file.getAbsoluteFile().getParentFile();
			if (null == FileUtils.getDir(dir.getAbsolutePath())) {
				return copied;
			}
		}

		try {
			copied = copy(is, new FileOutputStream(file));
		} catch (Exception ignored) { }

		return copied;
	}

	public static InputStream open(String urlPath) {
		InputStream stream = null;
		// The file path is taken from StringUtils.getBody of the argument, and a missing file
		// yields null.
		String path = StringUtils.getBody(urlPath);
		try {
			stream = new FileInputStream(path);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return stream;
	}
}
