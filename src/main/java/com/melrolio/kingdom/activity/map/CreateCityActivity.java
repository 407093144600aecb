/*
 * Takes a city name from a text field and checks its length and characters. When the name passes
 * both checks, it returns the name to the caller as the "cityname" extra with RESULT_OK.
 */
package com.melrolio.kingdom.activity.map;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.views.ActivityTemplate;

public class CreateCityActivity extends ActivityTemplate {

    private EditText cityNameInput;

    private void initViews() {
        setTitleText(R.string.create_city);
        cityNameInput = (EditText) findViewById(R.id.field_new_name);
    }


    @Override
    public void onLeftButtonClick() {
        // The name is trimmed first, so leading and trailing spaces neither count toward the
        // 15-character limit nor make a blank name look non-empty.
        String cityName = cityNameInput.getText().toString().trim();
        if (cityName.length() > 15) {
            showMessage(getString(R.string.error_city_name_too_long), new CreateCityFinishListener(this));
        } else if (cityName.contains("$") || cityName.contains("#")) {
            showMessage(getString(R.string.error_city_name_has_special_characters), new CreateCityCloseListener(this));
        } else {
            // An empty name falls through to here and fails this test, so the screen stays open
            // with no message and no result.
            if (!cityName.toString().equals("") && cityName.length() <= 15) {
                Intent intent = new Intent();
                intent.putExtra("cityname", cityName.toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.map_create_city);
        initViews();
    }
}
