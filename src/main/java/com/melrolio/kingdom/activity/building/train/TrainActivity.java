/*
 * Shows the cost and stats of one troop type passed in the launching intent and works out how many
 * units the current city can afford. The player picks a quantity with a seek bar kept in sync with
 * a text field. The left button sends a CityCostTask with id 18. On success, TrainHandler shows a
 * button wired to closeListener, which refreshes, returns RESULT_OK and closes.
 */
package com.melrolio.kingdom.activity.building.train;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.task.CityCostTask;
import com.melrolio.kingdom.time.TextUtils2;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.views.KingdomSeekBar;

public class TrainActivity extends ActivityTemplate {
	private int trainType = -1;
	private int maxQuantity = 0;
	private KingdomSeekBar seekBar;
	private EditText quantityEdit;
	public View.OnClickListener closeListener;
	public FeedbackMessageHandler trainHandler;

	/**
	 * Both objects are made at construction, before onCreate. The handler receives this activity
	 * as its dialog binder and progress provider.
	 */
	public TrainActivity() {
		closeListener = new TrainCloseListener(this);
		trainHandler = new TrainHandler(this, this, this);
	}

	private void initViews() {
		Intent intent = getIntent();
		setTitleText(R.string.train);
		trainType = intent.getIntExtra("traintype", 0);
		// Types 0 to 3 put a troop picture at the right end of the title bar. A missing extra
		// means type 0, and any other value leaves no picture.
		switch (trainType) {
		case 0:
			getTitleBar().setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.troop1, 0);
			break;
		case 1:
			getTitleBar().setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.troop2, 0);
			break;
		case 2:
			getTitleBar().setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.troop3, 0);
			break;
		case 3:
			getTitleBar().setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.troop4, 0);
			break;
		default:
			break;
		}
		int wood = intent.getIntExtra("wood", 0);
		int stone = intent.getIntExtra("stone", 0);
		int iron = intent.getIntExtra("iron", 0);
		int crop = intent.getIntExtra("crop", 0);
		int person = intent.getIntExtra("person", 0);
		// The time extra is in seconds and is converted to ms, so 60 at level 5 gives 60000 × 0.8
		// = 48000 ms.
		int currentLevel = intent.getIntExtra("current_level", 0);
		// each level shortens the training time by 4 percent
		long time = (long) ((double) (intent.getLongExtra("time", 0) * 1000L) * (1 - (float) currentLevel
				* 0.04f));
		((TextView) findViewById(R.id.TextViewWood)).setText(" " + wood);
		((TextView) findViewById(R.id.TextViewStone)).setText(" " + stone);
		((TextView) findViewById(R.id.TextViewIron)).setText(" " + iron);
		((TextView) findViewById(R.id.TextViewFood)).setText(" " + crop);
		((TextView) findViewById(R.id.TextViewPeople)).setText(" " + person);
		((TextView) findViewById(R.id.TextViewTime)).setText(" "
				+ TextUtils2.formatDuration(time));
		((TextView) findViewById(R.id.TextViewLife))
				.setText(getString(R.string.life) + intent.getIntExtra("Life: ", 0));
		((TextView) findViewById(R.id.TextViewAttack)).setText(getString(R.string.attack_little)
				+ intent.getIntExtra("Attack: ", 0));
		((TextView) findViewById(R.id.TextViewDefense)).setText(getString(R.string.defense)
				+ intent.getIntExtra("Defense: ", 0));
		((TextView) findViewById(R.id.TextViewRange)).setText(getString(R.string.range) + intent.getIntExtra("Range: ", 0));
		((TextView) findViewById(R.id.TextViewSpeed)).setText(getString(R.string.speed_little)
				+ intent.getIntExtra("Speed: ", 0));
		((TextView) findViewById(R.id.TextViewOverload)).setText(getString(R.string.overload)
				+ intent.getIntExtra("Overload: ", 0));
		((TextView) findViewById(R.id.TextViewCropConsumption))
				.setText(getString(R.string.crop_consumption)
						+ intent.getIntExtra("Crop Consumption: ", 0));

		seekBar = (KingdomSeekBar) findViewById(R.id.SeekBarTrainQuantity);
		quantityEdit = (EditText) findViewById(R.id.edittext_trainquantity);

		// maxQuantity stays 0 when there is no current city, or when its wood, stone, iron, food
		// or level is 0. Otherwise it is the smallest per-resource count. For example, 1000 wood
		// at 100 each gives 10 and 500 stone at 100 each gives 5, so the result is 5 if the rest
		// allow more.
		if (ContributorManager.getCurrentCity() != null) {
			if (ContributorManager.getCurrentCity().wood != 0
					&& ContributorManager.getCurrentCity().stone != 0
					&& ContributorManager.getCurrentCity().iron != 0
					&& ContributorManager.getCurrentCity().food != 0
					&& ContributorManager.getCurrentCity().level != 0) {
				maxQuantity = Math.min(unitsFor(ContributorManager.getCurrentCity().wood, wood), Math
						.min(unitsFor(ContributorManager.getCurrentCity().stone, stone), Math
								.min(unitsFor(ContributorManager.getCurrentCity().iron, iron),
										Math.min(unitsFor(ContributorManager.getCurrentCity().food, crop),
												unitsFor(ContributorManager.getCurrentCity().level, person)))));
			}
		}
		((TextView) findViewById(R.id.textview_max_train)).setText(getString(R.string.max) + " "
				+ maxQuantity);
		if (maxQuantity <= 0) {
			((TextView) findViewById(R.id.textview_max_train)).setTextColor(getResources()
					.getColor(R.color.red));
		}
		seekBar.setSyncEditor(quantityEdit);
		seekBar.setMax(maxQuantity);
	}

	/**
	 * Counts the units affordable from one resource by integer division, so 250 in stock at a cost
	 * of 100 gives 2. A cost of 0 returns Integer.MAX_VALUE, so that resource never limits the
	 * minimum. If every cost is 0, the maximum is Integer.MAX_VALUE.
	 */
	public static int unitsFor(int stock, int cost) {
		return cost == 0 ? Integer.MAX_VALUE : stock / cost;
	}

	@Override
	public void onLeftButtonClick() {
		// 0 is passed as the fallback value. Input above maxQuantity is clamped to it, and zero or
		// negative quantities send nothing, so typing 12 with a maximum of 5 trains 5.
		int quantity = TextUtils2.parseInt(quantityEdit.getText().toString(), 0);
		if (quantity > maxQuantity) {
			quantity = maxQuantity;
		}
		if (quantity > 0) {
			getProgressBar().show();
			new CityCostTask(trainHandler, 18).execute(trainType, quantity);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.train);
		initViews();
		addBadge(this, R.id.activity_template_leftBtn_relative);
	}
}
