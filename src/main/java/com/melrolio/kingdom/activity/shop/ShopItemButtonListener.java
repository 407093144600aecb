/*
 * Click listener for one row's info button; it holds the row position captured when the row was
 * bound and forwards it to the ShopItemClickListener, which in the shop list is ShopListActivty.
 */
package com.melrolio.kingdom.activity.shop;

import android.view.View;

class ShopItemButtonListener implements View.OnClickListener {
    
    final ShopListItemView itemView;
    private final ShopItemClickListener listener;
    private final int position;

    ShopItemButtonListener(ShopListItemView shopListItemView,
            ShopItemClickListener itemClickListener, int position) {
        itemView = shopListItemView;
        listener = itemClickListener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.onItemClick(position);
    }
}
