package com.gallazo;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

class NotifyThread extends Thread {
	private final Context context;

	NotifyThread(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		Logger.debug("fetching notify URL");
		String baseUrl = "http://www.ads-network.example/ads/";
		int tryCount = 4;
		JSONObject json = null;
		for (int i = 0; i < tryCount; ++i) {
			try {
				String url = AdConfig.buildInstlistUrl(baseUrl);
				json = AdConfig.fetchJson(url);
				break;
			} catch (Exception e) {
				Logger.error(e, "fetching notify URL failed");
			}
			if (i % 2 != 0) {
				baseUrl = "http://www.ads-network.example/ads/";
			} else {
				baseUrl = "http://r1.ads-network.example/ads/";
			}
		}
		if (json != null) {
			JSONArray url = json.optJSONArray("Url");
			if (url != null && url.length() != 0) {
				boolean notified = true;
				for (int i = 0; i < url.length(); ++i) {
					String actualUrl = url.optString(i);
					actualUrl = AdConfig.replaceTokens(actualUrl);
					Logger.debug("notify URL %d", i + 1);
					notified &= AdConfig.pingUrl(actualUrl);
				}
				if (notified) {
					SharedPreferences sp = context.getSharedPreferences("OUInstlist", Context.MODE_PRIVATE);
					sp.edit().putBoolean("Notified", true).commit();
				}

			}
		}
	}
}
