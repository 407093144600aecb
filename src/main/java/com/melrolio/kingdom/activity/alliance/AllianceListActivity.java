/*
 * Lists alliances page by page and lets the player ask to join one. Page requests go through
 * SingleFetchTask with code 50 and join requests through NameFetchTask with code 51, and both are
 * answered through AllianceListResponseHandler. The adapter is given this activity as its
 * JoinCallback, so it calls back into onJoinClick with a row position.
 */
package com.melrolio.kingdom.activity.alliance;

import android.os.Bundle;
import android.widget.ListView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.UnionListUnit;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.task.request.NameFetchTask;
import com.melrolio.kingdom.task.request.SingleFetchTask;
import com.melrolio.kingdom.views.ListUpDownTemplate;
import com.melrolio.kingdom.views.ScrollPosition;

public class AllianceListActivity extends ListUpDownTemplate implements JoinCallback {

	private ListView listView = null;
	AllianceListAdapter adapter;
	
	int currentPage = 0;
	
	int pageCount = 0;
	
	public FeedbackMessageHandler callback = new AllianceListResponseHandler(this,this, this);

	private void initViews(){
		
		setTitleResId(R.string.alliance_list);
		
		listView = (ListView) findViewById(R.id.listview_alliance);
		listView.setItemsCanFocus(true);
		adapter = new AllianceListAdapter(this, this);
		listView.setAdapter(adapter);
		
		getLoadingDialog().show();
		// The first request sends currentPage, which is 0; later paging uses pageCount, which also
		// starts at 0.
		SingleFetchTask task = new SingleFetchTask(callback, 50);
        task.execute(currentPage);
		
		setArrowState(ScrollPosition.AT_FIRST);
		
	}


	@Override
	public void onJoinClick(int position) {

	    getLoadingDialog().show();
	    // The join request carries the title of the alliance at the tapped position.
	    UnionListUnit unit = (UnionListUnit)adapter.getItem(position);
		NameFetchTask task = new NameFetchTask(callback, 51);
        task.execute(unit.title);
	}
	
	@Override
	protected void onUpClicked() {
        getLoadingDialog().show();
        SingleFetchTask task = new SingleFetchTask(callback, 50);
        // The counter changes before it is sent: from 2, up requests 1 and down requests 3, and
        // the new value stays in pageCount.
        task.execute(--pageCount);
	}


	@Override
	protected void onDownClicked() {
        getLoadingDialog().show();
        SingleFetchTask task = new SingleFetchTask(callback, 50);
        task.execute(++pageCount);
	}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.initTemplate(savedInstanceState, R.layout.alliance_list);

        initViews();
    }
    
	
}
