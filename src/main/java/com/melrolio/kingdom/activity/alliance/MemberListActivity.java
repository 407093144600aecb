/*
 * Lists the alliance's members and lets the player write mail to one of them. initViews attaches
 * the adapter, starts the loading indicator and fetches the list through SimpleFetchTask, whose
 * reply goes to the request handler. Selecting a row calls onMemberSelected through the listener
 * handed to the adapter.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.letter.WriteMailActivity;
import com.melrolio.kingdom.battle.AllianceMember;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.task.request.SimpleFetchTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class MemberListActivity extends ActivityTemplate implements OnMemberSelectedListener {

	public FeedbackMessageHandler request = new MemberListResponseHandler(this, this, this);

	private ListView membersList;
	MemberListAdapter membersAdapter;

	private void initViews() {
		getLeftButton().setVisibility(View.INVISIBLE);
		setTitleText(R.string.members_list);

		membersList = (ListView) findViewById(R.id.listview_members);
		// Lets focusable widgets inside the rows take focus, so controls within a row can be used,
		// not just the row as a whole.
		membersList.setItemsCanFocus(true);

		membersAdapter = new MemberListAdapter(this, this);
		membersList.setAdapter(membersAdapter);
		
		getLoadingIndicator().startLoading();

		SimpleFetchTask task = new SimpleFetchTask(request, 41);
		task.execute();
	}

	/*
	 * Send a mail to the member.
	 * 
	 * @see
	 * com.melrolio.kingdom.activity.alliance.OnMemberSelectedListener#onMemberSelected
	 * (int )
	 */
	@Override
	public void onMemberSelected(int idx) {
		// The index is an adapter position, so the adapter must already hold the fetched members.
		// The member's name is passed to the mail screen as its receiver.
		AllianceMember m = (AllianceMember) (membersAdapter.getItem(idx));
		Intent i = new Intent(this, WriteMailActivity.class);
		i.putExtra("receiver", m.name);
		startActivityForResult(i, 3100);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupScrollLayout(savedInstanceState, R.layout.member_list, false);
		initViews();
	}

	@Override
	public void onLeftButtonClick() {
	}

}
