/*
 * Shows a plain letter of type 0, 1 or 5. showLetter fills subject, sender and content and, for
 * type 0 only, shows a reply button and a long-click action on the content. onLeftButtonClick uses
 * the stored letter to open a reply.
 */
package com.melrolio.kingdom.activity.letter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.LetterHeaderItem;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.time.TextUtils2;

public class NormalLetterActivity extends LetterDetailsActivity {
	private TextView subjectView;
	private TextView contentView;
	private TextView fromView;
	LetterHeaderItem letter = null;
	Context context = null;
	@Override
	public void onLeftButtonClick() {
		// Does nothing until a letter has been shown. The reply screen gets the sender as
		// receiver, along with the original subject and content.
		if(letter != null) {
			Intent intent = new Intent(this, WriteMailActivity.class);
			intent.putExtra("receiver", letter.from);
			intent.putExtra("reply_subject", letter.subject);
			intent.putExtra("reply_content", letter.content);
			startActivityForResult(intent, 3100);
		}
	}
	@Override
	protected void showLetter(LetterHeaderItem letter) {
		KingdomLog.info("letter type:" + letter.type);
		if(letter.type == 1 
				|| letter.type == 0
				|| letter.type == 5) {
			setTitleText(R.string.read_mail);
			subjectView.setText(TextUtils2.formatColoredPair(
					String.format(getString(R.string.letter_activity_subject), ""), 
					getResources().getColor(R.color.gray), 
					letter.subject, getResources().getColor(R.color.black)));
			fromView.setText(TextUtils2.formatColoredPair(
					String.format(getString(R.string.letter_activity_from), ""),
					getResources().getColor(R.color.gray),
					letter.type != 5 ? letter.from : context.getString(R.string.letter_from_system),
							getResources().getColor(R.color.black)));
			contentView.setText(letter.content);
		}else {
			KingdomLog.warn("letter type not corret.");
		}
		if(letter.type == 0) {
			getLeftButton().setText(getString(R.string.reply));
			getLeftButton().setVisibility(View.VISIBLE);
			contentView.setLongClickable(true);
			contentView.setOnLongClickListener(new LetterEditLongClickListener(this));
		}else {
			getLeftButton().setVisibility(View.INVISIBLE);
		}
		// Stored last, so the reply button only sees a letter once it has been drawn.
		this.letter = letter;
	}
	@Override
	protected void initViews() {
		subjectView = (TextView)findViewById(R.id.textview_letter_subject);
		fromView = (TextView)findViewById(R.id.textview_from);
		contentView = (TextView)findViewById(R.id.textview_letter_content);
		// Default long-click handler; showLetter replaces it only for type 0 letters.
		contentView.setOnLongClickListener(new NoopLongClickListener(this));
		getLeftButton().setVisibility(View.INVISIBLE);
		// Kept for the getString call used on type 5 letters.
		context = this;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.letter_view_normal_letter);
	}
}
