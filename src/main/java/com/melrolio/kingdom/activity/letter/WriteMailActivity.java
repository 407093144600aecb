/*
 * Compose-mail screen: initViews fills receiver, subject and quoted text from intent extras and
 * hides the receiver for alliance letters, and the send button checks the trimmed fields and, when
 * none required is empty, starts a SubmitRecordTask whose result goes to sendListener.
 */
package com.melrolio.kingdom.activity.letter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.task.SubmitRecordTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class WriteMailActivity extends ActivityTemplate implements View.OnClickListener {

	private EditText receiverEdit;
	private EditText subjectEdit;
	private EditText contentEdit;
	private boolean allianceLetter = false;
	
	/**
	 * Handler given to each send task; it receives the request's result.
	 */
	public FeedbackMessageHandler sendListener = new WriteMailHandler(this, this,
			this); 

	private void initViews() {
		getLeftButton().setVisibility(View.INVISIBLE);
		getRightButton().setVisibility(View.INVISIBLE);
		setTitleText(R.string.write_mail);

		Intent intent = this.getIntent();

		((Button) findViewById(R.id.button_send)).setOnClickListener(this);
		((Button) findViewById(R.id.button_close)).setOnClickListener(this);
		
		receiverEdit = (EditText) findViewById(R.id.edittext_mail_receiver);
		subjectEdit = (EditText) findViewById(R.id.edittext_mail_subject);
		contentEdit = (EditText) findViewById(R.id.edittext_mail_content);

		if (intent.getStringExtra("receiver") != null) {
			String receiver = intent.getStringExtra("receiver");
			receiverEdit.setText(receiver);
		}

		if (intent.getStringExtra("reply_content") != null) {

			String replyContent = intent.getStringExtra("reply_content");

			// Quoted reply text is cut to 30 characters: a 45-character message keeps its first 30
			// plus "...", then is framed by separator lines.
			if (replyContent.length() > 30) {
				replyContent = replyContent.substring(0, 30) + "...";
			}

			replyContent = "\n==========================" + "\n"
					+ replyContent + "\n==========================";

			contentEdit.setText(replyContent);
		}

		if (intent.getStringExtra("reply_subject") != null) {
			String replySubject = intent.getStringExtra("reply_subject");
			// The localized reply prefix goes in front of the original subject.
			replySubject = getString(R.string.re) + replySubject;
			subjectEdit.setText(replySubject);
		}

		// Alliance letters need no receiver, so the field is hidden here and its check is skipped
		// in onClick.
		allianceLetter = intent.getBooleanExtra("alliance_letter", false);

		if (allianceLetter) {
			receiverEdit.setVisibility(View.GONE);
		} else {
			receiverEdit.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Empty because the left button is hidden in initViews.
	 */
	@Override
	public void onLeftButtonClick() {

	}

	@Override
	public void onClick(View v) {

		// The base class sees the click first; the switch then handles only this screen's send and
		// close buttons.
		super.onClick(v);

		switch (v.getId()) {
		case R.id.button_send:

			// Trimmed first, so a field of only spaces counts as empty.
			String receiver = receiverEdit.getText().toString().trim();
			String subject = subjectEdit.getText().toString().trim();
			String content = contentEdit.getText().toString().trim();

			// Each later failing check overwrites errorNum, so with several empty fields only the
			// last one's message shows: content wins over subject, subject over receiver.
			boolean hasError = false;
			int errorNum = 0;
			
			if (!allianceLetter
					&& (receiver == null || "".equals(receiver) || receiver
							.length() == 0)) {
				hasError = true;
				errorNum = 1;				
			}

			if (subject == null || "".equals(subject) || subject.length() == 0) {
				hasError = true;
				errorNum = 2;
			}

			if (content == null || "".equals(content) || content.length() == 0) {
				hasError = true;
				errorNum = 3;
			}

			if (hasError) {
				if (errorNum == 1) {
					showMessage(getResources().getString(
							R.string.send_letter_no_receiver));				
				} else if (errorNum == 2) {
					showMessage(getResources().getString(
							R.string.send_letter_no_subject));
				} else if (errorNum == 3) {
					showMessage(getResources().getString(
							R.string.send_letter_no_content));
				} else {
					showMessage(getResources().getString(
							R.string.send_letter_no_subject_receiver));
				}
				// Nothing is sent, and the typed text stays for the user to complete.
				return;
			} else {
				// Only "\r\n" pairs become "&nbsp;". A lone "\n" is left as it is.
				String contentTrue = content.replaceAll("\r\n", "&nbsp;");

				getProgressView().show();
				// 117: send mail request
				new SubmitRecordTask(sendListener, 117)
						.execute(allianceLetter, receiverEdit.getText()
								.toString(), subjectEdit.getText().toString(),
								contentTrue);
			}
			break;
		case R.id.button_close:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initViews comes after setupLayout because it looks up the views of the layout set there.
		super.setupLayout(savedInstanceState, R.layout.write_mail);
		initViews();
	}
}
