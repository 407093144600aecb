/*
 * List adapter that shows the player's own OnSaleUnit sales as MyListItemView rows with resource
 * name and icon, amount, unit price, total and a cancel button. The list is replaced through
 * setItems and the caller then calls notifyDataSetChanged. Cancel clicks go to the shared
 * MyListClickListener with the row position.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.battle.OnSaleUnit;

import java.util.ArrayList;

public class MyListAdapter extends BaseAdapter {

    private ArrayList items;
    private Context context;
    private MyListClickListener listener;

    public MyListAdapter(Context context, MyListClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Null when no list is set; a position out of range throws from ArrayList.get.
     */
    public OnSaleUnit getGoods(int position) {
        return items != null ? (OnSaleUnit) items.get(position) : null;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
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
        MyListItemView myGood;
        // Recycled rows are rebound in full below, including the cancel listener, so nothing from
        // the previous row remains.
        if (convertView == null) {
            myGood = new MyListItemView(this.context, (OnSaleUnit) items.get(position));
        } else {
            myGood = (MyListItemView) convertView;
        }
        myGood.setTextViewResource(((OnSaleUnit) items.get(position)).goodsType);
        myGood.setTextViewAmount(((OnSaleUnit) items.get(position)).amount);
        myGood.setTextViewUnitPrice(((OnSaleUnit) items.get(position)).unitPrice);
        myGood.updateTotalPrice(((OnSaleUnit) items.get(position)).unitPrice, ((OnSaleUnit) items.get(position)).amount);
        myGood.setCancelListener(listener, position);
        myGood.invalidate();
        return myGood;
    }

}
