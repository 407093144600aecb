/*
 * Sends alliance requests to the server and turns each reply into a feedback object for the
 * caller. Every request method uses the same three steps. RequestHelper.buildReport packs a
 * numeric request code, the player's passport id from LoginUtil and the method's arguments.
 * RequestHelper.post sends this and returns an iterator over the reply. RequestHelper.dispatch
 * then fills a new feedback object by passing that iterator to one of the handler instances held
 * in the static fields. Each method returns the feedback after dispatch has run. The class also
 * holds the single UnionUnit that getInstance returns.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.battle.UnionUnit;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.EntryListFeedback;
import com.melrolio.kingdom.contributor.feedback.ItemPurchaseFeedback;
import com.melrolio.kingdom.contributor.feedback.StateFeedback;
import com.melrolio.kingdom.contributor.feedback.TroopListFeedback;

import java.util.Iterator;

public class AllianceHolder {
    /**
     * One shared instance for the whole app, and getInstance hands out this same object.
     */
    static UnionUnit alliance = new UnionUnit();

    /**
     * Each handler is created once and reused by every call that names it. Anything produced for
     * one call therefore belongs in the feedback passed to the handler, not in the handler's own
     * fields.
     */
    private static ResultHandler recordContributor = new RecordContributor();
    private static ResultHandler allianceJoinHandler = new AllianceJoinHandler();
    private static ResultHandler allianceCreateHandler = new AllianceCreateHandler();
    private static ResultHandler unionUnitHandler = new UnionUnitHandler();
    private static ResultHandler allianceInfoHandler = new AllianceInfoHandler();
    private static ResultHandler allianceListHandler = new AllianceListHandler();
    private static ResultHandler allianceMemberHandler = new AllianceMemberHandler();
    private static ResultHandler allianceDismissHandler = new AllianceDismissHandler();
    private static ResultHandler allianceModifyHandler = new AllianceModifyHandler();
    private static ResultHandler allianceDonationHandler = new AllianceDonationMessageHandler();
    private static ResultHandler militaryTrainHandler = new MilitaryTrainMessageHandler();
    private static ResultHandler activityListHandler = new ActivityListHandler();
    private static ResultHandler allianceBuyResourceHandler = new AllianceBuyResourceMessageHandler();
    private static ResultHandler allianceResourcePackageHandler = new AllianceResourcePackageMessageHandler();
    private static ResultHandler allianceRewardHandler = new AllianceRewardMessageHandler();
    private static ResultHandler allianceMemberListHandler = new AllianceMemberListHandler();
    private static ResultHandler allianceMineHandler = new AllianceMineMessageHandler();
    private static ResultHandler allianceMineAbandonHandler = new AllianceMineAbandonHandler();
    private static ResultHandler allianceMineReinforceHandler = new AllianceMineReinforceHandler();
    private static ResultHandler allianceMineLogHandler = new AllianceMineLogHandler();
    private static ResultHandler allianceSpeedupHandler = new AllianceSpeedupHandler();
    private static ResultHandler allianceLevelupHandler = new AllianceLevelupHandler();
    private static ResultHandler allianceScoutHandler = new AllianceScoutHandler();

    /**
     * Request 213 takes unionId and then cityId after the passport id, and its reply is read into
     * an ItemPurchaseFeedback rather than a plain BaseFeedback.
     */
    public static ItemPurchaseFeedback requestItemList(int unionId, int cityId) {
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(213, LoginUtil.getPassportId(), unionId, cityId));
        ItemPurchaseFeedback feedback = new ItemPurchaseFeedback();
        RequestHelper.dispatch(feedback, iterator, allianceListHandler);
        return feedback;
    }

    /**
     * A fixed 0 is sent ahead of allianceID, so the id is the second argument after the passport
     * id.
     */
    public static TroopListFeedback requestTroopList(int allianceID) {
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(235, LoginUtil.getPassportId(), 0, allianceID));
        TroopListFeedback feedback = new TroopListFeedback();
        RequestHelper.dispatch(feedback, iterator, recordContributor);
        return feedback;
    }

    /**
     * The five ints go out in the order a, x, y, type, action, and the server reads them by
     * position.
     */
    public static BaseFeedback requestMineAction(int a, int x, int y, int type, int action) {
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(259, LoginUtil.getPassportId(),
                a, x, y, type, action));
        BaseFeedback feedback = new BaseFeedback();
        RequestHelper.dispatch(feedback, iterator, allianceMineHandler);
        return feedback;
    }

    /**
     * The current city's coordinates are added after the five amounts and read from
     * ContributorManager at call time. If getCurrentCity returns null, reading x throws a
     * NullPointerException before anything is sent.
     */
    public static BaseFeedback requestDonation(int a, int gold, int iron, int food, int stone, int troop) {
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(264, LoginUtil.getPassportId(),
                a, gold, iron, food, stone, troop, ContributorManager.getCurrentCity().x, ContributorManager.getCurrentCity().y));
        BaseFeedback feedback = new BaseFeedback();
        RequestHelper.dispatch(feedback, iterator, allianceDonationHandler);
        return feedback;
    }

    /**
     * The alliance id travels as a String here, unlike the int ids used by other requests.
     */
    public static BaseFeedback requestJoin(String allianceId) {
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(216, LoginUtil.getPassportId(), allianceId));
        BaseFeedback feedback = new BaseFeedback();
        RequestHelper.dispatch(feedback, iterator, allianceJoinHandler);
        return feedback;
    }

    /**
     * The id is both sent to the server and given to the handler as an extra dispatch argument.
     */
    public static BaseFeedback requestDismiss(String password, int id) {
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(217, LoginUtil.getPassportId(), password, id));
        BaseFeedback feedback = new BaseFeedback();
        RequestHelper.dispatch(feedback, iterator, allianceDismissHandler, id);
        // status 2 is reported as 0 here
        if (feedback.confirm == 2) {
            feedback.confirm = 0;
        }
        return feedback;
    }

    public static UnionUnit getInstance() {
        return alliance;
    }


    /**
     * Request 232 carries only the passport id, and its reply is read into a StateFeedback.
     */
    public static StateFeedback requestState() {
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(232, LoginUtil.getPassportId()));
        StateFeedback feedback = new StateFeedback();
        RequestHelper.dispatch(feedback, iterator, unionUnitHandler);
        return feedback;
    }

    /**
     * Request 272 takes a single int, and its reply is read into a list-style EntryListFeedback.
     */
    public static EntryListFeedback requestMineLog(int a) {
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(272, LoginUtil.getPassportId(), a));
        EntryListFeedback feedback = new EntryListFeedback();
        RequestHelper.dispatch(feedback, iterator, allianceMineLogHandler);
        return feedback;
    }

    /**
     * The json string is passed to buildReport as given, with no parsing or checking on this side.
     */
    public static EntryListFeedback requestAllianceEntries(String json, int a) {
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(269, LoginUtil.getPassportId(), json, a));
        EntryListFeedback feedback = new EntryListFeedback();
        RequestHelper.dispatch(feedback, iterator, allianceSpeedupHandler);
        return feedback;
    }

    /**
     * The id and type are sent in that order with request code 263.
     */
    public static BaseFeedback requestMilitaryTrain(int id, int type) {
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(263, LoginUtil.getPassportId(), id, type));
        BaseFeedback feedback = new BaseFeedback();
        RequestHelper.dispatch(feedback, iterator, militaryTrainHandler);
        return feedback;
    }

    /**
     * This takes the same argument order as requestMineAction but uses code 267. Here a is also
     * handed to the handler through dispatch.
     */
    public static BaseFeedback requestMineReinforce(int a,int x, int y, int type, int action){
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(267, LoginUtil.getPassportId(),
                a, x, y, type, action));
        BaseFeedback feedback = new BaseFeedback();
        RequestHelper.dispatch(feedback, iterator, allianceMineReinforceHandler, a);
        return feedback;

    }

    /**
     * The String argument is sent as given with request code 215.
     */
    public static BaseFeedback requestCreate(String allianceId) {
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(215, LoginUtil.getPassportId(), allianceId));
        BaseFeedback feedback = new BaseFeedback();
        RequestHelper.dispatch(feedback, iterator, allianceCreateHandler);
        return feedback;
    }

    public static BaseFeedback requestInfo() {
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(257, LoginUtil.getPassportId()));
        BaseFeedback feedback = new BaseFeedback();
        RequestHelper.dispatch(feedback, iterator, allianceInfoHandler);
        return feedback;
    }

    /**
     * The single int is sent with request code 260, and the reply goes to the scout handler held
     * in the static field.
     */
    public static BaseFeedback requestScout(int a) {
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(260, LoginUtil.getPassportId(), a));
        BaseFeedback feedback = new BaseFeedback();
        RequestHelper.dispatch(feedback, iterator, allianceScoutHandler);
        return feedback;
    }

    /**
     * The two ints are sent in the order a, b with request code 276.
     */
    public static BaseFeedback requestBuyResource(int a,int b){
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(276, LoginUtil.getPassportId(), a, b));
        BaseFeedback feedback = new BaseFeedback();
        RequestHelper.dispatch(feedback,iterator,allianceBuyResourceHandler);
        return feedback;
    }

    /**
     * The string s is both sent and given to the handler as its extra dispatch argument.
     */
    public static BaseFeedback requestModify(String s){
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(234, LoginUtil.getPassportId(), s));
        BaseFeedback feedback = new BaseFeedback();
        RequestHelper.dispatch(feedback,iterator,allianceModifyHandler,s);
        return feedback;
    }

    public static BaseFeedback requestActivityList(){
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(258, LoginUtil.getPassportId()));
        BaseFeedback feedback = new BaseFeedback();
        RequestHelper.dispatch(feedback,iterator,activityListHandler);
        return feedback;
    }

    /**
     * Request 233 returns its reply in a StateFeedback, the same type that requestState uses.
     */
    public static StateFeedback requestMemberList(){
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(233, LoginUtil.getPassportId()));
        StateFeedback feedback = new StateFeedback();
        RequestHelper.dispatch(feedback,iterator,allianceMemberHandler);
        return feedback;
    }

    /**
     * Request 271 carries only the passport id.
     */
    public static BaseFeedback requestResourcePackage(){
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(271, LoginUtil.getPassportId()));
        BaseFeedback feedback = new BaseFeedback();
        RequestHelper.dispatch(feedback, iterator, allianceResourcePackageHandler);
        return feedback;
    }

    /**
     * Request 265 carries only the passport id, and its reply is filled into a plain BaseFeedback.
     */
    public static BaseFeedback requestMembers(){
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(265, LoginUtil.getPassportId()));
        BaseFeedback feedback = new BaseFeedback();
        RequestHelper.dispatch(feedback, iterator, allianceMemberListHandler);
        return feedback;
    }

    public static BaseFeedback requestLevelup(){
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(270, LoginUtil.getPassportId()));
        BaseFeedback feedback = new BaseFeedback();
        RequestHelper.dispatch(feedback, iterator, allianceMineAbandonHandler);
        return feedback;
    }

    public static EntryListFeedback requestAllianceList() {
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(262, LoginUtil.getPassportId()));
        EntryListFeedback feedback = new EntryListFeedback();
        RequestHelper.dispatch(feedback, iterator, allianceLevelupHandler);
        return feedback;
    }

}
