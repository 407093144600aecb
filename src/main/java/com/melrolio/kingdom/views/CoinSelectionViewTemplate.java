/*
 * Selection screen that lists either card items or radio-button coin options, never both, and
 * returns the chosen coin payment to the caller. mode starts at NONE and is fixed by the first add
 * call; adding the other kind afterwards throws IllegalStateException. The left (OK) button
 * returns RESULT_OK with a selectedcoinpay extra, and the right button returns RESULT_CANCELED.
 */
package com.melrolio.kingdom.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melrolio.kingdom.R;

public class CoinSelectionViewTemplate extends ActivityTemplate implements
		RadioGroup.OnCheckedChangeListener {

	private ViewMode mode = ViewMode.NONE;

	private LinearLayout cardListLayout;

	private RadioGroup coinRadioGroup;
	/**
	 * Both values stay -1 until they are set, and onLeftButtonClick returns selectedCoinPay
	 * unchanged, so -1 is returned when no amount was set.
	 */
	private int totalCoins = -1;
	private int selectedCoinPay = -1;

	protected Intent resultIntent = new Intent();

	protected void onSelectionChanged(int id) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setupLayout runs the parent onCreate, so the views looked up below exist only after this
		// call.
		super.setupLayout(savedInstanceState, R.layout.coinselection);

		coinRadioGroup = (RadioGroup) findViewById(R.id.CoinSelectGroup);
		coinRadioGroup.setOnCheckedChangeListener(this);
		cardListLayout = (LinearLayout) findViewById(R.id.cardList);
	}

	public final void setHintText(String text) {
		((TextView) this.findViewById(R.id.textview_coinselection_hint))
				.setText(text);
	}

	public final void setHintWithIcon(String text, int id) {
		TextView hintView = (TextView) this
				.findViewById(R.id.textview_coinselection_hint);
		hintView.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
		hintView.setText(text);
	}

	/**
	 * Adds max consecutive card ids starting at initId; for example, initId 10 and max 3 add cards
	 * 10, 11 and 12. A max of 0 or less adds nothing.
	 */
	public final void addCardRange(int initId, int max) {
		for (int i = 0; i < max; ++i) {
			addCardItem(initId + i);
		}
	}

	/**
	 * setup lable and icon of a card and add it to the select list.
	 * 
	 * @param cardId
	 */
	public final void addCardItem(int cardId) {
		// Card mode makes the left button invisible and removes the radio group, so OK is not
		// offered while cards are listed.
		if (mode == ViewMode.NORMAL)
			throw new IllegalStateException();
		this.mode = ViewMode.CARD;
		this.getLeftButton().setVisibility(View.INVISIBLE);

		coinRadioGroup.setVisibility(View.GONE);

		UseCardItemView cardItem = new UseCardItemView(this);
		cardItem.bindCard(cardId, new CoinSelectionClickListener(this, cardId));
		this.cardListLayout.addView(cardItem);
	}

	public final int addCoinOption(String hint, int id) {
		if (mode == ViewMode.CARD)
			throw new IllegalStateException();
		// Coin mode hides the container that holds the card list, not only the list itself.
		View listCardView = (View) cardListLayout.getParent();
		listCardView.setVisibility(View.GONE);
		mode = ViewMode.NORMAL;

		RadioButton button = new RadioButton(this);
		button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		button.setText(hint);
		button.setId(id);
		button.setPadding(60, 0, 0, 10);
		button.setTextAppearance(this, R.style.text_h2);
		coinRadioGroup.addView(button);

		return button.getId();
	}

	public final void setSelectedCoinPay(int amount) {
		this.selectedCoinPay = amount;
	}

	public final int getSelectedCoinPay() {
		return selectedCoinPay;
	}

	public final void setTotalCoins(int totalCoins) {
		this.totalCoins = totalCoins;
		TextView hintView = (TextView) this
				.findViewById(R.id.textview_total_coin);
		hintView.setText(getString(R.string.you_have_coins, totalCoins));
		// A total of zero or less marks the left button invalid, which also stops
		// ActivityTemplate.addBadge from adding its hint animation.
		if (this.totalCoins <= 0)
			this.getLeftButton().setValid(false);
	}

	@Override
	public void onLeftButtonClick() {
		resultIntent.putExtra("selectedcoinpay", selectedCoinPay);
		this.setResult(RESULT_OK, resultIntent);
		finish();
	}

	@Override
	public void onRightButtonClick() {
		this.setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

	}

}
