/*
 * Message dialog with a single right-hand Close button that runs the given listener; the message
 * goes into tv_content of the shared message layout.
 */
package com.melrolio.kingdom.views.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.views.TemplateDialog;

public class SingleButtonDialog extends TemplateDialog {

	public SingleButtonDialog(Context ctx, String message, View.OnClickListener listener) {
		super(ctx, R.layout.dialog_message_dialog,
				1);
		setRightText(R.string.close);
		setRightListener(listener);
		TextView content = (TextView) this
				.findViewById(R.id.tv_content);
		content.setText(message);
	}
}
