package com.melrolio.kingdom.activity.rank;

import android.os.Bundle;

/**
 * The prestige ranking tab of RankActivity (rank type 0).
 */
public class RankPrestigeListActivity extends RankListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setupActivity(savedInstanceState, 0);
    }
}
