/*
 * Shows one page of alliance events, of the kind given by the "type" extra, and pages through them
 * with the up and down buttons. Each page is requested by a PairFetchTask (request code 48)
 * carrying the type and page number, and the reply goes to EventListResponseHandler. Paging is
 * gated by pageState: up sends nothing at AT_FIRST or ONE_PAGE, and down sends nothing at AT_LAST
 * or ONE_PAGE.
 */
package com.melrolio.kingdom.activity.alliance;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.request.PairFetchTask;

public class AllianceEventListActivity extends KingdomActivty implements View.OnClickListener {

	private ListView listView = null;
	EventListAdapter adapter;
	private int listType;
	/* current page */
	int currentPage = 1;
	/* query page */
	int queryPage = 1;
	
	/**
	 * Starts at AT_FIRST, so loadPreviousPage sends no request while this value holds.
	 */
	EventPageState pageState = EventPageState.AT_FIRST;
	
	private ImageButton upButton = null;
	private ImageButton downButton = null;	
	
	public FeedbackMessageHandler callback = new EventListResponseHandler(this,this, this);

	private void initViews(){
		listView = (ListView) findViewById(R.id.listview_alliance_events);
		listView.setItemsCanFocus(true);
		
		adapter = new EventListAdapter(this);
		listView.setAdapter(adapter);
		
		upButton = (ImageButton)findViewById(R.id.btnUp);
		downButton = (ImageButton)findViewById(R.id.btnDown);		
		Button closeButton	= (Button)findViewById(R.id.btnClose);

		upButton.setOnClickListener(this);
		downButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		
		// The first page is fetched right away with currentPage 1, after the adapter is attached
		// to the list.
		getLoadingDialog().show();
		PairFetchTask task = new PairFetchTask(callback, 48);
		task.execute(listType, currentPage);
	}
	
	/**
	 * Returns false and sends nothing at AT_FIRST or ONE_PAGE; otherwise it requests currentPage -
	 * 1 and returns true. For example, currentPage 3 requests page 2. currentPage itself is not
	 * changed here, and onClick ignores the returned flag.
	 */
	public boolean loadPreviousPage(){
		boolean ret = true;
		
		KingdomLog.info("Current page:" + currentPage + " Query page:"+ (currentPage -1) + " mPageStatus:"+pageState );
		/* 判断当前页和屏幕视图数目关系 */
		if( pageState.equals(EventPageState.AT_FIRST) || pageState.equals(EventPageState.ONE_PAGE) ){
			ret = false;
		}else{
			queryPage = currentPage - 1;
			PairFetchTask task = new PairFetchTask(callback, 48);
			task.execute(listType, queryPage);
		}
		
		return ret;
	}
	
	public boolean loadNextPage(){
		boolean ret = true;
		KingdomLog.info("Current page:" + currentPage + " Query page:"+ (currentPage +1) + " mPageStatus:"+pageState );
		/* 判断当前页和屏幕视图数目关系 */
		if( pageState.equals(EventPageState.AT_LAST) || pageState.equals(EventPageState.ONE_PAGE) ){
			ret = false;
		}else{
			// queryPage keeps the requested number in a field while currentPage stays as it was;
			// for example, currentPage 3 requests page 4.
			queryPage = currentPage + 1;
			PairFetchTask task = new PairFetchTask(callback, 48);
			task.execute(listType, queryPage);
		}
		
		return ret;
	}	
	
	@Override
	public void onClick(View v) {
		
		switch(v.getId()){
		case R.id.btnUp:
			loadPreviousPage();
			break;
		case R.id.btnClose:
			finish();
			break;
		case R.id.btnDown:
			loadNextPage();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alliance_events_list);
		
		// Read before initViews, which sends this type in the first request; a missing extra gives
		// 0.
		listType = getIntent().getIntExtra("type", 0);

		initViews();
				
	}
}
