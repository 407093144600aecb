package com.melrolio.kingdom.task.city;

import com.melrolio.kingdom.task.CountedTask;
import com.melrolio.kingdom.contributor.CitySelector;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class CityDataTask extends CountedTask {

    public CityDataTask(FeedbackHandler handler, int what) {
        super(handler, what);
    }

    protected BaseFeedback loadCityData(Integer... params) {
        // hands the requested value to the base task before the request
        setTaskId(params[0]);
        // setTaskId runs first, so it still happens when requestRefuseWar throws. Both calls use
        // the same first parameter.
        return CitySelector.requestRefuseWar(params[0]);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadCityData((Integer[])params);
    }

}
