package com.melrolio.kingdom.task.city;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.CitySelector;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class DispatchTask extends ServerTask {

    public DispatchTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    /**
     * Target x and y, the four troop amounts and the dispatch type, in that order.
     */
    protected BaseFeedback dispatch(Integer... params) {
        return CitySelector.requestAttack(params[0], params[1], params[2], params[3], params[4],
                params[5], params[6]);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return dispatch((Integer[])params);
    }

}
