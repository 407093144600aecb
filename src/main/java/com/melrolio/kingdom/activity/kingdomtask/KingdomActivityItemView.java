/*
 * Row view for the activity list. The constructor inflates the list item layout into itself and
 * keeps the title, status, join-status, daily-chance icon, reward area and three reward text views
 * in public fields, which KingdomActivityListAdapter fills in getView.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;

/**
 * City Activity status view
 */
public class KingdomActivityItemView extends LinearLayout {
	Context context;
	// activity title
	public TextView nameView;
	// activity status
	public TextView statusView;
	// participateStatus
	public TextView joinStatusView;
	// daily chance icon
	public ImageView dailyChanceIcon;
	/**
	 * Container of the three reward slots; the adapter hides it when a record has no events.
	 */
	public View specialAwardLayout;
	public TextView rewardView1;
	public TextView rewardView2;
	public TextView rewardView3;

	public KingdomActivityItemView(Context context) {
		super(context);
		this.context = context;

		LayoutInflater inflate = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is true, so the inflated views become children of this layout and the
		// findViewById calls below can find them.
		inflate.inflate(R.layout.activity_list_item, this, true);

		nameView = (TextView)findViewById(R.id.textview_activity_name);
		statusView = (TextView)findViewById(R.id.textview_activity_status);
		joinStatusView = (TextView)findViewById(R.id.textview_activity_join_status);
		dailyChanceIcon = (ImageView)findViewById(R.id.textview_activity_dailychance_ico);
		specialAwardLayout = findViewById(R.id.special_award_layout);
		rewardView1 = (TextView)findViewById(R.id.activity_special_award_1);
		rewardView2 = (TextView)findViewById(R.id.activity_special_award_2);
		rewardView3 = (TextView)findViewById(R.id.activity_special_award_3);
	}

}
