/*
 * Sets result code 196613 on the upgrade detail activity, the same code
 * CreateAllianceClickListener uses, and then finishes it.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

class UpgradeDetailClickListener implements View.OnClickListener {

    UpgradeDetailClickListener(UpgradeDetailCallback callback) {
        this.owner = callback;
    }

    final UpgradeDetailCallback owner;

    @Override
    public void onClick(View v) {
        owner.activity.setResult(196613);
        owner.activity.finish();
    }

}
