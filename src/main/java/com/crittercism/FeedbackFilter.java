/*
 * Filters the question list by a search string. performFiltering refills the adapter's latest and
 * popular result vectors with the activity's feedback items whose title contains the text, and
 * returns the list that buildFeedbackList makes from them. publishResults swaps that list into the
 * adapter and adjusts view visibility. Both methods write into the adapter's shared vectors, which
 * the paging listeners later read back.
 */
package com.crittercism;

import android.widget.Filter;
import android.widget.ListView;
import android.widget.ProgressBar;

import crittercism.android.FeedbackItem;
import crittercism.android.ItemType;
import crittercism.android.ListItem;

import java.util.Vector;

final class FeedbackFilter extends Filter
{
  final FeedbackListAdapter adapter;

  private FeedbackFilter(FeedbackListAdapter paramFeedbackListAdapter)
  {
    this.adapter = paramFeedbackListAdapter;
  }

  /**
   * The byte argument is ignored; this is the constructor that the adapter's getFilter calls.
   */
  FeedbackFilter(FeedbackListAdapter paramFeedbackListAdapter, byte paramByte)
  {
    this(paramFeedbackListAdapter);
  }

  @Override
  public final Filter.FilterResults performFiltering(CharSequence paramCharSequence)
  {
    Filter.FilterResults localFilterResults = new Filter.FilterResults();
    // With a null constraint, the previous result vectors are kept unchanged and only the list is
    // rebuilt from them.
    if (paramCharSequence != null)
    {
      this.adapter.latestResults.clear();
      this.adapter.popularResults.clear();
      for (FeedbackItem localFeedbackItem : (Vector<FeedbackItem>)this.adapter.activity.latestFeedback)
      {
        // The match is case-sensitive: the text "cra" keeps "crash on start" but drops "Crash".
        if (localFeedbackItem.getTitle().contains(paramCharSequence))
          this.adapter.latestResults.add(localFeedbackItem);
      }
      for (FeedbackItem localFeedbackItem : (Vector<FeedbackItem>)this.adapter.activity.popularFeedback)
      {
        if (localFeedbackItem.getTitle().contains(paramCharSequence))
          this.adapter.popularResults.add(localFeedbackItem);
      }
    }
    Vector localVector = this.adapter.activity.buildFeedbackList(this.adapter.latestResults, this.adapter.popularResults);
    localFilterResults.count = localVector.size();
    localFilterResults.values = localVector;
    return localFilterResults;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void publishResults(CharSequence paramCharSequence, Filter.FilterResults paramFilterResults)
  {
    this.adapter.clearItems();
    this.adapter.notifyDataSetChanged();
    this.adapter.addItems((Vector)paramFilterResults.values);
    this.adapter.notifyDataSetChanged();
    for (int i = 0; i < this.adapter.items.size(); i++)
    {
      if (((ListItem)this.adapter.items.get(i)).getType() == ItemType.FEEDBACK_ITEM)
        this.adapter.items.get(i);
    }
    // View 48 is set to GONE (8) only if it exists; an INVISIBLE (4) search field is made VISIBLE
    // (0) together with list view 41.
    ProgressBar localProgressBar = (ProgressBar)this.adapter.activity.findViewById(48);
    if (localProgressBar != null)
      localProgressBar.setVisibility(8);
    if (this.adapter.activity.searchField.getVisibility() == 4)
    {
      this.adapter.activity.searchField.setVisibility(0);
      ListView localListView = (ListView)this.adapter.activity.findViewById(41);
      localListView.setVisibility(0);
    }
  }
}
