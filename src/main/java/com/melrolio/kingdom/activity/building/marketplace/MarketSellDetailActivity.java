/*
 * Lets the player set the quantity and unit price for a new sale of one item, using two seek bars
 * and two text fields. start stores the item in the static sellItem before launching, so the
 * screen must be opened through start. initDefaults sets the seek ranges from the item and from
 * the level of building 4 in the current city. currentQuantity and currentUnitPrice map seek
 * positions to values, and refreshLabels displays them.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.CabinetTypeNames;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.views.ActivityTemplate;

import java.util.Locale;

public class MarketSellDetailActivity extends ActivityTemplate {

	private TextView sellQuantityView;
	private TextView totalPriceView;
	private TextView unitPriceView;
	private TextView describeView;
	private int quantityCache = 0;
	private int priceCache = 0;
	private double priceStep = 0;
	private int quantityStep = 0;
	private int maxQuantity = 0;

	static SellItem sellItem;

	boolean isReady = false;

	private int minQuantity = 1;
	private int minPrice = 1;

	public FeedbackMessageHandler dataLoader = new SellDetailNetHandler(this,
			this, this);

	SeekBar quantitySeek;
	SeekBar priceSeek;
	EditText quantityEdit;
	EditText priceEdit;
	
	public static void start(Context context, SellItem item) {
		// Static, so it outlives this activity instance and holds the last item passed to start.
		sellItem = item;
		context.startActivity(new Intent(context,
				MarketSellDetailActivity.class));
	}

	private SeekBar.OnSeekBarChangeListener quantityListener = new QuantitySeekListener(
			this);

	private SeekBar.OnSeekBarChangeListener priceListener = new PriceSeekListener(
			this);

	private TextWatcher quantityWatcher = new QuantityTextWatcher(this);

	private TextWatcher priceWatcher = new SellPriceWatcher(this);

	final void refreshLabels() {
		int quantity = currentQuantity();
		double unitPrice = currentUnitPrice();
		sellQuantityView.setText(String.format(
				getString(R.string.market_sell_goods_sell_quantity), quantity));
		unitPriceView.setText(String.format(Locale.US,
				getString(R.string.market_sell_goods_unit_price), unitPrice));
		// The total is cast to int, which drops any fraction.
		totalPriceView
				.setText(String.format(Locale.US,
						getString(R.string.market_sell_goods_total_price),
						(int) (unitPrice * quantity)));
		// The last value is what remains under maxQuantity: with a cap of 800 and 300 chosen, it
		// shows 500.
		describeView
				.setText(String.format(Locale.US,
						getString(R.string.market_sell_goods_describe),
						ContributorManager.getCurrentCity().getBuilding(4).level, maxQuantity,
						(maxQuantity - quantity)));
	}

	final int currentQuantity() {
		if (CabinetTypeNames.isResource(sellItem.type)) {
			// Resources move in whole hundreds. Integer division floors the position, so positions
			// 0–99 give 100 and 250 gives 300. Other items count up from 1.
			return quantitySeek.getProgress() / 100 * 100 + 100;
		} else {
			return quantitySeek.getProgress() + 1;
		}
	}

	final double currentUnitPrice() {
		if (CabinetTypeNames.isResource(sellItem.type)) {
			// For resources each seek step is 0.01: with lowPrice 2, a position of 37 gives 2.37.
			// Other items step by whole units above lowPrice.
			return priceSeek.getProgress() / 100.0 + sellItem.lowPrice;
		} else {
			return priceSeek.getProgress() + sellItem.lowPrice;

		}
	}

	@Override
	public void onLeftButtonClick() {
		int quantity = currentQuantity();
		double unitPrice = currentUnitPrice();
		// Any value that is not positive, such as a missing type or a zero price, only logs
		// instead of showing the dialog. On confirm, SellSubmitListener receives the chosen
		// quantity and price.
		if (sellItem.type > 0 && quantity > 0 && unitPrice > 0.0) {
			showConfirmDialog(String.format(
					getString(R.string.market_activity_sell_confirm),
					quantity, CabinetTypeNames.getName(sellItem.type),
					unitPrice), new SellSubmitListener(this, quantity, unitPrice));
		} else {
			KingdomLog.info("error while request sell goods.");
		}
	}

	public void bindViews() {

		quantitySeek = (SeekBar) findViewById(R.id.seekbar_quantity);
		priceSeek = (SeekBar) findViewById(R.id.seekbar_price);

		quantityEdit = (EditText) findViewById(R.id.editview_quantity);
		priceEdit = (EditText) findViewById(R.id.editview_price);

		sellQuantityView = (TextView) findViewById(R.id.textview_sell_quantity);
		totalPriceView = (TextView) findViewById(R.id.textview_total_price);
		unitPriceView = (TextView) findViewById(R.id.textview_unit_price);
		describeView = (TextView) findViewById(R.id.textview_describe);

		quantitySeek.setOnSeekBarChangeListener(quantityListener);
		priceSeek.setOnSeekBarChangeListener(priceListener);

		quantityEdit.addTextChangedListener(quantityWatcher);
		priceEdit.addTextChangedListener(priceWatcher);

	}

	public void initDefaults() {
		setTitleText(CabinetTypeNames.getName(sellItem.type));
		// The sale cap is 160 per level of building 4 in the current city, so level 5 allows 800.
		maxQuantity = ContributorManager.getCurrentCity().getBuilding(4).level * 160;

		if (CabinetTypeNames.isResource(sellItem.type)) {
			// Positions start at 0, so the max is the top quantity minus 100: owning 500 with a
			// cap of 800 gives max 400, and position 400 maps to 500.
			quantitySeek.setMax(Math.min(sellItem.owned
					- 100, maxQuantity - 100));
			// Scaled by 100 to match the 0.01 price step: lowPrice 1 and highPrice 3 give max 200,
			// and 200 maps back to 3.0.
			priceSeek.setMax((int) ((sellItem.highPrice - sellItem.lowPrice) * 100.0));
			quantityEdit.setText(String.valueOf(100));
			priceEdit.setText(String.valueOf(sellItem.lowPrice));
			sellQuantityView
					.setText(String
							.format(getString(R.string.market_sell_goods_sell_quantity),
									100));
			describeView.setVisibility(View.VISIBLE);
		} else {
			// Here quantity is position + 1, so a max of owned - 1 lets the top position sell
			// every owned unit.
			quantitySeek.setMax(sellItem.owned - 1);
			priceSeek.setMax((int) (sellItem.highPrice - sellItem.lowPrice));
			quantityEdit.setText(String.valueOf(1));
			priceEdit.setText(String.valueOf(sellItem.lowPrice));
			sellQuantityView
					.setText(String.format(Locale.US,
							getString(R.string.market_sell_goods_sell_quantity),
							1));
			describeView.setVisibility(View.INVISIBLE);
		}

		unitPriceView.setText(String.format(Locale.US,
				getString(R.string.market_sell_goods_unit_price),
				sellItem.lowPrice));

		refreshLabels();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setupLayout(savedInstanceState, R.layout.market_sell_detail_activity);
		bindViews();
		initDefaults();
	}

}
