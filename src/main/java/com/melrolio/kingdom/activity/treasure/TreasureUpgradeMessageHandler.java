/*
 * On message 1, the what UpgradeConfirmClickListener sends, advances the upgrade screen's
 * treasureId to the id CabinetTypeNames gives as the next level. It then sets the title from the
 * new type's name and the value getWeaponType returns for the id, and redraws the screen. Other
 * messages are ignored.
 */
package com.melrolio.kingdom.activity.treasure;

import android.os.Handler;
import android.os.Message;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.CabinetTypeNames;

class TreasureUpgradeMessageHandler extends Handler {

    final TreasureUpgradeActivity upgradeActivity;

    TreasureUpgradeMessageHandler(TreasureUpgradeActivity activity) {
        upgradeActivity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1:
                upgradeActivity.treasureId = CabinetTypeNames.getNextLevelId(upgradeActivity.treasureId);
                int kind = CabinetTypeNames.getType(upgradeActivity.treasureId);
                int level = CabinetTypeNames.getWeaponType(upgradeActivity.treasureId);
                upgradeActivity.getTitleBar().setText(String.format(upgradeActivity.getString(R.string.treasure_enhance_treasure_name), CabinetTypeNames.getName(kind), level));
                upgradeActivity.updateViews();
                break;
        }
    }
}
