/*
 * Applies a JSON snapshot of the current city's buildings and resource counters, taken from the
 * first reply token, to the shared city that ContributorManager.getCurrentCity() returns. Each
 * building slot gets a type, a display name and a level, and then CityConfig.loadBuildingConfig
 * runs on it; some city fields copy values from the building right after that call. Each of the
 * four resource groups has four slots and also records the highest level in its group. On success
 * the sync time is stamped; a JSONException is only printed.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.battle.BuildingInfo;
import com.melrolio.kingdom.battle.BuildingType;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.DataFeedback;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

class BuildingLevelLoader implements ResultHandler {
	
	/**
	 * Synchronized on this loader, so two replies handled by the same instance cannot interleave
	 * their writes to the shared city. A missing key makes getJSONObject or getInt throw
	 * JSONException, which stops the parse: slots and fields written before that point keep their
	 * new values.
	 */
	public synchronized void parseBuildings(Iterator iter, DataFeedback fb, Object... objs) { //解析城市建筑信息
		JSONObject json;
				
		try { 
			json = new JSONObject((String) iter.next());
			
			BuildingInfo fence = ContributorManager.getCurrentCity().getBuilding(5);
			fence.type = BuildingType.Barback;
			fence.name = "Barback";
			// The level is nested: the object stored under the type's key holds a "level" entry.
			fence.level = json.getJSONObject(fence.type.key).getInt("level");
			CityConfig.loadBuildingConfig(fence);
			ContributorManager.getCurrentCity().farmLevel = json.getInt("army1Count");
			ContributorManager.getCurrentCity().woodLevel = json.getInt("army2Count");
			ContributorManager.getCurrentCity().stoneLevel = json.getInt("army3Count");
			ContributorManager.getCurrentCity().ironLevel = json.getInt("army4Count");
			
			BuildingInfo palace = ContributorManager.getCurrentCity().getBuilding(1);
			palace.type = BuildingType.Government;
			palace.name = "Goverment";
			palace.level = json.getJSONObject(palace.type.key).getInt("level");
			CityConfig.loadBuildingConfig(palace);
			// palace.level is used as an index into loyaltyBonuses; a level outside the array's
			// bounds throws ArrayIndexOutOfBoundsException, which the JSONException handler does
			// not catch.
			ContributorManager.defaultLoyalty = ContributorManager.loyaltyBonuses[palace.level];
			ContributorManager.getCurrentCity().goldRate = json.getInt("populationCount");
			ContributorManager.getCurrentCity().barracksLevel = json.getInt("populationTimer");
			// Read after loadBuildingConfig(palace), so these take whatever values the palace
			// holds after that call for its new level.
			ContributorManager.getCurrentCity().flag = palace.personPerHour;
			ContributorManager.getCurrentCity().gateLevel = palace.maxPopulation;
			
			BuildingInfo warehouse = ContributorManager.getCurrentCity().getBuilding(2);//仓库
			warehouse.type = BuildingType.Storage;
			warehouse.name = "Storage";
			warehouse.level = json.getJSONObject(warehouse.type.key).getInt("level");
			CityConfig.loadBuildingConfig(warehouse);
			ContributorManager.getCurrentCity().towerLevel = warehouse.capacity;
			
			BuildingInfo storehouse = ContributorManager.getCurrentCity().getBuilding(3);
			storehouse.type = BuildingType.ReserveStructure;
			storehouse.name = "Reserve Structure";
			storehouse.level = json.getJSONObject(storehouse.type.key).getInt("level");
			CityConfig.loadBuildingConfig(storehouse);
			
			BuildingInfo market = ContributorManager.getCurrentCity().getBuilding(4);//集市
			market.type = BuildingType.Market;
			market.name = "Market";
			market.level = json.getJSONObject(market.type.key).getInt("level");
			CityConfig.loadBuildingConfig(market);
			
			ContributorManager.getCurrentCity().bonus = json.getInt("resourceTime");
			ContributorManager.getCurrentCity().woodRate = json.getInt("resource1Count");
			ContributorManager.getCurrentCity().durability = json.getInt("resource1Speed");
			
			// Reset before the loop so the running maximum reflects only this reply; lumber mill
			// levels 3, 7, 5 and 2 leave it at 7.
			ContributorManager.getCurrentCity().maxPopulation = 0;
			for (int i = 0; i < 4; ++i){
				BuildingInfo lumbermill = ContributorManager.getCurrentCity().getBuilding(i + 11);//木料厂
				lumbermill.type = BuildingType.WoodFactory;
				lumbermill.name = "Lumber Mill " + (i + 1);
				// Slots 11 to 14 take their JSON objects from keys built by formatMessage from
				// "rb1%d" and i + 1; the stone, iron and crop loops below follow the same pattern
				// from slots 21, 31 and 41.
				lumbermill.level = json.getJSONObject(ContributorManager.formatMessage("rb1%d", i + 1)).getInt("level");
				CityConfig.loadBuildingConfig(lumbermill);
				ContributorManager.getCurrentCity().maxPopulation = Math.max(lumbermill.level,
						ContributorManager.getCurrentCity().maxPopulation);			
			}
			
			ContributorManager.getCurrentCity().extra = json.getInt("resourceTime");
			ContributorManager.getCurrentCity().stoneRate = json.getInt("resource2Count");
			ContributorManager.getCurrentCity().maxDurability = json.getInt("resource2Speed");
			
			ContributorManager.getCurrentCity().populationSpeed = 0;
			for (int i = 0; i < 4; ++i){
				BuildingInfo stonework = ContributorManager.getCurrentCity().getBuilding(i + 21);//石料厂
				stonework.type = BuildingType.StoneFactory;
				stonework.name = "Stone Mine " + (i + 1);
				stonework.level = json.getJSONObject(ContributorManager.formatMessage("rb2%d", i + 1)).getInt("level");
				CityConfig.loadBuildingConfig(stonework);
				ContributorManager.getCurrentCity().populationSpeed = Math.max(stonework.level,
						ContributorManager.getCurrentCity().populationSpeed);			
			}
			
			ContributorManager.getCurrentCity().wallLevel = json.getInt("resourceTime");
			ContributorManager.getCurrentCity().ironRate = json.getInt("resource3Count");
			ContributorManager.getCurrentCity().repairTime = json.getInt("resource3Speed");
			
			ContributorManager.getCurrentCity().capacity = 0;
			for (int i = 0; i < 4; ++i){
				BuildingInfo ironwork = ContributorManager.getCurrentCity().getBuilding(i + 31);
				ironwork.type = BuildingType.IronFactory;
				ironwork.name = "Iron Mine " + (i + 1);
				ironwork.level = json.getJSONObject(ContributorManager.formatMessage("rb3%d", i + 1)).getInt("level");
				CityConfig.loadBuildingConfig(ironwork);
				ContributorManager.getCurrentCity().capacity = Math.max(ironwork.level,
						ContributorManager.getCurrentCity().capacity);			
			}
			
			ContributorManager.getCurrentCity().moatLevel = json.getInt("resourceTime");
			ContributorManager.getCurrentCity().foodRate = json.getInt("resource4Count");
			ContributorManager.getCurrentCity().rank = json.getInt("resource4Speed");
			
			ContributorManager.getCurrentCity().memberContribution = 0;
			for (int i = 0; i < 4; ++i){
				BuildingInfo cropland = ContributorManager.getCurrentCity().getBuilding(i + 41);//耕地
				cropland.type = BuildingType.FoodFactory;
				cropland.name = "Cropland " + (i + 1);
				cropland.level = json.getJSONObject(ContributorManager.formatMessage("rb4%d", i + 1)).getInt("level");
				CityConfig.loadBuildingConfig(cropland);
				ContributorManager.getCurrentCity().memberContribution = Math.max(cropland.level,
						ContributorManager.getCurrentCity().memberContribution);			
			}
			// Each of the four resources gets its add-on time in timers, and timers2 is zeroed at
			// the same index.
			for (int i = 0; i < 4; ++i){
				ContributorManager.getCurrentCity().timers[i] = json.getInt(ContributorManager
					.formatMessage("resource%dAddonTime", i + 1));
				ContributorManager.getCurrentCity().timers2[i] = 0L;         
			}
			
			// Reached only when every key above was present, because any exception skips this
			// line.
			ContributorManager.lastSyncTime = System.currentTimeMillis();
			
		} catch (JSONException e) {
			e.printStackTrace();
		}		
	}

	@Override
	public void onSuccess(Iterator iter, BaseFeedback fb, Object... objs) {
		parseBuildings(iter, (DataFeedback) fb, objs);
	}
	
	/**
	 * The error text depends on the confirm code alone; the iterator is not read.
	 */
	public void finishBuildings(Iterator iter, DataFeedback fb, Object... objs) {
		fb.errorMsg = RequestHelper.errorText(fb.confirm);
	}

	@Override
	public void onError(Iterator iter, BaseFeedback fb, Object... objs) {
		finishBuildings(iter, (DataFeedback) fb, objs);
	}
}
