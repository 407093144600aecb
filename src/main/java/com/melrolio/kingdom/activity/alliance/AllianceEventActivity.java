/*
 * Shows alliance events as three tabs inside one ActivityGroup. Each button embeds an
 * AllianceEventListActivity, carrying an int "type" extra, into the container layout. The chosen
 * button's label turns yellow and the others turn gold. The type 1 list is loaded when the screen
 * opens.
 */
package com.melrolio.kingdom.activity.alliance;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.melrolio.kingdom.R;

public class AllianceEventActivity extends ActivityGroup implements View.OnClickListener {

	private Context context;
	private Button threeButton;
	private Button twoButton;
	private Button oneButton;
	private LinearLayout containerLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alliance_event);
		context = this;

		initViews();
	}
	
	private void initViews(){

		threeButton = (Button)findViewById(R.id.btnThreeStart);
		threeButton.setOnClickListener(this);
		twoButton = (Button)findViewById(R.id.btnTwoStart);
		twoButton.setOnClickListener(this);
		oneButton = (Button)findViewById(R.id.btnOneStart);
		oneButton.setOnClickListener(this);
		
		containerLayout = (LinearLayout)findViewById(R.id.containerLayout);
		// The container is emptied first so that only one embedded list view shows at a time.
		containerLayout.removeAllViews();
		Intent intent = new Intent(context, AllianceEventListActivity.class);
		intent.putExtra("type", 1);
		// Every tab starts its list under the same id "threestart", so all tabs share a single
		// entry id in the local activity manager.
		containerLayout.addView(getLocalActivityManager().startActivity("threestart", intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
		highlightTab(R.id.btnThreeStart);
	}
	
	/**
	 * Resets all three labels to gold, then colours the button with the given id yellow; an id
	 * matching no case leaves all three gold.
	 */
	private void highlightTab(int tabId){
		threeButton.setTextColor(getResources().getColor(R.color.gold));
		twoButton.setTextColor(getResources().getColor(R.color.gold));
		oneButton.setTextColor(getResources().getColor(R.color.gold));
		
		switch(tabId){
		case R.id.btnThreeStart:
			threeButton.setTextColor(getResources().getColor(R.color.yellow));
			break;
		case R.id.btnTwoStart:
			twoButton.setTextColor(getResources().getColor(R.color.yellow));
			break;
		case R.id.btnOneStart:
			oneButton.setTextColor(getResources().getColor(R.color.yellow));
			break;
		default:break;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch(v.getId()){
		// Buttons map to types as follows: btnThreeStart sends 1, btnTwoStart sends 2, and
		// btnOneStart sends 3.
		case R.id.btnThreeStart:
			intent = new Intent(context, AllianceEventListActivity.class);
			intent.putExtra("type", 1);
			break;
		case R.id.btnTwoStart:
			intent = new Intent(context, AllianceEventListActivity.class);
			intent.putExtra("type", 2);
			break;
		case R.id.btnOneStart:
			intent = new Intent(context, AllianceEventListActivity.class);
			intent.putExtra("type", 3);
			break;
		default:break;
		}
		
		containerLayout.removeAllViews();
		containerLayout.addView(getLocalActivityManager().startActivity("threestart", intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
		highlightTab(v.getId());
	}
}
