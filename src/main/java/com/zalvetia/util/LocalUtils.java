/*
 * Helpers that create a folder under the app cache, add up file sizes recursively and delete
 * directory trees.
 */
package com.zalvetia.util;

import android.content.Context;

import java.io.File;

public class LocalUtils {
	public static File createFileDir(Context context, String name) {
		File dir = new File(context.getCacheDir(), name);
		dir.mkdirs();
		return dir;
	}

	public static long getFileSize(File file) {
		// listFiles gives null for a plain file, which ends the recursion with that file's length.
		File[] files = file.listFiles();
		if (files == null) {
			return file.length();
		}
		long size = 0;
		for (File f : files) {
			size += getFileSize(f);
		}
		return size;
	}

	public static void delFile(File file, boolean deleteSelf) {
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				delFile(f, true);
			}
		}
		if (deleteSelf) {
			file.delete();
		}
	}
}
