package com.gallazo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

class ImageDiskCache {
	private static String cacheDir = "com.gallazo/cache";
	private static volatile String cacheKey = null;
	private static volatile Bitmap cachedBitmap = null;

	static Bitmap loadFromDisk(String url) {
		Bitmap bitmap = null;
		File file = cacheFile();
		if (file == null || !file.exists()) {
			return bitmap;
		}
		Logger.debug("loadFromDisk");
		DataInputStream dis = null;
		try {
			// cache file layout: format version, icon URL, PNG data
			dis = new DataInputStream(new FileInputStream(file));
			int version = dis.readInt();
			if (version == 0) {
				String cachedUrl = dis.readUTF();
				if (url.equals(cachedUrl)) {
					bitmap = BitmapFactory.decodeStream(dis);
				}
			}
		} catch (Exception e) {
			Logger.error(e, "failed to load image from disk");
		} finally {
			try {
				dis.close();
			} catch (Exception ignore) {}
		}
		if (bitmap == null) {
			file.delete();
		}
		return bitmap;
	}

	static Bitmap getOrLoad(String appName, String iconUrl) {
		Bitmap res = null;
		if (cachedBitmap != null && appName.equals(cacheKey)) {
			res = cachedBitmap;
		} else {
			cacheKey = appName;
			res = loadFromDisk(iconUrl);
			cachedBitmap = res;
		}
		return res;
	}

	private static File cacheFile() {
		File file = null;
		if (DeviceUtils.isExternalStorageMounted()) {
			file = new File(Environment.getExternalStorageDirectory(), cacheDir + File.separator + Uri.encode(cacheKey) + ".cache");
			file.getParentFile().mkdirs();
		}
		return file;
	}

	static void saveToDisk(String url, Bitmap bitmap) {
		File file = cacheFile();
		if (file == null) {
			return;
		}
		Logger.debug("saveToDisk");
		DataOutputStream dos = null;
		boolean res = false;
		try {
			dos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
			dos.writeInt(0);
			dos.writeUTF(url);
			res = bitmap.compress(Bitmap.CompressFormat.PNG, 100, dos);
		} catch (Exception e) {
			Logger.error(e, "failed to save to disk");
		} finally {
			try {
				dos.flush();
			} catch (Exception ignore) {}
			try {
				dos.close();
			} catch (Exception ignore) {}
		}
		if (!res) {
			file.delete();
		}
	}

	static void store(String appName, String iconUrl, Bitmap bitmap) {
		cachedBitmap = bitmap;
		cacheKey = appName;
		new SaveToDiskThread(iconUrl, bitmap).start();
	}
}
