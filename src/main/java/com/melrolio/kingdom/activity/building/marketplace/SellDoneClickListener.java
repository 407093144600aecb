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
        // The detail screen finishes first, and then REFRESH_SALE_GOODS and REFRESH_MYSALES are
        // broadcast for the sell list and the player's own sales.
        handler.activity.finish();
        Intent intent = new Intent("com.melrolio.kingdom.intent.action.REFRESH_SALE_GOODS");
        handler.activity.sendBroadcast(intent);
        handler.activity.sendBroadcast(new Intent("com.melrolio.kingdom.intent.action.REFRESH_MYSALES"));
    }
}
