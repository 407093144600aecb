/*
 * Holds the city configuration as one JSON object shared across the package and fills tech and
 * building models from it. loadConfig first tries the copy saved in the city_info_config
 * preferences. That copy is used only when its stored version equals the current city id;
 * otherwise, or when it fails to parse, loadConfig requests a fresh one, and ConfigSaveHandler
 * stores both the object and the preferences. The load methods read config directly, so a load
 * must have filled it first, which isConfigLoaded reports.
 */
package com.melrolio.kingdom.contributor;

import android.content.SharedPreferences;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.building.tech.TechItem;
import com.melrolio.kingdom.battle.BuildingInfo;
import com.melrolio.kingdom.battle.BuildingType;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityConfig {

    /**
     * Null until filled, either here from preferences or by ConfigSaveHandler from a reply.
     */
    static JSONObject config = null;
    private static ResultHandler configHandler = new ConfigSaveHandler();

    public static BaseFeedback loadConfig() {
        BaseFeedback msg = new BaseFeedback();
        // Set to 0 so a call that needs no request, or whose request returns nothing, reads as
        // success to the caller.
        msg.confirm = 0;
        if (config == null) {
            SharedPreferences preferences = getPreferences();
            // A missing version defaults to -1, so it fails this check for any other city id and a
            // fresh copy is requested.
            if (preferences.getInt("version", -1) == ContributorManager.getCityId()) {
                try {
                    // A null or malformed saved string throws here and falls into the same request
                    // path as a version mismatch.
                    config = new JSONObject(preferences.getString("config", null));
                } catch (Exception _exception) {
                    Iterator iterator = RequestHelper.post(RequestHelper.buildReport(329,
                            LoginUtil.getPassportId()));
                    RequestHelper.dispatch(msg, iterator, configHandler);
                    return msg;
                }
            } else {
                Iterator iterator = RequestHelper.post(RequestHelper.buildReport(329,
                        LoginUtil.getPassportId()));
                RequestHelper.dispatch(msg, iterator, configHandler);
                return msg;
            }
        }
        return msg;
    }

    /**
     * Uses the English locale so keys are plain ASCII digits whatever the device locale; for
     * example, 3 becomes "3".
     */
    private static String toKey(int n) {
        return String.format(Locale.ENGLISH, "%d", n);
    }

    public static void loadTechConfig(TechItem item) throws JSONException {
        int techType = item.getTechIndex();
        int techLevel = item.getLevel();
        JSONArray array = config.getJSONArray("tech");
        // Looks up the entry for the next level; for level 2 the key is "3". When it is absent,
        // the tech is at its last level, finished is set, and the current level's entry is used so
        // the cost fields still fill.
        JSONObject next = array.getJSONObject(techType).optJSONObject(toKey(techLevel + 1));
        item.finished = next == null;
        next = next == null ? array.getJSONObject(techType).getJSONObject(toKey(techLevel)) : next;
        item.setNeedMoney(next.getInt("currency"));
        item.setNeedTime(next.getLong("time"));
        // The six requirement values go into the timer's wood, stone, iron, food, time and count
        // slots, in that order.
        item.timer.wood = next.getInt("requireBuilding");
        item.timer.stone = next.getInt("requireBuildingLevel");
        item.timer.iron = next.getInt("requireResource");
        item.timer.food = next.getInt("requireResourceLevel");
        item.timer.time = next.getInt("requireTech");
        item.timer.count = next.getInt("requireTechLevel");
    }

    public static void loadBuildingConfig(BuildingInfo buildingInfo) throws JSONException {
        JSONArray array = null;
        boolean isProductionFactory = false;
        switch (buildingInfo.type) {
            case WoodFactory:
            case StoneFactory:
            case IronFactory:
            case FoodFactory:
                // The four producer types share one object under their key, and inside it each has
                // its own array named by ordinal plus one, so ordinal 0 reads array "1".
                array = config.getJSONObject(buildingInfo.type.key).getJSONArray(toKey(buildingInfo.type.ordinal() + 1));
                isProductionFactory = true;
                break;
            default:
                array = config.getJSONArray(buildingInfo.type.key);
                break;
        }
        // Entries are indexed by level, so the level must lie within the array or getJSONObject
        // throws JSONException. The next level's entry supplies costs and next values; at the top
        // level it falls back to the current entry, so next values equal current ones.
        JSONObject current = array.getJSONObject(buildingInfo.level);
        JSONObject object = array.optJSONObject(buildingInfo.level + 1);
        if (object == null) {
            object = current;
        }
        buildingInfo.costs[0] = object.getInt("resource1");
        buildingInfo.costs[1] = object.getInt("resource2");
        buildingInfo.costs[2] = object.getInt("resource3");
        buildingInfo.costs[3] = object.getInt("resource4");
        buildingInfo.costs[4] = object.getInt("population");
        buildingInfo.needTime = object.getLong("time");

        // Current values come from the current level's entry and next values from the next level's
        // entry.
        if (buildingInfo.type == BuildingType.Storage) {
            buildingInfo.capacity = current.getInt("store");
            buildingInfo.nextCapacity = object.getInt("store");
        } else if (buildingInfo.type == BuildingType.ReserveStructure) {
            buildingInfo.capacity = current.getInt("hide");
            buildingInfo.nextCapacity = object.getInt("hide");
        } else if (buildingInfo.type == BuildingType.Government) {
            buildingInfo.maxPopulation = current.getInt("maxPopulation");
            buildingInfo.personPerHour = current.getInt("populationSpeed");
            buildingInfo.nextPersonPerHour = object.getInt("populationSpeed");
        }

        if (isProductionFactory) {
            buildingInfo.output = current.getInt("production");
            buildingInfo.nextOutput = object.getInt("production");
            buildingInfo.requiredCoins = object.getInt("coin");
        }

        // Trap and Turret skip the requirement fields, so their entries need not carry those keys.
        switch (buildingInfo.type) {
            case Trap:
            case Turret:
                break;
            default:
                buildingInfo.requirement.wood = object.getInt("requireBuilding");
                buildingInfo.requirement.stone = object.getInt("requireBuildingLevel");
                buildingInfo.requirement.iron = object.getInt("requireResource");
                buildingInfo.requirement.food = object.getInt("requireResourceLevel");
                buildingInfo.requirement.time = object.getInt("requireTech");
                buildingInfo.requirement.count = object.getInt("requireTechLevel");
        }

    }

    public static boolean isConfigLoaded() {
        return config != null;
    }

    static SharedPreferences getPreferences() {
        return Kingdom.instance.getSharedPreferences("city_info_config", 0);
    }
}
