/*
 * Supplies fortified rows to a list view from a copy of ContributorManager's getHeroes collection,
 * made once in the constructor. Each row shows the entry's bracketed pair, its level, production
 * and four troop counts. Its buttons are rebound to the shared FortifiedItemListener with the row
 * position on every bind.
 */
package com.melrolio.kingdom.activity.cities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.battle.FortifiedItem;
import com.melrolio.kingdom.contributor.ContributorManager;

import java.util.ArrayList;

public class FortifiedListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList cities = new ArrayList();
    private FortifiedItemListener listener;

    public FortifiedListAdapter(Context context, FortifiedItemListener listener) {
        this.context = context;
        // Copies while holding the source collection's lock, the same way the city adapter does.
        synchronized (ContributorManager.getCities().getHeroes()) {
            cities.clear();
            for (FortifiedItem fortified : ContributorManager.getCities().getHeroes()) {
                cities.add(fortified);
            }
        }
        this.listener = listener;
    }

    private void bindItem(FortifiedListItemView itemView, int position) {
        // Looks the same entry up again for every field; the list is fixed after construction, so
        // every lookup returns the same object.
        itemView.setPositionText(((FortifiedItem) cities.get(position)).x, ((FortifiedItem) cities.get(position)).y);
        itemView.level.setText("Lv" + ((FortifiedItem) cities.get(position)).level);
        itemView.production.setText("" + ((FortifiedItem) cities.get(position)).production);
        // Indices 0 to 3 feed troop1 to troop4, so a troops array with fewer than four entries
        // throws ArrayIndexOutOfBoundsException here.
        itemView.troop1.setText("" + ((FortifiedItem) cities.get(position)).troops[0]);
        itemView.troop2.setText("" + ((FortifiedItem) cities.get(position)).troops[1]);
        itemView.troop3.setText("" + ((FortifiedItem) cities.get(position)).troops[2]);
        itemView.troop4.setText("" + ((FortifiedItem) cities.get(position)).troops[3]);
        itemView.bindListeners(listener, position);
    }


    public View getView(int position, View view, ViewGroup parent) {
        FortifiedListItemView itemView;
        // Reuses the recycled row when one is offered and builds a new one only when there is
        // none.
        if (view == null) {
            itemView = new FortifiedListItemView(context);
            view = itemView;
        } else {
            itemView = (FortifiedListItemView) view;
        }
        bindItem(itemView, position);
        return view;
    }

    public long getItemId(int position) {
        return position;
    }

    public Object getItem(int position) {
        return cities != null ? cities.get(position) : null;
    }

    public int getCount() {
        return cities.size();
    }

}
