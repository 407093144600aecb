/*
 * Fills the shared FightApi.fightState from a fight reply and turns fight error codes into
 * messages. On success, populateFight takes the first line of the reply and parses it as a JSON
 * list. While holding the lock on fightState, it copies the first object's round data, two troop
 * lists and the xj and jt lists into that object. It then hands the same object to the feedback.
 * params must carry startTime at index 0 and type at index 1, both as Integer.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.ContentFeedback;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

class FightInfoHandler implements ResultHandler { 

	public FightInfoHandler() {
	}
	
	
	public void populateFight(Iterator<String> itor, ContentFeedback feedback, Object ... params ){
		// An empty reply leaves feedback.content unset.
		if(itor.hasNext()) {
			String rawString = itor.next();

			synchronized (FightApi.fightState) {
				// The reply must be JSON whose first element holds every key read below. Values
				// are converted through toString, so both JSON numbers and numeric strings parse.
				List list = FightApi.parseJsonList(rawString);
				Map<String, Object> map = (Map<String, Object>) list.get(0);
				
				FightApi.fightState.subTurn=  Integer.valueOf(map.get("round").toString());
				FightApi.fightState.count=  Integer.valueOf(map.get("fieldrange").toString());
				FightApi.fightState.startTime = Long.valueOf(map.get("nextroundtime").toString());

				FightApi.fightState.wave = 0;
				FightApi.fightState.turn = (Integer)params[1];
				// Type 2 maps to turn 1, which sends the "attack" list into the first block of
				// arrays and "defense" into the second. Any other type swaps the two lists.
				int turn = FightApi.fightState.turn == 2 ? 1 : 0;
				int startTime = (Integer)params[0];
				
				List troops = (List<Object>)map.get(turn != 0 ? "attack" : "defense");
				// At most four troops are copied, and slots past the list's size keep their
				// earlier values. Each target array needs room for min(size, 4) entries.
				for(int i=0; i< troops.size() && i < 4; i++ ){
					Map<String, Object> troop = (Map<String, Object>)troops.get(i);
					FightApi.fightState.attackers[i] = Integer.valueOf(troop.get("count").toString());
					FightApi.fightState.attackerTroops[i] = Integer.valueOf(troop.get("command").toString());
					FightApi.fightState.defenderTroops[i] = Integer.valueOf(troop.get("target").toString());
					FightApi.fightState.attackerLosses[i] = Integer.valueOf(troop.get("step").toString());
					FightApi.fightState.defenders[i] = Integer.valueOf(troop.get("pos").toString());
				}
				
				troops = (List<Object>)map.get(turn == 0 ? "attack" : "defense");
				for(int i=0; i< troops.size() && i< 4; i++ ){
					Map<String, Object> troop = (Map<String, Object>)troops.get(i);
					FightApi.fightState.defenderLosses[i] = Integer.valueOf(troop.get("count").toString());
					FightApi.fightState.healed[i] = Integer.valueOf(troop.get("command").toString());
					FightApi.fightState.wounded[i] = Integer.valueOf(troop.get("target").toString());
					FightApi.fightState.captured[i] = Integer.valueOf(troop.get("step").toString());
					FightApi.fightState.spares[i] = Integer.valueOf(troop.get("pos").toString());
				}

				
				List xjs = (List<Object>)map.get("xj");
				// The count is capped by the list and by all three target arrays, so extra entries
				// are dropped. For example, 7 entries with arrays of length 5 copy 5, and that
				// copied count is stored in lost.
				int xjCount = Math.min(xjs.size(), Math.min(FightApi.fightState.unitCounts.length,
						Math.min(FightApi.fightState.unitLosses.length, FightApi.fightState.unitKills.length)));
				FightApi.fightState.lost=  xjCount;
				for(int i=0; i< xjCount ; i++ ){
					Map<String, Object> xj = (Map<String, Object>)xjs.get(i);
					FightApi.fightState.unitCounts[i] = Integer.valueOf(xj.get("x").toString());
					FightApi.fightState.unitLosses[i] = Integer.valueOf(xj.get("y").toString());
					FightApi.fightState.unitKills[i] = Integer.valueOf(xj.get("level").toString());
				}
				
				List jts = (List<Object>)map.get("jt");
				// Uses the same capping as for xj, and the copied count is stored in score.
				int jtCount = Math.min(jts.size(), Math.min(FightApi.fightState.unitRemain.length,
						Math.min(FightApi.fightState.unitPower.length, FightApi.fightState.unitBonus.length)));
				FightApi.fightState.score=  jtCount;
				for(int i=0; i< jtCount ; i++ ) {
					Map<String, Object> jt = (Map<String, Object>)jts.get(i);
					FightApi.fightState.unitRemain[i] = Integer.valueOf(jt
							.get("x").toString());
					FightApi.fightState.unitPower[i] = Integer.valueOf(jt
							.get("y").toString());
					FightApi.fightState.unitBonus[i] = Integer.valueOf(jt.get(
							"level").toString());
				}
				
				map.get("attackcommander");
				map.get("defensecommander");
				// Only when startTime is 1 does iscommander decide finished, which is true just
				// when its text is "1". Any other startTime marks the fight finished.
				if (startTime == 1) {
					FightApi.fightState.finished = "1".equals(String.valueOf(map
							.get("iscommander")));
				} else {
					FightApi.fightState.finished = true;
				}
			}
			feedback.content = FightApi.fightState;
		}

	}
	
	@Override
	public void onSuccess(Iterator itor, BaseFeedback feedback, Object ... params) {
		populateFight(itor,(ContentFeedback) feedback, params);
	}

	public void setErrorMessage(Iterator<String> itor, ContentFeedback feedback, Object ... params) {
		// Codes 29301 to 29304 have their own strings; all other codes go through
		// RequestHelper.errorText.
		switch(feedback.confirm){
		case 29301:
			feedback.errorMsg = Kingdom.instance.getString (R.string.network_error);
			break;
		case 29302:
			feedback.errorMsg =  Kingdom.instance.getString(R.string.fight_info_error_fight_not_started);
			break;
		case 29303:
			feedback.errorMsg =  Kingdom.instance.getString(R.string.fight_info_error_fight_not_proceeded);
			break;
		case 29304:
			feedback.errorMsg =  Kingdom.instance.getString(R.string.battle_end);
			break;
		default:
			feedback.errorMsg = RequestHelper.errorText(feedback.confirm);
		}
	}
	
	@Override
	public void onError(Iterator itor, BaseFeedback feedback, Object ... params) {
		setErrorMessage(itor, (ContentFeedback)feedback, params);
	}
}
