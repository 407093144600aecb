/*
 * Shows one alliance mine picked on the mines map and sends the player's actions on it. onCreate
 * inflates the layout, binds the views in initViews, then fills them in loadMine from the mine
 * list in AllianceHolder. loadMine also picks one of four hold states, which decides which troop
 * counts and buttons show. Attack, reinforce and recall open CitiesDispatchActivity, and its
 * result is sent to the server in onActivityResult; scout sends a request at once, and abandon
 * asks for confirmation first.
 */
package com.melrolio.kingdom.activity.alliance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.cities.CitiesDispatchActivity;
import com.melrolio.kingdom.battle.SelectionUnit;
import com.melrolio.kingdom.contributor.AllianceHolder;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.request.FiveIntFetchTask;
import com.melrolio.kingdom.task.request.FiveIntQueryTask;
import com.melrolio.kingdom.task.request.SingleIntFetchTask;
import com.melrolio.kingdom.views.ActivityTemplate;

import java.util.ArrayList;

/**
 * Details for one mine, picked by its site on the map (the mine whose id is the site's). Which
 * troop counts and action buttons appear depends on who holds the mine and on the member's rank.
 */
public class MinesDetailActivity extends ActivityTemplate implements View.OnClickListener {
	private TextView mineNameView = null;
	private TextView allianceNameView = null;
	private TextView levelView = null;
	private TextView prestigeView = null;
	/**
	 * The troop counts get values only when the mine belongs to the player's alliance. Otherwise
	 * they are made INVISIBLE, which keeps their space in the layout.
	 */
	private TextView troop1View = null;
	private TextView troop2View = null;
	private TextView troop3View = null;
	private TextView troop4View = null;
	/**
	 * applyHoldState hides action buttons with GONE. It never touches mineLogButton, which stays
	 * as the layout sets it.
	 */
	private Button attackButton = null;
	private Button abandonButton = null;
	private Button reinforceButton = null;
	private Button recallButton = null;
	private Button scoutButton = null;
	private Button mineLogButton = null;

	/**
	 * Zero-based site on the mines map, which holds the mine of id mineIndex + 1. Attack and scout
	 * requests send that id, so index 0 goes out as 1.
	 */
	private int mineIndex = 0;

	public MinesDetailActivity() {
		super();
	}

	/**
	 * Receives the reply to every task this class starts.
	 */
	public FeedbackMessageHandler request = new MinesDetailResponseHandler(this, this, this);

	/**
	 * Each state sets all nine views (four counts, five buttons), so a later call fully replaces
	 * the earlier state. For example, LEADER_NOT_HOLD hides the counts and shows only attack and
	 * scout.
	 */
	private void applyHoldState(MineHoldState state) {
		switch (state) {
		case NOT_HOLD:
			troop1View.setVisibility(View.INVISIBLE);
			troop2View.setVisibility(View.INVISIBLE);
			troop3View.setVisibility(View.INVISIBLE);
			troop4View.setVisibility(View.INVISIBLE);
			attackButton.setVisibility(View.GONE);
			abandonButton.setVisibility(View.GONE);
			reinforceButton.setVisibility(View.GONE);
			recallButton.setVisibility(View.GONE);
			scoutButton.setVisibility(View.GONE);
			break;
		case LEADER_NOT_HOLD:
			troop1View.setVisibility(View.INVISIBLE);
			troop2View.setVisibility(View.INVISIBLE);
			troop3View.setVisibility(View.INVISIBLE);
			troop4View.setVisibility(View.INVISIBLE);
			attackButton.setVisibility(View.VISIBLE);
			abandonButton.setVisibility(View.GONE);
			reinforceButton.setVisibility(View.GONE);
			recallButton.setVisibility(View.GONE);
			scoutButton.setVisibility(View.VISIBLE);
			break;
		case NORMAL_HOLD:
			troop1View.setVisibility(View.VISIBLE);
			troop2View.setVisibility(View.VISIBLE);
			troop3View.setVisibility(View.VISIBLE);
			troop4View.setVisibility(View.VISIBLE);
			attackButton.setVisibility(View.GONE);
			abandonButton.setVisibility(View.GONE);
			reinforceButton.setVisibility(View.GONE);
			recallButton.setVisibility(View.GONE);
			scoutButton.setVisibility(View.GONE);
			break;
		case LEADER_HOLD:
			troop1View.setVisibility(View.VISIBLE);
			troop2View.setVisibility(View.VISIBLE);
			troop3View.setVisibility(View.VISIBLE);
			troop4View.setVisibility(View.VISIBLE);
			attackButton.setVisibility(View.GONE);
			abandonButton.setVisibility(View.VISIBLE);
			reinforceButton.setVisibility(View.VISIBLE);
			recallButton.setVisibility(View.VISIBLE);
			scoutButton.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Registers this activity as the click listener for all six buttons. Their visibility is left
	 * for loadMine to decide.
	 */
	private void initViews() {
		getLeftButton().setVisibility(View.INVISIBLE);
		mineNameView = (TextView) findViewById(R.id.labelMineName);
		allianceNameView = (TextView) findViewById(R.id.labelAllianceName);
		levelView = (TextView) findViewById(R.id.labelLevel);
		prestigeView = (TextView) findViewById(R.id.labelPrestige);
		troop1View = (TextView) findViewById(R.id.lableTroop1Number);
		troop2View = (TextView) findViewById(R.id.lableTroop2Number);
		troop3View = (TextView) findViewById(R.id.lableTroop3Number);
		troop4View = (TextView) findViewById(R.id.lableTroop4Number);
		attackButton = (Button) findViewById(R.id.btnAttack);
		abandonButton = (Button) findViewById(R.id.btnAbandon);
		reinforceButton = (Button) findViewById(R.id.btnReinforce);
		recallButton = (Button) findViewById(R.id.btnRecall);
		scoutButton = (Button) findViewById(R.id.btnScout);
		mineLogButton = (Button) findViewById(R.id.btnMineLog);

		attackButton.setOnClickListener(this);
		abandonButton.setOnClickListener(this);
		reinforceButton.setOnClickListener(this);
		recallButton.setOnClickListener(this);
		scoutButton.setOnClickListener(this);
		mineLogButton.setOnClickListener(this);
	}

	/** The mine at this site of the map (the mine whose id is index + 1), or null. */
	static SelectionUnit mineAt(int index) {
		// Holding the list's lock during the scan keeps other threads that lock the same list from
		// changing it mid-loop.
		synchronized (AllianceHolder.getInstance().getMines()) {
			for (Object mine : AllianceHolder.getInstance().getMines())
				if (((SelectionUnit) mine).getId() == index + 1)
					return (SelectionUnit) mine;
		}
		return null;
	}

	private void loadMine() {
		Intent oldIntent = this.getIntent();
		// With no extra, this falls back to the first site.
		mineIndex = oldIntent.getIntExtra("mine_index", 0);
		SelectionUnit m;
		// Locks on the list object returned by the first getMines() call. The map opens this screen
		// only for a site that holds a mine.
		synchronized (AllianceHolder.getInstance().getMines()) {
			ArrayList allianceMines = AllianceHolder.getInstance().getMines();
			KingdomLog.info("mine", mineIndex + "");
			KingdomLog.info("mine", allianceMines.size() + "");
			KingdomLog.info("mine", allianceMines + "");
			// The views below are filled after the lock is released, from the object built here.
			m = new SelectionUnit(mineAt(mineIndex));
		}
		setTitleText(m.getName());
		mineNameView.setText(getString(R.string.mine_name_) + m.getName());
		allianceNameView.setText(getString(R.string.alliance_name_) + m.getDesc());
		levelView.setText(getString(R.string.level_) + m.getLevel());
		prestigeView.setText(getString(R.string.Rank_Prestige) + ":" + m.getCount());
		// Whether the player's alliance holds the mine is judged by String.equals between the
		// mine's description and groupName, so the case must match exactly.
		if (m.getDesc().equals(AllianceHolder.getInstance().groupName)) { // mine held by own alliance
			// Only this branch writes guardTroop1 to guardTroop4 into the labels. For another
			// alliance's mine, the labels keep their layout text and are hidden.
			troop1View.setText(String.valueOf(AllianceHolder.getInstance().guardTroop1));
			troop2View.setText(String.valueOf(AllianceHolder.getInstance().guardTroop2));
			troop3View.setText(String.valueOf(AllianceHolder.getInstance().guardTroop3));
			troop4View.setText(String.valueOf(AllianceHolder.getInstance().guardTroop4));
			// Any role other than 3 takes the leader branch. For example, role 3 on an own mine
			// gives NORMAL_HOLD: the counts show, but no action buttons do.
			if (AllianceHolder.getInstance().myRole == 3) { // normal member
				applyHoldState(MineHoldState.NORMAL_HOLD);
			} else { // leader
				applyHoldState(MineHoldState.LEADER_HOLD);
			}
		} else { // mine held by another alliance
			if (AllianceHolder.getInstance().myRole == 3) { // normal member
				applyHoldState(MineHoldState.NOT_HOLD);
			} else { // leader
				applyHoldState(MineHoldState.LEADER_NOT_HOLD);
			}
		}
	}

	@Override
	public void onLeftButtonClick() {
	}

	// Sends the troops chosen in CitiesDispatchActivity to the server.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any result other than RESULT_OK ends here, so nothing is sent and no loading indicator
		// starts.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		if (requestCode == 4097
				|| requestCode == 4098
				|| requestCode == 4099) {

			// The order is infantry, cavalry, archer, catapult, matching the extras set in
			// onClick. A missing extra counts as 0.
			int[] soldiersQuantities = new int[4];
			soldiersQuantities[0] = data.getIntExtra("infantry_quantity", 0);
			soldiersQuantities[1] = data.getIntExtra("cavalry_quantity", 0);
			soldiersQuantities[2] = data.getIntExtra("archer_quantity", 0);
			soldiersQuantities[3] = data.getIntExtra("catapult_quantity", 0);

			switch (requestCode) {
			case 4097:
				getLoadingIndicator().startLoading();

				// Attack uses FiveIntFetchTask with the mine id, then the four counts.
				FiveIntFetchTask attackTask0 = new FiveIntFetchTask(request, 277);
				attackTask0.execute(Integer.valueOf(mineIndex + 1), Integer.valueOf(soldiersQuantities[0]), Integer
						.valueOf(soldiersQuantities[1]), Integer.valueOf(soldiersQuantities[2]), Integer
						.valueOf(soldiersQuantities[3]));
				break;
			case 4098:
				getLoadingIndicator().startLoading();

				// Reinforce uses FiveIntQueryTask with a leading 0 instead of the mine id. Recall
				// below uses the same task class with a leading 1 and its own fixed number.
				FiveIntQueryTask recallTask0 = new FiveIntQueryTask(request, 278);
				recallTask0.execute(Integer.valueOf(0), Integer.valueOf(soldiersQuantities[0]),
						Integer.valueOf(soldiersQuantities[1]), Integer.valueOf(soldiersQuantities[2]),
						Integer.valueOf(soldiersQuantities[3]));
				break;
			case 4099:
				getLoadingIndicator().startLoading();

				FiveIntQueryTask attackTask1 = new FiveIntQueryTask(request, 279);
				attackTask1.execute(Integer.valueOf(1), Integer.valueOf(soldiersQuantities[0]), Integer
						.valueOf(soldiersQuantities[1]), Integer.valueOf(soldiersQuantities[2]), Integer
						.valueOf(soldiersQuantities[3]));
				break;
			}
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);

		// intent stays null for abandon, scout and mine log. The switch below uses it only in the
		// three cases that built it.
		Intent intent = null;
		if ((view.getId() == R.id.btnAttack) || (view.getId() == R.id.btnReinforce)) {
			intent = new Intent(this, CitiesDispatchActivity.class);

			// Attack and reinforce cap each count at troop1 to troop4. Recall uses guardTroop1 to
			// guardTroop4, the counts this screen shows for an own mine.
			intent.putExtra("infantry_max_quantity", AllianceHolder.getInstance().troop1);
			intent.putExtra("cavalry_max_quantity", AllianceHolder.getInstance().troop2);
			intent.putExtra("archer_max_quantity", AllianceHolder.getInstance().troop3);
			intent.putExtra("catapult_max_quantity", AllianceHolder.getInstance().troop4);
			KingdomLog.info(AllianceHolder.getInstance().toString());
		} else if (view.getId() == R.id.btnRecall) {
			intent = new Intent(this, CitiesDispatchActivity.class);

			intent.putExtra("infantry_max_quantity", AllianceHolder.getInstance().guardTroop1);
			intent.putExtra("cavalry_max_quantity", AllianceHolder.getInstance().guardTroop2);
			intent.putExtra("archer_max_quantity", AllianceHolder.getInstance().guardTroop3);
			intent.putExtra("catapult_max_quantity", AllianceHolder.getInstance().guardTroop4);
		}

		switch (view.getId()) {
		case R.id.btnAttack:
			// Each dispatch sets its own activity_type and request code. onActivityResult uses
			// that code to pick the task: 4097 for attack, 4098 for reinforce, 4099 for recall.
			intent.putExtra("activity_type", 4);
			this.startActivityForResult(intent, 4097);
			break;
		case R.id.btnAbandon:
			showConfirm(getString(R.string.alliance_mine_detail_activity_confirm_abandon),
					new MinesDetailActionClickListener(this));
			break;
		case R.id.btnReinforce:
			intent.putExtra("activity_type", 5);
			this.startActivityForResult(intent, 4098);
			break;
		case R.id.btnRecall:
			intent.putExtra("activity_type", 6);
			this.startActivityForResult(intent, 4099);
			break;
		case R.id.btnScout:
			getLoadingIndicator().startLoading();
			// Scout skips the dispatch screen and sends only the mine id.
			SingleIntFetchTask task = new SingleIntFetchTask(request, 290);
			task.execute(Integer.valueOf(mineIndex + 1));
			break;
		case R.id.btnMineLog:
			Intent i = new Intent(this, AllianceMineLogListActivity.class);
			// The log screen receives the zero-based index, not the mine id.
			i.putExtra("mine_index", mineIndex);
			startActivity(i);
			break;
		}
	}

	@Override
	public void onCreate(Bundle instance) {
		super.setupLayout(instance, R.layout.alliance_mine_detail);
		initViews();
		loadMine();
	}

}
