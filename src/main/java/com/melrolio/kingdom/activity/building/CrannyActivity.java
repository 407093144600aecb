/*
 * Reuses the depot screen with level type 0 and layout argument 3 for the cranny, and adds a badge
 * over the left button.
 */
package com.melrolio.kingdom.activity.building;

import android.os.Bundle;

import com.melrolio.kingdom.R;

public class CrannyActivity extends DepotActivity {

    @Override
    public void onCreate(Bundle s) {
        setLevelType(0);
        super.setupLayout(s, 3);
        setTitleText(R.string.cranny);
        setTypeHintRes(R.string.cranny_hint);

        addBadge(this, R.id.activity_template_leftBtn_relative);
    }
}
