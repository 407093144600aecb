/*
 * Dialog that lists the rewards of an opened gift, two per table row across at most eight rows,
 * with one close button wired to the caller's listener. Each reward is a PositionUnit whose x is
 * the item kind and whose y is its count. Kinds for which CabinetTypeNames gives a nonzero weapon
 * type get a formatted weapon label; all other kinds show the bare count.
 */
package com.melrolio.kingdom.activity.treasure;

import android.content.Context;
import android.view.View;
import android.widget.TableRow;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.PositionUnit;
import com.melrolio.kingdom.contributor.CabinetTypeNames;
import com.melrolio.kingdom.views.TemplateDialog;

import java.util.ArrayList;

//打开礼包弹出的dialog,显示物品
public class GiftResultDialog extends TemplateDialog {

    public GiftResultDialog(Context context, ArrayList rewardResult, View.OnClickListener cancelListener) {
        super(context, R.layout.open_gift_result_dialog, 1);
        this.setRightText(R.string.close);
        this.setRightListener(cancelListener);

        fillRewards(rewardResult);
    }

    private void fillRewards(ArrayList rewardResult) {
        int k = 0;
        // Eight rows hold at most 16 rewards; the break below drops any beyond that.
        TableRow[] rows = new TableRow[8];
        rows[k++] = (TableRow) findViewById(R.id.giftItemList1);
        rows[k++] = (TableRow) findViewById(R.id.giftItemList2);
        rows[k++] = (TableRow) findViewById(R.id.giftItemList3);
        rows[k++] = (TableRow) findViewById(R.id.giftItemList4);
        rows[k++] = (TableRow) findViewById(R.id.giftItemList5);
        rows[k++] = (TableRow) findViewById(R.id.giftItemList6);
        rows[k++] = (TableRow) findViewById(R.id.giftItemList7);
        rows[k++] = (TableRow) findViewById(R.id.giftItemList8);

        // two rewards per table row
        int j = 0, r = 0;
        PositionUnit pu;
        String value;
        for (int i = 0; i < rewardResult.size(); i++) {
            if (r >= rows.length)
                break;

            pu = (PositionUnit) rewardResult.get(i);
            int kind = pu.x;
            value = String.valueOf(pu.y);

            //武器
            int weaponType = CabinetTypeNames.getWeaponType(kind);
            if (weaponType != 0) {
                // The weapon type and the count fill the string's two format arguments.
                value = getContext().getString(R.string.activity_reward_weapon, weaponType, pu.y);
            }

            // A row is made visible each time it receives a reward, so rows with no rewards keep
            // the layout's setting.
            rows[r].setVisibility(View.VISIBLE);
            rows[r].addView(TreausureDetailsActivity.createGiftItemView(getContext(), pu.x, value));
            j++;

            // Example: 5 rewards fill rows 1 and 2 and put one item in row 3.
            if (j == 2) {
                j = 0;
                r++;
            }
        }
    }
}
