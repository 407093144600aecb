/*
 * Lets the player choose amounts of wood, stone, iron and crop to send and returns them to the
 * caller under the EXTRA_ keys. Each resource has a seek bar bounded by a field of the current
 * city, a text field, a max button and a label, and the bars hold the returned values. Carrying
 * capacity comes from the city's level, and updateSummary recomputes the space left and switches
 * the confirm button after drags and max-button clicks. Text edits go to a TransportTextWatcher
 * built with this activity.
 */
package com.melrolio.kingdom.activity.cities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.time.TextUtils2;
import com.melrolio.kingdom.views.ActivityTemplate;

public class CitiesTransportActivity extends ActivityTemplate implements
		View.OnClickListener, SeekBar.OnSeekBarChangeListener {
	/**
	 * CitiesListActivity reads the four amounts back under these same keys.
	 */
	public static String EXTRA_WOOD = "wood";

	public static String EXTRA_STONE = "stone";
	
	public static String EXTRA_IRON = "iron";
	
	public static String EXTRA_CROP = "crop";
	
	private SeekBar woodSeekBar = null;

	private SeekBar stoneSeekBar = null;

	private SeekBar ironSeekBar = null;

	private SeekBar foodSeekBar = null;

	private EditText woodInput = null;

	private EditText stoneInput = null;

	private EditText ironInput = null;

	private EditText foodInput = null;

	private TextView summaryText;

	private int merchantCount;

	private int capacity;

	/**
	 * Parses each field with 0 as the default and moves its bar there; SeekBar clamps to its
	 * range, so a typed amount above a bar's maximum returns only that maximum.
	 */
	final void syncProgressFromInputs() {
		woodSeekBar.setProgress(TextUtils2.parseInt(woodInput.getText()
				.toString(), 0));
		stoneSeekBar.setProgress(TextUtils2.parseInt(stoneInput.getText()
				.toString(), 0));
		ironSeekBar.setProgress(TextUtils2.parseInt(ironInput.getText()
				.toString(), 0));
		foodSeekBar.setProgress(TextUtils2.parseInt(foodInput.getText()
				.toString(), 0));
	}

	private void setupViews() {
		setTitleText(R.string.transport);
		findViewById(R.id.button_wood_max).setOnClickListener(this);
		findViewById(R.id.button_stone_max).setOnClickListener(this);
		findViewById(R.id.button_iron_max).setOnClickListener(this);
		findViewById(R.id.button_food_max).setOnClickListener(this);
		// Level 3 gives a capacity of 480; level 0 gives capacity 0, so any nonzero load leaves a
		// negative remainder.
		merchantCount = ContributorManager.getCurrentCity().level;
		// each merchant carries 160 units
		capacity = merchantCount * 160;
		woodInput = (EditText) findViewById(R.id.edittext_wood_quantity);
		woodInput.addTextChangedListener(textWatcher);
		stoneInput = (EditText) findViewById(R.id.edittext_stone_quantity);
		stoneInput.addTextChangedListener(textWatcher);
		ironInput = (EditText) findViewById(R.id.edittext_iron_quantity);
		ironInput.addTextChangedListener(textWatcher);
		foodInput = (EditText) findViewById(R.id.edittext_food_quantity);
		foodInput.addTextChangedListener(textWatcher);
		woodSeekBar = (SeekBar) findViewById(R.id.seekbar_wood_quantity);
		// Each bar's maximum and label come from a different current-city field: population for
		// wood, maxPop for stone, prestige for iron and shield for food. These bounds are separate
		// from the shared capacity.
		woodSeekBar.setMax(ContributorManager.getCurrentCity().population);
		TextView label = (TextView) this.findViewById(R.id.textview_wood);
		label.setText("" + ContributorManager.getCurrentCity().population);
		woodSeekBar.setOnSeekBarChangeListener(this);
		stoneSeekBar = (SeekBar) findViewById(R.id.seekbar_stone_quantity);
		stoneSeekBar.setMax(ContributorManager.getCurrentCity().maxPop);

		label = (TextView) this.findViewById(R.id.textview_stone);
		label.setText("" + ContributorManager.getCurrentCity().maxPop);

		stoneSeekBar.setOnSeekBarChangeListener(this);
		ironSeekBar = (SeekBar) findViewById(R.id.seekbar_iron_quantity);
		ironSeekBar.setMax(ContributorManager.getCurrentCity().prestige);

		label = (TextView) this.findViewById(R.id.textview_iron);
		label.setText("" + ContributorManager.getCurrentCity().prestige);

		ironSeekBar.setOnSeekBarChangeListener(this);
		foodSeekBar = (SeekBar) findViewById(R.id.seekbar_food_quantity);
		foodSeekBar.setMax(ContributorManager.getCurrentCity().shield);

		label = (TextView) this.findViewById(R.id.textview_food);
		label.setText("" + ContributorManager.getCurrentCity().shield);
		foodSeekBar.setOnSeekBarChangeListener(this);
		summaryText = (TextView) findViewById(R.id.textview_summary);
		// Runs once after setup so the summary and button match the all-zero start, where
		// remaining equals capacity and the button is enabled.
		updateSummary();
	}

	/**
	 * The bars are not capped by capacity; the total is only checked here. The confirm button
	 * stays enabled only while the load fits. With capacity 480, choosing 300 wood and 200
	 * stone leaves -20, which shows the text in dark red and disables the button.
	 */
	void updateSummary() {
		// With capacity 480 and 100 of each resource, remaining is 480 - 400 = 80.
		int remaining = capacity - woodSeekBar.getProgress()
				- stoneSeekBar.getProgress() - ironSeekBar.getProgress()
				- foodSeekBar.getProgress();
		summaryText.setText(String.format(
				this.getString(R.string.cities_activity_transport_summary),
				merchantCount, capacity, remaining));
		if (remaining >= 0) {
			summaryText.setTextColor(this.getResources().getColor(R.color.black));
			getLeftButton().setValid(true);
		} else {
			summaryText.setTextColor(this.getResources().getColor(R.color.darkred));
			getLeftButton().setValid(false);
		}
	}

	@Override
	public void onLeftButtonClick() {
		// No total is checked here; the capacity limit acts only through the button validity set
		// in updateSummary. An all-zero load is returned like any other.
		Intent data = new Intent();
		data.putExtra(EXTRA_WOOD, woodSeekBar.getProgress());
		data.putExtra(EXTRA_STONE, stoneSeekBar.getProgress());
		data.putExtra(EXTRA_IRON, ironSeekBar.getProgress());
		data.putExtra(EXTRA_CROP, foodSeekBar.getProgress());
		setResult(Activity.RESULT_OK, data);
		finish();
	}

	@Override
	public void onRightButtonClick() {
		setResult(Activity.RESULT_CANCELED);
		finish();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.button_wood_max:
			// The text is set as well because progress set from code is not written back by
			// onProgressChanged.
			woodSeekBar.setProgress(woodSeekBar.getMax());
			woodInput.setText(String.valueOf(woodSeekBar.getMax()));
			break;
		case R.id.button_stone_max:
			stoneSeekBar.setProgress(stoneSeekBar.getMax());
			stoneInput.setText(String.valueOf(stoneSeekBar.getMax()));
			break;
		case R.id.button_iron_max:
			ironSeekBar.setProgress(ironSeekBar.getMax());
			ironInput.setText(String.valueOf(ironSeekBar.getMax()));
			break;
		case R.id.button_food_max:
			foodSeekBar.setProgress(foodSeekBar.getMax());
			foodInput.setText(String.valueOf(foodSeekBar.getMax()));
			break;
		default:
			break;
		}

		// Runs after every click, including ones the switch does not handle.
		updateSummary();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.transport);
		setupViews();
	}

	private TextWatcher textWatcher = new TransportTextWatcher(this);

	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Progress set from code skips both the text write-back and the summary; only user drags
		// refresh the summary here.
		if (fromUser) {
			switch (seekBar.getId()) {
			case R.id.seekbar_wood_quantity:
				woodInput.setText("" + progress);
				break;
			case R.id.seekbar_stone_quantity:
				stoneInput.setText("" + progress);
				break;
			case R.id.seekbar_iron_quantity:
				ironInput.setText("" + progress);
				break;
			case R.id.seekbar_food_quantity:
				foodInput.setText("" + progress);
				break;
			default:
				break;
			}
			updateSummary();
		}
	}

	/**
	 * True while a finger is tracking any bar, false again after release.
	 */
	boolean dragging = false;

	public void onStartTrackingTouch(SeekBar seekBar) {
		dragging = true;

	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		dragging = false;
	}

}
