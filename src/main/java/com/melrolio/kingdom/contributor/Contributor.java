/*
 * Keeps the session and shared state for one signed-in user and sends each request as a numbered
 * report through RequestHelper. fetchSession must succeed first. Its handler fills userId and
 * sessionKey, which the postTo requests then send as the user field and as the target. Each send
 * method returns a fresh BaseFeedback that dispatch and its handler fill before it returns, so
 * callers read confirm and errorMsg right after the call. The three item lists and three levels
 * are written by the handlers.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.ArrayList;
import java.util.Iterator;

public class Contributor {
    /**
     * Both stay null until SessionHandler fills them; reports built before then carry the text
     * null in the user field.
     */
    static String userId;
    static String sessionKey;

    /**
     * Raw lists of Chat for types 1, 2 and 3; BuildingsHandler locks each list while adding, so
     * other code touching them should lock on the same list.
     */
    public static ArrayList buildingItems = new ArrayList();
    public static ArrayList techItems = new ArrayList();
    public static ArrayList armyItems = new ArrayList();

    static boolean loggedIn = false;
    private static ResultHandler sessionHandler = new SessionHandler();

    /**
     * -100 marks a level not yet known; syncLevels sends these values, and BuildingsHandler only
     * ever raises them.
     */
    public static int levelOne = -100;
    public static int levelTwo = -100;
    public static int levelThree = -100;
    static boolean levelsLoaded = false;
    private static ResultHandler levelsHandler = new LevelsHandler();
    private static ResultHandler buildingsHandler = new BuildingsHandler();
    private static ResultHandler emptyHandler = new EmptyHandler();
    private static ResultHandler muteHandler = new MuteHandler();
    private static ResultHandler muteNoticeHandler = new MuteNoticeHandler();

    /**
     * RecordsHandler clears and refills this same list, so a reference from getRecords sees later
     * updates.
     */
    static ArrayList records = new ArrayList();
    private static ResultHandler recordsHandler = new RecordsHandler();

    private static ArrayList cache = null;

    public static String[] bannedWords = {"ass ", "anal ", "anus ", "bitch", "blowjob", "sex", "bullshit", "butt ", "penis", "cock", "cum", "cunt", "dick", "fuck",
            "shit", "fag", "fellatio", "gay", "handjob", "homo", "humping", "muff", "nigga", "nigger", "nutsack", "pecker", "piss", " poon", "prick", "queer", "rimjob",
            "poop", "slut ", "snatch", "twat", "vag ", "wank", "wtf ", "stfu ", "fagot ", "faggot ", "cunt ", "niggs",
            "spic ", "spick ", "kike ", "nipple", " tit ", "cocksucker", "penis", "vagina", "lickpussy", "whore", "hussy",
            "idiot", "porn", "pussy", "boob", "dyke", "enema", "fart ", "jackoff", "knob ",
            "kawk", "masterbate", "orgasm", "orifice", "poo ", "whore", "retard", "jackass", "rape", "blossom",
            "emross", "douche", "dildo", "clit", "arsehole", "arse ", "masturbate ", "butthole"};

    public static BaseFeedback sendRequest(String context) {
        Iterator iterator = RequestHelper.postTo(RequestHelper.buildReport(802, getUserId(), context), getSessionKey());
        BaseFeedback msg = new BaseFeedback();
        RequestHelper.dispatch(msg, iterator, emptyHandler);
        return msg;
    }

    public static BaseFeedback sendRequestTo(String targetUserId, String context) {
        Iterator iterator = RequestHelper.postTo(RequestHelper.buildReport(806, getUserId(), context, targetUserId), getSessionKey());
        BaseFeedback msg = new BaseFeedback();
        RequestHelper.dispatch(msg, iterator, emptyHandler);
        return msg;
    }

    public static String getUserId() {
        return userId;
    }

    public static BaseFeedback sendQuery(String questionText) {
        Iterator iterator = RequestHelper.postTo(RequestHelper.buildReport(804, getUserId(), questionText), getSessionKey());
        BaseFeedback msg = new BaseFeedback();
        RequestHelper.dispatch(msg, iterator, emptyHandler);
        return msg;
    }

    public static String getSessionKey() {
        return sessionKey;
    }

    public static BaseFeedback sendMute(String gameuserId) {
        // Unlike the session-based requests, this goes through post with the passport id, so it
        // does not depend on fetchSession.
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(819, LoginUtil.getPassportId(), gameuserId));
        BaseFeedback msg = new BaseFeedback();
        // The muted id is passed on as params[0] so the success text can name it.
        RequestHelper.dispatch(msg, iterator, muteHandler, gameuserId);
        return msg;
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    public static BaseFeedback fetchSession() {
        // Uses the same passport path as sendMute; on success SessionHandler sets the fields that
        // the postTo requests need.
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(231, LoginUtil.getPassportId()));
        BaseFeedback msg = new BaseFeedback();
        RequestHelper.dispatch(msg, iterator, sessionHandler);
        return msg;
    }

    public static BaseFeedback sendMuteNotice(String gameuserIds) {
        Iterator iterator = RequestHelper.postTo(RequestHelper.buildReport(822, getUserId(), gameuserIds), getSessionKey());
        BaseFeedback msg = new BaseFeedback();
        RequestHelper.dispatch(msg, iterator, muteNoticeHandler, gameuserIds);
        return msg;
    }

    public static boolean isLevelsLoaded() {
        return levelsLoaded;
    }


    public static BaseFeedback fetchLevels() {
        Iterator iterator = RequestHelper.postTo(RequestHelper.buildReport(801, getUserId()), getSessionKey());
        BaseFeedback msg = new BaseFeedback();
        // On success LevelsHandler overwrites the levels and sets levelsLoaded; on an error code
        // it resets them to -100.
        RequestHelper.dispatch(msg, iterator, levelsHandler);
        return msg;
    }

    public static BaseFeedback syncLevels() {
        // Sends the three current levels as extra fields in order. BuildingsHandler then stores
        // the returned entries and raises the levels, so a later call sends the raised values.
        Iterator iterator = RequestHelper.postTo(RequestHelper.buildReport(817, getUserId(), levelOne, levelTwo, levelThree), getSessionKey());
        BaseFeedback msg = new BaseFeedback();
        // Set to 0 so a null reply, where dispatch returns at once, reads as success.
        msg.confirm = 0;

        RequestHelper.dispatch(msg, iterator, buildingsHandler);
        return msg;
    }

    public static ArrayList getRecords() {
        return records;
    }


    public static BaseFeedback fetchRecords() {
        Iterator iterator = RequestHelper.postTo(RequestHelper.buildReport(809, getUserId()), getSessionKey());
        BaseFeedback msg = new BaseFeedback();
        // RecordsHandler clears records before refilling it from the reply.
        RequestHelper.dispatch(msg, iterator, recordsHandler);
        return msg;
    }


}
