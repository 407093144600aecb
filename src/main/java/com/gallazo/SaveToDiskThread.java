package com.gallazo;

import android.graphics.Bitmap;

class SaveToDiskThread extends Thread {

	private final String key;
	private final Bitmap bitmap;

	SaveToDiskThread(String key, Bitmap bitmap) {
		this.key = key;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		ImageDiskCache.saveToDisk(key, bitmap);
	}
}
