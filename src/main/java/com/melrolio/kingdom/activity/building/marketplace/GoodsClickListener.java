/*
 * Callback given the list position of a goods row whose buy button was clicked.
 */
package com.melrolio.kingdom.activity.building.marketplace;

public interface GoodsClickListener {
    public void onGoodsClick(int pos);
}
