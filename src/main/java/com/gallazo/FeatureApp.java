package com.gallazo;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import org.json.JSONObject;

class FeatureApp {
	public final String iconUrl;
	public final String appName;
	public final String imageUrl;
	public final String description;
	public final String price;
	public final String coin;
	public final String coinType;

	public final String mcUrl;
	public final int featureAppType;
	public final String featureId;
	public final String okTitle;
	public final String cancelTitle;
	public final String title;

	public Bitmap iconBitmap;
	public byte[] iconData;

	static int maxShows = 3;

	public FeatureApp(JSONObject json) {
		iconUrl = json.optString("app_icon");
		appName = json.optString("app_name");
		imageUrl = json.optString("app_image");
		description = json.optString("app_description");
		price = json.optString("app_price");
		coin = json.optString("app_coin");
		coinType = json.optString("app_coin_type");
		mcUrl = json.optString("app_mc_url");
		featureAppType = json.optInt("feature_app_type");
		featureId = json.optString("feature_id");
		okTitle = json.optString("oktitle");
		cancelTitle = json.optString("canceltitle");
		title = json.optString("app_title");
	}

	boolean shouldShow(Context context) {
		boolean res = false;
		SharedPreferences sp = context.getSharedPreferences("OUFeatureApp", Context.MODE_PRIVATE);
		int shows = sp.getInt(featureId, 0);
		if (shows < maxShows) {
			res = true;
			sp.edit().putInt(featureId, shows + 1).commit();
		}
		return res;
	}
}
