package com.melrolio.kingdom.activity.rank;

import android.os.Bundle;

/**
 * The title ranking tab of RankActivity (rank type 2).
 */
public class RankTitleListActivity extends RankListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setupActivity(savedInstanceState, 2);
    }
}
