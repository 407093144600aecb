/*
 * Lists RequireRange targets, one row each, with text built by RequireText. A mode of -1 puts a
 * single line in the first view and hides the other three. Any other mode fills all four views
 * with parts 1 to 4. Rows are inflated from activity_target_item when there is no view to reuse,
 * and a fresh holder is set as each row's tag.
 */
package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.RequireRange;

import java.util.List;

public class TargetListAdapter extends BaseAdapter {
	private List items;
	private Context context;
	private LayoutInflater inflater;

	public TargetListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setItems(List list) {
		this.items = list;
	}

	@Override
	public int getCount() {
		return items!=null?items.size():0;
	}

	@Override
	public Object getItem(int position) {
		return items!=null?items.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, even when no list is set.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view==null) {
			view = inflater.inflate(R.layout.activity_target_item, null);
		}
		
		TargetViewHolder holder = new TargetViewHolder(this);
		holder.text1 = (TextView) view.findViewById(R.id.textview_activity_target_item1);
		holder.text2 = (TextView) view.findViewById(R.id.textview_activity_target_item2);
		holder.text3 = (TextView) view.findViewById(R.id.textview_activity_target_item3);
		holder.text4 = (TextView) view.findViewById(R.id.textview_activity_target_item4);
		
		// -1 means a single requirement line instead of four
		if (((RequireRange)items.get(position)).mode==-1) {
			holder.text1.setText(RequireText.getRequireText((RequireRange)items.get(position), context));
			holder.text2.setVisibility(View.GONE);
			holder.text3.setVisibility(View.GONE);
			holder.text4.setVisibility(View.GONE);
		} else {
			// Parts are requested by number, 1 to 4, one for each text view in order.
			holder.text1.setText(RequireText.getRequireText((RequireRange)items.get(position), context, 1));
			holder.text2.setText(RequireText.getRequireText((RequireRange)items.get(position), context, 2));
			holder.text3.setText(RequireText.getRequireText((RequireRange)items.get(position), context, 3));
			holder.text4.setText(RequireText.getRequireText((RequireRange)items.get(position), context, 4));
		}
		view.setTag(holder);
		return view;
	}

}
