/*
 * Switches a panel among four ranking lists from a row of tab buttons. onCreate inflates the
 * layout and then calls setupTabs, which looks up the buttons and the container, so it must run
 * after setContentView. Each list is a separate activity started through the group's local
 * activity manager under a fixed id, and its window's decor view is placed into the container
 * after the old content is removed. The prestige list is shown first, and every click ends by
 * recoloring the buttons through selectTab.
 */
package com.melrolio.kingdom.activity.rank;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.melrolio.kingdom.R;

/**
 * Hosts the ranking lists as tabs, each list running as an embedded activity.
 */
public class RankActivity extends ActivityGroup implements View.OnClickListener {

    /**
     * Set to this activity in onCreate and used as the Context for the intents that launch the
     * embedded lists.
     */
    private Context context = null;

    private Button achievementButton = null;
    private Button titleButton = null;
    private Button allianceButton = null;
    private Button prestigeButton = null;

    /**
     * After setupTabs or any tab click, this holds exactly one embedded list's view.
     */
    private LinearLayout containerLayout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rank);

        context = this;

        setupTabs();
    }

    // Resets all tab buttons and highlights the selected one.
    private void selectTab(int id) {
        achievementButton.setTextColor(getResources().getColor(R.color.gold));
        titleButton.setTextColor(getResources().getColor(R.color.gold));
        allianceButton.setTextColor(getResources().getColor(R.color.gold));
        prestigeButton.setTextColor(getResources().getColor(R.color.gold));

        // Ids other than the four tab buttons match no case, leaving every button gold.
        switch (id) {
        case R.id.btnAchievement:
            achievementButton.setTextColor(getResources().getColor(R.color.yellow));
            break;
        case R.id.btnTitle:
            titleButton.setTextColor(getResources().getColor(R.color.yellow));
            break;
        case R.id.btnAlliance:
            allianceButton.setTextColor(getResources().getColor(R.color.yellow));
            break;
        case R.id.btnPrestige:
            prestigeButton.setTextColor(getResources().getColor(R.color.yellow));
            break;
        }
    }

    private void setupTabs() {
        achievementButton = (Button) findViewById(R.id.btnAchievement);
        achievementButton.setOnClickListener(this);
        titleButton = (Button) findViewById(R.id.btnTitle);
        titleButton.setOnClickListener(this);
        allianceButton = (Button) findViewById(R.id.btnAlliance);
        allianceButton.setOnClickListener(this);
        prestigeButton = (Button) findViewById(R.id.btnPrestige);
        prestigeButton.setOnClickListener(this);

        containerLayout = (LinearLayout) findViewById(R.id.containerLayout);
        containerLayout.removeAllViews();
        // The id "prestige" is the same one used in onClick, so both paths address a single
        // embedded instance in the local activity manager.
        containerLayout.addView(getLocalActivityManager()
                .startActivity("prestige", new Intent(context, RankPrestigeListActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                .getDecorView());
        selectTab(R.id.btnPrestige);
    }

    @Override
    public void onClick(View v) {
        // Each case empties the container before adding the chosen list's view, so the panel never
        // shows two lists at once.
        switch (v.getId()) {
        case R.id.btnPrestige:
            containerLayout.removeAllViews();
            containerLayout.addView(getLocalActivityManager()
                    .startActivity("prestige", new Intent(context, RankPrestigeListActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                    .getDecorView());
            break;
        case R.id.btnAlliance:
            containerLayout.removeAllViews();
            containerLayout.addView(getLocalActivityManager()
                    .startActivity("alliance", new Intent(context, RankAllianceListActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                    .getDecorView());
            break;
        case R.id.btnAchievement:
            containerLayout.removeAllViews();
            containerLayout.addView(getLocalActivityManager()
                    .startActivity("achievement", new Intent(context, RankAchievementListActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                    .getDecorView());
            break;
        case R.id.btnTitle:
            containerLayout.removeAllViews();
            containerLayout.addView(getLocalActivityManager()
                    .startActivity("title", new Intent(context, RankTitleListActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                    .getDecorView());
            break;
        }
        // Runs for any clicked view; for an id not listed above, the container is left untouched
        // and selectTab just resets all buttons to gold.
        selectTab(v.getId());
    }
}
