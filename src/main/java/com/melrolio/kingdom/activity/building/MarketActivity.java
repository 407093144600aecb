/*
 * Hosts three tabs (buy, sell and the player's own listings), each backed by its own list activity
 * over a shared background. A "tab" extra naming one of the tags buy, sell or Mylisted selects the
 * tab shown first.
 */
package com.melrolio.kingdom.activity.building;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TabHost;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.building.marketplace.MarketBuyList;
import com.melrolio.kingdom.activity.building.marketplace.MarketMyList;
import com.melrolio.kingdom.activity.building.marketplace.MarketSellList;
import com.melrolio.kingdom.log.KingdomLog;

public class MarketActivity extends TabActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only logs the codes; handling is left to the superclass.
        KingdomLog.info("MarketActivity", "request Code is3" + requestCode + "result code is" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TabHost tabHost = getTabHost();
        tabHost.setBackgroundResource(R.drawable.activity_template_background);
        tabHost.addTab(tabHost
                .newTabSpec("buy")
                .setIndicator(
                        LayoutInflater.from(this).inflate(R.layout.textview_buy, null))
                .setContent(new Intent(MarketActivity.this, MarketBuyList.class)));
        tabHost.addTab(tabHost
                .newTabSpec("sell")
                .setIndicator(
                        LayoutInflater.from(this).inflate(R.layout.textview_sell, null))
                .setContent(new Intent(MarketActivity.this, MarketSellList.class)));
        tabHost.addTab(tabHost
                .newTabSpec("Mylisted")
                .setIndicator(
                        LayoutInflater.from(this).inflate(R.layout.textview_my_listed, null))
                .setContent(new Intent(MarketActivity.this, MarketMyList.class)));

        // A missing or empty extra leaves the tab host on its first tab, buy.
        String tab = getIntent().getStringExtra("tab");
        if (!TextUtils.isEmpty(tab)) {
            tabHost.setCurrentTabByTag(tab);
        }
    }

}
