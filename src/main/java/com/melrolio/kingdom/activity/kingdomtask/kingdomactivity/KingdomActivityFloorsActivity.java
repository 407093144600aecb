/*
 * Screen listing the floors of the activity in the static sharedActivity, which the caller must
 * set first. initViews finds the views and sends CountLoadTask with code 1 and the activity name,
 * with the result going to floorsRequest. The three buttons open the rank screen, start conquering
 * the selected floor, or close. No code in this class assigns selectedFloor or floorList, so both
 * must be filled before the conquer button is pressed.
 */
package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.battle.MapCity;
import com.melrolio.kingdom.battle.MapReport;
import com.melrolio.kingdom.battle.PlayerRecord;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.task.keyed.CountLoadTask;

import java.util.List;

public class KingdomActivityFloorsActivity extends KingdomActivty implements View.OnClickListener {
	public static PlayerRecord sharedActivity = null;	
	
	FloorsBgLayout bgLayout;

	List floorList;

	TextView floorsLabel;
	TextView timeLabel;
	TextView rankLabel;
	private ListView rankListView;
	RankListAdapter floorAdapter;
	private Button leftRankButton;
	Button centralConquerButton;
	private Button rightCloseButton;

    MapReport selectedFloor;
    
    List floorRewards;

    View.OnClickListener clickListener = new EnterConquerClickListener(this);

	private void initViews() {

		this.bgLayout = (FloorsBgLayout) findViewById(R.id.floorbg_layout);

		this.floorsLabel = (TextView) findViewById(R.id.textview_floors);
		this.timeLabel = (TextView) findViewById(R.id.textview_time);
		this.rankLabel = (TextView) findViewById(R.id.textview_rank);
		this.rankListView = (ListView) findViewById(R.id.listview_activity_rank_top10_list);

		this.leftRankButton  = (Button)findViewById(R.id.activity_left_rank);
		this.centralConquerButton  = (Button)findViewById(R.id.activity_central_conquer);
		this.rightCloseButton  = (Button)findViewById(R.id.activity_right_close);
		
		getLoadingDialog().showLoading();
		// Sent before bindListeners creates floorAdapter, so the callback must not expect the
		// adapter to exist the instant the task starts.
		new CountLoadTask(this.floorsRequest, 1).execute(sharedActivity.name);
	}
	

	/**
	 * Field initializers run at construction, so this callback exists before onCreate calls
	 * initViews, even though it is declared below it.
	 */
	public FeedbackMessageHandler floorsRequest = new FloorsCallback(this, this, this);

	@Override
	public void bindListeners() {

		this.floorAdapter = new RankListAdapter(this);
		this.rankListView.setAdapter(this.floorAdapter);

		this.leftRankButton.setOnClickListener(this);
		this.centralConquerButton.setOnClickListener(this);
		this.rightCloseButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_left_rank:
		{
			KingdomActivityUserRankActivity.activityInfo = sharedActivity;
			Intent intent = new Intent(this, KingdomActivityUserRankActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.activity_central_conquer:
		{
			// The floor subtitle must parse as an integer, and only floors up to 20 open. Subtitle
			// "3" becomes the city name "3" and selects floorList.get(2), because the numbering
			// starts at 1.
			if (Integer.valueOf(this.selectedFloor.subtitle) <= 20)
			{
				KingdomActivityConquerActivity.activityTitle = sharedActivity.title;
				KingdomActivityConquerActivity.activityId = sharedActivity.name;
				KingdomActivityConquerActivity.cityName = this.selectedFloor.subtitle;
				KingdomActivityConquerActivity.floor = (MapCity) floorList.get(Integer.valueOf(this.selectedFloor.subtitle) - 1);
				KingdomActivityConquerActivity.targetList = this.selectedFloor.cells;
				Intent intent = new Intent(this, KingdomActivityConquerActivity.class);
				startActivity(intent);
				// This screen finishes after handing off, so leaving the conquer screen does not
				// return here.
				finish();
			}
			break;
		}
		case R.id.activity_right_close:
		{
			finish();
			break;
		}
		}
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.floors);

		initViews();
		bindListeners();
	}

}
