/*
 * Lets the player pick a new position for the current city. The "from" fields show the current
 * city's x and y, and the "to" fields start from the "citytox" and "citytoy" int extras. The left
 * button parses the targets. When both lie in 1..600, it shows a confirmation with the city name,
 * both positions, the gold cost and the player's gold, and MoveCityConfirmListener then returns
 * the target. Out-of-range targets show an error instead.
 */
package com.melrolio.kingdom.activity.map;

import android.os.Bundle;
import android.widget.EditText;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.time.TextUtils2;
import com.melrolio.kingdom.views.ActivityTemplate;

public class MoveCityActivity extends ActivityTemplate {

    private EditText fromXEdit;
    private EditText fromYEdit;
    /**
     * Package-visible so MoveCityConfirmListener can read the targets again when the user
     * confirms.
     */
    EditText toXEdit;
    EditText toYEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.map_move_city);
        initViews();
    }

    private void initViews() {
        setTitleText(R.string.move_city);
        getLeftButton().setText(R.string.move_city);

        fromXEdit = (EditText) findViewById(R.id.field_from_x);
        fromYEdit = (EditText) findViewById(R.id.field_from_y);
        toXEdit = (EditText) findViewById(R.id.field_to_x);
        toYEdit = (EditText) findViewById(R.id.field_to_y);

        fromXEdit.setText(String.valueOf(ContributorManager.getCurrentCity().x));
        fromYEdit.setText(String.valueOf(ContributorManager.getCurrentCity().y));
        toXEdit.setText(String.valueOf(getIntent().getIntExtra("citytox", 0)));
        toYEdit.setText(String.valueOf(getIntent().getIntExtra("citytoy", 0)));
    }

    @Override
    public void onLeftButtonClick() {
        // A default of 0 is passed to parseInt, and the range check below rejects 0, since targets
        // must be above 0.
        int targetX = TextUtils2.parseInt(toXEdit.getText().toString(), 0);
        int targetY = TextUtils2.parseInt(toYEdit.getText().toString(), 0);

        final int LowerX = 0;
        final int UpperX = 600;
        final int LowerY = 0;
        final int UpperY = 600;

        // Lower bounds are exclusive and upper bounds inclusive, so 1..600 pass while 0,300 or
        // 601,10 fail.
        if (targetX > LowerX && targetX <= UpperX && targetY > LowerY && targetY <= UpperY) {
            // The cost shown is 40 gold for the first (main) city and 20 for any other.
            final int gold = ContributorManager.getCurrentCity().stage == 0 ? 40 : 20;
            String message = String.format(getString(
                            R.string.move_city_confirm),
                    ContributorManager.getCurrentCity().name,
                    ContributorManager.getCurrentCity().x,
                    ContributorManager.getCurrentCity().y, targetX,
                    targetY, gold, ContributorManager.getCities().gold);
            showConfirm(message, new MoveCityConfirmListener(this));
        } else if (targetX <= LowerX || targetX > UpperX || targetY <= LowerY
                || targetY > UpperY) {
            showError(String.format(getString(R.string.move_city_invalid),
                    targetX, targetY));
        }
    }

}
