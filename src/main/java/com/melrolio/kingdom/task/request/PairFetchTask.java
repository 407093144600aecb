/*
 * Sends the first two Integer arguments to AllianceHolder.requestItemList and returns its
 * ItemPurchaseFeedback from doInBackground.
 */
package com.melrolio.kingdom.task.request;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.AllianceHolder;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.ItemPurchaseFeedback;

public class PairFetchTask extends ServerTask {

    /**
     * handler and what go unchanged to the ServerTask constructor.
     */
    public PairFetchTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    /**
     * Returns ItemPurchaseFeedback; the first two Integers go to requestItemList in that order.
     */
    protected ItemPurchaseFeedback fetch(Integer... param) {
        return AllianceHolder.requestItemList(param[0], param[1]);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Requires an Integer[] at runtime with at least two elements; a one-element array throws
        // ArrayIndexOutOfBoundsException inside fetch.
        return fetch((Integer[]) params);
    }

}
