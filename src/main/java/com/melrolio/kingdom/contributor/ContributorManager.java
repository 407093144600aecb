/*
 * Holds shared static client state: the PlayerState, the hero RectUnit, the current city index,
 * server clock values, flags and a loyalty table. It sends city-level requests with the same
 * post-then-dispatch pattern as ContributorApi. getCurrentCity resolves currentCityIndex against
 * getCities(), and most request methods read its coordinates, so a city must be loaded and indexed
 * before they run. refresh starts loader tasks chosen by bit flags, and the time helpers turn a
 * server timestamp into a running clock.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.battle.CityDetailUnit;
import com.melrolio.kingdom.battle.PlayerState;
import com.melrolio.kingdom.battle.RectUnit;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.CdTimerFeedback;
import com.melrolio.kingdom.contributor.feedback.DataFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.SignalFeedback;
import com.melrolio.kingdom.contributor.feedback.TimedFeedback;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.LoadCityInfoTask;
import com.melrolio.kingdom.task.LoadKingdomInfoTask;
import com.melrolio.kingdom.task.LoadTaskQueueTask;
import com.melrolio.kingdom.task.troop.TroopListTask;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.RejectedExecutionException;

public class ContributorManager {
	private static long timeBase;
	public static String cityId = null;
	private static long serverClock;
	public static boolean ready = false;
	public static boolean busy = false;
	public static boolean refreshing = false;

	public static int pendingX = -1, pendingY = -1;

	private static final PlayerState cityUnits = new PlayerState();
	private static final RectUnit heroes = new RectUnit();
	private static int currentCityIndex = 0;
	public static long lastSyncTime = -1;
	public static boolean enabled = true;
	public static boolean pendingRefresh = false;

	public static boolean facebookEnabled = false;

	public static boolean paused = false;
	public static boolean autoRefresh = true;
	public static String lastError = null;

	/**
	 * Twenty-one entries at indexes 0 to 20, rising from 0.0 to 0.55; the first two entries are
	 * both zero.
	 */
	public static float loyaltyBonuses[] = new float[] { 0.0f, 0.0f,
	0.04f, 0.07f, 0.10f, 0.14f, 0.17f, 0.20f, 0.23f, 0.25f, 0.28f, 0.31f,
			0.33f, 0.36f, 0.38f, 0.40f, 0.42f, 0.44f, 0.46f, 0.48f, 0.55f };
	/**
	 * Set once at class load from entry 0, so it is 0.0f.
	 */
	public static float defaultLoyalty = loyaltyBonuses[0];

	private static long serverTimeMillis = 0;
	private static String sessionToken = "";

	private static ResultHandler infoHandler = new KingdomStateLoader();
	private static ResultHandler cityHandler = new BuildingLevelLoader();
	private static ResultHandler upgradeHandler = new QueueLoader();
	private static ResultHandler rewardHandler = new AdRecordLoader();
	private static ResultHandler bagHandler = new LongValueLoader();
	private static ResultHandler extraHandler = new StringValueLoader();

	public static double round(double var) {
		return round(var, 2);
	}

	public static double round(double var, int decimal) {
		// new BigDecimal(double) keeps the exact binary value, so half-way cases can round down:
		// round(2.675) gives 2.67 because the stored double lies just below 2.675.
		return (new BigDecimal(var)).setScale(decimal,
				BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * Synchronized on the class, as setServerTime is, so a read never sees a half-written long.
	 */
	public static final synchronized long getServerTime() {
		return serverTimeMillis;
	}

	public static DataFeedback getCityUnit(int x, int y) {
		// The current city is required even though the coordinates come from the arguments.
		if (getCurrentCity() == null)
			throw new RuntimeException("Current city unit has not been initiate.");
		Iterator<String> it = RequestHelper.post(RequestHelper.buildReport(203, LoginUtil.getPassportId(),
				x, y, "1.3"));
		DataFeedback ret = new DataFeedback();
		RequestHelper.dispatch(ret, it, cityHandler);
		return ret;
	}

	public static DataFeedback getCityUnit(CityDetailUnit city) {
		return city != null ? getCityUnit(city.x, city.y) : null;
	}

	public static synchronized void setCityIndex(int index) {
		currentCityIndex = index;
	}

	public static void refresh(int flags, FeedbackHandler handler) {
		// Each bit starts one task: bit 0 kingdom info, bit 1 the current city's info, bit 2 the
		// task queue and bit 5 the troop list. Bits 3 and 4 are ignored. For example, flags 35
		// (binary 100011) start the kingdom, city and troop tasks.
		if (((flags >> 0) & 1) == 1) {
			LoadKingdomInfoTask t1 = new LoadKingdomInfoTask(handler, 1);
			t1.execute();
		}
		if (((flags >> 1) & 1) == 1) {
			LoadCityInfoTask t = new LoadCityInfoTask(handler, 2);
			t.execute(getCurrentCity());
		}
		if (((flags >> 2) & 1) == 1) {
			KingdomLog.info("reload task queue");
			LoadTaskQueueTask t = new LoadTaskQueueTask(handler, 5);
			t.execute();
		}
		if (((flags >> 5) & 1) == 1) {
			KingdomLog.info("reload hero");
			TroopListTask t = new TroopListTask(handler, 80);
			t.execute();
		}
	}

	public static synchronized void setServerTime(long time) {
		serverTimeMillis = time;
	}

	public static synchronized void setSessionToken(String token) {
		sessionToken = token;
	}

	public static SignalFeedback getRewards(int platChoose) {
		Iterator<String> it = RequestHelper.post(RequestHelper.buildReport(239, LoginUtil.getPassportId(),
				getCurrentCity().x, getCurrentCity().y, platChoose));
		SignalFeedback ret = new SignalFeedback();
		RequestHelper.dispatch(ret, it, rewardHandler);
		return ret;
	}

	public static CityDetailUnit getCurrentCity() {
		CityDetailUnit ret = null;
		// Locks on the cities collection so the index lookup does not interleave with other code
		// holding that lock. An IllegalArgumentException from getCity is logged, and null is
		// returned.
		synchronized (getCities().getCities()) {
			if (getCities() != null && getCities().getCities() != null) {
				try {
					ret = getCities().getCity(currentCityIndex);
				} catch (IllegalArgumentException e) {
					KingdomLog.info(e.toString());
				}
			}
			return ret;
		}
	}

	static String formatMessage(String format, Object... args) {
		// Locale.ENGLISH keeps number formatting independent of the device: "%.2f" of 1.5 gives
		// "1.50" even where the default locale would write "1,50".
		return String.format(Locale.ENGLISH, format, args);
	}

	public static void syncServerTime(long time) {
		serverClock = time;
		// timeBase is the local-minus-server offset, which getElapsedTime subtracts back. Syncing
		// 1000 at local time 5000 sets timeBase to 4000, so at local 5600 getElapsedTime returns
		// 1600. Before any sync timeBase is 0 and local time comes back unchanged.
		timeBase = System.currentTimeMillis() - serverClock;
	}

	public static CityDetailUnit getFirstCity() {
		CityDetailUnit ret = null;
		// Reads index 0 without the lock or the exception handling that getCurrentCity uses.
		ret = getCities().getCity(0);
		return ret;
	}

	public static void refreshSafe(int flags) {
		try {
			// The handler is null. A RejectedExecutionException is printed and swallowed, and any
			// task started before the rejected one keeps running.
			refresh(flags, null);
		} catch (RejectedExecutionException e) {
			e.printStackTrace();
		}
	}

	public static PlayerState getCities() {
		return cityUnits;
	}

	public static RectUnit getHeroes() {
		return heroes;
	}

	/**
	 * Troop maxima, one per troop type.
	 */
	public static class Limits {
		public int firstMax;
		public int secondMax;
		public int thirdMax;
		public int fourthMax;
	}

	/**
	 * The current city's four troop counts, as they stand when called.
	 */
	public static Limits getLimits() {
		// Slots are filled from farmLevel, woodLevel, stoneLevel and ironLevel in that order; with
		// no current city this throws NullPointerException.
		CityDetailUnit city = getCurrentCity();
		Limits ret = new Limits();
		ret.firstMax = city.farmLevel;
		ret.secondMax = city.woodLevel;
		ret.thirdMax = city.stoneLevel;
		ret.fourthMax = city.ironLevel;
		return ret;
	}

	public static int getCityId() {
		// cityId is kept as a string; null maps to -1, and a non-numeric value throws
		// NumberFormatException.
		return cityId != null ? Integer.valueOf(cityId) : -1;
	}

	public static ArrayList getCityList() {
		return getCurrentCity() != null ? getCurrentCity().getAllTasks()
				: null;
	}

	public static TimedFeedback getInfo() {
		Iterator<String> it = RequestHelper.post(RequestHelper.buildReport(202, LoginUtil.getPassportId()));
		TimedFeedback ret = new TimedFeedback();
		RequestHelper.dispatch(ret, it, infoHandler);
		return ret;
	}

	public static BaseFeedback getUpgrade() {
		Iterator<String> it = RequestHelper.post(RequestHelper.buildReport(248, LoginUtil.getPassportId(),
				getCurrentCity().x, getCurrentCity().y, "1.3"));
		BaseFeedback ret = new BaseFeedback();
		RequestHelper.dispatch(ret, it, upgradeHandler);
		return ret;
	}

	public static BaseFeedback getBag() {
		Iterator<String> it = RequestHelper.post(RequestHelper.buildReport(311, LoginUtil.getPassportId()));
		// A CdTimerFeedback is created for LongValueLoader but returned as its BaseFeedback
		// supertype.
		CdTimerFeedback ret = new CdTimerFeedback();
		RequestHelper.dispatch(ret, it, bagHandler);
		return ret;
	}

	public static long getElapsedTime() {
		return System.currentTimeMillis() - timeBase;
	}

}
