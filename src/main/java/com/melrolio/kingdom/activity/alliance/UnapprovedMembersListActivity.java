/*
 * Lists alliance members awaiting approval and lets the user toggle each one. setupViews hides the
 * left button, attaches an UnapprovedMembersAdapter that reports toggles back to this activity,
 * and loads the list with a VoidSimpleTask of type 41 answered by loadCallback. Each toggle sends
 * a NamedLevelQueryTask of type 53 with the member's name, answered by toggleCallback.
 */
package com.melrolio.kingdom.activity.alliance;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.AllianceMember;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.task.request.NamedLevelQueryTask;
import com.melrolio.kingdom.task.request.VoidSimpleTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class UnapprovedMembersListActivity extends ActivityTemplate implements
		OnApprovalListener {
	private ListView membersList;
	
	private void setupViews() {
    	getLeftButton().setVisibility(View.INVISIBLE);
    	setTitleText(R.string.unapproved_members);
    	
    	membersList = (ListView)findViewById(R.id.listview_members);
    	membersList.setItemsCanFocus(true);
    	
    	adapter = new UnapprovedMembersAdapter(this, this);
    	
    	membersList.setAdapter(adapter);
    	
    	getProgressBar().show();
    	VoidSimpleTask task = new VoidSimpleTask(loadCallback, 41);
		task.execute();
	}

	/**
	 * Empty because setupViews makes the left button invisible.
	 */
	@Override
	public void onLeftButtonClick() {
		
	}
    
	UnapprovedMembersAdapter adapter;
	
	@Override
	public void onApprovalChanged(int position, boolean isChecked) {
    	// position indexes the adapter's current items. Checking sends 3 with the member's name
    	// and unchecking sends -1; both use request type 53 and toggleCallback.
    	AllianceMember item = (AllianceMember)adapter.getItem(position);
    	if(isChecked) {
    		getProgressBar().show();
    		
    		NamedLevelQueryTask task = new NamedLevelQueryTask(
            		toggleCallback, 53);
            task.execute(item.name, 3);
    	}
    	else {
    		getProgressBar().show();
    		
    		NamedLevelQueryTask task = new NamedLevelQueryTask(
            		toggleCallback, 53);
            task.execute(item.name, -1);
    	}
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.setupScrollLayout(savedInstanceState, R.layout.member_list, false);
    	setupViews();
    }
    
    /**
     * Field initializers, so both handlers exist before onCreate calls setupViews, which uses
     * loadCallback right away.
     */
    public FeedbackMessageHandler loadCallback = new UnapprovedMembersResponseHandler(this, this, this);
    public FeedbackMessageHandler toggleCallback = new UnapprovedMembersListener(this, this, this);

}
