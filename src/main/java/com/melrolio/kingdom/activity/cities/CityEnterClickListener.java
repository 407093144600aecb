/*
 * Forwards a click on a city row's enter button to the CityActionListener as action code 1,
 * passing the row position fixed when the row was bound.
 */
package com.melrolio.kingdom.activity.cities;

import android.view.View;

class CityEnterClickListener implements View.OnClickListener {
    final CityListItemView item;
    private final int cityIndex;
    private final CityActionListener listener;

    CityEnterClickListener(CityListItemView cityListItemView, CityActionListener cal, int cityIndex) {
        this.item = cityListItemView;
        this.listener = cal;
        this.cityIndex = cityIndex;
    }

    @Override
    public void onClick(View v) {
        // 1: enter
        listener.onCityAction(cityIndex, 1);
    }
}
