/*
 * Row view for one of the player's own sales, inflated from market_my_list_item into itself. It
 * keeps the name, amount, unit price and total text views and the cancel button, which
 * MyListAdapter fills on each bind through the setters below.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.OnSaleUnit;
import com.melrolio.kingdom.contributor.CabinetTypeNames;

public class MyListItemView extends LinearLayout {
    Context context;
    private TextView nameView;
    private TextView amountView;
    private TextView unitPriceView;
    private TextView totalPriceView;
    private Button cancelButton;

    public MyListItemView(Context context, OnSaleUnit goods) {
        super(context);
        this.context = context;
        LayoutInflater li = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.market_my_list_item, this, true);
        this.nameView = (TextView) findViewById(R.id.textview_resource);
        this.amountView = (TextView) findViewById(R.id.textview_amount);
        this.unitPriceView = (TextView) findViewById(R.id.textview_unit_price);
        this.totalPriceView = (TextView) findViewById(R.id.textview_total_price);
        this.cancelButton = (Button) findViewById(R.id.button_cancel);
    }

    public void updateTotalPrice(double unitPrice, long amount) {
        // The total is amount times unitPrice computed in double and passed to
        // Kingdom.formatNumber, e.g. 200 at 0.5 passes 100.0.
        this.totalPriceView.setText(Kingdom.formatNumber(amount * unitPrice));
    }

    public void setCancelListener(MyListClickListener listener, int pos) {
        // Each bind installs a fresh listener, so a recycled row reports its current position.
        cancelButton.setOnClickListener(new MyCancelClickListener(this, listener, pos));
    }

    public void setTextViewAmount(long amount) {
        this.amountView.setText(amount + "");
    }

    public void setTextViewResource(int type) {
        nameView.setText(CabinetTypeNames.getName(type));
        // The icon resource id from CabinetTypeNames goes to the left of the name, and the zeros
        // leave the other three sides without a drawable.
        this.nameView.setCompoundDrawablesWithIntrinsicBounds(CabinetTypeNames.getIconResId(type), 0, 0, 0);
    }

    public void setTextViewUnitPrice(double price) {
        unitPriceView.setText(Kingdom.formatNumber(price));
    }
}
