/*
 * Static entry points for server requests, each returning only after its reply has been handled.
 * Every method builds a report from a numeric request code, the passport id and its own arguments,
 * mostly with the first city's x and y and sometimes a trailing "1.3". It posts the report through
 * RequestHelper and gets back an iterator over the reply. It then creates a feedback object of the
 * needed type, and RequestHelper.dispatch passes the iterator to one of the shared handlers, which
 * fills that feedback in place. parseJsonList is a package-level helper that turns JSON text into
 * a plain List.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.ArmyListFeedback;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.GoodsListFeedback;
import com.melrolio.kingdom.contributor.feedback.HeroListFeedback;
import com.melrolio.kingdom.contributor.feedback.ItemRecordFeedback;
import com.melrolio.kingdom.contributor.feedback.RecordListFeedback;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

@SuppressWarnings("unchecked")
public class KingdomTaskApi {

    /**
     * Handlers are built once at class load and shared by every request and thread, so any state a
     * handler keeps carries over between calls. Several are reused: statusParser serves five
     * methods, while taskParser and dataParser serve two each.
     */
    private static ResultHandler taskParser = new TaskListParser();
    private static ResultHandler achievementParser = new ActivityContributor();
    private static ResultHandler stringParser = new RankContributor();
    private static ResultHandler unusedParser = new BattlePlanContributor();
    private static ResultHandler itemParser = new FloorRankContributor();
    private static ResultHandler dataParser = new AwardContributor();
    private static ResultHandler rewardParser = new DefaultContributor();
    private static ResultHandler statusParser = new ActivityErrorMessages();

    //=======================Tasks Module============================//

    /**
     * get tasks list. *
     *
     */
    public static RecordListFeedback fetchTasks() {
        // getFirstCity() is called separately for x and for y. The arguments are sent in the order
        // given, so their positions must match what request 941 reads.
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(941,
                                               LoginUtil.getPassportId(),
                                               ContributorManager.getFirstCity().x,
                                               ContributorManager.getFirstCity().y,
                                               "1.3"));
        RecordListFeedback feedback = new RecordListFeedback();
        // dispatch fills feedback in place, and the same object is returned whether or not the
        // request succeeded.
        RequestHelper.dispatch(feedback, iterator, taskParser);
        return feedback;
    }

    /**
     * get task reward. *
     *
     */
    public static RecordListFeedback fetchTaskReward(int taskId) {
        // The task id sits between the passport id and the coordinates.
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(940,
                                               LoginUtil.getPassportId(),
                                               taskId,
                                               ContributorManager.getFirstCity().x,
                                               ContributorManager.getFirstCity().y,
                                               "1.3"));
        RecordListFeedback feedback = new RecordListFeedback();
        RequestHelper.dispatch(feedback, iterator, taskParser);
        // A confirm of 0 after dispatch replaces whatever errorMsg the handler set with the reward
        // string.
        if (feedback.confirm == 0) {
            feedback.errorMsg = Kingdom.instance.getString(R.string.kingdomtask_activity_get_reward);
        }
        return feedback;
    }

    public static BaseFeedback fetchStatus(String energy) {
        // Unlike the task requests, this one sends no "1.3"; the energy string goes before the
        // coordinates.
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(288,
                                               LoginUtil.getPassportId(),
                                               energy,
                                               ContributorManager.getFirstCity().x,
                                               ContributorManager.getFirstCity().y));
        BaseFeedback feedback = new BaseFeedback();
        RequestHelper.dispatch(feedback, iterator, statusParser);
        return feedback;
    }

    public static BaseFeedback submitText(String alliedcode, String score) {
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(290,
                                               LoginUtil.getPassportId(),
                                               alliedcode,
                                               score,
                                               ContributorManager.getFirstCity().x,
                                               ContributorManager.getFirstCity().y));
        // The object is created as GoodsListFeedback for the handler to fill. The declared return
        // type is BaseFeedback, so callers must cast to reach the subtype.
        GoodsListFeedback feedback = new GoodsListFeedback();
        RequestHelper.dispatch(feedback, iterator, stringParser);
        return feedback;
    }

    public static BaseFeedback submitDetails(String servername,
            String godname,
            String rookiename,
            String score,
            String godcode,
            String name) {
        // servername goes before the coordinates and the other five strings follow them, in
        // exactly this order.
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(292,
                                               LoginUtil.getPassportId(),
                                               servername,
                                               ContributorManager.getFirstCity().x,
                                               ContributorManager.getFirstCity().y,
                                               godname,
                                               rookiename,
                                               score,
                                               godcode,
                                               name));
        BaseFeedback feedback = new BaseFeedback();
        RequestHelper.dispatch(feedback, iterator, statusParser);
        return feedback;
    }

    public static BaseFeedback fetchRewards() {
        // Only the passport id is sent, with no city coordinates.
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(252,
                                               LoginUtil.getPassportId()));
        BaseFeedback feedback = new BaseFeedback();
        RequestHelper.dispatch(feedback, iterator, rewardParser);
        return feedback;
    }

    public static BaseFeedback fetchDataByIndex(int index) {
        // Uses the same handler and feedback type as fetchData; this variant also sends the index
        // and "1.3".
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(314,
                                               LoginUtil.getPassportId(),
                                               index,
                                               ContributorManager.getFirstCity().x,
                                               ContributorManager.getFirstCity().y,
                                               "1.3"));
        ArmyListFeedback feedback = new ArmyListFeedback();
        RequestHelper.dispatch(feedback, iterator, dataParser);
        return feedback;
    }

    public static BaseFeedback fetchStatusByName(String allieduid) {
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(289,
                                                LoginUtil.getPassportId(),
                                                allieduid,
                                                ContributorManager.getFirstCity().x,
                                                ContributorManager.getFirstCity().y));
        BaseFeedback feedback = new BaseFeedback();
        RequestHelper.dispatch(feedback, iterator, statusParser);
        return feedback;
    }

    public static ItemRecordFeedback fetchAchievements() {
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(287,
                                               LoginUtil.getPassportId(),
                                               ContributorManager.getFirstCity().x,
                                               ContributorManager.getFirstCity().y));
        ItemRecordFeedback feedback = new ItemRecordFeedback();
        RequestHelper.dispatch(feedback, iterator, achievementParser);
        return feedback;
    }

    public static BaseFeedback fetchStatusByKey(String record) {
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(291,
                                               LoginUtil.getPassportId(),
                                               record,
                                               ContributorManager.getFirstCity().x,
                                               ContributorManager.getFirstCity().y));
        BaseFeedback feedback = new BaseFeedback();
        RequestHelper.dispatch(feedback, iterator, statusParser);
        return feedback;
    }

    public static BaseFeedback fetchData() {
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(313,
                                               LoginUtil.getPassportId(),
                                               ContributorManager.getFirstCity().x,
                                               ContributorManager.getFirstCity().y));
        ArmyListFeedback feedback = new ArmyListFeedback();
        RequestHelper.dispatch(feedback, iterator, dataParser);
        return feedback;
    }

    public static BaseFeedback fetchItems(String olditemdata) {
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(295,
                                               LoginUtil.getPassportId(),
                                               olditemdata,
                                               ContributorManager.getFirstCity().x,
                                               ContributorManager.getFirstCity().y));
        // Returns a HeroListFeedback filled by itemParser. The old item data string is sent
        // exactly as given.
        HeroListFeedback feedback = new HeroListFeedback();
        RequestHelper.dispatch(feedback, iterator, itemParser);
        return feedback;
    }

    public static BaseFeedback refreshStatus() {
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(315,
                                               LoginUtil.getPassportId(),
                                               ContributorManager.getFirstCity().x,
                                               ContributorManager.getFirstCity().y));
        BaseFeedback feedback = new BaseFeedback();
        RequestHelper.dispatch(feedback, iterator, statusParser);
        return feedback;
    }

    /**
     * Parses a JSON array; a single object is wrapped in brackets first.
     * Returns null if parsing fails.
     */
    @SuppressWarnings("rawtypes")
    static List parseJsonList(String json) {
        // Stays null unless readValue succeeds.
        List result = null;
        // A new ObjectMapper is made on each call. Binding to the raw List type yields untyped
        // content, so JSON objects arrive as Maps and nested arrays as Lists.
        ObjectMapper mapper = new ObjectMapper();
        // A null json throws here, before any catch. Only the very first character is checked:
        // '{"a":1}' becomes '[{"a":1}]', a list of one map, while ' [1]' with a leading space
        // becomes '[ [1]]', a list holding a list.
        if (!json.startsWith("[")) {
            json = "[" + json + "]";
        }
        // Both Jackson exceptions extend IOException, so they must be caught before it. All three
        // handlers only print the trace and leave result null.
        try {
            result = mapper.readValue(json, List.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
