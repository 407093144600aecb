/*
 * Forwards a click on a city row's dispatch button to the CityActionListener as action code 3,
 * with the row position captured when the listeners were bound.
 */
package com.melrolio.kingdom.activity.cities;

import android.view.View;

class CityDispatchClickListener implements View.OnClickListener {
    final CityListItemView item;
    private final int cityIndex;
    private final CityActionListener listener;

    CityDispatchClickListener(CityListItemView cityListItemView, CityActionListener cal, int cityIndex) {
        this.item = cityListItemView;
        this.listener = cal;
        this.cityIndex = cityIndex;
    }

    @Override
    public void onClick(View v) {
        // 3: dispatch
        listener.onCityAction(cityIndex, 3);
    }
}
