/*
 * Feeds the activity list. setItems stores a raw list of PlayerRecord objects, and getView binds
 * one record to a recycled or new KingdomActivityItemView. Records with level 3 show only the
 * title and an optional daily-chance icon; others show a colour-coded status by rank and a join
 * status by strength. For ranks 1 and 2 a countdown is registered with the current
 * KingdomActivityListFragment and kept in the row's tag, so a later reuse of that row can remove
 * it before new data is bound. Each row shows at most three reward events.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.PlayerRecord;
import com.melrolio.kingdom.battle.PlayerStats;
import com.melrolio.kingdom.contributor.CabinetTypeNames;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.views.CountDownFinishListener;
import com.melrolio.kingdom.views.TaskCountDownTimer;

import java.util.ArrayList;

/**
 * City Activity status adapter
 */
public class KingdomActivityListAdapter extends BaseAdapter implements CountDownFinishListener {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Raw list expected to hold PlayerRecord elements. It is null until setItems runs; then
	 * getCount reports 0 and getRecord returns null.
	 */
	private ArrayList items;

	public KingdomActivityListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setItems(ArrayList items) {
		this.items = items;
        // The list is logged via toString, so items must not be null here.
        KingdomLog.info(this.items.toString());
    }

	public PlayerRecord getRecord(int i) {
		return items != null ? (PlayerRecord)items.get(i) : null;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getRecord(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		KingdomActivityItemView t;
		// A null convertView means there is no row to reuse; otherwise the recycled view is cast
		// back, so it must have come from this adapter.
		if (view == null) {
			t = new KingdomActivityItemView(context);
		} else {
			t = (KingdomActivityItemView) view;
		}

		// drop the countdown left over from the previous use of this view
		TaskCountDownTimer timer = (TaskCountDownTimer)t.getTag();
		if(timer != null) {
			KingdomActivityListFragment.getInstance().removeTimer(timer);
			t.setTag(null);
		}

		t.nameView.setText(((PlayerRecord)items.get(position)).title);
		if(((PlayerRecord)items.get(position)).level == 3) {
			// The icon shows only when image parses to 0; a non-numeric image string makes
			// Integer.valueOf throw NumberFormatException.
			if(((PlayerRecord)items.get(position)).image != null && Integer.valueOf(((PlayerRecord)items.get(position)).image) == 0) {
				t.dailyChanceIcon.setVisibility(View.VISIBLE);
			} else {
				t.dailyChanceIcon.setVisibility(View.GONE);
			}
			t.joinStatusView.setVisibility(View.GONE);
			t.statusView.setVisibility(View.GONE);
		} else {
			t.dailyChanceIcon.setVisibility(View.GONE);
			t.joinStatusView.setVisibility(View.VISIBLE);
			t.statusView.setVisibility(View.VISIBLE);
			switch(((PlayerRecord)items.get(position)).rank) {
			case 1:
				t.statusView.setText(context.getString(R.string.ActivityStatus_1));
				t.statusView.setTextColor(context.getResources().getColor(R.color.darkred));
				// description is parsed as a long and scaled by 1000 before it is compared with
				// the elapsed time. For description "90" the target is 90000, and a countdown
				// starts only while the elapsed time is below that.
				if(Long.valueOf(((PlayerRecord)items.get(position)).description) * 1000 > ContributorManager.getElapsedTime()) {
					// 游戏未开始
					timer = (TaskCountDownTimer) KingdomActivityListFragment.getInstance().addCountDown(this, 0, t.statusView
							, Long.valueOf(((PlayerRecord)items.get(position)).description) * 1000
							, context.getString(R.string.activity_time_start)).start();
					// Kept in the tag so the next getView on this row removes it first.
					t.setTag(timer);
				}
				break;
			case 2:
				t.statusView.setText(context.getString(R.string.ActivityStatus_2));
				t.statusView.setTextColor(context.getResources().getColor(R.color.green));
				// Same check as rank 1, but against icon, and it counts down to the end text
				// instead of the start text.
				if(Long.valueOf(((PlayerRecord)items.get(position)).icon) * 1000 > ContributorManager.getElapsedTime()) {
					// 游戏进行中
					timer = (TaskCountDownTimer) KingdomActivityListFragment.getInstance().addCountDown(this, 0, t.statusView
							, Long.valueOf(((PlayerRecord)items.get(position)).icon) * 1000
							, context.getString(R.string.activity_time_end)).start();
					t.setTag(timer);
				}
				break;
			case 3:
				t.statusView.setText(context.getString(R.string.ActivityStatus_3));
				t.statusView.setTextColor(context.getResources().getColor(R.color.blue));
				break;
			default:
				break;
			}
			// Strength values outside 1 to 5 leave joinStatusView with whatever text the recycled
			// row already had.
			switch(((PlayerRecord)items.get(position)).strength) {
			case 1:
				t.joinStatusView.setText(R.string.UserStatus_1);
				break;
			case 2:
				t.joinStatusView.setText(R.string.UserStatus_2);
				break;
			case 3:
				t.joinStatusView.setText(R.string.UserStatus_3);
				break;
			case 4:
				t.joinStatusView.setText(R.string.UserStatus_4);
				break;
			case 5:
				t.joinStatusView.setText(R.string.UserStatus_5);
				break;
			default:
				break;
			}
		}
		if(((PlayerRecord) items.get(position)).events != null) {
			t.specialAwardLayout.setVisibility(View.VISIBLE);
			int prizeCount = ((PlayerRecord) items.get(position)).events.size();
			TextView[] prizeViews = new TextView[] {t.rewardView1, t.rewardView2, t.rewardView3};
			// Only three reward slots exist, so extra events are dropped. Slots beyond the event
			// count are hidden.
			prizeCount = prizeCount > 3 ? 3 : prizeCount;
			for(int i = prizeCount; i < 3; i ++) {
				prizeViews[i].setVisibility(View.GONE);
			}
			for(int i = 0; i < prizeCount; i ++) {
				int kind = ((PlayerStats) ((PlayerRecord) items.get(position)).events.get(i)).count;
				String label = ((PlayerStats) ((PlayerRecord) items.get(position)).events.get(i)).label;
				// A non-zero weapon level prefixes the label through activity_reward_weapon before
				// the kind-specific branches below.
				int level = CabinetTypeNames.getWeaponType(kind);
				if(level != 0) {
					// equipment has level
					label = String.format(context.getString(R.string.activity_reward_weapon), level, label);
				}
				prizeViews[i].setVisibility(View.VISIBLE);
				// The label is parsed as a double, multiplied by 100 and truncated to int: "0.25"
				// gives "25%", and "0.257" also gives "25%".
				if(kind == 1007) {
					// gold bonus shown as a percentage
					String difficulty = (int)(Double.valueOf(label) * 100) + "%";
					prizeViews[i].setText(difficulty);
					Drawable drawable = context.getResources().getDrawable(R.drawable.coin24);
					prizeViews[i].setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
				} else if(kind == 1008) {
					// prestige award
					label = String.format(context.getString(R.string.activity_special_prestige), label);
					prizeViews[i].setText(label);
					// Clears any icon a recycled row carried from an earlier record.
					prizeViews[i].setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				} else {
					// Other kinds show the label unchanged, with the icon that CabinetTypeNames
					// maps the kind to.
					prizeViews[i].setText(label);

					// set drawable
					Drawable drawable = context.getResources().getDrawable(CabinetTypeNames.getIconResId(kind));
					prizeViews[i].setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
				}
			}
		} else {
			t.specialAwardLayout.setVisibility(View.GONE);
		}

		t.invalidate();
		return t;
	}

	@Override
	public void onCountDownFinish(int arg) {
	}

}
