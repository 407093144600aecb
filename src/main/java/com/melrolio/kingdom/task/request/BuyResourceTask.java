package com.melrolio.kingdom.task.request;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.AllianceHolder;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.log.KingdomLog;

public class BuyResourceTask extends ServerTask {

    public BuyResourceTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    /**
     * Expects type then amount, as the log labels them; both go to requestBuyResource.
     */
    protected BaseFeedback fetch(Integer... param) {
        // Logged before the request, so the entry appears even if requestBuyResource fails.
        KingdomLog.info("AllianceBuyResourceTask", String.format("type: %1$d,amount:%2$d",
                param[0], param[1]));
        return AllianceHolder.requestBuyResource(param[0], param[1]);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Requires an Integer[] array at runtime.
        return fetch((Integer[]) params);
    }
}
