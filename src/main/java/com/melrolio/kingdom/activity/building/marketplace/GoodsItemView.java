/*
 * Row view for one entry in the goods list, inflated from market_good_list_item into itself,
 * keeping its price, amount and total text views and its buy button. GoodsAdapter fills it on each
 * bind through the setters and updateTotalPrice.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.OnSaleUnit;

public class GoodsItemView extends LinearLayout {
    Context context;
    private TextView unitPriceView;
    private TextView amountView;
    private TextView totalPriceView;
    private Button buyButton;

    public GoodsItemView(Context context, OnSaleUnit goods) {
        super(context);
        this.context = context;
        LayoutInflater li = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.market_good_list_item, this, true);
        this.unitPriceView = (TextView) findViewById(R.id.textview_unit_price);
        this.amountView = (TextView) findViewById(R.id.textview_amount);
        this.totalPriceView = (TextView) findViewById(R.id.textview_total_price);
        this.buyButton = (Button) findViewById(R.id.button_buy);
    }

    public void updateTotalPrice(float unitPrice, long amount) {
        // The total is amount times unitPrice shown with two decimals in the default locale, e.g.
        // amount 3 at 1.5 shows 4.50.
        this.totalPriceView.setText(String.format("%1$.2f", amount * unitPrice));
    }

    public void setGoodsClickListener(GoodsClickListener listener, int pos) {
        // Each bind installs a new listener that replaces the old one, so a recycled row reports
        // its current position.
        buyButton.setOnClickListener(new GoodsButtonClickListener(this, listener, pos));
    }

    public void setTextViewAmount(long amount) {
        amountView.setText(String.valueOf(amount));
    }

    public void setTextViewUnitPrice(float price) {
        unitPriceView.setText(String.format("%1$.2f", price));
    }

}
