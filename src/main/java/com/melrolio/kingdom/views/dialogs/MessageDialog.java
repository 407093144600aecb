/*
 * Message dialogs built in three forms on the same layout. Each constructor passes its own integer
 * to TemplateDialog, sets captions and listeners for its buttons, then puts the message into
 * tv_content. The forms are a single central OK button, a left button with a right Close button,
 * and a form that adds a visible central-left button.
 */
package com.melrolio.kingdom.views.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.views.TemplateDialog;

public class MessageDialog extends TemplateDialog {
	/**
	 * One-button form: the central button shows OK and runs the listener.
	 */
	public MessageDialog(Context ctx, String message,
			View.OnClickListener listener) {
		super(ctx, R.layout.dialog_message_dialog,
				16);
		setCentralText(R.string.ok);
		setCentralListener(listener);
		TextView content = (TextView) this
				.findViewById(R.id.tv_content);
		content.setText(message);
	}

	/**
	 * Changes only the central caption, which the one-button form uses.
	 */
	public void setButtonText(int textId) {
		setCentralText(textId);
	}

	public MessageDialog(Context ctx, String message, String caption,
			View.OnClickListener listener) {
		super(ctx, R.layout.dialog_message_dialog,
				257);
		setLeftText(caption == null ? ctx.getString(R.string.ok)
				: caption);
		setLeftListener(listener);
		// No right listener is set in this form, so the right button only carries the Close text.
		setRightText(ctx.getString(R.string.close));
		TextView content = (TextView) this
				.findViewById(R.id.tv_content);
		content.setText(message);
	}
	public MessageDialog(Context ctx, String message, String caption,
			View.OnClickListener listener, String rightCaption,
			android.view.View.OnClickListener rightListener, String centralCaption,
			android.view.View.OnClickListener centralListener) {
		super(ctx, R.layout.dialog_message_dialog,
				273);
		setLeftText(caption == null ? ctx.getString(R.string.ok)
				: caption);
		setLeftListener(listener);
		setRightText(rightCaption == null ? ctx.getString(R.string.close)
				: rightCaption);
		setRightListener(rightListener);
		// The central button gets the fixed close string; centralCaption goes to setIgnoredText,
		// and centralListener goes to the central-left button made visible above.
		setCentralText(R.string.close);
		getCentralLeftButton().setVisibility(View.VISIBLE);
		setIgnoredText(centralCaption);
		setCentralLeftListener(centralListener);
		TextView content = (TextView) this
				.findViewById(R.id.tv_content);
		content.setText(message);
	}
}
