/*
 * Coin-card selection screen that works on either a running task, given by TaskID, or a treasure,
 * given by treasureCatId, both read from the launching intent. Picking a card sends a
 * ShortenTimeTask whose reply goes to requestListener, and that handler closes the screen with
 * RESULT_OK once the user confirms its message.
 */
package com.melrolio.kingdom.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.CabinetTypeNames;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.task.ShortenTimeTask;
import com.melrolio.kingdom.views.CoinSelectionViewTemplate;

public class SpeedUpTaskActivity extends CoinSelectionViewTemplate implements RadioGroup.OnCheckedChangeListener {

	private String taskId = "";
	private int treasureCatId = 0;
	
	/**
	 * Receives the type 4 ShortenTimeTask reply; this activity serves as its dialog binder and
	 * progress bar provider.
	 */
	public FeedbackMessageHandler requestListener = new SpeedUpResponseHandler(this, this, this);
	public FeedbackMessageHandler speedUpListener = new TaskResponseHandler(this, this, this);
	
	private void initFromIntent() {
		Intent intent = getIntent();
		treasureCatId = intent.getIntExtra("treasureCatId", 0);
		// A missing TaskID becomes the empty string; TaskID is copied into resultIntent either
		// way.
		if (intent.getCharSequenceExtra("TaskID") != null) {
			taskId = intent.getCharSequenceExtra("TaskID").toString();
		} else {
			taskId = "";
		}
		resultIntent.putExtra("TaskID", taskId);
		
		// With a TaskID the title is the shorten-time string; otherwise a non-zero treasureCatId
		// shows the treasure's name, level and icon; with neither, the title is left as it is.
		if (!taskId.equals("")) {
			setTitleText(R.string.shorten_time);
		} else if (treasureCatId != 0) {
			int treasureId = CabinetTypeNames.getType(treasureCatId);
			getTitleBar().setText(String.format(getString(R.string.treasure_enhance_treasure_name),
					CabinetTypeNames.getName(treasureId), CabinetTypeNames.getLevel(treasureId)));
			getTitleBar().setCompoundDrawablesWithIntrinsicBounds(
					CabinetTypeNames.getIconResId(CabinetTypeNames.getType(treasureCatId)), 0, 0, 0);
		}
		setTotalCoins(ContributorManager.getCities().coins);
		addCardRange(162, 4);
		setHintText(getString(R.string.speedup_activity_hint));
	}
	
	@Override
	protected void onSelectionChanged(int cardId) {
		getProgressBar().show();
		// 1 when no treasureCatId was given, 2 otherwise; it is sent together with the chosen card
		// and taskId.
		int peopleCategory = (treasureCatId == 0 ? 1 : 2);
		ShortenTimeTask request = new ShortenTimeTask(requestListener, 4);
		request.execute(cardId, peopleCategory, taskId);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initFromIntent();
	}
}
