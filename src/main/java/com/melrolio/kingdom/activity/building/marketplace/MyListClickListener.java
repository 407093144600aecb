/*
 * Callback given the position of an own-sales row whose cancel button was clicked.
 */
package com.melrolio.kingdom.activity.building.marketplace;

public interface MyListClickListener {
    public void onMyListClick(int pos);
}
