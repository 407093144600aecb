package com.gallazo;

import android.app.Activity;
import android.content.Context;

public class AdSdk {

	public static void initialize(
			Context context,
			String appId,
			String hostAppId,
			String secretKey) {
		AdConfig.appId = appId;
		AdConfig.hostAppId = hostAppId;
		AdConfig.secretKey = secretKey;
		AdConfig.init(context);
	}

	public static void setPublisherInfo(String publisherUserId, String callbackMark) {
		AdConfig.setPublisherInfo(publisherUserId, callbackMark);
	}

	public static void attachActivity(Activity activity) {
		AdConfig.setActivity(activity);
	}

}
