/*
 * Coin-card picker for VIP time: shows the player's coins and a range of five cards starting at id
 * 153. Choosing a card returns it as "selectedcard" with RESULT_OK and closes, answering
 * ManagementActivity's request 101.
 */
package com.melrolio.kingdom.activity.management;

import android.app.Activity;
import android.os.Bundle;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.views.CoinSelectionViewTemplate;

public class VIPTimeActivity extends CoinSelectionViewTemplate {
	private void initViews() {
		setTitleText(R.string.vip_time);
		setTotalCoins(ContributorManager.getCities().coins);
		setHintText(getString(R.string.vip_time_activity_hint));
		// first card id, number of cards
		addCardRange(153, 5);
	}

	@Override
	protected void onSelectionChanged(int cardId) {
		resultIntent.putExtra("selectedcard", cardId);
		setResult(Activity.RESULT_OK, resultIntent);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The template's onCreate must run first, so the views exist before initViews sets them.
		super.onCreate(savedInstanceState);
		initViews();
	}
}
