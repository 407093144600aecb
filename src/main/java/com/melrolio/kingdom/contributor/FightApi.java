/*
 * Requests fight data and fight plans from the server and exposes the single shared BattleUnit
 * that FightInfoHandler fills from each reply. Both request methods post a report through
 * RequestHelper and dispatch it to the same handler, passing startTime and then type as extra
 * params. The handler reads these as params[0] and params[1]. parseJsonList turns the raw reply
 * text into a list for the handler.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.battle.BattleUnit;
import com.melrolio.kingdom.contributor.feedback.ContentFeedback;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

public class FightApi {

	/**
	 * The handler writes this object inside synchronized(fightState), and getFightState hands out
	 * this same instance.
	 */
	static BattleUnit fightState = new BattleUnit();
	private static ResultHandler fightHandler = new FightInfoHandler();

	public static ContentFeedback requestFightData(int type, String reportKey,
			int startTime) {
		Iterator<String> iter = RequestHelper.post(RequestHelper.buildReport(
				293, LoginUtil.getPassportId(), reportKey, startTime));
		ContentFeedback feedback = new ContentFeedback();
		RequestHelper.dispatch(feedback, iter, fightHandler, startTime, type);
		return feedback;
	}

	public static ContentFeedback requestFightPlan(int type, String reportKey,
			Integer startTime, Integer round, Integer fieldRange,
			Integer step) {
		// The first city's x and y coordinates are sent ahead of the report key.
		Iterator<String> iter = RequestHelper.post(RequestHelper.buildReport(
				294, LoginUtil.getPassportId(), ContributorManager
						.getFirstCity().x, ContributorManager.getFirstCity().y,
				reportKey, startTime, round, fieldRange, step));
		ContentFeedback feedback = new ContentFeedback();
		RequestHelper.dispatch(feedback, iter, fightHandler, startTime, type);
		return feedback;
	}

	public static BattleUnit getFightState() {
		return fightState;
	}

	@SuppressWarnings("unchecked")
	static List parseJsonList(String json) {
		ObjectMapper mapper = new ObjectMapper();

		// wrap a single JSON object so it parses as a list
		if (!json.startsWith("["))
			json = "[" + json + "]";

		// Stays null when parsing fails, because each exception is only printed, so callers can
		// receive null.
		List list = null;
		try {
			list = mapper.readValue(json, List.class);
		} catch (JsonParseException e1) {
			e1.printStackTrace();
		} catch (JsonMappingException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return list;
	}

}
