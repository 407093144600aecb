/*
 * Asks for a map position or a user name to locate, and returns them to the caller. The left
 * button trims the three fields and returns RESULT_OK with String extras "positionx", "positiony"
 * and "positionuser". The right button returns RESULT_CANCELED.
 */
package com.melrolio.kingdom.activity.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.views.ActivityTemplate;

public class MapLocateActivity extends ActivityTemplate {

    private String validPattern = "[a-zA-Z0-9|$|#]{1,10}";

    private EditText positionXEdit;
    private EditText positionYEdit;
    private EditText usernameEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.map_locate);
        initViews();
    }

    private void initViews() {
        setTitleText(R.string.map_locate_activity_title);
        positionXEdit = (EditText) findViewById(R.id.edit_position_x);
        positionYEdit = (EditText) findViewById(R.id.edit_position_y);
        usernameEdit = (EditText) findViewById(R.id.edit_username);
    }

    @Override
    public void onLeftButtonClick() {
        String x = positionXEdit.getText().toString().trim();
        String y = positionYEdit.getText().toString().trim();
        String username = usernameEdit.getText().toString().trim();

        // A half-filled position counts as none: if either coordinate is blank, both are cleared.
        if (x.length() == 0 || y.length() == 0) {
            x = "";
            y = "";
        }

        // This fails only when both the position and the user name are empty. For example, x "12"
        // with y blank and no name shows the error.
        if (!(x.length() > 0) && !(username.length() > 0)) {
            showError(getString(R.string.map_favorite_activity_new_spot_description_err));
            return;
        }

        // With a name but no position, the coordinates are sent as "0" and "0" along with the
        // name. Coordinates are not range checked on this screen.
        if (!(x.length() > 0)) {
            x = "0";
            y = "0";
        }

        Intent result = new Intent();
        result.putExtra("positionx", x);
        result.putExtra("positiony", y);
        result.putExtra("positionuser", username);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    @Override
    public void onRightButtonClick() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

}
