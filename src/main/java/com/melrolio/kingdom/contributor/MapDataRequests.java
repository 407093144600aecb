/*
 * Sends the map requests: a map-version query, a create-city request and map-block fetches. Each
 * builds a report with the current passport id from LoginUtil and posts it through RequestHelper.
 * A handler then fills a fresh feedback object, which is returned to the caller.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.SizedListFeedback;

import java.util.Iterator;

public class MapDataRequests {
    private static ResultHandler mapBlockHandler = new MapDataHandler();
    private static ResultHandler createCityHandler = new CreateCityHandler();
    /**
     * The map-version query is handled by MoveCityResult.
     */
    private static ResultHandler mapVersionHandler = new MoveCityResult();

	public static BaseFeedback requestMapVersion(int xInPixel, int yInPixel, int xShift, int yShift) {
		String report = RequestHelper.buildReport(254,
				LoginUtil.getPassportId(), xInPixel, yInPixel, xShift, yShift,
				"1.3");

		Iterator iterator = RequestHelper.post(report);

		BaseFeedback session = new BaseFeedback();
		RequestHelper.dispatch(session, iterator, mapVersionHandler);
		return session;
	}
	/**
	 * The first city's x and y from ContributorManager are sent before the target position, so a
	 * first city must exist when this is called.
	 */
	public static BaseFeedback requestCreateCity(int xInPixel, int yInPixel, String cityName) {
		String report = RequestHelper.buildReport(
				237,
				LoginUtil.getPassportId(),
				ContributorManager.getFirstCity().x, ContributorManager.getFirstCity().y, xInPixel, yInPixel, cityName);

		Iterator iterator = RequestHelper.post(report);

		BaseFeedback session = new BaseFeedback();
		RequestHelper.dispatch(session, iterator, createCityHandler);
		return session;

	}
	
	/**
	 * size only sizes the SizedListFeedback. The report sends just x and y, and MapDataHandler
	 * always fills a 7 by 7 grid.
	 */
	public static SizedListFeedback requestMapBlock(int x, int y, int size) {
		
		String report = RequestHelper.buildReport(201,
			    LoginUtil.getPassportId(), x, y);

		Iterator iterator = RequestHelper.post(report);
		SizedListFeedback session = new SizedListFeedback(size);
		RequestHelper.dispatch(session, iterator, mapBlockHandler);
		return session;
	}

	/**
	 * Uses the same report code 201, with the passport id followed by args. blockId only sizes the
	 * feedback.
	 */
	public static SizedListFeedback requestMapBlockWithArgs(int blockId, String... args) {
		
		String report = RequestHelper.buildReport(201,
			    LoginUtil.getPassportId(), args);

		Iterator iterator = RequestHelper.post(report);
		SizedListFeedback session = new SizedListFeedback(blockId);
		RequestHelper.dispatch(session, iterator, mapBlockHandler);
		return session;
	}
}
