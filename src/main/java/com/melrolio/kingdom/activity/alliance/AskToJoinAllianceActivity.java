/*
 * Lets the player ask to join an alliance by name. The left button sends the typed name to the
 * server through NameFetchTask, and the reply goes to the request handler.
 */
package com.melrolio.kingdom.activity.alliance;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.task.request.NameFetchTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class AskToJoinAllianceActivity extends ActivityTemplate implements View.OnClickListener {
	private EditText nameInput;

	public FeedbackMessageHandler request = new AskToJoinCallback(this, this, this);

	private void initViews() {
		nameInput = (EditText) findViewById(R.id.edittext_create_alliance);
		setTitleText(R.string.alliance_activity_ask_to_join);
	}

	@Override
	public void onLeftButtonClick() {
		String name = nameInput.getText().toString();
		// An empty name returns without any alert or loading indicator, so nothing is sent.
		if (name == null || name.compareTo("") == 0) {
			return;
		}
		getLoadingIndicator().startLoading();

		// Send a request to server.
		NameFetchTask task = new NameFetchTask(request, 51);
		task.execute(name);

	}

	@Override
	public void onCreate(Bundle instance) {
		super.setupLayout(instance, R.layout.ask_to_join_alliance);
		initViews();
	}
}
