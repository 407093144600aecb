/*
 * An Application subclass that sets up shared state at startup and offers static resource and
 * preference helpers. onCreate stores the instance and computes a density factor, a two-decimal
 * number format and a device id. It then derives columnCount and rowCount from the screen size,
 * and those counts choose which scaled drawable variant getResourceIdField looks up. Most helpers
 * read instance or numberFormat, so they need onCreate to have run first.
 */
package com.melrolio.kingdom;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.util.MelrolioUtil;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class Kingdom extends Application {
	public static Application instance = null;
	private static DecimalFormat numberFormat = null;
	public static String deviceId ="";

	public static int getResourceIdField(Class<?> resClazz, String resName,
			boolean isVertical) {
		int row = 0;
		int columnCount = Kingdom.columnCount;

		if (isVertical) {
			columnCount = Kingdom.rowCount;
		}

		// try the largest scaled variant (name_Nx) first, down to the plain name
		for (row = columnCount; row > 0; row--) {

			try {
				Field field;
				if (row > 1)
					field = resClazz.getField(resName + "_" + row + "x");
				else
					field = resClazz.getField(resName);

				if (null != field) {
					// Returns the first match. With columnCount 3 and name bg, the lookups are
					// bg_3x, bg_2x, then bg, and 0 comes back when none exists.
					return field.getInt(null);
				}
			} catch (NoSuchFieldException e) {
				// A missing variant is logged and the loop moves on to the next smaller one.
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}

	public static int getStringId(String resourceName) {
		return instance.getResources().getIdentifier(resourceName, "string",
				instance.getPackageName());
	}

	public static int getDrawableId(String resourceName, boolean isVertical) {
		return getResourceIdField(DrawableResources.class, resourceName,
				isVertical);
	}

	public static long getLongPreference(String key, long defaultVal) {
		final SharedPreferences prefers = PreferenceManager
				.getDefaultSharedPreferences(Kingdom.instance
						.getApplicationContext());
		if (prefers != null) {
			if (prefers.contains(key)) {
				return prefers.getLong(key, defaultVal);
			} else {
				return defaultVal;
			}
		}
		return defaultVal;

	}

	public static Bitmap getBitmap(int resID) {
		Bitmap bitmap = MelrolioUtil.getBitmap(Kingdom.instance, resID);

		int density = Kingdom.instance.getResources().getDisplayMetrics().densityDpi;
		bitmap.setDensity(density);

		return bitmap;
	}

	public static Bitmap getBitmapByName(String resourceName,
			boolean isVertical) {
		return getBitmap(getDrawableId(resourceName, isVertical));
	}

	public static String formatNumber(double time) {
		// numberFormat is null until onCreate runs. After that, 1234.567 formats as 1,234.57 and
		// 3.5 as 3.50, with US grouping and exactly two decimals.
		return numberFormat.format(time);
	}

	public static String getString(String name) {
		final int id = getStringId(name);
		if (id != 0) {
			return instance.getString(id);
		} else {
			// getIdentifier yields 0 for an unknown name, so a missing string fails here at once.
			throw new RuntimeException("cant find string: " + name);
		}
	}

	/*
	 * cache the display density factor: 3 for 320 dpi, 2 for 240 dpi, 1 otherwise
	 */
	public static float density = 1.0f;
	public static DisplayMetrics displayMetrics = null;

	/*
	 * set up the density get the deviceId
	 */
	private void initDeviceAndDisplay() {
		displayMetrics = getResources().getDisplayMetrics();
		if (displayMetrics.densityDpi == 320) {
			density = 3.0f;
		} else if (displayMetrics.densityDpi == 240) {
			density = 2.0f;
		} else {
			density = 1.0f;
		}

		numberFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
		numberFormat.setMaximumFractionDigits(2);
		numberFormat.setMinimumFractionDigits(2);

		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		deviceId = telephonyManager.getDeviceId();

		// An id that is null, empty or under six characters is replaced by ANDROID_ID when that is
		// non-empty; otherwise the short value stays.
		if (deviceId == null || deviceId.equals("") || deviceId.length() < 6) {
			String android_id = Settings.Secure.getString(getBaseContext()
					.getContentResolver(), Settings.Secure.ANDROID_ID);
			if (android_id != null && android_id.compareTo("") != 0)
				deviceId = android_id;
		}

		KingdomLog.info("Kingdom Device id is", deviceId);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;

		initDeviceAndDisplay();
		
		DisplayMetrics dm = Kingdom.this.getResources().getDisplayMetrics();
		int x = 0;
		int y = 0;
		// x becomes the shorter screen side and y the longer, so the result does not depend on
		// orientation.
		if (dm.widthPixels < dm.heightPixels) {
			x = dm.widthPixels;
			y = dm.heightPixels;
		} else {
			x = dm.heightPixels;
			y = dm.widthPixels;
		}

		int countX = 1;
		// countX is the largest of 1, the short side in 512-pixel tiles rounded up, and the long
		// side divided by 584 plus one; for 720x1280 that is max(1, 2, 3) = 3.
		int t = (x + 512 - 1) / 512;
		if (countX < t) {
			countX = t;
		}
		t = y / 584 + 1;
		if (countX < t) {
			countX = t;
		}
		columnCount = countX;
		if (columnCount > 1) {
			rowCount = columnCount - 1;
		} else {
			rowCount = columnCount;
		}

		// shrink the counts until the layout fits into the screen height
		while (y < columnCount * 384 + rowCount
				* 200) {
			if (rowCount > 1) {
				// For 720x1280, starting at 3 and 2, the loop sees 1280 < 1552, then 1280 < 968
				// fails, so it stops with columnCount 3.
				if (y < (columnCount - 1) * 384
						+ (rowCount - 1) * 200) {
					columnCount--;
					rowCount--;
				} else {
					break;
				}
			} else {
				if (columnCount > 1) {
					if (y < (columnCount - 1) * 384
							+ rowCount * 200) {
						columnCount--;
					} else {
						break;
					}
				} else {
					break;
				}
			}
		}

		
		// rowCount is reassigned from the short side in density-independent units, so the loop's
		// rowCount only steers the loop; 720 pixels at 320 dpi gives 360, so rowCount is 1.
		rowCount = x * 160 / dm.densityDpi >= 552 ? 2
				: 1;
	}

	public static int columnCount = 1;
	public static int rowCount = 1;

}
