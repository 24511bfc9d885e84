package com.gl.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import com.util.GetDirectoryList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes pictures into the app's folders on external storage (GetDirectoryList), one new file
 * per call, named from the given name and the time.
 */
public class SaveImage {
	/** Path of the last picture saveInGalleryImage wrote. */
	public static String imagePath;

	/**
	 * extension comes with its dot (".jpg"). scan asks the media scanner to index the file so the
	 * device's gallery shows it.
	 */
	public static void saveInGalleryImage(Context context, Bitmap bitmap, String name, String folder,
			String extension, Bitmap.CompressFormat format, int quality, boolean scan) throws IOException {
		File file = newFile(context, name, extension, folder);
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(format, quality, out);
		}
		imagePath = file.getAbsolutePath();
		if (scan)
			MediaScannerConnection.scanFile(context, new String[] { imagePath }, null, null);
	}

	/**
	 * A path for a new file in folder; extension comes without its dot ("jpg").
	 */
	public static String getFilePath(Context context, String name, String extension, String folder) {
		return newFile(context, name, "." + extension, folder).getAbsolutePath();
	}

	private static File newFile(Context context, String name, String suffix, String folder) {
		File directory = GetDirectoryList.getDirectory(context, "/" + folder);
		return new File(directory, name + "_" + System.currentTimeMillis() + suffix);
	}
}
