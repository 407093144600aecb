package com.melrolio.util;

import android.graphics.Bitmap;

/**
 * Cache entry pairing a raw resource id with its loaded bitmap. MelrolioUtil.getBitmap fills it in.
 */
public class CachedBitmap {
	final MelrolioUtil owner;
	public int resId;
	public Bitmap bitmap;

	public CachedBitmap(MelrolioUtil instance) {
		this.owner = instance;
		this.resId = 0;
		this.bitmap = null;
	}

}
