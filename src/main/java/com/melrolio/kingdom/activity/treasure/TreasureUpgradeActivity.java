/*
 * Displays one treasure's current attributes and the cost and bonus of its next upgrade, lets the
 * player pay with money or coins, and either sends the upgrade request or, while an upgrade timer
 * runs, opens the speed-up screen. onCreate sets the layout, then initViews binds views and reads
 * the treasure id from the intent. updateViews then derives type, level, costs and bonuses from
 * CabinetTypeNames before calling refreshCountdown. The upgrading flag is set by refreshCountdown
 * and cleared by onCountDownFinish, and it decides what the left button does. Request results come
 * back through taskCallback, and the countdown is dropped in onStop and rebuilt in onResume.
 */
package com.melrolio.kingdom.activity.treasure;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.CountDownTextTimer;
import com.melrolio.kingdom.activity.task.SpeedUpTaskActivity;
import com.melrolio.kingdom.contributor.CabinetTypeNames;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.data.Cabinet;
import com.melrolio.kingdom.task.LoadMessageTask;
import com.melrolio.kingdom.treasure.TwoIntRequestTask;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.views.CountDownFinishListener;

public class TreasureUpgradeActivity extends ActivityTemplate implements CountDownFinishListener,RadioGroup.OnCheckedChangeListener{
    private TextView attackLabel = null;
    private TextView defenceLabel = null;
    private TextView speedLabel = null;
    private TextView fortuneLabel = null;
    private TextView currentLevelLabel = null;
    private LinearLayout nextLevelInfoPanel = null;
    private TextView upgradeToLevelLabel = null;
    private RadioButton moneyRadioButton = null;
    private RadioButton coinsRadioButton = null;
    private TextView attackPlusLabel = null;
    private TextView defencePlusLabel = null;
    private TextView speedPlusLabel = null;
    private TextView fortunePlusLabel = null;
    /**
     * Set from the "treasure_id" extra in initViews, and -1 when the extra is absent; every
     * CabinetTypeNames lookup in this screen derives type, level and cabinet from it.
     */
    int treasureId = 0;
    private int moneyCost;
    private int coinsCost;
    /**
     * Payment choice written by onCheckedChanged: 1 for money, 2 for coins and -1 for neither; it
     * is sent as the second int of the upgrade request.
     */
    private int selectedResource = -1;
    private LinearLayout countdownPanel = null;
    private TextView countdownLabel = null;
    private CountDownTextTimer countdown = null;
    /**
     * True while refreshCountdown finds a pending end time; onLeftButtonClick then opens the
     * speed-up screen instead of sending an upgrade.
     */
    private boolean upgrading = false;
    /**
     * Built around this activity and handed to both request tasks started here, so their results
     * come back through it.
     */
    public FeedbackMessageHandler taskCallback = new TreasureUpgradeResponseHandler(this, this, this);
    private void initViews() {
        attackLabel = (TextView)findViewById(R.id.labelAttack);
        defenceLabel = (TextView)findViewById(R.id.labelDefence);
        speedLabel = (TextView)findViewById(R.id.labelSpeed);
        fortuneLabel = (TextView)findViewById(R.id.labelFortune);
        currentLevelLabel = (TextView)findViewById(R.id.labelCurrentLevel);
        nextLevelInfoPanel = (LinearLayout)findViewById(R.id.panelNextLevelInfo);
        upgradeToLevelLabel = (TextView)findViewById(R.id.labelUpgradeToLevel);

        moneyRadioButton = (RadioButton)findViewById(R.id.radioButtonMoney);
        coinsRadioButton = (RadioButton)findViewById(R.id.radioButtonCoins);

        treasureId = getIntent().getIntExtra("treasure_id", -1);

        RadioGroup upgrade_by=(RadioGroup)findViewById(R.id.radioGroupUpgradeUsedBy);
        // The listener is attached before the money button is checked, so this check already runs
        // onCheckedChanged and selectedResource starts at 1 rather than -1.
        upgrade_by.setOnCheckedChangeListener(this);
        moneyRadioButton.setChecked(true);

        nextLevelInfoPanel = (LinearLayout)findViewById(R.id.panelNextLevelInfo);
        attackPlusLabel = (TextView)findViewById(R.id.labelAttackPlus);
        defencePlusLabel = (TextView)findViewById(R.id.labelDefencePlus);
        speedPlusLabel = (TextView)findViewById(R.id.labelSpeedPlus);
        fortunePlusLabel = (TextView)findViewById(R.id.labelFortunePlus);
        countdownPanel = (LinearLayout)findViewById(R.id.panelUpgradeCountdownTimer);
        countdownLabel = (TextView)findViewById(R.id.textview_countdown_timer);
    }

    /**
     * Compares the stored server time, scaled by 1000 in long arithmetic, with the elapsed time
     * from ContributorManager. When the scaled value is ahead, it shows the panel and starts a
     * fresh timer toward that end value; otherwise it hides the panel. Example: a stored time of
     * 1500 becomes 1,500,000, and the panel shows only while getElapsedTime is below that.
     */
    final void refreshCountdown() {
        if (ContributorManager.getServerTime() * 1000L > ContributorManager.getElapsedTime()) {
            countdownPanel.setVisibility(View.VISIBLE);
            if (countdown != null && countdown.isRunning())
                countdown.cancel();
            countdown = createCountDown(this,
                                               0,
                                               countdownLabel,
                                               ContributorManager.getServerTime() * 1000L);
            countdown.start();
            upgrading = true;
            // This overrides the upgrade text set in updateViews, which is why refreshCountdown
            // runs last there.
            getLeftButton().setText(R.string.speedup_button_title);
        }else {
            upgrading = false;
            // INVISIBLE rather than GONE keeps the panel's space in the layout.
            countdownPanel.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Runs when the upgrade timer ends: restores the upgrade title on the left button, zeroes the
     * stored server time that refreshCountdown compares against, and asks ContributorManager to
     * refresh.
     */
    @Override
    public void onCountDownFinish(int requestCode) {
        upgrading = false;
        getLeftButton().setText(R.string.upgrade_button_title);
        ContributorManager.setServerTime(0L);
        ContributorManager.refreshSafe(33);
    }
    /**
     * Fills every label from the treasure id: title and icon, the four current attributes, then
     * one of three layouts by level. A negative level shows level 0 with no upgrade option. Levels
     * below 20 show costs, target and bonus, while level 20 or above hides the payment choice, the
     * next-level panel and the button.
     */
    @Override
    protected void updateViews() {
        int type = CabinetTypeNames.getType(treasureId);
        int level = CabinetTypeNames.getLevel(treasureId);
        getTitleBar().setText(String.format(getString(R.string.treasure_enhance_treasure_name),
        		CabinetTypeNames.getName(type), level));
        getTitleBar().setCompoundDrawablesWithIntrinsicBounds(CabinetTypeNames.getIconResId(CabinetTypeNames.getType(treasureId)), 0, 0, 0);
        getLeftButton().setText(getString(R.string.resource_upgrade));
        getLeftButton().setTextColor(getResources().getColor(R.color.green));
        Cabinet cabinet = CabinetTypeNames.getCabinet(treasureId);
        try {
        	attackLabel.setText(getString(R.string.treasure_attack) + "+" +cabinet.properties[0]);
            defenceLabel.setText(getString(R.string.treasure_defence) + "+" +cabinet.properties[1]);
            speedLabel.setText(getString(R.string.treasure_speed) + "+" +cabinet.properties[2]);
            fortuneLabel.setText(getString(R.string.treasure_fortune) + "+" +cabinet.properties[3]);
            countdownPanel = (LinearLayout)findViewById(R.id.panelUpgradeCountdownTimer);
            countdownLabel = (TextView)findViewById(R.id.textview_countdown_timer);
            if (!(level >= 0)) {
            	currentLevelLabel.setText(String.format(getString(R.string.treasure_enhance_current_level), 0));
                nextLevelInfoPanel.setVisibility(View.GONE);
                getLeftButton().setVisibility(View.INVISIBLE);
            } else {
            	currentLevelLabel.setText(String.format(getString(R.string.treasure_enhance_current_level), level));

            	// Costs are read at index level-1, so a level 3 treasure pays upgradeMoneyCosts[2]
            	// or upgradeCoinCosts[2]; the radio buttons show these numbers as their text.
            	if (level < 20) {
            		moneyCost = CabinetTypeNames.upgradeMoneyCosts[level-1];
            		coinsCost = CabinetTypeNames.upgradeCoinCosts[level-1];
            		moneyRadioButton.setText(String.format("%1$d",moneyCost));
            		coinsRadioButton.setText(String.format("%1$d",coinsCost));
            		int nextLevel = level+1;
            		// Treasures that CabinetTypeNames does not report as ranked always show 2 as
            		// the target rank instead of level+1.
            		if (!CabinetTypeNames.isRanked(treasureId))
            			nextLevel = 2;
            		upgradeToLevelLabel.setText(String.format(getString(R.string.enhance_to_rank), nextLevel));
            		nextLevelInfoPanel.setVisibility(View.VISIBLE);
            		// 1 attack, 2 defence, 3 speed, 4 fortune, 5 attack/defence/speed
            		int plus = 0;
            		// Each attribute group covers two type ranges; for example, type 20 falls in
            		// 16..30, gets plus 2 and fills the defence label. A type outside every range
            		// keeps plus 0, and no bonus label is written.
            		if (type >= 6 && type <= 15)
            			plus = 4;
            		else if (type >= 99 && type <= 108)
            			plus = 4;
            		else if (type >= 16 && type <= 30)
            			plus = 2;
            		else if (type >= 109 && type <= 113)
            			plus = 2;
            		else if (type >= 31 && type <= 45)
            			plus = 1;
            		else if (type >= 114 && type <= 118)
            			plus = 1;
            		else if (type >= 46 && type <= 60)
            			plus = 3;
            		else if (type >= 119 && type <= 123)
            			plus = 3;
            		else if (type >= 61 && type <= 75)
            			plus = 5;
            		else if (type >= 124 && type <= 128)
            			plus = 5;
            		
            		// The bonus row comes from the cabinet's bonus index, and the column is the
            		// current level itself, not level-1 as with the costs: a level 3 treasure
            		// reads column 3.
            		int d = CabinetTypeNames.upgradeAttributeBonus[CabinetTypeNames.getBonusIndex(cabinet.type)][level];
            		if (plus == 1) {
            			attackPlusLabel.setText(String.format(getString(R.string.treasure_upgrade_attack_plus), d));
                    } else if (plus == 2) {
                    	defencePlusLabel.setText(String
                                .format(getString(R.string.treasure_upgrade_defence_plus), d));
                    } else if (plus == 3) {
                    	speedPlusLabel.setText(String.format(getString(R.string.treasure_upgrade_speed_plus), d));
                    } else if (plus == 4) {
                    	fortunePlusLabel.setText(String.format(getString(R.string.treasure_upgrade_fortune_plus), d));
                    } else if (plus == 5) {
                    	attackPlusLabel.setText(String.format(getString(R.string.treasure_upgrade_attack_plus), d));
                    	defencePlusLabel.setText(String.format(getString(R.string.treasure_upgrade_defence_plus), d));
                    	speedPlusLabel.setText(String.format(getString(R.string.treasure_upgrade_speed_plus), d));
                    }
            		getLeftButton().setVisibility(View.VISIBLE);
            	} else {//已经是最高级
            		moneyRadioButton.setVisibility(View.GONE);
                	coinsRadioButton.setVisibility(View.GONE);
            		nextLevelInfoPanel.setVisibility(View.GONE);
            		getLeftButton().setVisibility(View.INVISIBLE);
            	}
            }
            refreshCountdown();
		} catch (NullPointerException e) {
			return;
		}
    }
    /**
     * The speed-up screen is started with android.R.raw.loaderror as its request code. When it
     * returns RESULT_OK, the loading dialog is shown and a reload request is sent through
     * taskCallback; other codes and results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case android.R.raw.loaderror:
                	getLoadingDialog().show();
                    new LoadMessageTask(taskCallback, 515).execute();
                    break;
                default:
            }
        }
    }

    @Override
    public void onLeftButtonClick() {
        // The running timer is stopped before either path; when the player comes back from the
        // speed-up screen, onResume starts a new one through refreshCountdown.
        if (countdown != null && countdown.isRunning())
            countdown.cancel();
        if (upgrading) { 
            Intent intent = new Intent(this, SpeedUpTaskActivity.class);
        	intent.putExtra("treasureCatId", treasureId);
            startActivityForResult(intent, android.R.raw.loaderror);
        } else {
        	// Funds are checked only for the selected resource. Example: money 300 against a cost
        	// of 500 shows a message built from 500, 300 and the shortfall 200, and nothing is
        	// sent. With selectedResource at -1, neither funds check matches.
        	int money = ContributorManager.getCities().money;
        	int coins = ContributorManager.getCities().coins;
        	if (selectedResource == 1 && money < moneyCost) {
        		showMessage(String.format(getString(R.string.upgrade_requirement_with_money), moneyCost, money, moneyCost-money));
        	} else if (selectedResource == 2 && coins < coinsCost) {
        		showMessage(String.format(getString(R.string.upgrade_requirement_with_coins), coinsCost, coins, coinsCost-coins));
        	} else if (CabinetTypeNames.getLevel(this.treasureId) == 20) {
        		showMessage(getString(R.string.upgrade_error_allready_top));
        	} else {
        		getLoadingDialog().show();
        		// Sends the treasure id and the payment choice; the result arrives through
        		// taskCallback while the loading dialog is shown.
        		new TwoIntRequestTask(taskCallback, 514)
                .execute(treasureId, selectedResource);
        	}
        }
    }

    @Override
    public void onRightButtonClick() {
        // Returns RESULT_OK, which the details screen handles under its request code 704 by
        // closing itself as well.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Any checked id other than the two payment buttons, including -1 when the group is cleared,
     * resets the choice to -1.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checked) {
        if (checked == R.id.radioButtonMoney) {
            selectedResource = 1;
        } else if(checked == R.id.radioButtonCoins) {
            selectedResource = 2;
        } else {
            selectedResource = -1;
        }
    }

    /**
     * The layout must be set before initViews looks up views. initViews must run before
     * updateViews because it sets treasureId and the view fields that updateViews writes to.
     */
    public void onCreate(Bundle savedInstanceState) {
        setupLayout(savedInstanceState, R.layout.treasure_upgrade);
        initViews();
        updateViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Rebuilds the countdown that onStop dropped, so returning to the screen resumes the timer and
     * restores the left button's state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshCountdown();
    }

    /**
     * Cancels and releases the running timer so it stops updating a hidden screen; onResume
     * creates a new one.
     */
    protected void onStop() {
    	super.onStop();
    	if (countdown != null && countdown.isRunning()) {
            countdown.cancel();
            countdown = null;
        }
    }

    Handler handler = new TreasureUpgradeMessageHandler(this);
}
