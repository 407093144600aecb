/*
 * Click handler bound to one own-sales row's cancel button; it keeps the row position from bind
 * time and passes only that position to the MyListClickListener.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.view.View;

class MyCancelClickListener implements View.OnClickListener {
    final MyListItemView view;
    private final MyListClickListener listener;
    private final int position;

    MyCancelClickListener(MyListItemView myListItemView, MyListClickListener listener, int position) {
        this.view = myListItemView;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.onMyListClick(position);
    }
}
