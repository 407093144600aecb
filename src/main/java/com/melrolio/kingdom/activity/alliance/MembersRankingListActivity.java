/*
 * Shows the alliance members in a ranking list and sends an action for a chosen member. The list
 * fetch uses the same layout and fetch task as the member list, with the request handler. Actions
 * go through NamedLevelQueryTask to the separate rankRequest handler, so the two kinds of reply
 * reach different handlers.
 */
package com.melrolio.kingdom.activity.alliance;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.AllianceMember;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.task.request.NamedLevelQueryTask;
import com.melrolio.kingdom.task.request.SimpleFetchTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class MembersRankingListActivity extends ActivityTemplate implements OnMemberActionListener {

	public FeedbackMessageHandler request = new MembersRankingResponseHandler(this, this, this);
	public FeedbackMessageHandler rankRequest = new MembersRankingListener(this, this, this);

	private ListView rankingList;
	MemberRankingListAdapter rankingAdapter;

	private void initViews() {
		getLeftButton().setVisibility(View.INVISIBLE);
		setTitleText(R.string.member_ranking);

		rankingList = (ListView) findViewById(R.id.listview_members);
		rankingList.setItemsCanFocus(true);

		rankingAdapter = new MemberRankingListAdapter(this, this);
		rankingList.setAdapter(rankingAdapter);
		
		getLoadingIndicator().startLoading();

		SimpleFetchTask task = new SimpleFetchTask(request, 41);
		task.execute();
	}

	@Override
	public void onMemberAction(int idx, int t) {
		// idx is a position in the adapter. t is passed on unchanged with the member's name, boxed
		// as an Integer.
		AllianceMember m = (AllianceMember) (rankingAdapter.getItem(idx));
		// Send a request to server.
		getLoadingIndicator().startLoading();
		NamedLevelQueryTask task = new NamedLevelQueryTask(rankRequest, 53);
		task.execute(m.name, Integer.valueOf(t));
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
