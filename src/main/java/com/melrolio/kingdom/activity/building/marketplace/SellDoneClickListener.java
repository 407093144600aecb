package com.melrolio.kingdom.activity.building.marketplace;

import android.content.Intent;
import android.view.View;

class SellDoneClickListener implements View.OnClickListener {

    final SellDetailNetHandler handler;

    SellDoneClickListener(SellDetailNetHandler sellDetailNetHandler) {
        this.handler = sellDetailNetHandler;
    }

    @Override
    public void onClick(View v) {
        // The detail screen finishes first, and then REFRESH_SALE_GOODS is broadcast for the lists
        // that listen for it.
        handler.activity.finish();
        Intent intent = new Intent("com.melrolio.kingdom.intent.action.REFRESH_SALE_GOODS");
        handler.activity.sendBroadcast(intent);
    }
}
