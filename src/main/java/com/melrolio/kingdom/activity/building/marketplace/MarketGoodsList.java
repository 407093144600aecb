/*
 * Shows one page of market listings for a single buy type inside the buy tabs and opens a purchase
 * confirmation for a tapped row. A positive "buy type" extra starts an ItemRangeTask for that type
 * and requestedPage, with dataLoader, which is built with this activity, handling the response.
 * The previous and next buttons request adjacent pages based on pageState and currentPage.
 * Purchases and treasure-type choices come back through the two receivers registered in onCreate
 * and released in onDestroy.
 */
package com.melrolio.kingdom.activity.building.marketplace;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.battle.OnSaleUnit;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.treasure.ItemRangeTask;

public class MarketGoodsList extends KingdomActivty implements
		View.OnClickListener, GoodsClickListener {

	// variables
	private ListView goodsList = null;
	GoodsAdapter goodsAdapter;
	boolean needsRefresh = false;
	int buyType;
	/**
	 * currentPage is the page that navigation steps from, and requestedPage is the page most
	 * recently asked for.
	 */
	int currentPage = 0;
	int requestedPage = 0;
	/**
	 * Starts at AT_FIRST, so the previous button is dimmed and refused until pageState changes.
	 */
	PageMode pageState = PageMode.AT_FIRST;
	public FeedbackMessageHandler dataLoader = new GoodsNetHandler(this, this,
			this);

	// change type panel
	private LinearLayout m_change_type_panel;
	private Button m_buttonChangeType;
	ImageView typeIcon;

	// receivers
	private BroadcastReceiver buyReceiver = new BuyGoodReceiver(this);
	private BroadcastReceiver treasureReceiver = new TreasureReceiver(this);
	private MarketBuyList buyList;

	void setBuyList(MarketBuyList buyList) {
		this.buyList = buyList;
	}

	/**
	 * Inits the views.
	 */
	private void initViews() {
		// getParent returns the hosting tab activity, and the cast needs it, when present, to be a
		// MarketBuyList.
		setBuyList((MarketBuyList) getParent());

		Intent intent = getIntent();

		// init pages
		currentPage = 0;
		requestedPage = 0;

		// m_change_type_panel
		m_change_type_panel = (LinearLayout) this
				.findViewById(R.id.change_type_panel);
		typeIcon = (ImageView) this.findViewById(R.id.img_type_icon);
		m_buttonChangeType = (Button) this
				.findViewById(R.id.button_change_type);
		m_buttonChangeType.setOnClickListener(this);

		buyType = intent.getIntExtra("buy type", -1);
		((ImageButton) findViewById(R.id.button_prev))
				.setOnClickListener(this);
		((ImageButton) findViewById(R.id.button_next))
				.setOnClickListener(this);

		((Button) findViewById(R.id.button_close)).setOnClickListener(this);

		// A type of 0 or less, including the -1 default when the extra is absent, builds no
		// adapter and sends no request, so goodsAdapter stays null.
		if (buyType > 0) {
			goodsList = (ListView) findViewById(R.id.listview_goods);
			goodsAdapter = new GoodsAdapter(this, this);
			goodsList.setItemsCanFocus(true);
			goodsList.setAdapter(goodsAdapter);

			// The indicator is shown before the request so that it covers the wait. The request
			// carries the type first and then the page.
			getLoadingIndicator().show();
			ItemRangeTask requestTask = new ItemRangeTask(dataLoader, 54);
			requestTask.execute(buyType, requestedPage);
		}

		// Only buy type 1, as passed by the treasure tab, shows the panel whose button opens
		// MarketSelectTreasure.
		if (buyType == 1) {
			m_change_type_panel.setVisibility(View.VISIBLE);
		} else {
			m_change_type_panel.setVisibility(View.GONE);
		}

		updatePageButtons(pageState);
	}

	/** Called when goods of the list is clicked. */
	@Override
	public void onGoodsClick(int position) {
		Intent intent = new Intent(MarketGoodsList.this,
				MarketBuyConfirmActivity.class);
		// position is the adapter's row index. The extras use the same keys that
		// MarketConfirmActivity reads, and the market type is this tab's buyType.
		OnSaleUnit item = goodsAdapter.getGoods(position);
		intent.putExtra("Good type", item.goodsType);
		intent.putExtra("Amount", item.amount);
		intent.putExtra("Unit Price", item.unitPrice);
		intent.putExtra("Submit date", item.submitData);
		intent.putExtra("market index", item.marketIndex);
		intent.putExtra("market type", buyType);
		startActivityForResult(intent, 1001);
	}

	/**
	 * Update page buttons.
	 * 
	 * @param mode
	 *            the mode
	 */
	protected void updatePageButtons(PageMode mode) {
		// Alpha 100 dims a button and 255 shows it fully. Dimming only changes the look, and the
		// page methods make their own checks. Any mode other than the three named shows both
		// buttons at full strength.
		if (mode == PageMode.AT_FIRST) {
			getPrevButton().setAlpha(100);
			getNextButton().setAlpha(255);
		} else if (mode == PageMode.AT_LAST) {
			getPrevButton().setAlpha(255);
			getNextButton().setAlpha(100);
		} else if (mode == PageMode.ONE_PAGE) {
			getPrevButton().setAlpha(100);
			getNextButton().setAlpha(100);
		} else {
			getPrevButton().setAlpha(255);
			getNextButton().setAlpha(255);
		}
	}

	/**
	 * Show previous page.
	 * 
	 * @return true, if successful
	 */
	public boolean showPreviousPage() {
		if (pageState == PageMode.AT_FIRST) {
			return false;
		} else if (pageState == PageMode.ONE_PAGE) {
			return false;
		}
		// From currentPage 2 this asks for page 1. Returning true means the request was sent, not
		// that the page has loaded.
		requestedPage = currentPage - 1;
		getLoadingIndicator().show();
		ItemRangeTask requestTask = new ItemRangeTask(dataLoader, 54);
		requestTask.execute(buyType, requestedPage);
		return true;
	}

	/**
	 * Show next page.
	 * 
	 * @return true, if successful
	 */
	public boolean showNextPage() {
		if (pageState == PageMode.AT_LAST) {
			return false;
		} else if (pageState == PageMode.ONE_PAGE) {
			return false;
		}
		// Mirrors showPreviousPage: from currentPage 2 this asks for page 3, and it is refused at
		// AT_LAST or ONE_PAGE.
		requestedPage = currentPage + 1;
		getLoadingIndicator().show();
		ItemRangeTask requestTask = new ItemRangeTask(dataLoader, 54);
		requestTask.execute(buyType, requestedPage);
		return true;
	}

	protected ImageButton getPrevButton() {
		return (ImageButton) findViewById(R.id.button_prev);
	}

	protected ImageButton getNextButton() {
		return (ImageButton) findViewById(R.id.button_next);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_close:
			finish();
			break;
		case R.id.button_prev:
			showPreviousPage();
			break;
		case R.id.button_next:
			showNextPage();
			break;
		case R.id.button_change_type:
			MarketSelectTreasure.start(MarketGoodsList.this);
			break;
		default:
			break;
		}
	}

	/** Called when the activity is created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.market_goods_list);
		initViews();
		// Listens for the type picked in MarketSelectTreasure, which is sent as a broadcast rather
		// than as a result, so it stays registered while that screen is on top.
		registerReceiver(treasureReceiver, new IntentFilter(
				"com.melrolio.kingdom.intent.action.SELECT_MARKET_TREASURE"));
		// The buy confirmation comes back as a broadcast too: inside the nested tab hosts no result
		// reaches this list. Every goods tab hears it; BuyGoodReceiver acts only for its own type.
		registerReceiver(buyReceiver, new IntentFilter(
				"com.melrolio.kingdom.intent.action.BUY_GOOD"));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(treasureReceiver);
		unregisterReceiver(buyReceiver);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Inside MarketActivity's nested tabs this result never arrives; the purchase then comes
		// through the BUY_GOOD broadcast.
		if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
			// The result intent has the same action and extras as the broadcast, so the receiver
			// handles it exactly as it would a broadcast.
			buyReceiver.onReceive(this, data);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only the loading indicator is shown here, and no request is sent. Clearing the flag
		// means the indicator shows once each time the flag is set.
		if (needsRefresh) {
			getLoadingIndicator().show();
			needsRefresh = false;
		}
	}

}
