/*
 * Builds one rank row by inflating the rank item layout into itself and keeping its four text
 * views in public fields. RankAdapter fills these fields and hides them per entry.
 */
package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;

public class RankItemView extends LinearLayout {
    private Context context;

    public TextView valueView, usernameView, floorView, enrollCityView;

    public RankItemView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true makes the inflated views children of this LinearLayout, so the lookups
        // below succeed.
        inflater.inflate(R.layout.activity_rank_item, this, true);

        valueView = (TextView) findViewById(R.id.textview_activity_rank_value);
        usernameView = (TextView) findViewById(R.id.textview_activity_rank_username_value);
        floorView = (TextView) findViewById(R.id.textview_activity_rank_floor_value);
        enrollCityView = (TextView) findViewById(R.id.textview_activity_rank_enroll_city_value);
    }
}
