/*
 * Sends game-level requests such as rankings, VIP time, production boosts, account binding and
 * profile reads, each built as a report with a numeric code and the passport id, posted, and
 * passed with a typed feedback to a dedicated callback through dispatch. It also holds the
 * GiftProgress that RankCallback updates, posts to Facebook directly through the passed object
 * rather than through a callback, restores the Facebook flag from SharedPreferences, and maps
 * numeric ranks to localized title strings.
 */
package com.melrolio.kingdom.contributor;

import static com.melrolio.kingdom.contributor.LoginUtil.getPassportId;
import static com.melrolio.kingdom.contributor.RequestHelper.buildReport;
import static com.melrolio.kingdom.contributor.RequestHelper.dispatch;
import static com.melrolio.kingdom.contributor.RequestHelper.post;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.melrolio.kingdom.GiftProgress;
import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.BasicFeedback;
import com.melrolio.kingdom.contributor.feedback.DataHolderFeedback;
import com.melrolio.kingdom.contributor.feedback.MarkerFeedback;
import com.melrolio.kingdom.log.KingdomLog;

import java.net.URLEncoder;
import java.util.Iterator;

public class GameApi {

	/**
	 * Shared progress object; RankCallback writes the parsed rank into it through setStep and
	 * getGame hands out this same instance.
	 */
	static GiftProgress gameContext = new GiftProgress();

	private static ResultHandler rankHandler = new RankCallback();

	private static ResultHandler defaultHandler = new SimpleResultCallback();

	private static ResultHandler addVipTimeHandler = new AddVipTimeCallback();

	private static ResultHandler shortenTimeHandler = new ShortenTimeCallback();

	private static ResultHandler enhanceProductionHandler = new EnhanceProductionCallback();

	private static ResultHandler productionHandler = new InviteFriendsHandler();

	private static ResultHandler facebookInfoHandler = new PlayerStatusHandler();

	private static ResultHandler upgradeHandler = new LoyaltyEnhanceHandler();

	/**
	 * The rank type is sent together with a trailing 0, and the reply goes to defaultHandler,
	 * which leaves the response tokens unread; rankHandler is used by requestRankList instead.
	 */
	public static BasicFeedback requestRank(int rankType) {
		Iterator iterator = post(buildReport(244, getPassportId(), rankType, 0));
		BasicFeedback feedBack = new BasicFeedback();
		dispatch(feedBack, iterator, defaultHandler);
		return feedBack;
	}

	/**
	 * Returns a MarkerFeedback whose confirm is set only when publishing is attempted: 0 for a
	 * usable response, 1 for an empty, null or "false" response or for any Throwable; if the post
	 * returned null or Facebook is off, confirm keeps its default.
	 */
	public static MarkerFeedback publishToFacebook(com.b.a.f facebook, String upgradeName, String imageUrl, String attachmentName, String description) {
		Iterator iterator = post(buildReport(255, getPassportId()));
		MarkerFeedback result = new MarkerFeedback();
		// A null iterator from post skips the whole publish step.
		final boolean canRespond = !(iterator == null);
		try {
			if (canRespond) {
				// Both ContributorManager.facebookEnabled and the a() check on the passed object
				// must hold before any Bundle is built.
				if (ContributorManager.facebookEnabled && facebook.a()) {
					Bundle parameters = new Bundle();
					parameters.putString("method", "stream.publish");
					parameters.putString("attachment", URLEncoder
							.encode("{\"name\":\"Castle Realm\",\"href\":\"http://itunes.apple.com/us/app/idYOUR_APP_ID?mt=8\",\"caption\":\"AttachName:"
									+ attachmentName + "\",\"description\":\"Upgrade:" + upgradeName + "\",\"media\":[{\"type\":\"image\",\"src\":\"" + imageUrl
									+ "\",\"href\":\"http://www.game-studio.example/\"}],\"properties\":{\"Homepage\":{\"text\":\"Game homepage\",\"href\":\"http://www.game-studio.example\"}}}"));
					String response = facebook.a(parameters);
					// An empty string and the literal "false" count as failure the same way null
					// does; any other text, including an error body, is treated as success.
					if (response == null || response.equals("") || response.equals("false")) {
						result.confirm = 1;
					} else {
						result.confirm = 0;
					}
				}

			}
		} catch (Throwable e) {
			e.printStackTrace();
			result.confirm = 1;
		}

		return result;
	}

	public static BaseFeedback enhanceProduction(int i, int level) {
		// The building index is shifted by 4 before sending, so i = 0 goes out as 4; the current
		// city is looked up twice, once for x and once for y.
		Iterator iterator = post(buildReport(320, getPassportId(), ContributorManager.getCurrentCity().x, ContributorManager.getCurrentCity().y, i + 4, level));
		BaseFeedback feedBack = new BaseFeedback();
		dispatch(feedBack, iterator, enhanceProductionHandler);
		return feedBack;
	}

	public static BaseFeedback shortenTimeByCoins(int commandId, int region, String coins) {
		Iterator iterator = post(buildReport(323, getPassportId(), commandId, region, coins));
		BaseFeedback feedBack = new BaseFeedback();
		dispatch(feedBack, iterator, shortenTimeHandler);
		return feedBack;
	}

	/**
	 * Never posts a request and always returns confirm 0; its effects are on
	 * ContributorManager.facebookEnabled and lastError.
	 */
	public static BaseFeedback restoreFacebookLogin(SharedPreferences pref, com.b.a.f facebook) {
		// lastError is cleared first so a stale "facebookok" from an earlier call cannot survive.
		ContributorManager.lastError = null;
		BaseFeedback result = new BaseFeedback();
		// Example: cityId 3 and a city name "Avalon" give the key "3Avalon_facebook", so the
		// stored flag is kept per city.
		String key = String.valueOf(ContributorManager.cityId) + ContributorManager.getCities().name + "_facebook";
		// With no preferences or no stored key, facebookEnabled keeps whatever value it already
		// had.
		if (pref != null) {
			if (pref.contains(key)) {
				ContributorManager.facebookEnabled = pref.getBoolean(key, false);
			}
		}
		// lastError becomes "facebookok" only when the flag is on and the a() check on the passed
		// object returns false.
		if (ContributorManager.facebookEnabled && !facebook.a()) {
			ContributorManager.lastError = "facebookok";
		}
		result.confirm = 0;
		return result;
	}

	public static BaseFeedback bindAccount(String account) {
		Iterator iterator = post(buildReport(950, getPassportId(), account));
		BaseFeedback feedBack = new BaseFeedback();
		dispatch(feedBack, iterator, productionHandler);
		return feedBack;
	}

	public static GiftProgress getGame() {
		return gameContext;
	}

	public static BasicFeedback requestRankList() {
		Iterator iterator = post(buildReport(245, getPassportId()));
		BasicFeedback feedBack = new BasicFeedback();
		dispatch(feedBack, iterator, rankHandler);
		return feedBack;
	}

	public static BaseFeedback addVipTime(int days) {
		Iterator iterator = post(buildReport(321, getPassportId(), days));
		BaseFeedback feedBack = new BaseFeedback();
		dispatch(feedBack, iterator, addVipTimeHandler);
		return feedBack;
	}

	public static BaseFeedback upgradeProduction(int commandId, int operation) {
		Iterator iterator = post(buildReport(250, getPassportId(), commandId, operation));
		BaseFeedback feedBack = new BaseFeedback();
		dispatch(feedBack, iterator, upgradeHandler);
		return feedBack;
	}

	/**
	 * Posts without dispatch, so the reply is neither parsed nor reported back to the caller.
	 */
	public static void registerDeviceToken(String deviceToken) {
		String report = buildReport(310, getPassportId(), deviceToken);
		KingdomLog.info("device token is " + deviceToken);
		post(report);
	}

	/**
	 * Uses request code 255, the same code publishToFacebook posts, and parses the reply with
	 * PlayerStatusHandler into a DataHolderFeedback.
	 */
	public static DataHolderFeedback requestProfile() {
		Iterator iterator = post(buildReport(255, getPassportId()));
		DataHolderFeedback feedBack = new DataHolderFeedback();
		dispatch(feedBack, iterator, facebookInfoHandler);
		return feedBack;
	}

	/**
	 * Ranks 1 to 20 map in order from civilian_3rd up to king_of_kings, three grades per noble
	 * title; for example rank 5 gives baron_2nd and rank 19 gives king, while 0, negatives or 21
	 * and above give the empty string.
	 */
	public static String getCivilianTitleName(int rank) {
		return rank == 1 ? Kingdom.instance.getString(R.string.civilian_3rd) : rank == 2 ? Kingdom.instance.getString(R.string.civilian_2nd) : rank == 3 ? Kingdom.instance
				.getString(R.string.civilian_1st) : rank == 4 ? Kingdom.instance.getString(R.string.baron_3rd) : rank == 5 ? Kingdom.instance.getString(R.string.baron_2nd) : rank == 6 ? Kingdom.instance
				.getString(R.string.baron_1st) : rank == 7 ? Kingdom.instance.getString(R.string.viscount_3rd) : rank == 8 ? Kingdom.instance.getString(R.string.viscount_2nd) : rank == 9 ? Kingdom.instance
				.getString(R.string.viscount_1st) : rank == 10 ? Kingdom.instance.getString(R.string.earl_3rd) : rank == 11 ? Kingdom.instance.getString(R.string.earl_2nd) : rank == 12 ? Kingdom.instance
				.getString(R.string.earl_1st) : rank == 13 ? Kingdom.instance.getString(R.string.marquis_3rd) : rank == 14 ? Kingdom.instance.getString(R.string.marquis_2nd)
				: rank == 15 ? Kingdom.instance.getString(R.string.marquis_1st) : rank == 16 ? Kingdom.instance.getString(R.string.duke_3rd) : rank == 17 ? Kingdom.instance.getString(R.string.duke_2nd)
						: rank == 18 ? Kingdom.instance.getString(R.string.duke_1st) : rank == 19 ? Kingdom.instance.getString(R.string.king) : rank == 20 ? Kingdom.instance.getString(R.string.king_of_kings)
								: "";
	}

}
