/*
 * Callback given the position of the sell row that was clicked.
 */
package com.melrolio.kingdom.activity.building.marketplace;

public interface SellItemClickListener {
    public void onSell(int pos);
}
