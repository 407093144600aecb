/*
 * Trains alliance troops of one kind. It reads the troop's costs, base time and stats from the
 * intent sent by AllianceMilitaryActivity and scales the time by the alliance barracks level. It
 * caps the number that can be trained by the alliance's resources and links a seek bar to the
 * quantity field. The left button sends the clamped quantity through callback with a
 * PairIntFetchTask.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.building.train.TrainActivity;
import com.melrolio.kingdom.contributor.AllianceHolder;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.request.PairIntFetchTask;
import com.melrolio.kingdom.time.TextUtils2;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.views.KingdomSeekBar;

public class AllianceTrainActivity extends ActivityTemplate {
    private static final int VALUE_0 = 0;
    private static final int VALUE_1 = 1;
    /**
     * Twenty factors, one per barracks level, so barracksLevel must lie between 0 and 19 to index
     * this array. Each higher level shortens the time.
     */
    private static final float[] timeFactors = {0.096f, 0.092f, 0.088f, 0.084f, 0.08f, 0.076f, 0.072f, 0.068f, 0.064f,
            0.06f, 0.056f, 0.052f, 0.048f, 0.044f, 0.04f, 0.036f, 0.032f, 0.028f, 0.024f, 0.02f};

    private int maxTrain = 0;
    private EditText quantityEdit;
    private KingdomSeekBar trainSeekBar;
    /**
     * Replaced in initViews by the 0 to 3 troop type from the intent.
     */
    private int trainType = -1;

    public View.OnClickListener clickListener = new TrainCloseClickListener(this);
    public FeedbackMessageHandler callback = new TrainCallback(this, this, this);

    private void initViews() {
        Intent intent = this.getIntent();
        setTitleText(R.string.train);
        // An absent extra means type 0. Types 0 to 3 each set a title icon, and any other value
        // leaves the title without one.
        this.trainType = intent.getIntExtra("traintype", 0);
        switch (this.trainType) {
            case VALUE_0:
                getTitleBar().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.troop1, 0);
                break;
            case VALUE_1:
                getTitleBar().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.troop2, 0);
                break;
            case 2:
                getTitleBar().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.troop3, 0);
                break;
            case 3:
                getTitleBar().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.troop4, 0);
                break;
        }

        int woodCost = intent.getIntExtra("wood", 0);
        int stoneCost = intent.getIntExtra("stone", 0);
        int ironCost = intent.getIntExtra("iron", 0);
        int cropCost = intent.getIntExtra("crop", 0);

        int peopleCost = intent.getIntExtra("person", 0);

        long trainDuration = intent.getLongExtra("time", 0);

        // The base time is multiplied by the level factor and by 1000, then cut to a long: time
        // 500 at level 4 gives about 500 × 0.08 × 1000 = 40000.
        trainDuration = (long) (trainDuration * timeFactors[AllianceHolder.getInstance().barracksLevel] * 1000);

        ((TextView) findViewById(R.id.TextViewWood)).setText(" " + woodCost);
        ((TextView) findViewById(R.id.TextViewStone)).setText(" " + stoneCost);
        ((TextView) findViewById(R.id.TextViewIron)).setText(" " + ironCost);
        ((TextView) findViewById(R.id.TextViewFood)).setText(" " + cropCost);
        ((TextView) findViewById(R.id.TextViewPeople)).setText(" " + peopleCost);
        ((TextView) findViewById(R.id.TextViewTime)).setText(" " + TextUtils2.formatDuration(trainDuration));

        ((TextView) findViewById(R.id.TextViewLife)).setText(getString(R.string.life) + intent.getIntExtra("Life: ", 0));

        ((TextView) findViewById(R.id.TextViewAttack)).setText(getString(R.string.attack_little) + intent.getIntExtra("Attack: ", 0));

        ((TextView) findViewById(R.id.TextViewDefense)).setText(getString(R.string.defense) + intent.getIntExtra("Defense: ", 0));

        ((TextView) findViewById(R.id.TextViewRange)).setText(getString(R.string.range) + intent.getIntExtra("Range: ", 0));

        ((TextView) findViewById(R.id.TextViewSpeed)).setText(getString(R.string.speed_little) + intent.getIntExtra("Speed: ", 0));

        ((TextView) findViewById(R.id.TextViewOverload)).setText(getString(R.string.overload) + intent.getIntExtra("Overload: ", 0));

        ((TextView) findViewById(R.id.TextViewCropConsumption)).setText(getString(R.string.crop_consumption)
                + intent.getIntExtra("Crop Consumption: ", 0));

        trainSeekBar = (KingdomSeekBar) findViewById(R.id.SeekBarTrainQuantity);
        quantityEdit = (EditText) findViewById(R.id.edittext_trainquantity);
        // If any alliance resource is zero, the maximum is 0 and unitsFor is not called.
        if (
                AllianceHolder.getInstance().wood == 0 ||
                        AllianceHolder.getInstance().stone == 0 ||
                        AllianceHolder.getInstance().iron == 0 ||
                        AllianceHolder.getInstance().food == 0 ||
                        AllianceHolder.getInstance().population == 0
                ) {
            maxTrain = 0;
        } else {
            // The maximum is the smallest of the five unitsFor results, so the scarcest resource
            // sets the limit.
            maxTrain = Math.min(Math.min(TrainActivity.unitsFor(AllianceHolder.getInstance().wood, woodCost), TrainActivity.unitsFor(AllianceHolder.getInstance().stone, stoneCost)),
                    Math.min(Math.min(TrainActivity.unitsFor(AllianceHolder.getInstance().iron, ironCost), TrainActivity.unitsFor(AllianceHolder.getInstance().food, cropCost)),
                            TrainActivity.unitsFor(AllianceHolder.getInstance().population, peopleCost)));
        }

        ((TextView) findViewById(R.id.textview_max_train)).setText(getString(R.string.max) + " " + maxTrain);
        // Turns the maximum red when no units can be trained.
        if (maxTrain <= 0) {
            ((TextView) findViewById(R.id.textview_max_train)).setTextColor(getResources().getColor(R.color.red));
        }
        // The seek bar is tied to the quantity field, and its range stops at maxTrain.
        this.trainSeekBar.setSyncEditor(quantityEdit);
        this.trainSeekBar.setMax(maxTrain);
    }

    @Override
    public void onLeftButtonClick() {
        // Text that does not parse counts as 0 and sends nothing. A quantity above the maximum is
        // cut down to it, so 50 typed with a maximum of 30 sends 30.
        int quantity = TextUtils2.parseInt(this.quantityEdit.getText().toString(), 0);
        if (quantity > maxTrain) {
            quantity = maxTrain;
        }
        if (quantity > 0) {
            KingdomLog.info("onLeftBtnClick,mTrainType:" + this.trainType);
            this.getLoadingDialog().show();
            // Adding one turns the troop types 0 to 3 into 1 to 4, the same values
            // AllianceMilitaryActivity uses as queue action types for these troops.
            new PairIntFetchTask(this.callback, 265).execute(this.trainType + 1, quantity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.train);
        this.initViews();
    }

}
