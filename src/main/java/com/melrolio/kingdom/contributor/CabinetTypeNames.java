package com.melrolio.kingdom.contributor;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.OnSaleUnit;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.ListReplaceFeedback;
import com.melrolio.kingdom.contributor.feedback.TaskListFeedback;
import com.melrolio.kingdom.data.Cabinet;
import com.melrolio.kingdom.data.DataProvider;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Item types and the treasure and market requests. Types 1 to 180 are treasures (each has a
 * Treasure_N_Name text), 1001 to 1004 are wood, stone, iron and crop, 1005 is money. Prices,
 * levels and attributes come from the Cabinet rows that ContributorSync keeps, one row per type.
 * An item that has been enhanced (types 6 to 75) or upgraded (types 99 to 128) past its first level
 * carries its level in the id: level * LEVEL_STEP + type (see makeId). Such an item starts at level
 * 1, so enhancement +n is level n + 1.
 */
public class CabinetTypeNames {

	/**
	 * The player's own goods on the market, refilled by syncItems.
	 */
	public static final ArrayList<OnSaleUnit> onSaleUnits = new ArrayList<OnSaleUnit>();
	public static boolean onSaleLoaded = false;

	private static ResultHandler purchaseHandler = new PurchaseResult();
	private static ResultHandler shopListHandler = new TreasureShopListResult();
	private static ResultHandler enhanceHandler = new EnhanceTreasureResult();
	private static ResultHandler itemListHandler = new ItemListResult();
	private static ResultHandler longItemListHandler = new LongItemListResult();
	private static ResultHandler cancelHandler = new CodeResult();
	private static ResultHandler buyHandler = new MarketBuyResult();
	private static ResultHandler upgradeHandler = new UpgradeResult();
	private static ResultHandler adListHandler = new MarketplaceAdResult();
	private static ResultHandler mySalesHandler = new TreasureListUpdateResult();
	private static ResultHandler sellHandler = new TreasureSellResult();
	private static ResultHandler submitHandler = new PurchaseCodeResult();

	private static final int LEVEL_STEP = 10000;

	private static final int[] resourceNames = { R.string.wood, R.string.stone, R.string.iron,
			R.string.crop, R.string.money };

	private static final int[] resourceIcons = { R.drawable.wood48, R.drawable.stone48,
			R.drawable.iron48, R.drawable.food48, R.drawable.money48 };

	/**
	 * Stones (type 96) needed for the next enhancement, by current enhancement 0 to 19.
	 */
	public static final int[] requiredStones = { 1, 1, 1, 2, 2, 2, 3, 3, 4, 4, 5, 6, 7, 8, 9, 10,
			12, 14, 16, 20 };

	/**
	 * Chance in percent that the next enhancement succeeds, by current enhancement 0 to 19.
	 */
	public static final int[] successRates = { 100, 100, 95, 90, 85, 80, 75, 70, 65, 60, 55, 50,
			45, 40, 35, 30, 25, 20, 15, 10 };

	/**
	 * Attribute bonus of an enhanced item, by enhancement - 1 (+1 to +20).
	 */
	public static final int[] enhanceAttributeBonus = { 1, 2, 3, 4, 5, 7, 9, 11, 13, 15, 18, 21,
			24, 27, 30, 34, 38, 42, 46, 50 };

	/**
	 * Money and coins for an upgrade, by current level - 1 (levels 1 to 19).
	 */
	public static final int[] upgradeMoneyCosts = { 1000, 2000, 4000, 6000, 8000, 10000, 15000,
			20000, 25000, 30000, 40000, 50000, 60000, 80000, 100000, 120000, 150000, 200000,
			250000 };
	public static final int[] upgradeCoinCosts = { 1, 1, 2, 2, 3, 3, 4, 5, 6, 7, 8, 10, 12, 14,
			16, 18, 20, 25, 30 };

	/**
	 * Attribute bonus of the next upgrade, [getBonusIndex(type)][current level 0 to 19]. Rows:
	 * fortune, defence, attack, speed, all attributes.
	 */
	public static final int[][] upgradeAttributeBonus = {
			{ 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9, 9, 10 },
			{ 0, 5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 60, 70, 80, 90, 100, 110, 120, 130, 140 },
			{ 0, 5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 60, 70, 80, 90, 100, 110, 120, 130, 140 },
			{ 0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28, 30, 32, 34, 36, 38 },
			{ 0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 24, 28, 32, 36, 40, 44, 48, 52, 56 } };

	/**
	 * Texts of the status a market reply carries; 0 is success, other codes fall back to the
	 * generic error text.
	 */
	private static final int[] statusTexts = { R.string.trade_successfully,
			R.string.No_such_trade_or_trade_is_completed,
			R.string.Insufficient_money_to_afford_this_trade,
			R.string.Insufficient_person_to_afford_this_trade, R.string.Insufficient_treasure,
			R.string.No_such_treasure, R.string.cannot_buy_yourselves_goods,
			R.string.cannot_buy_same_ip_goods, R.string.cannot_buy_such_goods,
			R.string.can_not_sell_resources_when_attacked };

	public static boolean isValidTreasure(int type) {
		return type >= 1 && type <= 180;
	}

	/**
	 * Wood, stone, iron and crop; money (1005) is not one of them.
	 */
	public static boolean isResource(int type) {
		return type >= 1001 && type <= 1004;
	}

	/**
	 * The type of an item id, without its level. An id the table does not know gives -1.
	 */
	public static int getType(int id) {
		if (id > LEVEL_STEP && isValidTreasure(id % LEVEL_STEP)) {
			return id % LEVEL_STEP;
		}
		return isValidTreasure(id) || (id >= 1001 && id <= 1005) ? id : -1;
	}

	/**
	 * The id of a treasure type at a level; level 1 or below is the type itself.
	 */
	public static int makeId(int type, int level) {
		return level > 1 ? level * LEVEL_STEP + type : type;
	}

	/**
	 * True when the id carries its own level (an upgraded or enhanced item).
	 */
	public static boolean isRanked(int id) {
		return getType(id) > 0 && getType(id) != id;
	}

	/**
	 * The level the id carries, or 0 when it carries none (shown as "Lv.n equipment" for
	 * rewards).
	 */
	public static int getWeaponType(int id) {
		return isRanked(id) ? id / LEVEL_STEP : 0;
	}

	public static int getNextLevelId(int id) {
		return makeId(getType(id), getLevel(id) + 1);
	}

	/**
	 * Equipment of types 6 to 75 is enhanced with stones.
	 */
	public static boolean isEnhanceable(int id) {
		int type = getType(id);
		return type >= 6 && type <= 75;
	}

	/**
	 * Enhancement 0 to 20 of an enhanceable item, -1 for any other.
	 */
	public static int getEnhanceLevel(int id) {
		if (!isEnhanceable(id)) {
			return -1;
		}
		return isRanked(id) ? getWeaponType(id) - 1 : 0;
	}

	public static boolean isEnhanced(int id) {
		return getEnhanceLevel(id) > 0;
	}

	/**
	 * Equipment of types 99 to 128 is upgraded with money or coins.
	 */
	public static boolean isUpgradable(int id) {
		int type = getType(id);
		return type >= 99 && type <= 128;
	}

	/**
	 * Only a treasure at its first level goes to the market; stones, chests (96 to 98) and the
	 * level gift packs (129 to 133) never do.
	 */
	public static boolean isTradable(int id) {
		return isValidTreasure(id) && (id < 96 || id > 98) && (id < 129 || id > 133);
	}

	/**
	 * Row of upgradeAttributeBonus for a type: 0 fortune, 1 defence, 2 attack, 3 speed, 4 all
	 * attributes; other types use row 0.
	 */
	public static int getBonusIndex(int type) {
		if ((type >= 16 && type <= 30) || (type >= 109 && type <= 113)) {
			return 1;
		} else if ((type >= 31 && type <= 45) || (type >= 114 && type <= 118)) {
			return 2;
		} else if ((type >= 46 && type <= 60) || (type >= 119 && type <= 123)) {
			return 3;
		} else if ((type >= 61 && type <= 75) || (type >= 124 && type <= 128)) {
			return 4;
		}
		return 0;
	}

	/**
	 * What the merchant pays for one item: half the price, times the level the id carries.
	 */
	public static int getNpcPrice(int price, int id) {
		int level = getWeaponType(id);
		return level > 1 ? price * level / 2 : price / 2;
	}

	/**
	 * Colour of an enhancement (or levels above the first): none black, +1 to +5 green, +6 to +10
	 * blue, +11 to +15 red, higher gold.
	 */
	public static int getEnhancementColor(int level) {
		int color = R.color.black;
		if (level > 15) {
			color = R.color.gold;
		} else if (level > 10) {
			color = R.color.red;
		} else if (level > 5) {
			color = R.color.blue;
		} else if (level > 0) {
			color = R.color.green;
		}
		return Kingdom.instance.getResources().getColor(color);
	}

	public static int getTreasureColor(int id) {
		return getEnhancementColor(getWeaponType(id) - 1);
	}

	/**
	 * The drawable of an item id; 0 for an id the table does not know.
	 */
	public static int getIconResId(int id) {
		int type = getType(id);
		if (type >= 1001) {
			return resourceIcons[type - 1001];
		} else if (type < 1) {
			return 0;
		} else if ((type >= 6 && type <= 15) || (type >= 99 && type <= 108)) {
			return R.drawable.treasure_ring;
		} else if ((type >= 16 && type <= 30) || (type >= 109 && type <= 113)) {
			return R.drawable.treasure_armor;
		} else if ((type >= 31 && type <= 45) || (type >= 114 && type <= 118)) {
			return R.drawable.treasure_sword;
		} else if ((type >= 46 && type <= 60) || (type >= 119 && type <= 123)) {
			return R.drawable.treasure_horse;
		} else if ((type >= 61 && type <= 75) || (type >= 124 && type <= 128)) {
			return R.drawable.treasure_book;
		}
		switch (type) {
		case 1: return R.drawable.treasure_goldbar;
		case 2: return R.drawable.treasure_ruby;
		case 3: return R.drawable.treasure_disc;
		case 4: return R.drawable.treasure_crown;
		case 5: return R.drawable.treasure_septer;
		case 96: return R.drawable.treasure_stone;
		case 97: return R.drawable.treasure_silver;
		case 98: return R.drawable.treasure_golden;
		case 129: return R.drawable.treasure_giftpack1;
		case 130: return R.drawable.treasure_giftpack2;
		case 131: return R.drawable.treasure_giftpack3;
		case 132: return R.drawable.treasure_giftpack4;
		case 133: return R.drawable.treasure_giftpack5;
		case 134: return R.drawable.treasure_wood_package_small;
		case 135: return R.drawable.treasure_wood_package_mid;
		case 136: return R.drawable.treasure_wood_package_big;
		case 137: return R.drawable.treasure_wood_package_super;
		case 138: return R.drawable.treasure_stone_package_small;
		case 139: return R.drawable.treasure_stone_package_mid;
		case 140: return R.drawable.treasure_stone_package_big;
		case 141: return R.drawable.treasure_stone_package_super;
		case 142: return R.drawable.treasure_iron_package_small;
		case 143: return R.drawable.treasure_iron_package_mid;
		case 144: return R.drawable.treasure_iron_package_big;
		case 145: return R.drawable.treasure_iron_package_super;
		case 146: return R.drawable.treasure_food_package_small;
		case 147: return R.drawable.treasure_food_package_mid;
		case 148: return R.drawable.treasure_food_package_big;
		case 149: return R.drawable.treasure_food_package_super;
		case 150: return R.drawable.treasure_resource_up_day;
		case 151: return R.drawable.treasure_resource_up_week;
		case 152: return R.drawable.treasure_resource_up_month;
		case 153: return R.drawable.treasure_vip_day;
		case 154: return R.drawable.treasure_vip_week;
		case 155: return R.drawable.treasure_vip_month;
		case 156: return R.drawable.treasure_vip_half_year;
		case 157: return R.drawable.treasure_vip_year;
		case 158: return R.drawable.treasure_protection_lv1;
		case 159: return R.drawable.treasure_protection_lv2;
		case 160: return R.drawable.treasure_move_city;
		case 161: return R.drawable.treasure_move_main_city;
		case 162: return R.drawable.treasure_shorten_lv1;
		case 163: return R.drawable.treasure_shorten_lv2;
		case 164: return R.drawable.treasure_shorten_lv3;
		case 165: return R.drawable.treasure_shorten_lv4;
		case 166: return R.drawable.treasure_silver_key;
		case 167: return R.drawable.treasure_gold_key;
		case 168: return R.drawable.treasure_first_iap_reward;
		case 169: return R.drawable.treasure_enhancement_gift;
		case 170: return R.drawable.treasure_resource_up_gift;
		case 171: return R.drawable.treasure_vip_month_gift;
		case 172: return R.drawable.treasure_vip_half_year_gift;
		case 173: return R.drawable.treasure_vip_year_gift;
		case 174: return R.drawable.treasure_resource_gift_small;
		case 175: return R.drawable.treasure_resource_gift_big;
		case 176: return R.drawable.treasure_resource_gift_super;
		case 177: return R.drawable.treasure_shorten_gift_small;
		case 178: return R.drawable.treasure_shorten_gift_big;
		case 179: return R.drawable.treasure_silver_box_gift;
		case 180: return R.drawable.treasure_golden_box_gift;
		default: return R.drawable.treasure48;
		}
	}

	/**
	 * The icon of an item with its bounds set to a square of dp, for setCompoundDrawables.
	 */
	public static Drawable getIcon(Context context, float dp, int id) {
		Drawable drawable = context.getResources().getDrawable(getIconResId(id));
		int size = (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
		drawable.setBounds(0, 0, size, size);
		return drawable;
	}

	/**
	 * The Cabinet row of this type, or null when the table has none. For an id that carries a
	 * level, the row of its type with that level.
	 */
	public static Cabinet getCabinet(int type) {
		Cabinet cabinet = null;
		Cursor cursor = null;
		try {
			cursor = DataProvider.getInstance().query(Cabinet.CONTENT_URI, null, "type=?",
					new String[] { String.valueOf(isRanked(type) ? getType(type) : type) }, null);
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				cabinet = Cabinet.fromCursor(cursor);
				if (isRanked(type)) {
					cabinet.level = getWeaponType(type);
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return cabinet;
	}

	/**
	 * -1 when the type has no Cabinet row.
	 */
	public static int getLevel(int type) {
		Cabinet cabinet = getCabinet(type);
		return cabinet != null ? cabinet.level : -1;
	}

	/**
	 * The local name of the type; an unknown type gives "".
	 */
	public static String getName(int type) {
		if (isRanked(type)) {
			type = getType(type);
		}
		if (isValidTreasure(type)) {
			return Kingdom.getString("Treasure_" + type + "_Name");
		} else if (type >= 1001 && type <= 1005) {
			return Kingdom.instance.getString(resourceNames[type - 1001]);
		}
		return "";
	}

	/**
	 * A harvested treasure is one item of its type.
	 */
	public static int amountOf(int id) {
		return 1;
	}

	public static String nameOf(int id) {
		return getName(getType(id));
	}

	public static String getErrorMessage(int status) {
		if (status >= 0 && status < statusTexts.length) {
			return Kingdom.instance.getString(statusTexts[status]);
		}
		return RequestHelper.errorText(status);
	}

	public static BaseFeedback buyTreasure(int type, int count) {
		Iterator iterator = RequestHelper.post(RequestHelper.buildReport(251, LoginUtil.getPassportId(), type, count));
		BaseFeedback feedback = new BaseFeedback();
		RequestHelper.dispatch(feedback, iterator, purchaseHandler);
		return feedback;
	}

	/**
	 * Fills BuyTreasureActivity.cachedTreasures with the treasure shop.
	 */
	public static BaseFeedback sendCommand() {
		Iterator iterator = RequestHelper.post(RequestHelper.buildReport(317, LoginUtil.getPassportId()));
		BaseFeedback feedback = new BaseFeedback();
		RequestHelper.dispatch(feedback, iterator, shopListHandler);
		return feedback;
	}

	public static BaseFeedback requestItemByType(int type) {
		Iterator iterator = RequestHelper.post(RequestHelper.buildReport(256, LoginUtil.getPassportId(), type));
		BaseFeedback feedback = new BaseFeedback();
		RequestHelper.dispatch(feedback, iterator, enhanceHandler);
		return feedback;
	}

	/**
	 * Market goods of a treasure type, one page.
	 */
	public static TaskListFeedback requestSmallIdRange(int type, int page) {
		Iterator iterator = RequestHelper.post(RequestHelper.buildReport(303, LoginUtil.getPassportId(), type, page));
		TaskListFeedback feedback = new TaskListFeedback();
		RequestHelper.dispatch(feedback, iterator, itemListHandler);
		return feedback;
	}

	/**
	 * Market goods of a resource type, one page; amounts may pass the int range.
	 */
	public static TaskListFeedback requestLargeIdRange(int type, int page) {
		Iterator iterator = RequestHelper.post(RequestHelper.buildReport(304, LoginUtil.getPassportId(), type, page));
		TaskListFeedback feedback = new TaskListFeedback();
		RequestHelper.dispatch(feedback, iterator, longItemListHandler);
		return feedback;
	}

	/**
	 * Buys the goods with this market index.
	 */
	public static BaseFeedback queryItem(long index, int category) {
		Iterator iterator = RequestHelper.post(RequestHelper.buildReport(305, LoginUtil.getPassportId(), index, category));
		BaseFeedback feedback = new BaseFeedback();
		RequestHelper.dispatch(feedback, iterator, buyHandler);
		return feedback;
	}

	/**
	 * Takes the player's goods with this market index off sale.
	 */
	public static BaseFeedback requestItem(long index) {
		Iterator iterator = RequestHelper.post(RequestHelper.buildReport(306, LoginUtil.getPassportId(), index));
		BaseFeedback feedback = new BaseFeedback();
		RequestHelper.dispatch(feedback, iterator, cancelHandler);
		return feedback;
	}

	/**
	 * Puts an amount of a type on sale at the unit price.
	 */
	public static BaseFeedback sendValue(int type, int amount, double price) {
		Iterator iterator = RequestHelper.post(RequestHelper.buildReport(307, LoginUtil.getPassportId(), type, amount, price));
		BaseFeedback feedback = new BaseFeedback();
		RequestHelper.dispatch(feedback, iterator, submitHandler);
		return feedback;
	}

	/**
	 * Price range of every type the player can sell.
	 */
	public static ListReplaceFeedback requestItemList() {
		Iterator iterator = RequestHelper.post(RequestHelper.buildReport(308, LoginUtil.getPassportId()));
		ListReplaceFeedback feedback = new ListReplaceFeedback();
		RequestHelper.dispatch(feedback, iterator, adListHandler);
		return feedback;
	}

	/**
	 * Reloads onSaleUnits.
	 */
	public static BaseFeedback syncItems() {
		Iterator iterator = RequestHelper.post(RequestHelper.buildReport(312, LoginUtil.getPassportId()));
		BaseFeedback feedback = new BaseFeedback();
		RequestHelper.dispatch(feedback, iterator, mySalesHandler);
		return feedback;
	}

	/**
	 * Upgrades a treasure, paid with money (resource 1) or coins (2).
	 */
	public static BaseFeedback requestPairAction(int treasureId, int resource) {
		Iterator iterator = RequestHelper.post(RequestHelper.buildReport(297, LoginUtil.getPassportId(), treasureId, resource));
		BaseFeedback feedback = new BaseFeedback();
		RequestHelper.dispatch(feedback, iterator, upgradeHandler);
		return feedback;
	}

	/**
	 * Sells a count of a treasure to the game.
	 */
	public static BaseFeedback sendRequest(int treasureId, int count) {
		Iterator iterator = RequestHelper.post(RequestHelper.buildReport(228, LoginUtil.getPassportId(), treasureId, count));
		BaseFeedback feedback = new BaseFeedback();
		RequestHelper.dispatch(feedback, iterator, sellHandler);
		return feedback;
	}
}
