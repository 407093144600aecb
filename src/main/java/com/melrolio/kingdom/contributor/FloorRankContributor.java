/*
 * Builds MapReport objects from the first element of a success response, puts them in a
 * HeroListFeedback, and sets an error message from the confirm code on failure. Each parsed map
 * holds a floorsinfo list, four text fields and two rank lists. floorsinfo entries become MapCity
 * objects with nested award MapRegions, while ranks and nextfloorranks entries become MapOwner
 * objects. Every object is made by the report's create methods.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.battle.MapCity;
import com.melrolio.kingdom.battle.MapOwner;
import com.melrolio.kingdom.battle.MapRegion;
import com.melrolio.kingdom.battle.MapReport;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.HeroListFeedback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class FloorRankContributor implements ResultHandler {
    @Override
    public void onSuccess(Iterator response, BaseFeedback feedback, Object... extras) {
        loadFloorRanks(response, (HeroListFeedback) feedback, extras);
    }

    public void loadFloorRanks(Iterator response, HeroListFeedback feedback, Object... extras) {
        // Items are cleared only when a first element exists.
        if (response.hasNext()) {
            feedback.items.clear();

            String jsonAllFloorRankInfo = (String) response.next();

            List floors = KingdomTaskApi.parseJsonList(jsonAllFloorRankInfo);

            for (int i = 0; i < floors.size(); ++i) {
                Map floor = (Map) floors.get(i);

                MapReport floorRankInfo = new MapReport();
                floorRankInfo.tags = new ArrayList<MapCity>();
                // floorsinfo and each entry's award list are required; floorid, floorname and
                // membercount stay text, while rate is parsed with Double.valueOf, so "0.5" gives
                // 0.5.
                List floorsInfo = (List) floor.get("floorsinfo");
                for (int j = 0; j < floorsInfo.size(); ++j) {
                    MapCity floorInfo = floorRankInfo.createCity();
                    Map floorInfoRaw = (Map) floorsInfo.get(j);
                    floorInfo.name = floorInfoRaw.get("floorid").toString();
                    floorInfo.owner = floorInfoRaw.get("floorname").toString();
                    floorInfo.type = floorInfoRaw.get("membercount").toString();
                    floorInfo.area = Double.valueOf(floorInfoRaw.get("rate").toString());
                    floorInfo.neighbors = new ArrayList<MapRegion>();
                    List awards = (List) floorInfoRaw.get("award");
                    for (int k = 0; k < awards.size(); ++k) {
                        Map award = (Map) awards.get(k);
                        MapRegion awardsInfo = floorRankInfo.createRegion();
                        // Each award's id and count are stored as ints in startRow and endRow.
                        awardsInfo.startRow = Integer.valueOf(award.get("id").toString());
                        awardsInfo.endRow = Integer.valueOf(award.get("count").toString());
                        floorInfo.neighbors.add(awardsInfo);
                    }
                    floorRankInfo.tags.add(floorInfo);
                }

                // All four keys are required and stored as text; a missing one throws
                // NullPointerException after tags is already filled, and the report is then never
                // added.
                floorRankInfo.title = floor.get("mywinfloorid").toString();
                floorRankInfo.subtitle = floor.get("nextfloorid").toString();
                floorRankInfo.kind = floor.get("myrank").toString();
                floorRankInfo.status = floor.get("time").toString();

                floorRankInfo.rows = new ArrayList<MapOwner>();
                // Both ranks and nextfloorranks put rank and username into name and title; ranks
                // entries also store floorcount in color, while nextfloorranks entries store
                // costtime in motto.
                List ranks = (List) floor.get("ranks");
                for (int j = 0; j < ranks.size(); ++j) {
                    MapOwner floorInfo = floorRankInfo.createOwner();
                    Map floorInfoRaw = (Map) ranks.get(j);
                    floorInfo.name = floorInfoRaw.get("rank").toString();
                    floorInfo.title = floorInfoRaw.get("username").toString();
                    floorInfo.color = floorInfoRaw.get("floorcount").toString();
                    floorRankInfo.rows.add(floorInfo);
                }

                floorRankInfo.cells = new ArrayList<MapOwner>();
                List nextRanks = (List) floor.get("nextfloorranks");
                for (int j = 0; j < nextRanks.size(); ++j) {
                    MapOwner floorInfo = floorRankInfo.createOwner();
                    Map floorInfoRaw = (Map) nextRanks.get(j);
                    floorInfo.name = floorInfoRaw.get("rank").toString();
                    floorInfo.title = floorInfoRaw.get("username").toString();
                    floorInfo.motto = floorInfoRaw.get("costtime").toString();
                    floorRankInfo.cells.add(floorInfo);
                }

                feedback.items.add(floorRankInfo);
            }
        }
    }

    @Override
    public void onError(Iterator response, BaseFeedback feedback, Object... extras) {
        fillMessage(response, (HeroListFeedback) feedback, extras);
    }

    public void fillMessage(Iterator response, HeroListFeedback feedback, Object... extras) {
        // The message depends only on the confirm code.
        feedback.errorMsg = RequestHelper.errorText(feedback.confirm);
    }
}
