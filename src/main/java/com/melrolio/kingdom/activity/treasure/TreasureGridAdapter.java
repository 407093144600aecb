/*
 * Adapter for a fixed 30-cell treasure grid. It builds 30 TreasureGridItemView cells once and
 * always returns the same cell for a given position, ignoring convertView. Each cell is bound from
 * the id array set through setItemIds and the count at the same index in the cities'
 * treasureCounts. A cell with no known cabinet, or a count of 0 or less, is bound empty.
 */
package com.melrolio.kingdom.activity.treasure;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.CabinetTypeNames;
import com.melrolio.kingdom.data.Cabinet;
import com.melrolio.kingdom.log.KingdomLog;

import java.util.ArrayList;

public class TreasureGridAdapter extends BaseAdapter {

    public int[] itemIds = null; //格子物品ID
    private ArrayList items = null;

    public TreasureGridAdapter(Context context) {
        initItems(context);
    }

    private void initItems(Context context) {
        items = new ArrayList();
        for (int i = 0; i < 30; i++) {
            items.add(new TreasureGridItemView(context));
        }
    }

    public void setItemIds(int[] itemIds) {
        this.itemIds = itemIds;
    }

    @Override
    public int getCount() {
        // Once ids are set, 30 cells are reported. Both itemIds and the cities' treasureCounts must
        // then have at least 30 entries.
        return (null == itemIds ? 0 : 30);
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed id, or null before ids are set.
        return (null == itemIds ? null : itemIds[position]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TreasureGridItemView v = (TreasureGridItemView) items.get(position);

        // The type is derived from the id; if getCabinet returns null for that type, the cell
        // stays empty.
        Cabinet cab = CabinetTypeNames.getCabinet(CabinetTypeNames.getType(itemIds[position]));
        int kind = CabinetTypeNames.getType(itemIds[position]);
        KingdomLog.debug("appleapple....mItems[position]..."+itemIds[position]+"..."+kind+"..."+CabinetTypeNames.getName(kind));
        if (cab != null && ContributorManager.getCities().treasureCounts[position] > 0) {
            v.quantity = ContributorManager.getCities().treasureCounts[position];
            v.bind(cab, itemIds[position]);
        } else {

            v.quantity = 0;
            // Empty cells carry id -1 and quantity 0, which TreasureItemClickListener passes on
            // when one is tapped.
            v.bind(null, -1);
        }
        return v;
    }
}
