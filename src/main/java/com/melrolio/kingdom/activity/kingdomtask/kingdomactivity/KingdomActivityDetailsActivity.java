/*
 * Shows one activity's details from the static activityDetail, which the caller must set before
 * starting the screen. If it is null, onCreate leaves the layout empty. initViews fills the header
 * and sets the footer buttons from strength, level, cost and duration. bindListeners fills texts,
 * countdowns and lists. Times arrive as second strings that are multiplied by 1000 and compared
 * with ContributorManager.getElapsedTime(). The footer buttons send requests 516, 517 or 518 to
 * requestCallback, or hand activityDetail to the floors or rank screen through their static
 * fields.
 */
package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.PlayerRecord;
import com.melrolio.kingdom.battle.PlayerStats;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.CabinetTypeNames;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.contributor.format.DateFormats;
import com.melrolio.kingdom.task.keyed.FlagLoadTask;
import com.melrolio.kingdom.task.keyed.ItemLoadTask;
import com.melrolio.kingdom.task.keyed.ListLoadTask;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.views.CountDownFinishListener;
import com.melrolio.kingdom.views.LinearLayoutForListView;

public class KingdomActivityDetailsActivity extends ActivityTemplate implements CountDownFinishListener {
	
	private TextView titleView;
	private TextView statusView;
	private TextView enrollCityView;
	private TextView descriptionView;
	private TextView timeView;
	private TextView startTimeView;
	private TextView endTimeView;
	private TextView rewardTimeView;
	private TextView myRankView;
	private LinearLayoutForListView targetList;
	private LinearLayoutForListView requireList;
	private LinearLayoutForListView rewardList;
	private LinearLayout myRankLayout;
	private Context context;
	private Button rankButton;
	
	public static PlayerRecord activityDetail = null;
	
	/**
	 * The value comes from activityDetail.rank. Values 2 and 3 share the same text and differ only
	 * in color; any other value leaves the view unchanged.
	 */
	private void showStatus(int status) {
		switch (status) {
		case 1:
			this.statusView.setText (R.string.ActivityStatus_1 );
			this.statusView.setTextColor(context.getResources().getColor(R.color.darkred));
			break;
		case 2:
			this.statusView.setText(R.string.ActivityStatus_2);
			this.statusView.setTextColor(context.getResources().getColor(R.color.green));
			break;
		case 3:
			this.statusView.setText(R.string.ActivityStatus_2);
			this.statusView.setTextColor(context.getResources().getColor(R.color.bright_green));
			break;
		}
	}

	/**
	 * Sets the left label first: strength 2 or less gives join, otherwise level 1 gives quit and
	 * level 2 gives enter. Any other level keeps the existing label. applyButtonStates runs last
	 * and may replace both labels.
	 */
	private void updateJoinButton() {
		showFooterTwo();
		if(activityDetail.strength <= 2) {
			getLeftSecondButton().setText(R.string.Activity_join);
		} else if(activityDetail.level == 1) {
			getLeftSecondButton().setText(R.string.Activity_quit);
		} else if(activityDetail.level == 2) {
			getLeftSecondButton().setText(R.string.Activity_enter);
		}
		
		getCentralSecondButton().setText(R.string.get_rewards);
		applyButtonStates();
	}

	/**
	 * A disabled button is made unclickable and faded to alpha 100 of 255. mutate() gives each
	 * background its own drawable state, so the fade does not spread to other views that share it.
	 */
	private void applyButtonStates() {
		switch (activityDetail.strength) {
		case 1: {
			this.rankButton.setClickable(false);
			this.rankButton.getBackground().mutate().setAlpha(100);
			getLeftSecondButton().setClickable(false);
			getLeftSecondButton().getBackground().mutate().setAlpha(100);
			getCentralSecondButton().setClickable(false);
			getCentralSecondButton().getBackground().mutate().setAlpha(100);
			break;
		}
		case 2: {
			this.rankButton.setClickable(false);
			this.rankButton.getBackground().mutate().setAlpha(100);
			getLeftSecondButton().setClickable(true);
			getCentralSecondButton().setClickable(false);
			getCentralSecondButton().getBackground().mutate().setAlpha(100);
			break;
		}
		case 3: {
			this.rankButton.setClickable(true);
			getLeftSecondButton().setClickable(true);
			getCentralSecondButton().setClickable(false);
			getCentralSecondButton().getBackground().mutate()
					.setAlpha(100);
			break;
		}
		case 4: {
			this.rankButton.setClickable(true);
			getLeftSecondButton().setClickable(true);
			getCentralSecondButton().setClickable(true);
			break;
		}
		case 5: {
			this.rankButton.setClickable(true);
			getLeftSecondButton().setClickable(true);
			getCentralSecondButton().setClickable(false);
			getCentralSecondButton().getBackground().mutate()
					.setAlpha(100);
			getCentralSecondButton().setText(R.string.btn_activity_have_geted_reward);
			break;
		}
		}
		
		// The cost and duration checks run after the switch and override it. For example, strength
		// 1 with cost 0 and level 2 first makes the left button unclickable, then this block makes
		// it clickable with the enter label.
		if (activityDetail.cost == 0) {
			if (activityDetail.level == 1) {
				getLeftSecondButton().setClickable(false);
				getLeftSecondButton().getBackground().mutate().setAlpha(100);
				getLeftSecondButton().setText(R.string.btn_activity_auto_enroll);
			} else if(activityDetail.level == 2){
				getLeftSecondButton().setClickable(true);
				getLeftSecondButton().setText(R.string.Activity_enter);
			}
		}
		// Duration 0 always leaves the reward button disabled with the auto label, even for
		// strength 4 or 5.
		if (activityDetail.duration == 0) {
			getCentralSecondButton().setClickable(false);
			getCentralSecondButton().getBackground().mutate().setAlpha(100);
			getCentralSecondButton().setText(R.string.get_rewards_auto);
		}
	}

	private void initViews() {
		setTitleText(R.string.activity_task);
		this.titleView = (TextView) findViewById(R.id.textview_activity_title);
		this.statusView = (TextView) findViewById(R.id.textview_activity_status);
		this.myRankView = (TextView) findViewById(R.id.activity_my_rank);
		this.enrollCityView = (TextView) findViewById(R.id.textview_activity_enroll_city);
		this.descriptionView = (TextView) findViewById(R.id.textview_activity_description);
		this.timeView = (TextView) findViewById(R.id.textview_activity_time);
		this.startTimeView = (TextView) findViewById(R.id.textview_activity_time_start);
		this.endTimeView = (TextView) findViewById(R.id.textview_activity_time_end);
		this.rewardTimeView = (TextView) findViewById(R.id.textview_activity_reward_time);
		this.targetList = (LinearLayoutForListView) findViewById(R.id.activity_target_list);
		this.requireList = (LinearLayoutForListView) findViewById(R.id.activity_require_list);
		this.rewardList = (LinearLayoutForListView) findViewById(R.id.activity_reward_list);
		// The enroll city line is shown only when text is non-null and not blank.
		this.enrollCityView.setVisibility((activityDetail.text != null && !activityDetail.text.trim().equals("")) ? View.VISIBLE : View.GONE);
		this.myRankLayout = (LinearLayout) findViewById(R.id.activity_my_rank_layout);
		
		this.rankButton = (Button) findViewById(R.id.btn_rank);
		// A gold value of 0 hides the rank button.
		if (activityDetail.gold == 0)
		{
			rankButton.setVisibility(View.GONE);
		}

		// sound must hold a decimal integer string, because Integer.valueOf throws
		// NumberFormatException otherwise.
		if(activityDetail.sound != null) {
			myRankView.setVisibility(View.VISIBLE);
			myRankView.setText(String.format(getString(R.string.activity_rank_mine), Integer.valueOf(activityDetail.sound)));
		} else {
			myRankView.setVisibility(View.GONE);
		}

		// Must come after rankButton is assigned, because applyButtonStates changes its
		// clickability.
		updateJoinButton();
	}	
	
	public FeedbackMessageHandler requestCallback = new RequestResultCallback(this, this, this);

	@Override
	protected void onLeftSecondButtonClick() {
		getLoadingDialog().showLoading();
		// Strengths 1 and 2 send the join request. Strengths 3 to 5 quit at level 1 or open the
		// floors screen at level 2. A cost of 0 at level 2 always opens the floors screen, matching
		// the enter label set in applyButtonStates.
		switch((activityDetail.cost == 0 && activityDetail.level == 2) ? 3 : activityDetail.strength) {
		case 2:
		case 1:
			// A rank of 1, the value showStatus shows as status 1, blocks joining at level 2. The
			// loading dialog is hidden before the alert, since no request follows.
			if(activityDetail.rank == 1 && activityDetail.level == 2) {
				getLoadingDialog().hideLoading();
				showAlert(getString(R.string.cannot_join_activity_for_too_early), null);
				return;
			}
			// Request 516 carries only the activity name, and its result goes to requestCallback.
			new ListLoadTask(this.requestCallback, 516).execute(activityDetail.name);
			break;
		case 3:
		case 4:
		case 5:
			if(activityDetail.level == 1) {
				new FlagLoadTask(this.requestCallback, 517).execute(activityDetail.name);
			} else if (activityDetail.level == 2) {
				getLoadingDialog().hideLoading();
				// The floors screen reads the activity from this static, so it is set before the
				// intent starts.
				KingdomActivityFloorsActivity.sharedActivity = activityDetail;
				Intent intent = new Intent(this, KingdomActivityFloorsActivity.class);
				startActivity(intent);
			} else {
				// Any level other than 1 or 2 only closes the loading dialog.
				getLoadingDialog().hideLoading();
			}
			break;
		}
	}
	
	@Override
	protected void onCentralSecondButtonClick() {
		getLoadingDialog().showLoading();
		// Request 518 carries the activity name. This button can only be clicked in the states
		// where applyButtonStates left it enabled.
		new ItemLoadTask(this.requestCallback, 518).execute(activityDetail.name);
	}
	
	@Override
	protected void onRightSecondButtonClick() {
		setResult(Activity.RESULT_CANCELED);
		finish();
	}

	@Override
	public void onLeftButtonClick() {
		//not used.
	}

	@Override
	protected void bindListeners() {
		this.titleView.setText(activityDetail.title);
		this.showStatus(activityDetail.rank);
		this.enrollCityView.setText(String.format(getString(R.string.activity_enroll_city), activityDetail.text));
		this.descriptionView.setText(activityDetail.region);
		
		// description, icon and tag hold seconds as numeric strings; a value of 90 becomes 90000
		// ms. Before the start, a countdown to the start is shown; before the end, a countdown to
		// the end; afterwards, the formatted finish time.
		if (Long.valueOf(activityDetail.description)*1000 > ContributorManager.getElapsedTime())
		{
			createCountDown(this, 0, this.startTimeView,
					Long.valueOf(activityDetail.description) * 1000, getString(R.string.activity_time_start)).start();
			this.startTimeView.setVisibility(View.VISIBLE);
			this.endTimeView.setVisibility(View.GONE);
		}
		else if (Long.valueOf(activityDetail.icon)*1000 > ContributorManager.getElapsedTime())
		{
			createCountDown(this, 0, this.endTimeView,
					Long.valueOf(activityDetail.icon) * 1000, getString(R.string.activity_time_end)).start();
			this.startTimeView.setVisibility(View.GONE);
			this.endTimeView.setVisibility(View.VISIBLE);
		}
		else
		{
			String time = DateFormats.dateTimeFormat.format(Long
					.valueOf(Long.valueOf(activityDetail.icon) * 1000));
			this.endTimeView.setText(String.format(getString(R.string.activity_time_finish), time));
			this.startTimeView.setVisibility(View.GONE);
			this.endTimeView.setVisibility(View.VISIBLE);
		}

		if (activityDetail.owner != null)
		{
			this.timeView.setText(DateFormats.timeFormat.format(Long.valueOf(Long
					.valueOf(activityDetail.owner) * 1000)));
		}
		
		// The reward countdown runs only while its time is still ahead; otherwise rewardTimeView
		// keeps its layout text.
		if (Long.valueOf(activityDetail.tag)*1000 > ContributorManager.getElapsedTime())
		{
			createCountDown(this, 0, this.rewardTimeView,
					Long.valueOf(activityDetail.tag) * 1000, getString(R.string.activity_reward_time)).start();
		}
		
		// The lists are fed as written here: rewards fill the target list, tags the require list,
		// and requirements the reward list.
		TargetListAdapter adapter = new TargetListAdapter(this);
		adapter.setItems(activityDetail.rewards);
		this.targetList.setAdapter(adapter);
		RequireAdapter requireAdapter = new RequireAdapter(this);
		requireAdapter.setRequireList(activityDetail.tags);
		this.requireList.setAdapter(requireAdapter);
		RewardListAdapter rewardAdapter = new RewardListAdapter(this);
		rewardAdapter.setRewards(activityDetail.requirements);
		this.rewardList.setAdapter(rewardAdapter);
		
		this.rankButton.setOnClickListener(this);
		
		// Each link's count is a reward entity id and its label an amount string. A nonzero weapon
		// type replaces the label with the weapon format.
		if(activityDetail.links != null)
		{
			for (int i = 0; i < activityDetail.links.size(); i++)
			{
				int entityID = ((PlayerStats)activityDetail.links.get(i)).count;
				String count = ((PlayerStats)activityDetail.links.get(i)).label;
				
				String awardname = count + " ";
				int weaponLevel = CabinetTypeNames.getWeaponType(entityID);
				if (weaponLevel != 0)
				{
					awardname = String.format(context.getString(R.string.activity_reward_weapon), weaponLevel, count);
				}
				
				Drawable drawable = null;
				if (entityID == 1007)
				{
					// For 1007 the text must parse as a number: a label of "0.5" gives "0.5 ",
					// which shows as "50% " with the coin icon.
					awardname = (int)(Double.valueOf(awardname) * 100) + "% ";
					drawable = context.getResources().getDrawable(R.drawable.coin24);
				}
				else if (entityID == 1008)
				{
					awardname = String.format(context.getString(R.string.activity_special_prestige), awardname);
				}
				else
				{
					drawable = context.getResources().getDrawable(CabinetTypeNames.getIconResId(entityID));
				}
				TextView award = new TextView(this);
				award.setTextAppearance(context, R.style.text_h6);
				award.setTextColor(Color.BLACK);			
				award.setText(awardname);
				
				if (drawable != null)
				{
					award.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
				}
				
				
				this.myRankLayout.addView(award);
			}
		}
		else
		{
			// Without links the whole my-rank block is hidden.
			this.myRankLayout.setVisibility(View.GONE);
		}
		
		// rewards and tags are read without a null check, so both must be non-null. An empty list
		// shows its placeholder text.
		if (activityDetail.rewards.size() == 0)
		{
			findViewById(R.id.textview_activity_reward_no_requirement).setVisibility(View.VISIBLE);
		}
		
		if (activityDetail.tags.size() == 0)
		{
			findViewById(R.id.textview_activity_no_requirement).setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onCountDownFinish(int seq)
	{
		
	}

	/**
	 * The rank screen opens only when strength is above 2, the same states in which
	 * applyButtonStates made this button clickable.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_rank:
			if(activityDetail.strength > 2) {
				KingdomActivityUserRankActivity.activityInfo = activityDetail;
				Intent intent = new Intent(this, KingdomActivityUserRankActivity.class);
				startActivity(intent);
			} else {
				getLoadingDialog().hideLoading();
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// context must be set before initViews, which loads colors through it.
		super.setupLayout(savedInstanceState, R.layout.activity_details);
		context = this;
		addBadge(this, R.id.activity_template_leftBtn_relative);
		if (activityDetail != null)
		{
			initViews();
			bindListeners();	
		}
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Clearing the static stops a later open from showing stale data, so callers must set it
		// again before each start. A screen that is only being recreated, as on rotation, keeps it.
		if (isFinishing())
			KingdomActivityDetailsActivity.activityDetail = null;
	}
}
