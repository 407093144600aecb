package com.melrolio.kingdom.activity.rank;

import android.os.Bundle;

/**
 * The alliance ranking tab of RankActivity (rank type 1).
 */
public class RankAllianceListActivity extends RankListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setupActivity(savedInstanceState, 1);
    }
}
