/*
 * Lets the player choose a move and a target for one troop type during a battle, and hands the
 * choice back to the caller. start() stores the launch values in static fields, and onCreate reads
 * them to build the views. showBattleUnit then fills the views from the fight state and restarts a
 * round countdown. When that countdown ends, a query with id 148 goes to serverCallback. The send
 * button returns troop type, direction and target as extras with RESULT_OK.
 */
package com.melrolio.kingdom.activity.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.BattleUnit;
import com.melrolio.kingdom.contributor.AllianceHolder;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.FightApi;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.QueryTask;
import com.melrolio.kingdom.views.ActivityStatus;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.views.CountDownFinishListener;

public class CommandActivity extends ActivityTemplate implements View.OnClickListener, CountDownFinishListener {

	/**
	 * Static so that start() can pass values without intent extras; each start() call overwrites
	 * them for every instance.
	 */
	private static BattleUnit battleUnit;
	private static int troopType = -1;
	private static String troopName;
	private static int troopCount = 0;
	private static int withdrawFlag = 0;
	private TextView quantityView;
	private TextView roundInfoView;
	private TextView fieldLengthView;
	private TextView withdrawView;
	private RadioGroup actionGroup;
	private RadioGroup targetGroup;
	private Button sendButton;
	private Button withdrawButton;

	/**
	 * Both start at -1 and are filled from the fight state in showBattleUnit; the send button
	 * returns them as they stand.
	 */
	int direction = -1;
	int target = -1;

	/**
	 * This activity is passed three times as the handler's collaborators. It is the handler given
	 * to the 148 query in onCountDownFinish.
	 */
	public FeedbackMessageHandler serverCallback = new CommandCallback( this, this, this );

	private RadioGroup.OnCheckedChangeListener directionListener = new ActionModeListener( this );
	private RadioGroup.OnCheckedChangeListener targetListener = new TargetTypeListener( this );
	

	// The launch parameters are kept in static fields and read once the activity is created.
	public static void start(Context context, int troopType, String troopName,
			int troopCount, int withdrawFlag) {
		// The context is cast to Activity, so start() needs an activity; the result comes back
		// under request code 210. The fight state is captured now, before the new activity exists.
		Intent intent = new Intent(context, CommandActivity.class);
		battleUnit = FightApi.getFightState();
		CommandActivity.troopType = troopType;
		CommandActivity.troopName = troopName;
		CommandActivity.troopCount = troopCount;
		CommandActivity.withdrawFlag = withdrawFlag;
		KingdomLog.info("CommandActivity", "troopType:" + troopType);
		((Activity) context).startActivityForResult(intent, 210);
	}

	

	private void initViews() {
		getLeftButton().setVisibility(View.INVISIBLE);
		setTitleText(R.string.command);
		// Without a fight state or troop type the views stay unassigned, and later showBattleUnit
		// calls skip the view updates because quantityView stays null.
		if (battleUnit == null || troopType == -1) {
			KingdomLog.warn("CommandActivity", "Invaild params.");
			return;
		}
		quantityView = (TextView) findViewById(R.id.textview_quantity);
		roundInfoView = (TextView) findViewById(R.id.textview_round_info);
		fieldLengthView = (TextView) findViewById(R.id.textview_field_length);
		withdrawView = (TextView) findViewById(R.id.textview_field_withdraw);
		sendButton = (Button) findViewById(R.id.button_send_command);
		withdrawButton = (Button) findViewById(R.id.button_withdraw);
		actionGroup = (RadioGroup) findViewById(R.id.RadioGroupAction);
		targetGroup = (RadioGroup) findViewById(R.id.RadioGroupTarget);

		// Troop types 0 to 3 pick the matching icon; any other value leaves the quantity label
		// without one.
		switch (troopType) {
		case 0:
			quantityView.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.troop1), null, null, null);
			break;
		case 1:
			quantityView.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.troop2), null, null, null);
			break;
		case 2:
			quantityView.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.troop3), null, null, null);
			break;
		case 3:
			quantityView.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.troop4), null, null, null);
			break;
		}
		sendButton.setOnClickListener(this);
		withdrawButton.setOnClickListener(this);
		// A non-zero withdrawFlag hides the withdraw option; the same flag goes out as the slot of
		// the 148 query.
		if(withdrawFlag != 0){
			withdrawButton.setVisibility(View.INVISIBLE);
			withdrawView.setVisibility(View.INVISIBLE);
		}else{
			withdrawButton.setVisibility(View.VISIBLE);
			withdrawView.setVisibility(View.VISIBLE);
		}
		showBattleUnit(battleUnit);
		
	}


	@Override
	public void onCountDownFinish(int id) {
		// A countdown that ends while the activity is not running is ignored.
		if(getState() != ActivityStatus.RUN){
			return;
		}
		getProgressBar().show();
		QueryTask task = new QueryTask(serverCallback, 148 );
		task.setCityId( troopCount );
		task.setName( troopName );
		task.setSlot( withdrawFlag );
		task.execute();
	}
	
	/**
	 * Null is ignored. The unit is stored in the static field, so the withdraw check in onClick
	 * sees the newest state.
	 */
	public void showBattleUnit(BattleUnit battleUnit) {
		if (battleUnit == null) {
			return;
		}
		this.battleUnit = battleUnit;
		KingdomLog.info("mBattleUnit.Round:" + this.battleUnit.subTurn);
		// A sub-turn of 100 or more ends the screen at once with result code 200710.
		if(this.battleUnit.subTurn >= 100){
			setResult( 200710 );
			finish();
		}else{		
			// The views are filled only while this troop type still has attackers. An
			// attackers[troopType] of 0 leaves the last shown values and starts no countdown.
			if (this.battleUnit != null && quantityView != null && troopType >= 0
					&& this.battleUnit.attackers[troopType] > 0) {
				quantityView.setText(String.format(getString(R.string.command_activity_troop_total), this.battleUnit.attackers[troopType]));
				stopUpdates();
				fieldLengthView.setText(String.format(getString(R.string.command_activity_field_length), this.battleUnit.count));
				direction = this.battleUnit.attackerTroops[troopType];
				target =  this.battleUnit.defenderTroops[troopType];
				// The listeners are set before check(), so the RadioGroup reports the preselected
				// buttons to them.
				actionGroup.setOnCheckedChangeListener(directionListener);
				targetGroup.setOnCheckedChangeListener(targetListener);

				// Directions 1 to 3 and targets 0 to 3 select a radio button; any other value
				// leaves the current selection.
				switch (direction) {
				case 1:
					actionGroup.check( R.id.RadioButtonActionBackward);
					break;
				case 2:
					actionGroup.check( R.id.RadioButtonActionWait);
					break;
				case 3:
					actionGroup.check( R.id.RadioButtonActionForward);
					break;
				}
				switch (target) {
				case 0:
					targetGroup.check( R.id.RadioButtonTargetSolider);
					break;
				case 1:
					targetGroup.check( R.id.RadioButtonTargetHorse);
					break;
				case 2:
					targetGroup.check( R.id.RadioButtonTargetArcher);
					break;
				case 3:
					targetGroup.check( R.id.RadioButtonTargetCatapult);
					break;
				}
				

				// Stopping first leaves only one countdown running. startTime is multiplied by
				// 1000, and " %1$s" is appended after String.format, so it stays in the text as a
				// placeholder.
				stopUpdates();
				createCountDown(
						this,
						0,
						roundInfoView, 
		                this.battleUnit.startTime * 1000,
		                String.format(
		                        getString(R.string.battle_command_activity_round_info),
		                        this.battleUnit.subTurn) + " %1$s").start();
			}
			
			
		}
		
	}
	
	/**
	 * Does nothing; initViews hides the left button.
	 */
	@Override
	public void onLeftButtonClick() {
	}

	@Override
	public void onClick(View v) {
		// The base class sees the click first; the switch then handles this activity's two
		// buttons.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.button_send_command:
			Intent intent = new Intent();
			intent.putExtra("trooptype", troopType);
			intent.putExtra("direction", direction);
			intent.putExtra("target", target);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.button_withdraw:
			// Turn 99 checks alliance points instead of coins. Below the limit only an alert is
			// shown: 4 coins fails the 5-coin check, while 20 alliance points pass the 20-point
			// check.
			if(battleUnit.turn != 99){
				String info = String.format(getString(R.string.battle_command_activity_withdraw_costs_dialog), ContributorManager.getCities().coins);
	        	if(ContributorManager.getCities().coins >= 5){
	        		showConfirm(info, new ConfirmClickListener( this ));
	        	}else{
	        		showAlert(info, new CloseClickListener( this ));
	        	}
			}else{
				String info = String.format(getString(R.string.battle_command_activity_withdraw_costs_dialog_alliance), ContributorManager.getCities().alliancePoints);
	        	if(ContributorManager.getCities().alliancePoints >= 20){
	        		showConfirm(info, new OkClickListener( this ));
	        	}else{
	        		showAlert(info, new CancelClickListener( this ));
	        	}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setupLayout must run before initViews, which looks up views in the command layout.
		super.setupLayout(savedInstanceState, R.layout.command);

		initViews();

	}

	@Override
	public void onPause() {
		super.onPause();
		// Countdown updates stop when the screen leaves the foreground; showBattleUnit starts a
		// new one on resume if the troop still has attackers.
		stopUpdates();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-reads the fight state on every resume, including right after onCreate on first
		// launch.
		showBattleUnit(FightApi.getFightState());
		
	}

	@Override
	public void onStop() {
		super.onStop();
		KingdomLog.info("unregister.");
		stopUpdates();
	}


}
