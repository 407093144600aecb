/*
 * Item click handler for the treasure picker that records the tapped Cabinet as selected and shows
 * its name on the selection label, with its level when nonzero and with its icon.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.view.View;
import android.widget.AdapterView;

import com.melrolio.kingdom.contributor.CabinetTypeNames;
import com.melrolio.kingdom.data.Cabinet;

class TreasureItemClickListener implements AdapterView.OnItemClickListener {
    final MarketSelectTreasure owner;

    TreasureItemClickListener(MarketSelectTreasure treasureSelector) {
        this.owner = treasureSelector;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The click position indexes owner.treasures directly, so that list must be in the same
        // order as the adapter's rows.
        owner.selectedTreasure = (Cabinet) owner.treasures.get(pos);
        if (owner.selectedTreasure.level == 0) {
            owner.selectedLabel.setText(CabinetTypeNames.getName(owner.selectedTreasure.type));
        } else {
            owner.selectedLabel.setText(String.format("%1$s Lv.%2$d", CabinetTypeNames.getName(owner.selectedTreasure.type), owner.selectedTreasure.level));
        }
        int icon = CabinetTypeNames.getIconResId(owner.selectedTreasure.type);
        // When the id is -1, the label keeps whatever left drawable it had before.
        if (icon != -1) {
            owner.selectedLabel.setCompoundDrawablesWithIntrinsicBounds(CabinetTypeNames.getIconResId(owner.selectedTreasure.type), 0, 0, 0);
        }
    }
}
