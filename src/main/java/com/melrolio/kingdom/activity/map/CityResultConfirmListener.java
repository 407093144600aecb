/*
 * Closes the enter-city activity with Activity.RESULT_OK rather than the 1502 code most notice
 * listeners return. EnterCityResponseHandler attaches it for reply 84.
 */
package com.melrolio.kingdom.activity.map;

import android.app.Activity;
import android.view.View;

class CityResultConfirmListener implements View.OnClickListener {
    final EnterCityResponseHandler handler;

    CityResultConfirmListener(EnterCityResponseHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.activity.setResult(Activity.RESULT_OK);
        handler.activity.finish();
    }
}
