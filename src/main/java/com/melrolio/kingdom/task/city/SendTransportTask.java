package com.melrolio.kingdom.task.city;

import com.melrolio.kingdom.task.ServerTask;
import com.melrolio.kingdom.contributor.CitySelector;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class SendTransportTask extends ServerTask {

    public SendTransportTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    /**
     * Target x and y, then wood, stone, iron and crop, in that order.
     */
    protected BaseFeedback sendTransport(Integer... params) {
        return CitySelector.requestTransport(params[0], params[1], params[2], params[3], params[4],
                params[5]);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return sendTransport((Integer[])params);
    }

}
