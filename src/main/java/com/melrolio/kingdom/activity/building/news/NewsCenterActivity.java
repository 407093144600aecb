/*
 * Shows the news list screen. onCreate lays out the screen, then initNewsList binds an empty
 * NewsListAdapter and starts LoadUnitListTask with id 291. NewsListHandler receives that result
 * and fills the adapter; it was built with this activity as its dialog binder and progress bar
 * provider.
 */
package com.melrolio.kingdom.activity.building.news;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.task.LoadUnitListTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class NewsCenterActivity extends ActivityTemplate {
	ListView newsListView = null;
	NewsListAdapter newsListAdapter = null;
	/**
	 * A field initializer runs before onCreate, so the handler exists by the time initNewsList
	 * starts the task.
	 */
	public FeedbackMessageHandler handler = new NewsListHandler(this, this, this);
	
	private void initNewsList() {
		newsListView = (ListView) findViewById(R.id.news_list_view);
		
		setTitleText(R.string.news_title);
		// The left button is hidden here and onLeftButtonClick does nothing.
		getLeftButton().setVisibility(View.INVISIBLE);
		
		newsListAdapter = new NewsListAdapter(this);
		newsListView.setAdapter(newsListAdapter);
		
		getProgressBar().show();
		// Id 291 is the only case NewsListHandler acts on; a different id would leave the list
		// empty.
		new LoadUnitListTask(handler, 291).execute(new Integer [] { Integer.valueOf(0) });
	}
	
	@Override
	public void onLeftButtonClick() {}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setupScrollLayout(savedInstanceState, R.layout.news_center, false);
		
		initNewsList();
		
    }
}
