/*
 * Converts the first element of a success response into GameReport objects in a CityListFeedback,
 * one per parsed map, and sets an error message from the confirm code on failure. Each map must
 * carry round, fieldrange and nextroundtime plus four lists. attack and defense become ReportItem
 * and ReportUnit entries read with the same five keys, while xj and jt become ReportDetail and
 * ReportSummary entries built from x, y and level. Three commander keys are optional. Child
 * objects come from the GameReport's create methods, and each list gets a fresh ArrayList before
 * it is filled.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.battle.GameReport;
import com.melrolio.kingdom.battle.ReportDetail;
import com.melrolio.kingdom.battle.ReportItem;
import com.melrolio.kingdom.battle.ReportSummary;
import com.melrolio.kingdom.battle.ReportUnit;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.CityListFeedback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class BattlePlanContributor implements ResultHandler {
    @Override
    public void onSuccess(Iterator response, BaseFeedback feedback, Object... extras) {
        loadBattlePlans(response, (CityListFeedback) feedback, extras);
    }

    public void loadBattlePlans(Iterator response, CityListFeedback feedback, Object... extras) {
        // Without a first element nothing is cleared, so earlier items stay.
        if (response.hasNext()) {
            feedback.items.clear();

            String jsonAllBattleInfo = (String) response.next();

            List battles = KingdomTaskApi.parseJsonList(jsonAllBattleInfo);

            for (int i = 0; i < battles.size(); ++i) {
                Map battle = (Map) battles.get(i);

                GameReport gameBattleInfo = new GameReport();

                // These three values are kept as text; a missing one throws NullPointerException.
                gameBattleInfo.title = battle.get("round").toString();
                gameBattleInfo.subtitle = battle.get("fieldrange").toString();
                gameBattleInfo.code = battle.get("nextroundtime").toString();

                gameBattleInfo.items = new ArrayList<ReportItem>();
                // attack must be present; each entry maps count to left, command to top, target to
                // label, setp to width and pos to color, and the three numeric ones are parsed by
                // Integer.valueOf.
                List attackHeroes = (List) battle.get("attack");
                for (int j = 0; j < attackHeroes.size(); ++j) {
                    Map attackHero = (Map) attackHeroes.get(j);

                    ReportItem battleMemberInfo = gameBattleInfo.createItem();
                    battleMemberInfo.left = Integer.valueOf(attackHero.get("count").toString());
                    battleMemberInfo.top = Integer.valueOf(attackHero.get("command").toString());
                    battleMemberInfo.label = attackHero.get("target").toString();
                    battleMemberInfo.width = Integer.valueOf(attackHero.get("setp").toString());
                    battleMemberInfo.color = attackHero.get("pos").toString();

                    gameBattleInfo.items.add(battleMemberInfo);
                }

                gameBattleInfo.units = new ArrayList<ReportUnit>();
                // defense uses the same keys and field mapping as attack, but its entries go into
                // units.
                List defenseHeroes = (List) battle.get("defense");
                for (int j = 0; j < defenseHeroes.size(); ++j) {
                    Map defenseHero = (Map) defenseHeroes.get(j);

                    ReportUnit battleMemberInfo = gameBattleInfo.createUnit();
                    battleMemberInfo.left = Integer.valueOf(defenseHero.get("count").toString());
                    battleMemberInfo.top = Integer.valueOf(defenseHero.get("command").toString());
                    battleMemberInfo.label = defenseHero.get("target").toString();
                    battleMemberInfo.width = Integer.valueOf(defenseHero.get("setp").toString());
                    battleMemberInfo.color = defenseHero.get("pos").toString();

                    gameBattleInfo.units.add(battleMemberInfo);
                }

                gameBattleInfo.summaries = new ArrayList<ReportDetail>();
                // xj entries map x to start, y to end and level to count, all as ints, into
                // summaries; the jt loop below does the same into details.
                List spears = (List) battle.get("xj");
                for (int j = 0; j < spears.size(); ++j) {
                    Map spear = (Map) spears.get(j);

                    ReportDetail spearInfo = gameBattleInfo.createDetail();
                    spearInfo.start = Integer.valueOf(spear.get("x").toString());
                    spearInfo.end = Integer.valueOf(spear.get("y").toString());
                    spearInfo.count = Integer.valueOf(spear.get("level").toString());

                    gameBattleInfo.summaries.add(spearInfo);
                }

                gameBattleInfo.details = new ArrayList<ReportSummary>();
                List shields = (List) battle.get("jt");
                for (int j = 0; j < shields.size(); ++j) {
                    Map shield = (Map) shields.get(j);

                    ReportSummary shieldInfo = gameBattleInfo.createSummary();
                    shieldInfo.start = Integer.valueOf(shield.get("x").toString());
                    shieldInfo.end = Integer.valueOf(shield.get("y").toString());
                    shieldInfo.count = Integer.valueOf(shield.get("level").toString());

                    gameBattleInfo.details.add(shieldInfo);
                }

                // Optional; index is only parsed when iscommander exists and is otherwise left
                // untouched.
                if (battle.get("iscommander") != null) {
                    gameBattleInfo.index = Integer.valueOf(battle.get("iscommander").toString());
                }
                if (battle.get("attackcommander") != null) {
                    gameBattleInfo.note = battle.get("attackcommander").toString();
                }
                if (battle.get("defensecommander") != null) {
                    gameBattleInfo.hint = battle.get("defensecommander").toString();
                }

                // Reached only if every required key parsed, so a failing map aborts the load
                // before it is added, while earlier maps stay in the list.
                feedback.items.add(gameBattleInfo);
            }
        }
    }

    @Override
    public void onError(Iterator response, BaseFeedback feedback, Object... extras) {
        fillMessage(response, (CityListFeedback) feedback, extras);
    }

    public void fillMessage(Iterator response, CityListFeedback feedback, Object... extras) {
        // Only the confirm code matters; the response and extras are ignored.
        feedback.errorMsg = RequestHelper.errorText(feedback.confirm);
    }

}
