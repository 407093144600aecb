package com.melrolio.kingdom.activity.rank;

import android.os.Bundle;

/**
 * The achievement ranking tab of RankActivity (rank type 3).
 */
public class RankAchievementListActivity extends RankListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setupActivity(savedInstanceState, 3);
    }
}
