/*
 * Forwards a click on a fortified row's resign button to the FortifiedItemListener as action code
 * 2, with the row position fixed when the row was bound.
 */
package com.melrolio.kingdom.activity.cities;

import android.view.View;

class FortifiedResignClickListener implements View.OnClickListener {
    final FortifiedListItemView item;
    private final int position;
    private final FortifiedItemListener listener;

    FortifiedResignClickListener(FortifiedListItemView itemView, FortifiedItemListener cal, int position) {
        this.item = itemView;
        this.listener = cal;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 2: resign
        listener.onItemAction(position, 2);
    }
}
