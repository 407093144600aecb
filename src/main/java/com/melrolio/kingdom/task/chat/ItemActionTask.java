/*
 * Picks among three FriendApi friend calls with the action fixed when the task is built.
 * doInBackground casts the params to String[] and passes them to runItemAction, whose result
 * becomes the task result.
 */
package com.melrolio.kingdom.task.chat;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.FriendApi;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

/**
 * Runs the FriendApi call selected by the given ItemAction.
 */
public class ItemActionTask extends ServerTask {
    /**
     * The constructor always overwrites this initial value, so a null argument leaves it null and
     * the switch then throws NullPointerException.
     */
    private ItemAction action = ItemAction.GETLIST;

    public ItemActionTask(FeedbackHandler handler, int what, ItemAction action) {
        super(handler, what);
        this.action = action;
    }

    protected BaseFeedback runItemAction(String... params) {
        BaseFeedback result = null;

        // ADD and REMOVE read params[0] and need a non-empty array. GETLIST reads nothing. Every
        // constant has a case, so result stays null only when the called API returns null.
        switch (action) {
            case ADD:
                result = FriendApi.addFriend(params[0]);
                break;
            case REMOVE:
                result = FriendApi.removeFriend(params[0]);
                break;
            case GETLIST:
                result = FriendApi.loadFriendList();
                break;
        }

        return result;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return runItemAction((String[])params);
    }
}
