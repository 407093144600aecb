/*
 * List adapter for the question list that keeps its own copies of the latest and popular feedback
 * vectors; the filter writes these and the paging listeners read them. indexList and
 * previousConstraints are parallel lists: entry i of indexList holds the signed positions of items
 * matching previousConstraints entry i, and entry 0 covers every item for the empty string.
 * updateSearchIndex rebuilds both lists from the activity's current filter text.
 */
package com.crittercism;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;

import crittercism.android.FeedbackItem;
import crittercism.android.ItemListAdapter;

import java.util.ArrayList;
import java.util.Vector;

final class FeedbackListAdapter extends ItemListAdapter
  implements Filterable
{
  final NewFeedbackQuestionListActivity activity;
  private FeedbackFilter filter = null;
  private ArrayList indexList = new ArrayList();
  private ArrayList previousConstraints = new ArrayList();
  Vector popularResults = new Vector();
  Vector latestResults = new Vector();

  /**
   * The activity's lists are copied before the index is built, because rebuildIndexList reads the
   * copies.
   */
  public FeedbackListAdapter(NewFeedbackQuestionListActivity paramNewFeedbackQuestionListActivity, Context paramContext, Vector paramVector)
  {
    super(paramContext, paramVector);
    this.activity = paramNewFeedbackQuestionListActivity;
    setLatestResults(paramNewFeedbackQuestionListActivity.latestFeedback);
    setPopularResults(paramNewFeedbackQuestionListActivity.popularFeedback);
    rebuildIndexList();
    resetPreviousConstraints();
  }

  private void logIndexList()
  {
    for (int i = 0; i < this.indexList.size(); i++)
    {
      String str = "indexList[" + i + "]: ";
      ArrayList localArrayList = (ArrayList)this.indexList.get(i);
      for (int j = 0; j < localArrayList.size(); j++)
        str = str + localArrayList.get(j) + " ";
    }
  }

  private void logPreviousConstraints()
  {
    for (int i = 0; i < this.previousConstraints.size(); i++)
    {
      String str = "previousConstraint[" + i + "]: " + this.previousConstraints.get(i);
    }
  }

  // Positive entries are 1-based positions in the latest results, negative ones in the popular results.
  private void rebuildIndexList()
  {
    this.indexList.clear();
    ArrayList localArrayList = new ArrayList();
    // With 2 latest and 3 popular results, the single entry added is [1, 2, -1, -2, -3].
    for (int i = 1; ; i++)
    {
      if (i > this.latestResults.size())
      {
        for (int j = -1; ; j--)
        {
          if (j < -1 * this.popularResults.size())
          {
            this.indexList.add(localArrayList);
            logIndexList();
            return;
          }
          localArrayList.add(Integer.valueOf(j));
        }
      }
      localArrayList.add(Integer.valueOf(i));
    }
  }

  private void resetPreviousConstraints()
  {
    this.previousConstraints.clear();
    this.previousConstraints.add(new String());
    logPreviousConstraints();
  }

  public final Vector getPopularResults()
  {
    return this.popularResults;
  }

  /**
   * The old vector is cleared before it is replaced, so a caller still holding it from
   * getPopularResults sees it empty. The new vector is a copy, so later changes to the argument do
   * not reach it.
   */
  public final void setPopularResults(Vector paramVector)
  {
    this.popularResults.clear();
    this.popularResults = new Vector(paramVector);
  }

  public final Vector getLatestResults()
  {
    return this.latestResults;
  }

  /**
   * Same as setPopularResults: the old vector is emptied, then replaced by a copy.
   */
  public final void setLatestResults(Vector paramVector)
  {
    this.latestResults.clear();
    this.latestResults = new Vector(paramVector);
  }

  public final void updateSearchIndex()
  {
    String str = this.activity.getIssueFilter();
    rebuildIndexList();
    resetPreviousConstraints();
    if (str.length() > 0)
    {
      // For filter "abc" this indexes the prefixes "a" and "ab" but not "abc"; a one-letter filter
      // adds no entry. Positions come from the activity's full lists, not the adapter's copies.
      // Popular index m is stored as -(m+1), so m = 2 gives -3.
      for (int j = 1; j <= str.length() - 1; j++)
      {
        String str2 = str.substring(0, j);
        ArrayList localArrayList = new ArrayList();
        for (int k = 0; k < this.activity.latestFeedback.size(); k++)
        {
          if (((FeedbackItem)this.activity.latestFeedback.get(k)).getTitle().contains(str2))
            localArrayList.add(Integer.valueOf(k + 1));
        }
        for (int m = 0; m < this.activity.popularFeedback.size(); m++)
        {
          if (((FeedbackItem)this.activity.popularFeedback.get(m)).getTitle().contains(str2))
            localArrayList.add(Integer.valueOf(-1 + m * -1));
        }
        this.previousConstraints.add(str2);
        this.indexList.add(localArrayList);
      }
    }
    logIndexList();
    logPreviousConstraints();
  }

  @Override
  public final Filter getFilter()
  {
    // Created on first request and reused after that.
    if (this.filter == null)
      this.filter = new FeedbackFilter(this, (byte)0);
    return this.filter;
  }
}
