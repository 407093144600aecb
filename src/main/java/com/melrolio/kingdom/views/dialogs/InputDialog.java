/*
 * Dialog with a message, an editable field and two buttons: the left one, captioned by the caller
 * or OK, runs the listener, and the right one reads Close. The optional intent carries data both
 * ways: its "default" extra fills the field, and a left click writes the current text back as the
 * "value" extra.
 */
package com.melrolio.kingdom.views.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.views.TemplateDialog;

public class InputDialog extends TemplateDialog {

	private EditText inputView;
	private Intent intent;

	public InputDialog(Context ctx, String message, String caption,
			Intent i, View.OnClickListener listener) {
		super(ctx, R.layout.dialog_input_dialog,
				257);
		setLeftText(caption == null ? ctx.getString(R.string.ok)
				: caption);
		setLeftListener(listener);
		setRightText(R.string.close);
		TextView content = (TextView) this
				.findViewById(R.id.tv_content);
		content.setText(message);
		this.inputView = (EditText) findViewById(R.id.editview_input);
		this.intent = i;
		// With a null intent there is no prefill and no write-back.
		if (this.intent != null) {
			String value = this.intent.getStringExtra("default");
			if (value != null) {
				this.inputView.setText(value);
			}
		}
	}

	@Override
	public void onLeftClicked() {
		// The value extra is written only after super.onLeftClicked returns, so code run inside
		// that call still sees the intent's earlier contents.
		super.onLeftClicked();
		if (this.intent != null) {
			this.intent.putExtra("value", this.inputView.getText().toString());
		}
	}
}
