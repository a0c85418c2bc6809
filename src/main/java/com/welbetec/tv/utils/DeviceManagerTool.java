/*
 * Gathers device readings as display strings: network addresses from NetworkInterface, CPU and
 * memory figures from the /proc text files, the OS version from Build, and a root check by file
 * presence. The methods share no state and can be called in any order. On failure each logs and
 * returns "unknown", except getCpuName, which falls back to the JVM's os.arch. Count_CPU_Usage
 * blocks the calling thread for about 200 ms between its two readings.
 */
package com.welbetec.tv.utils;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import ni.common.util.Log;

/**
 * Readings of this device, as text.
 */
public class DeviceManagerTool {

	/**
	 * Returned by every reading that cannot be made, so callers always get text to show.
	 */
	static final String UNKNOWN = "unknown";

	/** The first IPv4 address that is not a loopback one. */
	public static String getLocalIpAddress() {
		try {
			// Interfaces and addresses are visited in the order the platform lists them, so with
			// several IPv4 addresses the first one found wins; IPv6 addresses are skipped.
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address)
						return address.getHostAddress();
				}
			}
		} catch (Exception e) {
			Log.e("Can't read the IP address: " + e);
		}
		return UNKNOWN;
	}

	/** The hardware address of the first interface that has one, as "00:11:22:aa:bb:cc". */
	public static String getMACInfo() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] mac = ni.getHardwareAddress();
				// Loopback interfaces and those without a hardware address are skipped; the first
				// remaining one is used even if it is down.
				if (mac == null || mac.length == 0 || ni.isLoopback())
					continue;
				StringBuilder sb = new StringBuilder();
				for (byte b : mac)
					sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
				return sb.toString();
			}
		} catch (Exception e) {
			Log.e("Can't read the MAC address: " + e);
		}
		return UNKNOWN;
	}

	/** The Android version, as "Android 15 (API 35)". */
	public static String getAndroidVFromSDK() {
		return "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
	}

	/** The processor's name in /proc/cpuinfo. */
	public static String getCpuName() {
		try (BufferedReader in = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				// The split happens at the first colon only, so values that contain colons stay
				// whole; a line without a colon gives a one-element array and fails the length
				// test.
				String[] kv = line.split(":", 2);
				String key = kv[0].trim();
				// Whichever of the three keys comes first in the file wins.
				if (kv.length == 2 && (key.equals("model name") || key.equals("Hardware") || key.equals("Processor")))
					return kv[1].trim();
			}
		} catch (IOException e) {
			Log.e("Can't read /proc/cpuinfo: " + e);
		}
		// Reached when no key matched or the file could not be read.
		return System.getProperty("os.arch");
	}

	/** The share of CPU time in use between two readings of /proc/stat, as "12%". */
	public static String Count_CPU_Usage() {
		try {
			long[] a = readCpuTimes();
			Thread.sleep(200);
			long[] b = readCpuTimes();
			// Differences between the two readings cover only the 200 ms window, not the time
			// since boot. Example: total grows by 100 ticks and idle by 75, giving 100 * 25 / 100
			// = "25%"; integer division truncates.
			long total = b[0] - a[0];
			long idle = b[1] - a[1];
			// A window with no counted ticks gives "0%" instead of dividing by zero.
			return (total > 0 ? (100 * (total - idle) / total) : 0) + "%";
		} catch (Exception e) {
			Log.e("Can't read /proc/stat: " + e);
		}
		return UNKNOWN;
	}

	/** Total and idle (with iowait) jiffies of the first line of /proc/stat. */
	private static long[] readCpuTimes() throws IOException {
		try (BufferedReader in = new BufferedReader(new FileReader("/proc/stat"))) {
			// The first line is the aggregate "cpu" line, and fields[0] is that label, so the sum
			// starts at index 1.
			String[] fields = in.readLine().trim().split("\\s+");
			long total = 0;
			for (int i = 1; i < fields.length; i++)
				total += Long.parseLong(fields[i]);
			// Columns 4 and 5 of that line are idle and iowait, and both count as idle time.
			return new long[] { total, Long.parseLong(fields[4]) + Long.parseLong(fields[5]) };
		}
	}

	/** Memory in use from /proc/meminfo, as "512MB/2048MB". */
	public static String getCountMemoryUsage() {
		// -1 marks a line that was not found.
		long total = -1, available = -1, free = -1;
		try (BufferedReader in = new BufferedReader(new FileReader("/proc/meminfo"))) {
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				// Lines look like "MemTotal:   2048000 kB", so f[1] is the value in kB.
				String[] f = line.split("\\s+");
				if (f[0].equals("MemTotal:"))
					total = Long.parseLong(f[1]);
				else if (f[0].equals("MemAvailable:"))
					available = Long.parseLong(f[1]);
				else if (f[0].equals("MemFree:"))
					free = Long.parseLong(f[1]);
			}
		} catch (Exception e) {
			Log.e("Can't read /proc/meminfo: " + e);
		}
		if (total <= 0)
			return UNKNOWN;
		// MemAvailable is preferred because MemFree counts reclaimable caches as used; MemFree is
		// the fallback when MemAvailable is absent.
		long used = total - (available >= 0 ? available : free);
		// kB are divided by 1024 and truncated: a total of 2097152 kB shows as "2048MB".
		return (used / 1024) + "MB/" + (total / 1024) + "MB";
	}

	/** "rooted" when an su binary is there, "not rooted" otherwise. */
	public static String getRoot() {
		// Only the presence of a file named su in these four folders is checked; it is never run.
		for (String dir : new String[] { "/system/bin/", "/system/xbin/", "/sbin/", "/su/bin/" }) {
			if (new File(dir + "su").exists())
				return "rooted";
		}
		return "not rooted";
	}
}
