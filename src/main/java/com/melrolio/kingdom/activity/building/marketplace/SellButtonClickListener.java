/*
 * Click handler bound to one sell list row's sell button; it keeps the row position from bind time
 * and reports only that position to SellItemClickListener.onSell.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.view.View;

class SellButtonClickListener implements View.OnClickListener {
    final SellListItemView view;
    private final SellItemClickListener listener;
    private final int position;

    SellButtonClickListener(SellListItemView sellListItemView, SellItemClickListener listener, int position) {
        this.view = sellListItemView;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.onSell(position);
    }
}
