/*
 * Sets result code 1502 on the enter-city activity and finishes it. EnterCityResponseHandler uses
 * it for reply 69.
 */
package com.melrolio.kingdom.activity.map;

import android.view.View;

class CityResultRetryListener implements View.OnClickListener {
    final EnterCityResponseHandler handler;

    CityResultRetryListener(EnterCityResponseHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.activity.setResult(1502);
        handler.activity.finish();
    }
}
