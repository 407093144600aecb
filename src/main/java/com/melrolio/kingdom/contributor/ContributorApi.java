/*
 * Sends the contributor requests. Each public method builds a report from a numeric request code,
 * the LoginUtil passport id and its own arguments, then posts it. It creates an empty feedback of
 * the type its handler expects and passes the response iterator, that feedback and a static
 * handler to RequestHelper.dispatch. The handlers keep no fields, so one instance serves every
 * call. StateLoadHandler sets the initialized flag after it reads a loadState response, and
 * JsonGoodsHandler uses parseJsonList.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.ObjectListFeedback;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

public class ContributorApi {

	/**
	 * Package-visible so StateLoadHandler can set it; it stays false until a state response has
	 * been read to its last token.
	 */
	static boolean initialized = false;
	private static ResultHandler stateHandler = new StateLoadHandler();
	private static ResultHandler resetPointsHandler = new ResetPointsHandler();
	private static ResultHandler addPointsHandler = new AddPointsHandler();
	private static ResultHandler equipHandler = new EquipHandler();

	public static BaseFeedback resetPoints(int playerId) {
		Iterator<String> it = RequestHelper.post(RequestHelper.buildReport(224, LoginUtil.getPassportId(),
				playerId));
		BaseFeedback ret = new BaseFeedback();
		RequestHelper.dispatch(ret, it, resetPointsHandler);
		return ret;
	}

	public static BaseFeedback equipTreasure(int flag, int treasureId) {
		Iterator<String> it = RequestHelper.post(RequestHelper.buildReport(225, LoginUtil.getPassportId(),
				treasureId, flag));
		BaseFeedback ret = new BaseFeedback();
		// The flag is sent after treasureId, the reverse of this method's parameter order. It is
		// also passed as a dispatch parameter, which EquipHandler reads as params[0] to choose the
		// take-off or the equip message.
		RequestHelper.dispatch(ret, it, equipHandler, flag);
		return ret;
	}

	public static BaseFeedback addPoints(int playerId, int points,
			int currentPoints, int playerLv) {
		// Passing -1 leaves all five attribute flags at zero.
		return addPoints(-1, playerId, points, currentPoints, playerLv);
	}

	/**
	 * 
	 * @param attr
	 *            index (0-4) of the attribute flag to set; any other value
	 *            sets none
	 */
	public static BaseFeedback addPoints(int attr, int playerId, int points,
			int currentPoints, int playerLv) {
		// At most one slot becomes 1; for example, attr 2 sends the flags 0, 0, 1, 0, 0 ahead of
		// playerId.
		int[] attrs = new int[5];
		if(attr >= 0 && attr < 5)
			attrs[attr] = 1;
		Iterator<String> it = RequestHelper.post(RequestHelper.buildReport(223, LoginUtil.getPassportId(),
				attrs[0], attrs[1], attrs[2], attrs[3], attrs[4], playerId,
				points, currentPoints, playerLv));
		BaseFeedback ret = new BaseFeedback();
		RequestHelper.dispatch(ret, it, addPointsHandler);
		return ret;
	}

	public static boolean isInitialized() {
		return initialized;
	}

	public static BaseFeedback loadState() {
		Iterator<String> it = RequestHelper.post(RequestHelper.buildReport(222, LoginUtil.getPassportId()));
		BaseFeedback ret = new BaseFeedback();
		RequestHelper.dispatch(ret, it, stateHandler);
		return ret;
	}

	public static BaseFeedback addPoints(int attr) {
		// Zero is sent for player id, points, current points and level, so only the attribute flag
		// carries information.
		return addPoints(attr, 0, 0, 0, 0);
	}

	static List parseJsonList(String message) {
		ObjectMapper mapper = new ObjectMapper();
		List mapList = null;
		// Wraps a lone object so the mapper always reads a list; for example, {"id":3} becomes
		// [{"id":3}] and yields a one-element list.
		if (!message.startsWith("["))
			message = "[" + message + "]";
		try {
			mapList = mapper.readValue(message, List.class);
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Null when parsing, mapping or reading fails, after the stack trace is printed.
		return mapList;
	}

	private static ResultHandler goodsHandler = new GoodsListHandler();
	public static BaseFeedback fetchGoods(int type) {
		Iterator<String> it = RequestHelper.post(RequestHelper.buildReport(324, LoginUtil.getPassportId(),
				ContributorManager.getCurrentCity().x,ContributorManager.getCurrentCity().y, type));
		ObjectListFeedback ret = new ObjectListFeedback();
		RequestHelper.dispatch(ret, it, goodsHandler);
		return ret;
	}

	private static ResultHandler openBoxHandler = new OpenBoxHandler();

	public static BaseFeedback openBox(int treasureId) {
		Iterator<String> it = RequestHelper.post(RequestHelper.buildReport(238, LoginUtil.getPassportId(),
				treasureId));
		BaseFeedback ret = new BaseFeedback();
		RequestHelper.dispatch(ret, it, openBoxHandler);
		return ret;
	}

	private static ResultHandler listHandler = new JsonGoodsHandler();
	public static BaseFeedback fetchList(int type) {
		Iterator<String> it = RequestHelper.post(RequestHelper.buildReport(316, LoginUtil.getPassportId(),
				type, ContributorManager.getFirstCity().x,
				ContributorManager.getFirstCity().y, "1.3"));
		ObjectListFeedback ret = new ObjectListFeedback();
		RequestHelper.dispatch(ret, it, listHandler);
		return ret;
	}
	
}
