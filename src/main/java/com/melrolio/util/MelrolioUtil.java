/*
 * Decodes bitmaps from raw resources through a native routine and caches them by resource id in a
 * static list. getBitmap checks the cache first. On a miss, loadBitmap reads the whole resource
 * into a byte array and passes it, with a new bitmap, to MelrolioLoadBitmap; the bitmap is cached
 * only when that call returns true. The native library is loaded in the static initializer, and a
 * failed load is printed but not rethrown.
 */
package com.melrolio.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.InputStream;
import java.util.ArrayList;

public class MelrolioUtil
{
	public static boolean loaded;
	public static boolean loading ;

	static
	{
		loaded = false;
		loading = false;
		try
		{
			System.loadLibrary("MelrolioUtil");
		}
		catch (UnsatisfiedLinkError e)
		{
			e.printStackTrace();
		}
	}

	public native static boolean MelrolioLoadBitmap(byte[] buffer,Bitmap bitmap);

	public static String defaultValue = "no";

	/**
	 * Private and only ever appended to, so it grows by one entry for each distinct id that loads
	 * successfully.
	 */
	private static ArrayList cache = new ArrayList();

	/**
	 * Used only as the owner stored in each new cache entry.
	 */
	private static MelrolioUtil instance = new MelrolioUtil();

	private static Bitmap findCachedBitmap(int id)
	{
		// Scans from the newest entry back; null means no entry exists for the id.
		int i = cache.size() - 1;
		CachedBitmap cached;
		while (i >= 0)
		{
			cached = (CachedBitmap) cache.get(i);
			if (cached.resId == id)
				return cached.bitmap;
			i--;
		}
		return null;
	}

	public static Bitmap getBitmap(Context ctx,int id)
	{
		Bitmap bitmap = findCachedBitmap(id);
		if (bitmap == null)
		{
			// A 1x1 ARGB_8888 bitmap is the target handed to the native decoder.
			bitmap = Bitmap.createBitmap(1, 1,Bitmap.Config.ARGB_8888);
			if (!loadBitmap(ctx,id, bitmap))
			{
				// Failed loads are not cached, so a later call with the same id tries again.
				bitmap = null;
			}
			else
			{
				CachedBitmap cached = new CachedBitmap(instance);
				cached.resId = id;
				cached.bitmap = bitmap;
				cache.add(cached);
			}
		}
		return bitmap;
	}

	public static boolean loadBitmap(Context ctx,int id, Bitmap bitmap)
	{
		boolean result = false;
		InputStream in = null;
		try
		{
			in = ctx.getResources().openRawResource(id);
			// The buffer is sized from available() and filled by one read call.
			byte[] buffer = new byte[in.available()];
			in.read(buffer);
			result = MelrolioLoadBitmap(buffer, bitmap);
		}
		catch (Exception e)
		{
			// Any Exception, such as a missing resource, is printed and leaves result false.
			e.printStackTrace();
		}
		finally
		{
			// Closes the stream on both the success and the failure path.
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		return result;
	}

}
