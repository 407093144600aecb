/*
 * Shared base for the market's confirm dialogs. onCreate sets the dialog layout and then calls
 * populateViews, which copies a listing's details from the launching intent's extras into
 * protected fields and fills the title and text lines. Subclasses override populateViews, call
 * super first so the fields are set, and then adjust the views.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.CabinetTypeNames;
import com.melrolio.kingdom.views.ActivityTemplate;

public abstract class MarketConfirmActivity extends ActivityTemplate implements
		View.OnClickListener {
	protected int goodType;
	protected long amount;
	protected float unitPrice;
	protected String submitDate;
	protected long marketIndex;
	protected int marketType;
	protected boolean isAlliance;

	protected void populateViews() {
		final Intent intent = getIntent();
		// Extra names must match those put by MarketGoodsList and MarketMyList, including case. An
		// absent extra leaves goodType, marketIndex and marketType at -1, amount and unitPrice at
		// 0, and isAlliance false.
		goodType = intent.getIntExtra("Good type", -1);
		amount = intent.getLongExtra("Amount", 0);
		unitPrice = intent.getFloatExtra("Unit Price", 0.0f);
		submitDate = intent.getStringExtra("Submit date");
		marketIndex = intent.getLongExtra("market index", -1);
		marketType = intent.getIntExtra("market type", -1);
		isAlliance = intent.getBooleanExtra("is alliance", false);
		getTitleBar().setCompoundDrawablesWithIntrinsicBounds(
				CabinetTypeNames.getIconResId(goodType), 0, 0, 0);
		getTitleBar().setText(CabinetTypeNames.getName(goodType));
		((TextView) findViewById(R.id.textview_goods_amount)).setText(getString(R.string.market_amount)
				+ amount);
		((TextView) findViewById(R.id.textview_goods_unit_price)).setText(getString(R.string.market_unit_price)
				+ Kingdom.formatNumber(unitPrice));
		((TextView) findViewById(R.id.textview_goods_total_price)).setText(getString(R.string.market_total_price)
				+ Kingdom.formatNumber(unitPrice * amount));
		((TextView) findViewById(R.id.textview_goods_submit_date)).setText(getString(R.string.market_submit_date)
				+ submitDate);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setupLayout(savedInstanceState, R.layout.market_confirm_dialog);
		populateViews();
	}
}
