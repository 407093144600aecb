package com.gallazo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.UUID;

class DeviceUtils {

	static String getMacAddress(Context context) {
		String mac = null;
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			mac = wifi.getConnectionInfo().getMacAddress();
		} catch (Exception e) {
			Logger.error(e, "cant get mac_address");
		}
		return mac == null ? "" : mac;
	}

	// the device's Android id
	static String getProtoso(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	// the phone's device id, else the MAC address without colons, padded to 12 characters
	static String getDeviceId(Context context) {
		String id = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			id = tm.getDeviceId();
		} catch (Exception e) {
			Logger.error(e, "cant get device_id");
		}
		if (id == null || id.length() == 0) {
			id = getMacAddress(context).replace(":", "");
		}
		return padString(id, 12, 'x');
	}

	// a random id made once and kept in the preferences
	static String getLudid(Context context) {
		SharedPreferences sp = context.getSharedPreferences("OULudid", Context.MODE_PRIVATE);
		String ludid = sp.getString("ludid", null);
		if (ludid == null) {
			ludid = UUID.randomUUID().toString().replace("-", "");
			sp.edit().putString("ludid", ludid).commit();
		}
		return ludid;
	}

	static String padString(String s, int len, char pad) {
		StringBuilder sb = new StringBuilder(s);
		while (sb.length() < len) {
			sb.append(pad);
		}
		return sb.toString();
	}

	// MD5 as 32 lower-case hex digits
	static String hashString(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static String describe(Activity activity) {
		return activity.getClass().getName() + "@" + Integer.toHexString(activity.hashCode());
	}

	static String readBody(HttpURLConnection connection) throws IOException {
		return new String(readAll(connection.getInputStream()), "UTF-8");
	}

	static boolean isExternalStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	// null when there is no data or it is no image
	static Bitmap scaleIcon(byte[] data, int w, int h) {
		if (data == null) {
			return null;
		}
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (bitmap == null || w <= 0 || h <= 0) {
			return bitmap;
		}
		return Bitmap.createScaledBitmap(bitmap, w, h, true);
	}

	static byte[] downloadBytes(String url) throws IOException {
		Logger.debug("download %s", url);
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			return readAll(connection.getInputStream());
		} finally {
			connection.disconnect();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
