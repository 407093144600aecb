/*
 * One treasure grid cell, inflated from its layout. It keeps the id and quantity it was last bound
 * with so click handlers can read them back. For a null cabinet, bind hides the icon, level and
 * quantity. Otherwise it shows the type icon and the count, plus a colored level label only when
 * the cabinet's level is above 0.
 */
package com.melrolio.kingdom.activity.treasure;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.CabinetTypeNames;
import com.melrolio.kingdom.data.Cabinet;

public class TreasureGridItemView extends RelativeLayout {
    public int treasureId = 0;
    /**
     * quantity must be set before bind, because bind only copies it into the text.
     */
    public int quantity = 0;
    ImageView icon;
    public TextView quantityView;
    public TextView levelView;

    public TreasureGridItemView(Context context) {
        super(context);
        LayoutInflater layoutInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.treasure_gridview_item, this, true);

        icon = (ImageView) findViewById(R.id.treasure_item_image);
        quantityView = (TextView) findViewById(R.id.treasure_item_quantity);
        levelView = (TextView) findViewById(R.id.treasure_item_level);
    }

    public void bind(Cabinet cabinet, int id) {
        // The id is stored even when the cabinet is null, so an empty cell keeps whatever id it
        // was given.
        treasureId = id;
        if (cabinet == null) {
            icon.setVisibility(INVISIBLE);
            levelView.setVisibility(INVISIBLE);
            quantityView.setVisibility(INVISIBLE);
        } else {
            icon.setVisibility(VISIBLE);
            levelView.setVisibility(VISIBLE);
            quantityView.setVisibility(VISIBLE);

            icon.setImageResource(CabinetTypeNames.getIconResId(CabinetTypeNames.getType(id)));

            if (cabinet.level > 0) {
                // Example: level 3 shows the level string followed by 3.
                levelView.setText(Kingdom.instance.getString(R.string.level)
                        + cabinet.level);
                levelView.setVisibility(VISIBLE);
                levelView.setTextColor(CabinetTypeNames.getTreasureColor(treasureId));
            } else {
                levelView.setVisibility(INVISIBLE);
            }
            quantityView.setText(String.valueOf(quantity));
        }
    }

}
