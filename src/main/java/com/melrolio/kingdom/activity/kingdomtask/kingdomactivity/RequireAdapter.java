/*
 * Lists enrollment requirements, one row per EnrollRequirement. getView inflates a four-text row
 * when none is recycled. For columns == -1 it puts the whole requirement text in the first column
 * and hides the other three. Otherwise it fills all four columns with RequireText's text for
 * indexes 1 to 4. The list from setRequireList is read directly, so notifyDataSetChanged follows a
 * change.
 */
package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.EnrollRequirement;

import java.util.List;

public class RequireAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List requireList;

    public RequireAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setRequireList(List requireList) {
        this.requireList = requireList;
    }

    @Override
    public int getCount() {
        // With no list set the count is 0, so getView, which reads requireList without a null
        // check, is not called.
        return requireList != null ? requireList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return requireList != null ? requireList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_require_item, null);
        }
        // A new holder is built and the four views are looked up on every call; the holder is
        // stored as the row's tag at the end, and this method does not read the tag back.
        RequireItemHolder holder = new RequireItemHolder(this);
        holder.firstText = (TextView) convertView
                .findViewById(R.id.textview_activity_require_item1);
        holder.secondText = (TextView) convertView
                .findViewById(R.id.textview_activity_require_item2);
        holder.thirdText = (TextView) convertView
                .findViewById(R.id.textview_activity_require_item3);
        holder.fourthText = (TextView) convertView
                .findViewById(R.id.textview_activity_require_item4);

        // columns == -1 marks a requirement shown as one sentence. Any other value gives four
        // texts, each looked up with its column index; for example, kind "level" with index 2 uses
        // the type label Activity_require_type_level_2.
        if (((EnrollRequirement) requireList.get(position)).columns == -1) {
            holder.firstText.setText(RequireText.getRequireText(
                    (EnrollRequirement) requireList.get(position), context));
            holder.secondText.setVisibility(View.GONE);
            holder.thirdText.setVisibility(View.GONE);
            holder.fourthText.setVisibility(View.GONE);
        } else {
            holder.firstText.setText(RequireText.getRequireText(
                    (EnrollRequirement) requireList.get(position), context, 1));
            holder.secondText.setText(RequireText.getRequireText(
                    (EnrollRequirement) requireList.get(position), context, 2));
            holder.thirdText.setText(RequireText.getRequireText(
                    (EnrollRequirement) requireList.get(position), context, 3));
            holder.fourthText.setText(RequireText.getRequireText(
                    (EnrollRequirement) requireList.get(position), context, 4));
        }
        
        convertView.setTag(holder);
        return convertView;
    }

}
