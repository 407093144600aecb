/*
 * Holds the client's tech list and its load flag. fetchTechs posts request 229 and hands the
 * response to a TechListParser. The parser fills techs and then calls applyTechLevels to mark the
 * items that have a queued upgrade.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.activity.building.tech.TechItem;
import com.melrolio.kingdom.battle.TaskQueueUnit;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.ArrayList;
import java.util.Iterator;

public class TechRegistry {

    /**
     * Set only after a complete parse, and applyTechLevels does nothing until it is true.
     */
    static boolean loaded = false;

    static final ArrayList techs = new ArrayList();
    private static ResultHandler handler = new TechListParser();

    public static ArrayList getTechs() {
        return techs;
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static BaseFeedback fetchTechs() {
        Iterator actionList = RequestHelper.post(RequestHelper.buildReport(229, LoginUtil.getPassportId(), "1.3"));
        BaseFeedback feedback = new BaseFeedback();
        RequestHelper.dispatch(feedback, actionList, handler);
        return feedback;
    }

    /**
     * Marks every tech that has a pending upgrade task as upgrading.
     */
    public static void applyTechLevels() {
        // getCurrentCity is dereferenced before any check, so this method needs a current city.
        ArrayList techUpgradeQueue = ContributorManager.getCurrentCity().getTaskList(63);
        if (techUpgradeQueue != null && getTechs() != null && loaded) {
            for (Object aTechUpgradeQueue : techUpgradeQueue) {
                TaskQueueUnit queueUnit = (TaskQueueUnit) aTechUpgradeQueue;
                // The task's count field is used as a position in techs, matching the array-index
                // ids that TechListParser gives each item.
                TechItem item = (TechItem) (TechRegistry.getTechs()).get(queueUnit.count);
                if (item != null) {
                    item.setElapsedTime(queueUnit.endTime);
                    item.setUpgrading(true);
                    item.setTaskId(queueUnit.taskId);
                }
            }
        }
    }
}
