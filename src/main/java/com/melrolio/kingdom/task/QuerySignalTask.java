/*
 * Logs the query, then passes one integer to ContributorManager.getRewards in the background and
 * returns the SignalFeedback for ServerTask to deliver.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.SignalFeedback;
import com.melrolio.kingdom.log.KingdomLog;

public class QuerySignalTask extends ServerTask {

        public QuerySignalTask(FeedbackHandler callback, int requestCode) {
                super(callback, requestCode);
        }

        protected SignalFeedback querySignal(Integer... signalType) {
                KingdomLog.info("SIGNAL","ON QUERY SIGNAL");
                // The first Integer is unboxed, so execute must receive at least one non-null
                // value, and any extra values are ignored.
                return ContributorManager.getRewards(signalType[0].intValue());
        }

        @Override
        protected Object doInBackground(Object... params) {
                return querySignal((Integer[])params);
        }

}
