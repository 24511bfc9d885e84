package com.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FilenameFilter;

public class GetDirectoryList {

	/**
	 * The folder name (like "/MirrorCam") under external storage, made if missing.
	 */
	public static File getDirectory(Context context, String name) {
		File folder = new File(Environment.getExternalStorageDirectory() + name);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		return folder;
	}

	/**
	 * Names of the entries of folder ending with suffix, or null when the folder can't be listed.
	 */
	public static String[] getFileList(File folder, final String suffix) {
		return folder.list(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				return name.endsWith(suffix);
			}
		});
	}
}
