/*
 * Shows one letter's subject, sender and content. open stores the letter in a static field and
 * starts the screen, and onCreate lays out the views and fills them from that field.
 */
package com.melrolio.kingdom.activity.letter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.LetterHeaderItem;
import com.melrolio.kingdom.time.TextUtils2;
import com.melrolio.kingdom.views.ActivityTemplate;

public class LetterEditViewActivity extends ActivityTemplate {
	
	private TextView subjectView;
	private TextView contentView;
	private TextView fromView;
	
	/**
	 * Shared across instances; it must be set through open before the screen is created, since
	 * updateViews reads its fields directly.
	 */
	private static LetterHeaderItem letter = null;
	
	/**
	 * The intent carries no extras; the letter travels only through the static field.
	 */
	public static void open(Context context, LetterHeaderItem letterHeaderItem) {
		letter = letterHeaderItem;
		Intent intent = new Intent(context, LetterEditViewActivity.class);
		context.startActivity(intent);
	}
	
	private void initViews() {
		setTitleText(R.string.read_mail);
		getLeftButton().setVisibility(View.INVISIBLE);
		subjectView = (TextView)findViewById(R.id.textview_letter_subject);
		fromView = (TextView)findViewById(R.id.textview_from);
		contentView = (TextView)findViewById(R.id.edittext_letter_content);
	}
 

	@Override
	public void onLeftButtonClick() {
	}
	@Override
	protected void updateViews() {
		// Subject and sender are drawn as a gray label, made from the string resource formatted
		// with an empty argument, followed by the value in black.
		subjectView.setText(TextUtils2.formatColoredPair(
				String.format(getString(R.string.letter_activity_subject), ""), 
				getResources().getColor(R.color.gray), 
				letter.subject, getResources().getColor(R.color.black)));
		fromView.setText(TextUtils2.formatColoredPair(
				String.format(getString(R.string.letter_activity_from), ""),
				getResources().getColor(R.color.gray),
				letter.from, getResources().getColor(R.color.black)));
		contentView.setText(letter.content);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.letter_view_edit_letter);
        // Views are looked up before updateViews fills them.
        initViews();
        updateViews();
	}	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing drops the reference once the screen closes; the next open supplies a new
		// letter. A screen that is only being recreated, as on rotation, keeps it.
		if (isFinishing())
			letter = null;
	}
}
