/*
 * Filesystem helpers for cache folders, directory creation and picking the newer of two files,
 * plus a zip packer. packZip writes each source recursively into a ZipOutputStream and closes it,
 * so the central directory and end record are written. It then reopens the archive with
 * fixInvalidZipFile to patch bytes in place. The patch walks the end-of-central-directory record,
 * the central directory entries and the local file headers in step, using the little-endian
 * readers at the end.
 */
package ni.library.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import ni.niSystem.util.Files;

public class FileUtils {

	public static File getCacheFile(String folderName, String fileName){
		return new File(getCacheDir(folderName),fileName);
	}

	public static String getCacheDir(String folderName){
		String dir = Files.getHomeDir();
		File file = new File(dir,folderName);
		if(!file.exists()){
			// Only the last folder level is created, and the path is returned whether or not mkdir
			// succeeded.
			file.mkdir();
		}
		return file.getPath();
	}

	public static File getRecent(File file1, File file2){
		// A missing second file returns the first even when that one is also missing or null; on
		// equal timestamps the second file wins.
		if(file2 == null || !file2.exists()) return file1;
		else if(file1 == null || !file1.exists()) return file2;
		return (file1.lastModified() > file2.lastModified()) ? file1 : file2;
	}

	public static File getDir(String dir){
		File file = new File(dir);
		// Returns null only when the path is absent and cannot be created; an existing path is
		// returned as is.
		if ((!file.exists()) && (!file.mkdirs())) {
			file = null;
		}
		return file;
	}

	/**
	 * Packing the system-files into zip archive
	 * @param output - output file
	 * @param sources - files for packing
	 */
	public static void packZip(File output, File[] sources) throws Exception {

		System.out.println("Packaging to " + output.getName());
		ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(output));
		zipOut.setLevel(Deflater.DEFAULT_COMPRESSION);

		try {
			for (File source : sources) {
				if(source.isDirectory()) {
					// Top-level sources get no path, so buildPath gives names like "a.txt" or
					// "dir/b.txt".
					zipDir(zipOut, null, source);
				} else {
					zipFile(zipOut, null, source);
				}
			}

			zipOut.flush();
		} finally {
			zipOut.close();
		}

		System.out.println("Fix invalid ZIP file head");

		// Must follow close, since the end-of-central-directory record exists only once the stream
		// is finished.
		fixInvalidZipFile(output);

		System.out.println("Done");

	}

	private static String buildPath(String path, String file) {
		// For example path docs and file a.txt give docs/a.txt.
		return path != null? path + "/" + file : file;
	}

	private static void zipDir(ZipOutputStream zos, String path, File dir) throws Exception {

		// Unreadable directories and files are reported and skipped rather than thrown, so packing
		// continues.
		if (!dir.canRead()) {
			System.out.println("Cannot read " + dir.getCanonicalPath() + " (maybe because of permissions)");
			return;
		}

		File[] files = dir.listFiles();

		String s = buildPath(path, dir.getName());

		System.out.println("Adding Directory " + s);

		for (File source : files) {
			if (source.isDirectory()) {
				zipDir(zos, s, source);
			} else {
				zipFile(zos, s, source);
			}
		}

		System.out.println("Leaving Directory " + s);

	}

	private static void zipFile(ZipOutputStream zos, String path, File file) throws Exception {

		if (!file.canRead()) {
			System.out.println("Cannot read " + file.getCanonicalPath() + " (maybe because of permissions)");
			return;
		}

		System.out.println("Compressing " + file.getName());
		ZipEntry entry = new ZipEntry(buildPath(path, file.getName()));

		zos.putNextEntry(entry);

		FileInputStream fis = new FileInputStream(file);
		try {
			// The whole file is read into memory before being written to the entry.
			byte[] data = IO.read(fis);
			zos.write(data, 0, data.length);
		} finally {
			fis.close();
		}
		zos.closeEntry();

	}
	// Java zip archive head format fix

	public static final int LFH_SIGNATURE = 0x04034b50;   // local file header signature
	public static final int CDE_SIGNATURE = 0x2014b50;    // central directiry entry signature
	public static final int DD_SIGNATURE  = 0x8074b50;
	public static final int EOCD_SIGNATURE= 0x06054b50;



	public static void fixInvalidZipFile(File zip) throws IOException {
		RandomAccessFile r = new RandomAccessFile(zip,"rw");
		try {

			// An offset of 0 or below, including the -1 not-found result, leaves the file
			// untouched.
			long eocd_offset = findEOCDRecord(r);
			if (eocd_offset<=0)
				return;

			// Bytes 16 to 19 of the end record hold the start offset of the central directory.
			r.seek(eocd_offset+16);

			long cde_offset = readInt(r);

			long lfh_offset =0;

			while(true){
				r.seek(cde_offset);

				if(readInt(r)!=CDE_SIGNATURE)
					break;

				r.seek(cde_offset+20);
				// The compressed size from the central entry starts the distance to the next local
				// header.
				long fskip = readInt(r);

				// The local header's flag word sits at bytes 6 to 7 and the central entry's at 8
				// to 9; only the high bytes are compared, and the central value is copied into the
				// local header.
				r.seek(lfh_offset+7);
				short localFlagsHi=r.readByte();

				r.seek(cde_offset+9);
				short realFlagsHi=r.readByte();

				if(localFlagsHi != realFlagsHi){
					r.seek(lfh_offset+7);
					r.write(realFlagsHi);
				}

				r.seek(cde_offset+28);

				// A central entry is 46 fixed bytes plus its name, extra and comment lengths,
				// which are read from offset 28 on.
				long dskip = 46;

				dskip+= readShort(r); // skip file name
				dskip+= readShort(r); // skip extra filed
				dskip+= readShort(r); // skip comment

				cde_offset+=dskip;

				if(cde_offset>=eocd_offset)
					break;

				// The next local header lies past this entry's 30-byte header, its name, extra
				// field and compressed data, and a 16-byte data descriptor.
				r.seek(lfh_offset+26);
				fskip+=readShort(r); // skip file name
				fskip+=readShort(r); // skip extra field

				fskip+=30;
				fskip+=16;

				lfh_offset+=fskip;

			}

		} finally {
			r.close();
		}
	}

	private static long findEOCDRecord(RandomAccessFile f) throws IOException {

		// The end record is at least 22 bytes long, so the scan starts there and moves back one
		// byte at a time; offset 0 is never tested.
		long current = f.length() - 22;

		while(current>0){
			f.seek(current);
			if(readInt(f)==EOCD_SIGNATURE){
				return current;
			}
			--current;
		}

		return -1;
	}

	private static int readInt(RandomAccessFile f) throws IOException {
		// Assembles four bytes low byte first, matching the little-endian ZIP layout.
		int result = 0;
		result|= f.read();
		result|= f.read()<<8;
		result|= f.read()<<16;
		result|= f.read()<<24;
		return result;
	}

	private static short readShort(RandomAccessFile f) throws IOException {
		short result = 0;
		result|= f.read();
		result|= f.read()<<8;
		return result;
	}
}
