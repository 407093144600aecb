/*
 * One letter row: the constructor inflates the row layout into this LinearLayout and keeps its
 * sender, subject and send-time views public for callers to fill, while the setters map a status
 * to the read or unread icon and a type to the subject color.
 */
package com.melrolio.kingdom.activity.letter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;

public class LetterHeaderView extends LinearLayout{
	Context context;
	public TextView fromView;
	public TextView subjectView;
	public TextView sendTimeView;
	private ImageView noticeView;
	
	public LetterHeaderView(Context context) {
		super(context);
		this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the inflated children land inside this view, so the lookups below
        // find them.
        inflater.inflate(R.layout.letter_header_list_item, this, true);
        fromView = (TextView) findViewById(R.id.textview_letter_from);
        subjectView = (TextView) findViewById(R.id.textview_letter_subject);
        sendTimeView = (TextView) findViewById(R.id.textview_letter_sendtime);
        noticeView = (ImageView) findViewById(R.id.imageview_letter_notice);
	}
	
	/**
	 * Only status 0 is unread; any other value shows the read icon.
	 */
	public void setLetterStatus(int status){
		if (status == 0) {
			noticeView.setImageResource(R.drawable.notice_unread);
		} else {
			noticeView.setImageResource(R.drawable.notice_read);
		}
	}
	
	/**
	 * Type 0 is black and type 2 dark red; any other type, such as 1, is dark green.
	 */
	public void setLetterType(int type){
		switch (type) {
		case 0: // normal letter
			subjectView.setTextColor(getResources().getColor(R.color.black));
			break;
		case 2: // war report
			subjectView.setTextColor(getResources().getColor(R.color.darkred));
			break;
		default:
			subjectView.setTextColor(getResources().getColor(R.color.darkgreen));
		}
	}

}
