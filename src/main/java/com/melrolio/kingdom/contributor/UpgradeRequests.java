/*
 * Sends building and tech upgrade requests and returns their feedback. Each call builds a report
 * with LoginUtil.getPassportId and the current city's coordinates, posts it, and passes the
 * returned iterator to a shared static handler. That handler fills errorMsg before the feedback is
 * returned.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

public class UpgradeRequests {

    public UpgradeRequests() {
    }

    private static ResultHandler buildingHandler = new UpgradeMessageHandler();
    private static ResultHandler techHandler = new TechUpgradeMessageHandler();

    public static BaseFeedback requestBuildingUpgrade(int singleBuildingId) {
        // The argument order is 204, passport id, x, y, building id, then the version string.
        Iterator actionList = RequestHelper.post(
                RequestHelper.buildReport(204,
                        LoginUtil.getPassportId(),
                        ContributorManager.getCurrentCity().x,
                        ContributorManager.getCurrentCity().y,
                        singleBuildingId, "1.3"));
        BaseFeedback feedback = new BaseFeedback();
        RequestHelper.dispatch(feedback, actionList, buildingHandler);
        return feedback;
    }


    public static BaseFeedback requestTechUpgrade(int techCount) {
        // Unlike the building report, the tech report places the version string before the city
        // coordinates.
        Iterator actionList = RequestHelper.post(
                RequestHelper.buildReport(230, LoginUtil.getPassportId(),
                        techCount, "1.3", ContributorManager.getCurrentCity().x, ContributorManager.getCurrentCity().y));
        BaseFeedback feedback = new BaseFeedback();
        RequestHelper.dispatch(feedback, actionList, techHandler);
        return feedback;
    }
}
