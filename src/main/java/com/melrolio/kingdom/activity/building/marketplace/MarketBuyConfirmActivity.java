/*
 * Confirms the purchase of one market listing. It reuses the base dialog's fields, shows the
 * buying city or alliance, and disables the confirm button when the total cost is more than that
 * buyer holds.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.AllianceHolder;
import com.melrolio.kingdom.contributor.ContributorManager;

public class MarketBuyConfirmActivity extends MarketConfirmActivity implements
		View.OnClickListener {

	@Override
	public void onLeftButtonClick() {
		Intent intent = new Intent("com.melrolio.kingdom.intent.action.BUY_GOOD");
		intent.setPackage(getPackageName());
		intent.putExtra("market index", marketIndex);
		intent.putExtra("market type", marketType);
		intent.putExtra("is alliance", isAlliance);
		setResult(RESULT_OK, intent);
		finish();
		sendBroadcast(intent);
	}

	@Override
	protected void populateViews() {
		super.populateViews();
		// isAlliance comes from the extras, and MarketGoodsList sets no "is alliance" extra, so
		// its purchases take the city branch.
		if (isAlliance) {
			((TextView) findViewById(R.id.textview_goods_city))
					.setText(AllianceHolder.getInstance().unionTitle);
			// The test is strictly greater: with unitPrice 2.5 and amount 400 the cost is 1000, so
			// 1000 gold still allows the purchase but 999 does not.
			if (unitPrice * amount > AllianceHolder.getInstance().currency) {
				this.getLeftButton().setValid(false);
			}
		} else {
			((TextView) findViewById(R.id.textview_goods_city))
					.setText(ContributorManager.getCurrentCity().name);
			if (unitPrice * amount > ContributorManager.getCities().gold) {
				this.getLeftButton().setValid(false);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
