/*
 * List adapter that shows pages of OnSaleUnit goods as GoodsItemView rows with unit price, amount,
 * total and a buy button. The whole list is swapped through setItems, after which the caller calls
 * notifyDataSetChanged. Buy clicks reach the shared GoodsClickListener with the row position.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.battle.OnSaleUnit;

import java.util.ArrayList;

public class GoodsAdapter extends BaseAdapter {

    private ArrayList items;
    private Context context;
    GoodsClickListener listener;

    public GoodsAdapter(Context context, GoodsClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Returns null when no list has been set; otherwise it casts the element, and a position
     * outside the list throws from ArrayList.get.
     */
    public OnSaleUnit getGoods(int position) {
        if (items != null) {
            return (OnSaleUnit) items.get(position);
        } else {
            return null;
        }
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getGoods(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsItemView good;
        // Recycled rows are reused and fully rebound below, so every visible field and the
        // button's position are set again on each call.
        if (convertView == null) {
            good = new GoodsItemView(this.context, (OnSaleUnit) items.get(position));
        } else {
            good = (GoodsItemView) convertView;
        }
        good.setTextViewUnitPrice(((OnSaleUnit) items.get(position)).unitPrice);
        good.setTextViewAmount(((OnSaleUnit) items.get(position)).amount);

        good.updateTotalPrice(((OnSaleUnit) items.get(position)).unitPrice, ((OnSaleUnit) items.get(position)).amount);
        good.setGoodsClickListener(listener, position);
        good.invalidate();
        return good;
    }

}
