/*
 * Warehouse screen: sets level type 0, builds the shared depot layout for structure type 2, then
 * sets its title, hint text and a badge on the left button with itself as the click listener.
 */
package com.melrolio.kingdom.activity.building;

import android.os.Bundle;
import android.view.View;

import com.melrolio.kingdom.R;

public class WarehouseActivity extends DepotActivity implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLevelType(0);
        super.setupLayout(savedInstanceState, 2);
        setTitleText(R.string.warehouse);
        setTypeHintRes(R.string.warehouse_hint);
        addBadge(this, R.id.activity_template_leftBtn_relative);
    }
}
