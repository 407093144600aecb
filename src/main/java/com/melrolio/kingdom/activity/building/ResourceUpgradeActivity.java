/*
 * Depot-based screen for upgrading one resource building, chosen by the "structuretype" intent
 * extra. onCreate stores that type before the shared layout is set up, and refresh then looks the
 * building up in the current city to show or hide the required-coins line. Refreshing the view
 * closes the screen with RESULT_OK instead of redrawing it.
 */
package com.melrolio.kingdom.activity.building;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.BuildingInfo;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.log.KingdomLog;

public class ResourceUpgradeActivity extends DepotActivity {

    /**
     * the activity should be finished when the operation is completed.
     */
    @Override
    public void refreshView() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Building type from the intent; stays -1 when the extra is missing, which makes refresh leave
     * the coins line untouched.
     */
    private int structureType2 = -1;

    @Override
    protected void refresh() {
        super.refresh();
        TextView coinsTextView = (TextView) findViewById(R.id.TextViewNeedCoins);

        if (structureType2 > 0) {
            BuildingInfo su = null;
            if (ContributorManager.getCurrentCity() != null) {
                synchronized (ContributorManager.getCurrentCity()) {
                    su = ContributorManager.getCurrentCity().getBuilding(structureType2);
                }
            }
            if (su != null) {
                KingdomLog.info("su level:" + su.level);
            }
            // Example: requiredCoins 50 with 120 coins puts both numbers into the formatted line
            // and shows it; requiredCoins 0 or a missing building hides the line.
            if (su != null && su.requiredCoins > 0) {
                coinsTextView.setText(String.format(getString(R.string.resource_activity_upgrade_required_coins),
                        new Object[] { su.requiredCoins, ContributorManager.getCities().coins }));
                coinsTextView.setVisibility(View.VISIBLE);
            } else {
                coinsTextView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Stored in the field before setupLayout, which receives the same value.
        structureType2 = intent.getIntExtra("structuretype", -1);
        super.setupLayout(savedInstanceState, structureType2);
        BuildingInfo su = ContributorManager.getCurrentCity() != null ? ContributorManager.getCurrentCity().getBuilding(structureType2) : null;
        if (su != null) {
            setTitleText(R.string.resource_upgrade);
            String title = intent.getStringExtra("structuretitle");
            setTypeHint(title);
        } else {
            KingdomLog.error("Could not found suchb structure.");
        }
    }

}
