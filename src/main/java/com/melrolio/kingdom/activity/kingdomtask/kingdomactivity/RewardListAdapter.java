/*
 * Lists PlayerLog rewards, one row per log, with the log's text as the title. One TextView is
 * added for each PlayerStats item, built from the item's label and keyed by its count field. A
 * non-zero weapon type selects the weapon format. Key 1007 shows a percentage with a coin icon,
 * 1008 uses the prestige format with no icon, and any other key uses the icon CabinetTypeNames
 * gives for it.
 */
package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.PlayerLog;
import com.melrolio.kingdom.battle.PlayerStats;
import com.melrolio.kingdom.contributor.CabinetTypeNames;

import java.util.List;

public class RewardListAdapter extends BaseAdapter {

	private List rewards;
	private Context context;
	private LayoutInflater inflater;

	public RewardListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setRewards(List list) {
		this.rewards = list;
	}

	@Override
	public int getCount() {
		return rewards != null ? rewards.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return rewards != null ? rewards.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.activity_reward_item, null);
		}
		// A new holder is made and its views looked up on every call, then stored as the row's
		// tag.
		RewardViewHolder holder = new RewardViewHolder(this);
		holder.rewardLayout = (LinearLayout) view
				.findViewById(R.id.reward_layout);
		holder.title = (TextView) view
				.findViewById(R.id.textview_activity_reward_item1);
		holder.title.setText(((PlayerLog) rewards.get(position)).text);
		for (int i = 0; i < ((PlayerLog) rewards.get(position)).items.size(); i++) {
			int key = ((PlayerStats) ((PlayerLog) rewards.get(position)).items
					.get(i)).count;
			String level = ((PlayerStats) ((PlayerLog) rewards.get(position)).items
					.get(i)).label;
			// The item's count field is the type key, and its label is the text shown.
			String count = String.valueOf(level);
			int w = CabinetTypeNames.getWeaponType(key);
			// A non-zero weapon type puts the weapon type and the label into
			// activity_reward_weapon. The 1007 and 1008 checks below still test the key.
			if (w != 0) {
				count = String.format(
						context.getString(R.string.activity_reward_weapon), w,
						level);
			}
			Drawable resource = null;
			if (key == 1007) {
				// value is a ratio, shown as a percentage
				double d = (Double.valueOf(count)) * 100;
				int tt = (int) d;
				count = String.valueOf(tt) + "% ";

				resource = context.getResources().getDrawable(R.drawable.coin24);
			} else if (key == 1008) {
				// resource stays null for 1008, so this text gets no icon.
				count = String.format(
						context.getString(R.string.activity_special_prestige),
						count);
			} else {
				resource = context.getResources().getDrawable(
						CabinetTypeNames.getIconResId(key));
			}

			TextView t = new TextView(context);
			t.setTextAppearance(context, R.style.text_h6);

			t.setTextColor(Color.BLACK);
			t.setText(count);
			// The icon is drawn at its intrinsic size to the left of the text.
			if (resource != null) {
				t.setCompoundDrawablesWithIntrinsicBounds(resource, null, null,
						null);
			}
			holder.rewardLayout.addView(t);
		}

		view.setTag(holder);
		return view;
	}

}
