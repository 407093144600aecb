/*
 * Click handler bound to one goods row's buy button; it keeps the row position given at bind time
 * and reports only that position to the GoodsClickListener, whatever view was clicked.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.view.View;

class GoodsButtonClickListener implements View.OnClickListener {
    final GoodsItemView view;
    private final GoodsClickListener listener;
    private final int position;

    GoodsButtonClickListener(GoodsItemView goodsItemView, GoodsClickListener listener, int pos) {
        this.view = goodsItemView;
        this.listener = listener;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        listener.onGoodsClick(position);
    }
}
