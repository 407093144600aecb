/*
 * Creates an alliance from a typed name. The left button checks the name's length, then either
 * shows an alert or sends the name through KeyFetchTask, whose reply goes to the request handler.
 */
package com.melrolio.kingdom.activity.alliance;

import android.os.Bundle;
import android.widget.EditText;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.task.request.KeyFetchTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class CreateAllianceActivity extends ActivityTemplate {
	private EditText nameInput;

	public FeedbackMessageHandler request = new CreateAllianceCallback(this, this, this);

	private void initViews() {
		setTitleText(R.string.alliance_create);
		nameInput = (EditText) findViewById(R.id.edittext_create_alliance);
	}

	@Override
	public void onLeftButtonClick() {
		String name = nameInput.getText().toString();
		// Only names of 1 to 10 characters are sent. For example, an 11-character name gets the
		// too-long alert, whose listener differs from the empty-name alert's.
		if (name.length() == 0) {
			showAlert(getString(R.string.alliance_name_is_invalid), new CreateAllianceCancelListener(this));
		} else if (name.length() > 10) {
			showAlert(getString(R.string.error_alliance_name_too_long), new CreateAllianceBackListener(this));
		} else if (name != null && name.compareTo("") != 0) {
			getLoadingIndicator().startLoading();
			// Send a request to server.
			KeyFetchTask task = new KeyFetchTask(request, 151);
			task.execute(name);
		}
	}

	@Override
	public void onCreate(Bundle instance) {
		super.setupLayout(instance, R.layout.create_alliance);
		initViews();
	}
}
