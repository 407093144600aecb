/*
 * Supplies oasis rows to a list view from TroopUnit entries copied out of ContributorManager's
 * getTroops collection. Unlike the other two adapters, the constructor leaves the list empty, so
 * getCount returns 0 until refresh is called. Each bind fills a row from one entry and hands it
 * the shared OasisActionListener with the row position.
 */
package com.melrolio.kingdom.activity.cities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.TroopUnit;
import com.melrolio.kingdom.contributor.ContributorManager;

import java.util.ArrayList;

public class OasisListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList oasisList = new ArrayList();
    private OasisActionListener listener;

    public OasisListAdapter(Context context, OasisActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    private void bindItem(OasisListItemView itemView, int position) {
        TroopUnit oasis = (TroopUnit) oasisList.get(position);

        // Fields go to the row as written: x goes to setOasisType, type and count form the
        // position, y is shown as the level and state as the production.
        itemView.setOasisType(oasis.x);
        itemView.setPosition(oasis.type, oasis.count);
        itemView.levelLabel.setText("Lv" + oasis.y);
        itemView.productionLabel.setText("" + oasis.state);
        itemView.troop1Label.setText("" + oasis.slots[0]);
        itemView.troop2Label.setText("" + oasis.slots[1]);
        itemView.troop3Label.setText("" + oasis.slots[2]);
        itemView.troop4Label.setText("" + oasis.slots[3]);

        // The format string receives the entry's name as its only argument.
        itemView.belongLabel.setText(String.format(context.getString(R.string.cities_activity_oasis_belong_info), oasis.name));

        itemView.setActionListener(listener, position);

        itemView.invalidate();
    }

    public void refresh() {
        // Clears and refills the list while holding the source collection's lock; it does not
        // notify the adapter's observers itself.
        synchronized (ContributorManager.getCities().getTroops()) {
            oasisList.clear();
            for (TroopUnit troop : ContributorManager.getCities().getTroops()) {
                oasisList.add(troop);
            }
        }

    }

    public long getItemId(int position) {
        return position;
    }

    public Object getItem(int position) {
        return oasisList != null ? oasisList.get(position) : null;
    }

    public int getCount() {
        return oasisList.size();
    }

    public View getView(int position, View view, ViewGroup parent) {
        OasisListItemView oasisItem;
        if (view == null) {
            oasisItem = new OasisListItemView(context);
        } else {
            oasisItem = (OasisListItemView) view;
        }

        bindItem(oasisItem, position);
        return oasisItem;
    }
}
