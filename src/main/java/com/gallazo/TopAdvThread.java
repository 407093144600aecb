package com.gallazo;

import org.json.JSONObject;

class TopAdvThread extends Thread {

	@Override
	public void run() {
		Logger.debug("requestTopAdv");
		String baseUrl = "http://www.ads-network.example/ads/";
		int tryCount = 4;
		FeatureApp featureApp = null;
		AdState state = AdState.NONE;
		for (int i = 0; i < tryCount; ++i) {
			try {
				String url = AdConfig.buildTopAdvUrl(baseUrl);
				JSONObject json = AdConfig.fetchJson(url);
				int actionCode = json.optInt("ACTION_COM", -1);
				if (actionCode == 0) {
					final JSONObject message = json.optJSONObject("Message");
					featureApp = new FeatureApp(message);
					featureApp.iconBitmap = ImageDiskCache.getOrLoad(featureApp.appName, featureApp.iconUrl);
					if (featureApp.iconBitmap == null) {
						featureApp.iconData = DeviceUtils.downloadBytes(featureApp.iconUrl);
					}
					state = AdState.SUCCESS;
				}
				break;
			} catch (Exception e) {
				Logger.error(e, "fetching notify URL failed");
			} finally {
				if (i % 2 != 0) {
					baseUrl = "http://www.ads-network.example/ads/";
				} else {
					baseUrl = "http://r1.ads-network.example/ads/";
				}
			}
		}
		Logger.debug("requestTopAdv complete: %s", state.toString());
		AdConfig.handler.post(new ShowRunnable(this, featureApp, state));
	}

}
