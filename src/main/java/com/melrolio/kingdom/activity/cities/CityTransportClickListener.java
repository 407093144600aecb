/*
 * Forwards a click on a city row's transport button to the CityActionListener as action code 2,
 * with the row position captured when the row was bound.
 */
package com.melrolio.kingdom.activity.cities;

import android.view.View;

class CityTransportClickListener implements View.OnClickListener {
    final CityListItemView item;
    private final int cityIndex;
    private final CityActionListener listener;

    CityTransportClickListener(CityListItemView cityListItemView, CityActionListener cal, int cityIndex) {
        this.item = cityListItemView;
        this.listener = cal;
        this.cityIndex = cityIndex;
    }

    @Override
    public void onClick(View v) {
        // 2: transport
        listener.onCityAction(cityIndex, 2);
    }
}
