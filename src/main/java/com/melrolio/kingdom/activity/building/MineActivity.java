/*
 * Base for resource screens: onCreate sets up the resource factory layout and adds a badge over
 * the top upgrade button area.
 */
package com.melrolio.kingdom.activity.building;

import android.os.Bundle;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.views.ActivityTemplate;

public abstract class MineActivity extends ActivityTemplate {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.setupLayout(savedInstanceState, R.layout.resource_factory);
        addBadge(this, R.id.resources_topUpgradeBtn_relative);
    }
}
