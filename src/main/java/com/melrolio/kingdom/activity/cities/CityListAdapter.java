/*
 * Supplies city rows to a list view from a snapshot of ContributorManager's cities, taken once in
 * the constructor, so cities added to or removed from that collection later do not appear here.
 * Each row view is reused when one is offered, filled from the city at its position, and wired to
 * the shared CityActionListener. The row for the current city fills its labels from a different
 * set of fields and hides its action buttons.
 */
package com.melrolio.kingdom.activity.cities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.CityDetailUnit;
import com.melrolio.kingdom.contributor.ContributorManager;

import java.util.ArrayList;

public class CityListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Raw list of CityDetailUnit entries; an index into it is the row position handed to the
     * listener.
     */
    private ArrayList cities = new ArrayList();

    private CityActionListener listener;

    public CityListAdapter(Context cx, CityActionListener listener) {
        this.context = cx;
        this.listener = listener;
        // Locks the same collection object while copying, so the copy cannot interleave with other
        // code that synchronizes on it.
        synchronized (ContributorManager.getCities().getCities()) {
            cities.clear();
            for (CityDetailUnit unit : ContributorManager.getCities().getCities()) {
                cities.add(unit);
            }
        }
    }

    private void bindItem(CityListItemView cityItem, int position) {
        CityDetailUnit city = (CityDetailUnit) cities.get(position);

        // Listeners are rebound on every call, because a recycled row view may still hold
        // listeners made for another position.
        cityItem.bindListeners(listener, position);

        // Identity comparison: only the exact object ContributorManager reports as current takes
        // this branch. Here the labels show level, population, maxPop, prestige and shield in
        // place of gold and the four resources.
        if (city == ContributorManager.getCurrentCity()) {
            cityItem.title.setText("" + city.name);
            cityItem.people.setText("" + city.level);
            cityItem.wood.setText("" + city.population);
            cityItem.stone.setText("" + city.maxPop);
            cityItem.iron.setText("" + city.prestige);
            cityItem.crop.setText("" + city.shield);
            cityItem.troop1.setText("" + city.farmLevel);
            cityItem.troop2.setText("" + city.woodLevel);
            cityItem.troop3.setText("" + city.stoneLevel);
            cityItem.troop4.setText("" + city.ironLevel);
            cityItem.loyalty.setText(context.getResources().getString(R.string.loyalty) + city.checkedCount);
            cityItem.location.setText("[" + city.x + "," + city.y + "]");
            cityItem.setCurrentCity(true);

        } else {
            cityItem.title.setText(city.name+"");
            cityItem.people.setText(city.gold+"");
            cityItem.wood.setText(city.wood+"");
            cityItem.stone.setText(city.stone+"");
            cityItem.iron.setText(city.iron+"");
            cityItem.crop.setText(city.food+"");
            cityItem.troop1.setText(city.farmLevel+"");
            cityItem.troop2.setText(city.woodLevel+"");
            cityItem.troop3.setText(city.stoneLevel+"");
            cityItem.troop4.setText(city.ironLevel+"");
            cityItem.loyalty.setText(context.getResources().getString(R.string.loyalty) + city.checkedCount);
            cityItem.location.setText("[" + city.x + "," + city.y + "]");
            cityItem.setCurrentCity(false);
        }
    }

    public View getView(int position, View view, ViewGroup parent) {
        CityListItemView cityChooseItem = null;
        // A recycled view is cast without a check, so it must be a CityListItemView created by
        // this adapter.
        if (view == null) {
            cityChooseItem = new CityListItemView(context);
            view = cityChooseItem;
        } else {
            cityChooseItem = (CityListItemView) view;
        }
        bindItem(cityChooseItem, position);
        return view;
    }

    public long getItemId(int position) {
        return position;
    }

    public Object getItem(int position) {
        return cities.get(position);
    }

    public int getCount() {
        return cities.size();
    }

}
