/*
 * Lets the player pick how many infantry, cavalry, archers and catapults to send, and returns the
 * four counts to the caller as result extras. Each unit type has a seek bar, a text field, a max
 * button and a label showing its maximum; the bar's progress is the value returned, not the text.
 * The "activity_type" intent extra picks the title and where the maximums come from. User drags
 * write into the fields here, while text edits go to one DispatchTextWatcher built with this
 * activity.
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

public class CitiesDispatchActivity extends ActivityTemplate implements
		View.OnClickListener, SeekBar.OnSeekBarChangeListener {
	private SeekBar infantrySeekBar = null;

	private SeekBar cavalrySeekBar = null;

	private SeekBar archerSeekBar = null;

	private SeekBar catapultSeekBar = null;

	private EditText infantryInput = null;

	private EditText cavalryInput = null;

	private EditText archerInput = null;

	private EditText catapultInput = null;

	private TextView infantryLabel;

	private TextView cavalryLabel;

	private TextView archerLabel;

	private TextView catapultLabel;

	boolean dragging = false;

	/**
	 * Sets each bar's upper bound, shows it in the matching label and resets the field to 0. The
	 * fields already have the watcher attached when this runs, so each reset reaches it.
	 */
	private void setMaximums(int infantry, int cavalry, int archer, int catapult) {
		infantrySeekBar.setMax(infantry);
		infantryLabel.setText(String.valueOf(infantry));
		infantryInput.setText(String.valueOf(0));
		cavalrySeekBar.setMax(cavalry);
		cavalryLabel.setText(String.valueOf(cavalry));
		cavalryInput.setText(String.valueOf(0));
		archerSeekBar.setMax(archer);
		archerLabel.setText(String.valueOf(archer));
		archerInput.setText(String.valueOf(0));
		catapultSeekBar.setMax(catapult);
		catapultLabel.setText(String.valueOf(catapult));
		catapultInput.setText(String.valueOf(0));
	}

	/**
	 * One watcher is added to all four fields; TextWatcher callbacks carry the text but not the
	 * field, and syncProgressFromInputs rereads all four fields at once.
	 */
	private TextWatcher textWatcher = new DispatchTextWatcher(this);

	/**
	 * Parses each field with 0 as the default and moves its bar there. SeekBar clamps to its
	 * range, so with a maximum of 50, typing 999 leaves the bar at 50 while the field still shows
	 * 999, and 50 is what gets returned.
	 */
	final void syncProgressFromInputs() {
		infantrySeekBar.setProgress(TextUtils2.parseInt(infantryInput.getText()
				.toString(), 0));
		cavalrySeekBar.setProgress(TextUtils2.parseInt(cavalryInput.getText()
				.toString(), 0));
		archerSeekBar.setProgress(TextUtils2.parseInt(archerInput.getText()
				.toString(), 0));
		catapultSeekBar.setProgress(TextUtils2.parseInt(catapultInput.getText()
				.toString(), 0));
	}

	private void setupViews() {
		// A missing extra gives -1, which takes the generic title and matches neither maximum
		// branch below, so setMaximums is not called and the bars keep their previous maximum.
		int activityType = getIntent().getIntExtra("activity_type", -1);
		findViewById(R.id.button_infantry_max).setOnClickListener(this);
		findViewById(R.id.button_cavalry_max).setOnClickListener(this);
		findViewById(R.id.button_archer_max).setOnClickListener(this);
		findViewById(R.id.button_catapult_max).setOnClickListener(this);
		infantryInput = (EditText) findViewById(R.id.edittext_infantry_quantity);
		infantryInput.addTextChangedListener(textWatcher);
		cavalryInput = (EditText) findViewById(R.id.edittext_cavalry_quantity);
		cavalryInput.addTextChangedListener(textWatcher);
		archerInput = (EditText) findViewById(R.id.edittext_archer_quantity);
		archerInput.addTextChangedListener(textWatcher);
		catapultInput = (EditText) findViewById(R.id.edittext_catapult_quantity);
		catapultInput.addTextChangedListener(textWatcher);
		infantrySeekBar = (SeekBar) findViewById(R.id.seekbar_infantry_quantity);
		infantryLabel = (TextView) this.findViewById(R.id.textview_infantry);
		infantrySeekBar.setOnSeekBarChangeListener(this);
		cavalrySeekBar = (SeekBar) findViewById(R.id.seekbar_cavalry_quantity);
		cavalryLabel = (TextView) this.findViewById(R.id.textview_cavalry);
		cavalrySeekBar.setOnSeekBarChangeListener(this);

		archerSeekBar = (SeekBar) findViewById(R.id.seekbar_archer_quantity);
		archerLabel = (TextView) this.findViewById(R.id.textview_archer);
		archerSeekBar.setOnSeekBarChangeListener(this);
		catapultSeekBar = (SeekBar) findViewById(R.id.seekbar_catapult_quantity);
		catapultLabel = (TextView) this.findViewById(R.id.textview_catapult);
		catapultSeekBar.setOnSeekBarChangeListener(this);

		switch (activityType) {
		case 0:
			setTitleText(getString(R.string.dispatch));
			break;
		case 1:
			setTitleText(getString(R.string.dispatch_activity_hunt));
			break;
		case 2:
			setTitleText(getString(R.string.dispatch_activity_occupy));
			break;
		case 3:
			setTitleText(getString(R.string.dispatch_activity_attack));
			break;
		case 4:
			setTitleText(getString(R.string.attack_assignment));
			break;
		case 5:
			setTitleText(getString(R.string.dispatch_activity_reinforce_mine));
			break;
		case 6:
			setTitleText(getString(R.string.dispatch_activity_recall));
			break;
		case 7:
			setTitleText(getString(R.string.dispatch_activity_rob));
			break;
		default:
			setTitleText(getString(R.string.dispatch));
			break;
		}

		// Own-city dispatches are limited by the current city's troops,
		// the other types by the maximums passed in the intent.
		if (activityType == 0
				|| activityType == 1
				|| activityType == 2
				|| activityType == 3
				|| activityType == 7) {
			setMaximums(ContributorManager.getCurrentCity().farmLevel,
					ContributorManager.getCurrentCity().woodLevel,
					ContributorManager.getCurrentCity().stoneLevel,
					ContributorManager.getCurrentCity().ironLevel);
		} else if (activityType == 4
				|| activityType == 5
				|| activityType == 6) {
			// Each missing extra counts as 0, which leaves that unit's bar with a range of only 0.
			setMaximums(
					getIntent().getIntExtra("infantry_max_quantity", 0),
					getIntent().getIntExtra("cavalry_max_quantity", 0),
					getIntent().getIntExtra("archer_max_quantity", 0),
					getIntent().getIntExtra("catapult_max_quantity", 0));
		}

	}

	@Override
	public void onLeftButtonClick() {
		// The bars, not the text fields, are read, so clamped values are what gets sent.
		int infantryQuantity = infantrySeekBar.getProgress();
		int cavalryQuantity = cavalrySeekBar.getProgress();
		int archerQuantity = archerSeekBar.getProgress();
		int catapultQuantity = catapultSeekBar.getProgress();
		// A dispatch with no units at all is refused with a message and the screen stays open.
		if (infantryQuantity < 1 && cavalryQuantity < 1 && archerQuantity < 1
				&& catapultQuantity < 1) {
			showMessage(this.getString(R.string.alliance_mine_activity_reinforce_error));
			return;
		}
		// These keys must match what CitiesListActivity reads back for request 5002.
		Intent data = new Intent();
		data.putExtra("infantry_quantity",
				infantryQuantity);
		data.putExtra("cavalry_quantity",
				cavalryQuantity);
		data.putExtra("archer_quantity",
				archerQuantity);
		data.putExtra("catapult_quantity",
				catapultQuantity);
		setResult(Activity.RESULT_OK, data);
		finish();
	}

	@Override
	public void onRightButtonClick() {
		// No data goes back; CitiesListActivity acts only on RESULT_OK.
		setResult(Activity.RESULT_CANCELED);
		finish();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.button_infantry_max:
			// The text is set as well as the progress because progress set from code is not
			// written back to the field by onProgressChanged.
			infantrySeekBar.setProgress(infantrySeekBar.getMax());
			infantryInput
					.setText(String.valueOf(infantrySeekBar.getMax()));
			break;
		case R.id.button_cavalry_max:
			cavalrySeekBar.setProgress(cavalrySeekBar.getMax());
			cavalryInput.setText(String.valueOf(cavalrySeekBar.getMax()));
			break;
		case R.id.button_archer_max:
			archerSeekBar.setProgress(archerSeekBar.getMax());
			archerInput.setText(String.valueOf(archerSeekBar.getMax()));
			break;
		case R.id.button_catapult_max:
			catapultSeekBar.setProgress(catapultSeekBar.getMax());
			catapultInput.setText(String.valueOf(catapultSeekBar.getMax()));
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.dispatch);
		setupViews();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Only user drags write into the field. Progress set from code, by syncProgressFromInputs
		// or the max buttons, skips this, so a clamped typed number is not overwritten and a text
		// change cannot bounce back from its own bar.
		if (fromUser) {
			switch (seekBar.getId()) {
			case R.id.seekbar_infantry_quantity:
				infantryInput.setText("" + progress);
				break;
			case R.id.seekbar_cavalry_quantity:
				cavalryInput.setText("" + progress);
				break;
			case R.id.seekbar_archer_quantity:
				archerInput.setText("" + progress);
				break;
			case R.id.seekbar_catapult_quantity:
				catapultInput.setText("" + progress);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

}
