/*
 * Alliance management menu. It shows the alliance's name, leader, rank, member count and pending
 * count, and routes each button to a sub-screen, a confirm dialog or a request. Role decides some
 * controls: role 1 gets the dismiss label and any other role the quit label, and only roles 1 and
 * 2 see the upgrade button. Sub-screens are started for result, so a 196613 result closes this
 * screen too and passes the same code upward.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.letter.WriteMailActivity;
import com.melrolio.kingdom.battle.UnionUnit;
import com.melrolio.kingdom.contributor.AllianceHolder;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.LoginUtil;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.task.request.EmptyFetchTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class AllianceManagementActivity extends ActivityTemplate implements View.OnClickListener {

    private UnionUnit alliance;

	public FeedbackMessageHandler callback = new ManagementResponseHandler(this, this, this);
	
    private void initViews() {
    	// The left button is hidden and onLeftButtonClick does nothing, so only the template's
    	// other controls and the menu buttons act.
    	getLeftButton().setVisibility(View.INVISIBLE);
    	setTitleText(R.string.management);
    	
    	((Button)findViewById(R.id.button_send_alliance_letter)).setOnClickListener(this);
    	((Button)findViewById(R.id.button_unapproved_memeber)).setOnClickListener(this);
    	((Button)findViewById(R.id.button_modified_alliance_intro)).setOnClickListener(this);
    	((Button)findViewById(R.id.button_member_ranking)).setOnClickListener(this);
    	Button daily = ((Button)findViewById(R.id.button_daily_gift));
    	daily.setOnClickListener(this);
	    	// The daily gift button is removed from the layout (GONE) when LoginUtil reports a
	    	// remembered login.
	    	if (LoginUtil.isRememberLogin() == true){
	    	daily.setVisibility(View.GONE);
	    }
	    	
    	((Button)findViewById(R.id.button_upgrade_alliance)).setOnClickListener(this);
   	
    	Button dismiss = ((Button)findViewById(R.id.button_dismiss_alliance));
    	// Role 1 labels the button as dismiss and any other role as quit, yet both open the same
    	// confirm dialog in onClick. With no holder the layout's default text stays.
    	if (AllianceHolder.getInstance() != null) {
        	if (AllianceHolder.getInstance().myRole == 1) {
        		dismiss.setText(getString(R.string.dismiss_alliance));
        	}else{
        		dismiss.setText(getString(R.string.quit_alliance));
        	}
    	}

        dismiss.setOnClickListener(this);
    	
    	TextView allianceName = (TextView)findViewById(R.id.textviewAllianceName);
    	TextView creator = (TextView)findViewById(R.id.textviewAllianceCreator);
    	TextView ranking = (TextView)findViewById(R.id.textviewAllianceRanking);
    	TextView total =  (TextView)findViewById(R.id.textviewAllianceMemebers);
    	TextView unproved =  (TextView)findViewById(R.id.textviewUnapprovedMembers);

        // The holder is read once here and kept in a field for onClick; the header texts are
        // filled only when it is present.
        alliance = AllianceHolder.getInstance();

    	
    	if (alliance != null){
    		allianceName.setText(String.format(getString(R.string.alliance_manage_activity_name), alliance.groupName));
        	creator.setText(String.format(getString(R.string.alliance_manage_activity_creator), alliance.unionLeader));
        	// Rank comes from ContributorManager.getHeroes() rather than from the alliance object.
        	ranking.setText(String.format(getString(R.string.alliance_manage_activity_ranking), ContributorManager.getHeroes().allianceRank));
        	total.setText(String.format(getString(R.string.alliance_manage_activity_member_total), alliance.totalMember));
        	unproved.setText(String.format(getString(R.string.alliance_manage_activity_unapproved), alliance.totalUnprovedMember));
    	}

    	Button upgrade= ((Button)findViewById(R.id.button_upgrade_alliance));
    	if (alliance.myRole == 1 ||
    		alliance.myRole == 2
    		){
    		upgrade.setVisibility(View.VISIBLE);
    	}else{
    		upgrade.setVisibility(View.GONE);
    	}
    	
    }

	@Override
	public void onLeftButtonClick() {

	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child returning 196613 makes this screen return the same code and close, so the code
        // travels up through each screen opened for result.
        if (resultCode == 196613){
        	setResult(196613);
        	finish();
        }
    }

    @Override
	public void onClick(View v) {
		// The template's own click handling runs first, then the menu buttons are matched by id.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.button_send_alliance_letter:
			Intent mailIntent = new Intent(this, WriteMailActivity.class);
			// The mail is addressed to unionTitle and flagged as an alliance letter.
			mailIntent.putExtra("receiver", alliance.unionTitle);
			mailIntent.putExtra("alliance_letter", true);

			startActivityForResult(mailIntent, 0);
			break;
		case R.id.button_unapproved_memeber:
			Intent unapprovedIntent = new Intent(this, UnapprovedMembersListActivity.class);
	    	if (alliance != null){
	    		// The unapproved-members and intro screens both receive the current intro under
	    		// the key "alliance intro", and each opens only when an alliance is held.
	    		unapprovedIntent.putExtra("alliance intro", alliance.intro);
	    		startActivityForResult(unapprovedIntent, 0);
	    	}
			break;
		case R.id.button_modified_alliance_intro:
			Intent modifiedAllianceIntent = new Intent(this, ModifyAllianceIntroActivity.class);
	    	if (alliance != null){
	    		modifiedAllianceIntent.putExtra("alliance intro", alliance.intro);
	    		startActivityForResult(modifiedAllianceIntent, 0);
	    	}
			break;
		case R.id.button_member_ranking:
			Intent rankIntent = new Intent(this, MembersRankingListActivity.class);
	    	if (alliance != null){
	    		startActivityForResult(rankIntent, 0);
	    	}
			break;
		case R.id.button_dismiss_alliance:
			showConfirm(getString(R.string.alliance_activity_confirm_dismiss_alliance), new AllianceActionClickListener(this)); 
		    break;
		case R.id.button_daily_gift:
		    // The daily gift request is sent with no arguments, and its reply goes to
		    // ManagementResponseHandler.
		    EmptyFetchTask task = new EmptyFetchTask(callback, 274);
            task.execute();
		    
		    break;
		case R.id.button_upgrade_alliance:
			Intent di = new Intent(this, AllianceUpgradeDetailActivity.class);
			startActivityForResult(di,0);
		    break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.alliance_management);
		initViews();
	}

}
