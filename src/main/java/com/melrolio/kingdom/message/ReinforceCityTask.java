package com.melrolio.kingdom.message;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.CitySelector;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class ReinforceCityTask extends ServerTask {

    public ReinforceCityTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    /**
     * Target x and y, then the four troop amounts, in that order.
     */
    protected BaseFeedback reinforce(Integer... params) {
        return CitySelector.requestHunt(params[0], params[1], params[2], params[3], params[4],
                params[5]);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return reinforce((Integer[])params);
    }

}
