/*
 * Sends an invitation to the address the player types. The invite button passes the text to
 * LoadSearchTask, whose reply goes to the request handler, and the close button finishes the
 * screen. The title bar's left and right buttons are hidden, so onLeftButtonClick has nothing to
 * do.
 */
package com.melrolio.kingdom.activity.alliance;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.LoadSearchTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class InviteFriendsActivity extends ActivityTemplate implements View.OnClickListener {
	private EditText emailInput;

	public FeedbackMessageHandler request = new InviteFriendsCallback(this, this, this);

	private void initViews() {
		getLeftButton().setVisibility(View.INVISIBLE);
		getRightButton().setVisibility(View.INVISIBLE);
		setTitleText(R.string.invite);

		((Button) findViewById(R.id.button_select_from_the_contacts)).setOnClickListener(this);
		((Button) findViewById(R.id.button_invite)).setOnClickListener(this);
		((Button) findViewById(R.id.button_close)).setOnClickListener(this);

		emailInput = (EditText) findViewById(R.id.edittext_friends_email);
	}

	@Override
	public void onLeftButtonClick() {
	}

	@Override
	public void onClick(View view) {
		// Clicks go to the base class first, then the switch handles the close and invite buttons
		// by id.
		super.onClick(view);

		switch (view.getId()) {
		case R.id.button_close:
			finish();
			break;
		case R.id.button_invite:
			// Empty input shows an alert and returns before anything is sent or the loading
			// indicator starts.
			if (emailInput.getText().toString() == null || emailInput.getText().toString().compareTo("") == 0) {
				showAlert(getResources().getString(R.string.send_letter_no_subject_receiver));
				return;
			}

			String content = emailInput.getText().toString();
			KingdomLog.info("mail content is----->" + content);
			LoadSearchTask task = new LoadSearchTask(request, 121);
			task.execute(content);
			// Here the loading indicator is started after the task is executed, not before.
			getLoadingIndicator().startLoading();
			break;
		}
	}

	@Override
	public void onCreate(Bundle instance) {
		super.setupLayout(instance, R.layout.invite_friends);
		initViews();
	}

}
