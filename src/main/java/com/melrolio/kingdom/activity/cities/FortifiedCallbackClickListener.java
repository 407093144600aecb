/*
 * Forwards a click on a fortified row's callback button to the FortifiedItemListener as action
 * code 1, with the row position fixed when the row was bound.
 */
package com.melrolio.kingdom.activity.cities;

import android.view.View;

class FortifiedCallbackClickListener implements View.OnClickListener {
    final FortifiedListItemView item;
    private final int position;
    private final FortifiedItemListener listener;

    FortifiedCallbackClickListener(FortifiedListItemView itemView, FortifiedItemListener cal, int position) {
        this.item = itemView;
        this.listener = cal;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 1: callback
        listener.onItemAction(position, 1);
    }
}
