/*
 * Supplies the views for the issue filter spinner from a list of label strings. Both view methods
 * build a TextView showing the label and tag it with the filter key that
 * IssueFilterSelectedListener later reads, mapping each of five known labels to a key, such as App
 * is Slow to slow. Drop-down rows use black, centered text that fills the width. The closed
 * spinner view wraps its content and uses a smaller size on small screens. Counts come from the
 * label list, while getItem and getItemId return fixed values.
 */
package com.crittercism;

import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.crittercism.app.Crittercism;

import java.util.ArrayList;

final class FilterSpinnerAdapter
extends ArrayAdapter
{
    final NewFeedbackIssueListActivity activity;
    /**
     * Holds the list passed to the constructor, and getCount reads its size.
     */
    private ArrayList items = new ArrayList();

    public FilterSpinnerAdapter(
        NewFeedbackIssueListActivity activity,
        ArrayList strings)
    {
        super(activity, 0, strings);
        this.activity = activity;
        this.items = strings;
    }
    @Override
    public final int getCount()
    {
        return (this.items.size());
    }
    @Override
    public final Object getItem(int position)
    {
        return null;
    }
    @Override
    public final long getItemId(int position)
    {
        return 0;
    }
    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        TextView itemView = null;
    
        // A recycled view is reused only when it is non-null and already shows the label at
        // position; any other case builds a new view, so a row that moves to another label is
        // rebuilt.
        if((convertView != null) &&
           (convertView == null || ((TextView)convertView).getText().equals(this.items.get(position)))) {
            itemView = (TextView)convertView;
        }
        else {
            itemView = new TextView(this.activity);
            String textString = (String)this.items.get(position);
            itemView.setText(textString);
            // A label outside these five gets no tag, so view.getTag() returns null for it.
            if(textString.equals("Show All Issues")) {
                itemView.setTag("all");
            }
            else if(textString.equals("App is Crashing")) {
                itemView.setTag("crashes");
            }
            else if(textString.equals("App is Slow")) {
                itemView.setTag("slow");
            }
            else if(textString.equals("App Freezes")) {
                itemView.setTag("freezing");
            }
            else if(textString.equals("Other")) {
                itemView.setTag("other");
            }
            // The size is in raw pixels (COMPLEX_UNIT_PX), as returned by scale(20).
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.activity.crittercism.scale(20));
            itemView.setTextColor(Color.BLACK);
            itemView.setGravity(Gravity.CENTER);
        }
        // Layout params are set on every call, reused views included, so each drop-down row fills
        // the width and wraps its height.
        AbsListView.LayoutParams layoutParams =
            new AbsListView.LayoutParams(
                AbsListView.LayoutParams.FILL_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(layoutParams);
        return(itemView);
    }
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        TextView itemView = (TextView)convertView;

        // A recycled view is returned as is, keeping whatever text and tag it had; only a null
        // convertView builds a view for position.
        if(convertView == null) {
            itemView = new TextView(this.activity);
            String textString = (String)this.items.get(position);
            itemView.setText(textString);
            if(textString.equals("Show All Issues")) {
                itemView.setTag("all");
            }
            else if(textString.equals("App is Crashing")) {
                itemView.setTag("crashes");
            }
            else if(textString.equals("App is Slow")) {
                itemView.setTag("slow");
            }
            else if(textString.equals("App Freezes")) {
                itemView.setTag("freezing");
            }
            else if(textString.equals("Other")) {
                itemView.setTag("other");
            }
                
            // When isSmallScreen() is true the size argument is 15 instead of 20; both cases use wrap-content
            // params.
            if(Crittercism.isSmallScreen()) {
                itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.activity.crittercism.scale(15));
                AbsListView.LayoutParams layoutParams =
                    new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.WRAP_CONTENT,
                        AbsListView.LayoutParams.WRAP_CONTENT);
                itemView.setLayoutParams(layoutParams);
            }
            else {
                itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.activity.crittercism.scale(20));
                AbsListView.LayoutParams layoutParams =
                    new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.WRAP_CONTENT,
                        AbsListView.LayoutParams.WRAP_CONTENT);
                itemView.setLayoutParams(layoutParams);
            }
            itemView.setTextColor(0xffe6e6e6);
            itemView.setGravity(Gravity.CENTER);
        }
        return itemView;
    }
    @Override
    public final int getViewTypeCount()
    {
        return(1);
    }
    @Override
    public final boolean hasStableIds()
    {
        return(true);
    }
    /**
     * Observers are not stored, so data change notifications from this adapter reach none of them.
     */
    @Override
    public final void registerDataSetObserver(DataSetObserver observer)
    {
    }
    @Override
    public final void unregisterDataSetObserver(DataSetObserver observer)
    {
    }
    @Override
    public final boolean isEmpty()
    {
        return(this.getCount() == 0);
    }
    @Override
    public final int getItemViewType(int position)
    {
        return(-1);
    }
}
