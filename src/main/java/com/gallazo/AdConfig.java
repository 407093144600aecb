package com.gallazo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

class AdConfig {

	static boolean initialized = false;
	static boolean testMode = false;
	static boolean randomDeviceId = false;
	static String countryCode;
	static final String deviceType = "Android";
	static String osVersion;
	static final String libraryVersion = "1.0.0";
	static String languageCode;
	static String deviceName;
	static String appVersion;

	static String env = "";
	static String publisherUserId;
	static String callbackMark;
	static String size = "320x480";
	static String macAddress;
	static String protoso;
	static String deviceId;
	static String ludid;

	static String appId;
	static String hostAppId;
	static String secretKey;

	static Activity activity = null;
	static FeatureApp featureApp = null;
	static Handler handler = new Handler();

	static AdState state;

	static String replaceTokens(String url) {
		url = url.replace("##APP_ID##", appId);
		url = url.replace("##DEVICE_ID##", deviceId);
		url = url.replace("##DEVICE_TYPE##", deviceType);
		url = url.replace("##COUNTRY_CODE##", countryCode);
		url = url.replace("##LANGUAGE_CODE##", languageCode);
		url = url.replace("##PROTOSO##", protoso);
		url = url.replace("##APP_VERSION##", appVersion);
		url = url.replace("##OS_VERSION##", osVersion);
		url = url.replace("##DEVICE_NAME##", deviceName);
		url = url.replace("##LIBRARY_VERSIOIN##", libraryVersion);
		url = url.replace("##LUDID##", ludid);
		return url;
	}

	static void startTopAdv() {
		if (state == AdState.NONE) {
			state = AdState.DOING;
			new TopAdvThread().start();
		}
	}

	static String buildInstlistUrl(String baseUrl) {
		StringBuilder sb = new StringBuilder(baseUrl);
		sb.append("instlist.php");
		sb.append("?ludid=").append(ludid);
		sb.append("&country_code=").append(countryCode);
		sb.append("&device_type=").append(deviceType);
		sb.append("&app_id=").append(appId);
		sb.append("&os_version=").append(osVersion);
		sb.append("&library_version=").append(libraryVersion);
		sb.append("&language_code=").append(languageCode);
		sb.append("&host_app_id=").append(hostAppId);
		sb.append("&device_id=").append(deviceId);
		sb.append("&mac_address=").append(macAddress);
		sb.append("&secret_key=").append(secretKey);
		sb.append("&device_name=").append(deviceName);
		sb.append("&app_version=").append(appVersion);
		sb.append("&protoso=").append(protoso);
		sb.append("&env=").append(env);
		return sb.toString();
	}

	static void fetchNotify(Context context) {
		SharedPreferences sp = context.getSharedPreferences("OUInstlist", Context.MODE_PRIVATE);
		boolean notified = !testMode && sp.getBoolean("Notified", false);
		if (!notified) {
			new NotifyThread(context).start();
		} else {
			Logger.debug("has notified~");
		}
	}

	static void init(Context context) {
		if (!initialized) {
			initialized = true;
			state = AdState.NONE;
			countryCode = Locale.getDefault().getCountry();
			osVersion = android.os.Build.VERSION.RELEASE;
			languageCode = Locale.getDefault().getLanguage();
			deviceName = Uri.encode(android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL);
			try {
				appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
			} catch (Exception e) {
				Logger.error(e, "cant get app_version");
			}

			macAddress = DeviceUtils.getMacAddress(context);
			protoso = DeviceUtils.getProtoso(context);

			deviceId = DeviceUtils.getDeviceId(context);
			if (testMode && randomDeviceId) {
				deviceId = String.valueOf(new Random().nextLong()).replace("-", "");
				deviceId = DeviceUtils.padString(deviceId, 12, 'x');
				if (deviceId.length() > 15) {
					deviceId = deviceId.substring(deviceId.length() - 15);
				}
			}

			ludid = DeviceUtils.getLudid(context);

			logParams();

			if (!TextUtils.isEmpty(hostAppId)) {
				fetchNotify(context);
			}
		}
	}

	static void logParams() {
		Logger.debug("ludid: %s", ludid);
		Logger.debug("country_code: %s", countryCode);
		Logger.debug("device_type: %s", deviceType);
		Logger.debug("app_id: %s", appId);
		Logger.debug("os_version: %s", osVersion);
		Logger.debug("language_code: %s", languageCode);
		Logger.debug("host_app_id: %s", hostAppId);
		Logger.debug("device_id: %s", deviceId);
		Logger.debug("mac_address: %s", macAddress);
		Logger.debug("secret_key: %s", secretKey == null ? null : "***");
		Logger.debug("device_name: %s", deviceName);
		Logger.debug("app_version: %s", appVersion);
		Logger.debug("protoso: %s", protoso);
		Logger.debug("env: %s", env);
		Logger.debug("size: %s", size);
	}

	static void setActivity(Activity activity) {
		AdConfig.activity = activity;
		showTopAdvIfReady();
	}

	static void setPublisherInfo(String publisherUserId, String callbackMark) {
		Logger.debug("publisher_user_id: %s", publisherUserId);
		Logger.debug("callback_mark: %s", callbackMark);
		AdConfig.callbackMark = Uri.encode(
				DeviceUtils.hashString(
						DeviceUtils.hashString(callbackMark)));
		AdConfig.publisherUserId = publisherUserId;
		startTopAdv();
	}

	static String buildTopAdvUrl(String baseUrl) {
		StringBuilder sb = new StringBuilder(baseUrl);
		sb.append("topadv.php");
		sb.append("?ludid=").append(ludid);
		sb.append("&country_code=").append(countryCode);
		sb.append("&device_type=").append(deviceType);
		sb.append("&app_id=").append(appId);
		sb.append("&publisher_user_id=").append(publisherUserId);
		sb.append("&os_version=").append(osVersion);
		sb.append("&library_version=").append(libraryVersion);
		sb.append("&language_code=").append(languageCode);
		sb.append("&callback_mark=").append(callbackMark);
		sb.append("&size=").append(size);
		sb.append("&host_app_id=").append(hostAppId);
		sb.append("&device_id=").append(deviceId);
		sb.append("&mac_address=").append(macAddress);
		sb.append("&secret_key=").append(secretKey);
		sb.append("&device_name=").append(deviceName);
		sb.append("&app_version=").append(appVersion);
		sb.append("&protoso=").append(protoso);
		sb.append("&env=").append(env);
		return sb.toString();
	}

	static void showTopAdvIfReady() {
		if (state == AdState.SUCCESS && activity != null && !activity.isFinishing()) {
			if (testMode || featureApp.shouldShow(activity)) {
				Logger.debug("showTopAdv on %s", DeviceUtils.describe(activity));
				Logger.debug("feature_app_type: %d", featureApp.featureAppType);
				switch (featureApp.featureAppType) {
					case 0: showFullScreenHtml(); break;
					case 1: showUserDefinedFullScreen(); break;
					case 2: showUserDefinedPopup(); break;
					case 3: showPopupBanner(); break;
					default:
				}
				state = AdState.NONE;
				featureApp = null;
			}
		}
	}

	static void showFullScreenHtml() {
		Logger.debug("showOUFullScreenHTMLPage");
	}

	static void showUserDefinedFullScreen() {
		Logger.debug("showOUUserDefinedFullScreenDisplay");
	}

	static void showUserDefinedPopup() {
		Logger.debug("showOUUserDefinedPopupDisplay");
		new FeatureAppDialog(activity, featureApp).show();
	}

	static void showPopupBanner() {
		Logger.debug("showOUPopupBanner");
	}

	static JSONObject fetchJson(String url) throws IOException, JSONException {
		// the query carries the secret key, so only the part before it is logged
		Logger.debug("Connect to %s", url.indexOf('?') < 0 ? url : url.substring(0, url.indexOf('?')));
		HttpURLConnection connection = null;
		try {
			URL url0 = new URL(url);
			connection = (HttpURLConnection) url0.openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			int responseCode = connection.getResponseCode();
			String httpResponse = String.format(Locale.ENGLISH, "%1$d %2$s",
					responseCode, connection.getResponseMessage());
			Logger.debug("Http Response: %s", httpResponse);
			if (responseCode != HttpURLConnection.HTTP_OK) {
				throw new RuntimeException(httpResponse);
			}
			String body = DeviceUtils.readBody(connection);
			Logger.debug("Http Content : %s", body);
			return new JSONObject(body);
		} finally {
			try {
				connection.disconnect();
			} catch (Exception ignore) {}
		}
	}

	static boolean pingUrl(String url) {
		Logger.debug("Connect to %s", url);
		boolean ok;
		HttpURLConnection connection = null;
		try {
			URL url0 = new URL(url);
			connection = (HttpURLConnection) url0.openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			int responseCode = connection.getResponseCode();
			Logger.debug("Http Response: %1$d %2$s", responseCode, connection.getResponseMessage());
			connection.disconnect();
			ok = responseCode == HttpURLConnection.HTTP_OK;
		} catch (Exception e) {
			Logger.error(e, "Failed connect to %s", url);
			if (connection != null) {
				connection.disconnect();
			}
			ok = false;
		}
		return ok;
	}
}
