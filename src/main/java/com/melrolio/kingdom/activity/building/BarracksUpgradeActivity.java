/*
 * Reuses the depot screen for the barracks upgrade, then returns RESULT_OK and closes, so the
 * barracks screen redraws.
 */
package com.melrolio.kingdom.activity.building;

import android.os.Bundle;

import com.melrolio.kingdom.R;

public class BarracksUpgradeActivity extends DepotActivity {

	@Override
    public void onCreate(Bundle s) {
		setLevelType(1);
        super.setupLayout(s, 5);
        setTitleText(R.string.barracks_txt_upgrade);
        setTypeHintRes(R.string.barracks_txt_descibe);
    }
	
	@Override
	public void refreshView()
	{
		setResult(RESULT_OK);
		finish();	
	}
}
