/*
 * Handles the news load result. For id 291 it hides the list and appends the fetched news to
 * NewsCenter's store. It then hands NewsCenter.getNews() to the adapter, notifies it, registers
 * the list for a context menu and shows the list again. The result object itself is never read,
 * and other ids do nothing.
 */
package com.melrolio.kingdom.activity.building.news;

import android.view.View;

import com.melrolio.kingdom.contributor.NewsCenter;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class NewsListHandler extends FeedbackMessageHandler {
	final NewsCenterActivity activity;

	NewsListHandler(NewsCenterActivity activity, DialogButtonBinder dialogButtonBinder, ProgressBarProvider progressBarProvider) {
		super(dialogButtonBinder, progressBarProvider);
        this.activity = activity;
	}
	
	@Override
	public void onSuccessNoop(int taskId, BaseFeedback result) {
		switch (taskId) {
		case 291:
			activity.newsListView.setVisibility(View.GONE);
			
			// The append runs before getNews, so the adapter reads the list after the merge.
			NewsCenter.appendNews(NewsCenter.fetchNews());

			activity.newsListAdapter.setNewsList(NewsCenter.getNews());
			activity.newsListAdapter.notifyDataSetChanged();
			activity.registerForContextMenu(activity.newsListView);
			activity.newsListView.setVisibility(View.VISIBLE);
			break;
		}
	}
	

}
