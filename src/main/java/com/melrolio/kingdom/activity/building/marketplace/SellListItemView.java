/*
 * Row view for one sellable item, inflated from market_sell_list_item into itself. bindItem stores
 * the SellItem and fills in the name, with its level when there is one, a size-24 icon, the owned
 * count and the rounded low and high market prices. setSellListener wires the sell button to the
 * row position.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.CabinetTypeNames;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.log.KingdomLog;

public class SellListItemView extends LinearLayout {
    Context context;
    private TextView nameView;
    private TextView ownedView;
    private TextView lowPriceView;
    private TextView highPriceView;
    private Button sellButton;
    private SellItem item;

    public SellListItemView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater li = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.market_sell_list_item, this, true);
        this.nameView = (TextView) findViewById(R.id.textview_resource);
        this.ownedView = (TextView) findViewById(R.id.textview_i_own);
        this.lowPriceView = (TextView) findViewById(R.id.textview_price_low);
        this.highPriceView = (TextView) findViewById(R.id.textview_price_high);
        this.sellButton = (Button) findViewById(R.id.button_sell);
    }

    public void setSellListener(SellItemClickListener listener, int pos) {
        sellButton.setOnClickListener(new SellButtonClickListener(this, listener, pos));
    }

    public void bindItem(SellItem sellItem) {
        item = sellItem;
        KingdomLog.info("mItem.mType:" + item.type);
        // A level above 0 is appended, e.g. level 3 gives the name followed by " Lv.3"; at level 0
        // or below the name appears alone. Both forms start with three spaces.
        int level = CabinetTypeNames.getLevel(item.type);
        String levelStr;
        if (level > 0) {
            levelStr = "   " + CabinetTypeNames.getName(item.type) + " Lv." + level;
        } else {
            levelStr = "   " + CabinetTypeNames.getName(item.type);
        }
        nameView.setText(levelStr);
        Drawable drawable = CabinetTypeNames.getIcon(getContext(), 24f, item.type);
        // setCompoundDrawables draws using the drawable's own bounds, so the icon from getIcon
        // needs its bounds already set to be visible.
        nameView.setCompoundDrawables(drawable, null, null, null);
        setTextViewIOwn(item.owned);
        setTextViewPriceLow(item.lowPrice); //场上最低价
        setTextViewPriceHigh(item.highPrice); //场上最高价
    }

    /**
     * Stores the item without touching any text view; only bindItem updates the display.
     */
    public void setItem(SellItem item) {
        this.item = item;
    }

    void setTextViewIOwn(int owned) {
        this.ownedView.setText(owned + "");
    }

    public void setTextViewPriceHigh(double ph) {
        // The value is rounded with ContributorManager.round and shown through string
        // concatenation of the result.
        this.highPriceView.setText(ContributorManager.round(ph) + "");
    }

    public void setTextViewPriceLow(double pw) {
        this.lowPriceView.setText(ContributorManager.round(pw) + "");
    }

}
