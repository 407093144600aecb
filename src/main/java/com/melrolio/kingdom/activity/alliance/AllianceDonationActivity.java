/*
 * Lets the player pick amounts of six resources (wood, stone, iron, food, money, coins) to donate
 * to the alliance and sends them as one request. Each resource has a seek bar capped at what the
 * player holds, a label showing that holding, and a text field. Typing in a field moves the bars,
 * and dragging a bar rewrites its field. On the left button the amounts are read back from the
 * bars and checked against the alliance warehouse and a non-zero rule. They are then passed to a
 * FeedbackMessageTask that reports to the callback handler; the right button cancels instead.
 */
package com.melrolio.kingdom.activity.alliance;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.task.request.FeedbackMessageTask;
import com.melrolio.kingdom.time.TextUtils2;
import com.melrolio.kingdom.views.ActivityTemplate;

public class AllianceDonationActivity extends ActivityTemplate implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private SeekBar woodSeekBar;
    private SeekBar stoneSeekBar;
    private SeekBar ironSeekBar;
    private SeekBar foodSeekBar;
    private SeekBar moneySeekBar;
    private SeekBar coinsSeekBar;

    private TextView woodLabel;
    private TextView stoneLabel;
    private TextView ironLabel;
    private TextView foodLabel;
    private TextView moneyLabel;
    private TextView coinsLabel;

    private EditText woodInput;
    private EditText stoneInput;
    private EditText ironInput;
    private EditText foodInput;
    private EditText moneyInput;
    private EditText coinsInput;

	boolean submitted = false;

    /**
     * Receives the outcome of the donation request. It is built with this activity as each of its
     * three constructor arguments and handed to the task in onLeftButtonClick.
     */
    public FeedbackMessageHandler callback = new DonationResponseHandler(this, this, this);
	
    /**
     * One watcher is shared by all six fields, so a change in any one field resyncs every bar, not
     * just its own.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
		
		public void afterTextChanged(Editable s) {
			syncSeekBarsFromInputs();
		}
		
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
    };
    
    /**
     * Pushes each field's parsed number into its bar, passing 0 as the fallback argument of the
     * parse. SeekBar clamps progress into 0..max, so typing 999 when the city holds 400 wood
     * leaves the bar at 400 while the field still shows 999. The bars, not the fields, are what
     * get submitted.
     */
    final void syncSeekBarsFromInputs() {
		woodSeekBar.setProgress(TextUtils2.parseInt(woodInput.getEditableText().toString(), 0));
		stoneSeekBar.setProgress(TextUtils2.parseInt(stoneInput.getEditableText().toString(), 0));
		ironSeekBar.setProgress(TextUtils2.parseInt(ironInput.getEditableText().toString(), 0));
		foodSeekBar.setProgress(TextUtils2.parseInt(foodInput.getEditableText().toString(), 0));
		moneySeekBar.setProgress(TextUtils2.parseInt(moneyInput.getEditableText().toString(), 0));
		coinsSeekBar.setProgress(TextUtils2.parseInt(coinsInput.getEditableText().toString(), 0));
	}
    
    /**
     * Bars must get their max before the fields are wired and seeded, because seeding fires the
     * watcher, and the watcher calls setProgress on every bar.
     */
    private void initViews() {

    	setTitleText(getString(R.string.alliance_donation_activity_title));

        woodSeekBar = (SeekBar) findViewById(R.id.seekWoodQuantity);
        // Wood, stone, iron and food limits come from getCurrentCity(), while money and coins are
        // read from getCities().
        woodSeekBar.setMax(ContributorManager.getCurrentCity().wood);
        woodSeekBar.setOnSeekBarChangeListener(this);
        stoneSeekBar = (SeekBar) findViewById(R.id.seekStoneQuantity);
        stoneSeekBar.setMax(ContributorManager.getCurrentCity().stone);
        stoneSeekBar.setOnSeekBarChangeListener(this);
        ironSeekBar = (SeekBar) findViewById(R.id.seekIronQuantity);
        ironSeekBar.setMax(ContributorManager.getCurrentCity().iron);
        ironSeekBar.setOnSeekBarChangeListener(this);
        foodSeekBar = (SeekBar) findViewById(R.id.seekFoodQuantity);
        foodSeekBar.setMax(ContributorManager.getCurrentCity().food);
        foodSeekBar.setOnSeekBarChangeListener(this);
        moneySeekBar = (SeekBar) findViewById(R.id.seekMoneyQuantity);
        moneySeekBar.setMax(ContributorManager.getCities().money);
        moneySeekBar.setOnSeekBarChangeListener(this);
        coinsSeekBar = (SeekBar) findViewById(R.id.seekCoinsQuantity);
        coinsSeekBar.setMax(ContributorManager.getCities().coins);
        coinsSeekBar.setOnSeekBarChangeListener(this);

        // Labels show the same totals used as the bar maxima, so each label matches its bar's max
        // when the screen opens.
        woodLabel = (TextView) findViewById(R.id.labelWoodQuantity);
        woodLabel.setText(String.valueOf(ContributorManager.getCurrentCity().wood));
 
        stoneLabel = (TextView) findViewById(R.id.labelStoneQuantity);
        stoneLabel.setText(String.valueOf(ContributorManager.getCurrentCity().stone));
 
        ironLabel = (TextView) findViewById(R.id.labelIronQuantity);
        ironLabel.setText(String.valueOf(ContributorManager.getCurrentCity().iron));
 
        foodLabel = (TextView) findViewById(R.id.labelFoodQuantity);
        foodLabel.setText(String.valueOf(ContributorManager.getCurrentCity().food));
 
        moneyLabel = (TextView) findViewById(R.id.labelMoneyQuantity);
        moneyLabel.setText(String.valueOf(ContributorManager.getCities().money));

        coinsLabel = (TextView) findViewById(R.id.labelCoinsQuantity);
        coinsLabel.setText(String.valueOf(ContributorManager.getCities().coins));

        woodInput = (EditText) findViewById(R.id.fieldWoodQuantity);
        woodInput.addTextChangedListener(inputWatcher);

        stoneInput = (EditText) findViewById(R.id.fieldStoneQuantity);
        stoneInput.addTextChangedListener(inputWatcher);

        ironInput = (EditText) findViewById(R.id.fieldIronQuantity);
        ironInput.addTextChangedListener(inputWatcher);

        foodInput = (EditText) findViewById(R.id.fieldFoodQuantity);
        foodInput.addTextChangedListener(inputWatcher);
        
        moneyInput = (EditText) findViewById(R.id.fieldMoneyQuantity);
        moneyInput.addTextChangedListener(inputWatcher);
        
        coinsInput = (EditText) findViewById(R.id.fieldCoinsQuantity);
        coinsInput.addTextChangedListener(inputWatcher);
        
        // Seeding each field with 0 runs the shared watcher six times and sets every bar to 0.
        // This must come after all six fields are assigned, since each watcher call reads all of
        // them.
        woodInput.setText("0");
        stoneInput.setText("0");
        ironInput.setText("0");
        foodInput.setText("0");
        moneyInput.setText("0");
        coinsInput.setText("0");
    }

    @Override
    public void onLeftButtonClick() {
        // Amounts are taken from the bars, so a typed value above the holding has already been
        // clamped to the max.
        int wood = woodSeekBar.getProgress();
        int stone = stoneSeekBar.getProgress();
        int iron = ironSeekBar.getProgress();
        int food = foodSeekBar.getProgress();
        int money = moneySeekBar.getProgress();
        int coins = coinsSeekBar.getProgress();
        

		// The warehouse check covers stone, wood, food and iron only. A capacity of 0 skips it.
		// After the alert the method returns, so no request is sent.
		if (AllianceActivity.allianceInfo != null){
        	int capacity = AllianceActivity.allianceInfo.capacity;
        	if (capacity != 0 && (AllianceActivity.allianceInfo.stone >= capacity || 
        			AllianceActivity.allianceInfo.wood >= capacity ||
        			AllianceActivity.allianceInfo.food >= capacity ||
        			AllianceActivity.allianceInfo.iron >= capacity)){
        		showAlert(getString(R.string.alliance_donation_activity_warhourse_full), 
        				new DonationBackListener(this));
        		return;
        	}
        }
        
        // The user is asked for an amount only when every value is zero or less; a single positive
        // amount is enough to submit.
        if (wood <= 0 && stone <= 0 && iron <= 0 && food <= 0 && money <= 0 && coins <=0 ) {
            showAlert(getString(R.string.donation_quantity_at_least_one));
        } else {
    		// The loading dialog is shown before the task starts, and nothing in this method
    		// dismisses it.
    		getLoadingDialog().show();
            FeedbackMessageTask task = new  FeedbackMessageTask(callback, 264);

            // The six values are passed in the order wood, stone, iron, food, money, coins, so
            // reordering them would swap resources in the request.
            task.execute(wood, stone, iron, food, money, coins);
        }
    }

    @Override
    public void onRightButtonClick() {
        // Cancel returns RESULT_CANCELED to the caller without sending anything.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.alliance_donation);

        initViews();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user write back to the field. setProgress calls from
        // syncSeekBarsFromInputs arrive with fromUser false, which stops the field and the bar
        // from updating each other in a loop.
        if(fromUser) {
            switch (seekBar.getId()) {
                case R.id.seekWoodQuantity:
                    woodInput.setText(String.valueOf(progress));
                    break;
                case R.id.seekStoneQuantity:
                    stoneInput.setText(String.valueOf(progress));
                    break;
                case R.id.seekIronQuantity:
                    ironInput.setText(String.valueOf(progress));
                    break;
                case R.id.seekFoodQuantity:
                    foodInput.setText(String.valueOf(progress));
                    break;
                case R.id.seekMoneyQuantity:
                    moneyInput.setText(String.valueOf(progress));
                    break;
                case R.id.seekCoinsQuantity:
                    coinsInput.setText(String.valueOf(progress));
                    break;
            }
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }


}
