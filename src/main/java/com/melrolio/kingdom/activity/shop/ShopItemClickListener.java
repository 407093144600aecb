/*
 * Callback a shop row uses to report which position was tapped.
 */
package com.melrolio.kingdom.activity.shop;

public interface ShopItemClickListener {
    public abstract void onItemClick(int position);
}
