package com.melrolio.kingdom.activity.cities;

import android.view.View;

class FortifiedResignClickListener implements View.OnClickListener {
    final FortifiedListItemView item;
    private final int oasisIndex;
    private final FortifiedItemListener listener;

    FortifiedResignClickListener(FortifiedListItemView oasisListItemView, FortifiedItemListener cal, int cityIndex) {
        this.item = oasisListItemView;
        this.listener = cal;
        this.oasisIndex = cityIndex;
    }

    @Override
    public void onClick(View v) {
        // 2: resign
        listener.onItemAction(oasisIndex, 2);
    }
}
