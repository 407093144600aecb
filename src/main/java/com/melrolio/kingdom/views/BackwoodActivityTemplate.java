/*
 * Simpler template activity with a single row of left, central and right buttons whose visibility
 * comes from a bit mask. A subclass calls setupLayout from onCreate in place of super.onCreate.
 * That call inflates the backwood template, puts the content in the main box, makes this activity
 * the listener for the three buttons and starts the loading progress. onClick routes each button
 * id to an overridable handler, and the right handler finishes the activity by default.
 */
package com.melrolio.kingdom.views;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.log.KingdomLog;

public abstract class BackwoodActivityTemplate extends KingdomActivty implements
		View.OnClickListener {

	protected final void setTitleText(int id) {
		getTitleBar().setText(id);
	}

	protected final TextView getTitleBar() {
		return (TextView) findViewById(R.id.activity_template_title_bar);
	}

	/**
	 * Bits 0x100, 0x10 and 0x1 of buttonFlags each show the left, central and right button, and a
	 * cleared bit hides that button with GONE. For example, 0x101 shows left and right and removes
	 * the central button from the layout, while 0 hides all three.
	 */
	public void setupLayout(Bundle icicle, int contentView, int buttonFlags) {
		super.onCreate(icicle);

		setContentView(R.layout.backwoodview_template);

		LinearLayout mainBox = ((LinearLayout) (findViewById(R.id.activity_template_main_box)));

		View viewContent = View.inflate(this, contentView, null);

		mainBox.addView(viewContent, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));

		// set up first line of buttons
		getLeftButton().setOnClickListener(this);

		getCentralButton().setOnClickListener(this);
		getRightButton().setOnClickListener(this);

		showProgress(this, getString(R.string.dialog_loading_data),
				true);

		// left button flag
		if ((buttonFlags & 0x100) > 0) {
			KingdomLog.info("show btn");
			this.getLeftButton().setVisibility(View.VISIBLE);
		} else {
			this.getLeftButton().setVisibility(View.GONE);
		}

		// central button flag
		if ((buttonFlags & 0x10) > 0) {
			this.getCentralButton().setVisibility(View.VISIBLE);
		} else {
			this.getCentralButton().setVisibility(View.GONE);
		}

		// right button flag
		if ((buttonFlags & 1) > 0) {
			this.getRightButton().setVisibility(View.VISIBLE);
		} else {
			this.getRightButton().setVisibility(View.GONE);
		}
	}

	protected final void setLeftButtonText(int id) {
		getLeftButton().setText(id);
	}

	protected final void setCentralButtonText(int id) {
		getCentralButton().setText(id);
	}

	/**
	 * The left and central handlers are empty by default; subclasses override the ones whose
	 * buttons they show.
	 */
	public void onLeftButtonClick() {

	}

	protected final void setRightButtonText(int id) {
		getRightButton().setText(id);
	}

	public void onCentralButtonClick() {

	}

	public void onRightButtonClick() {
		finish();
	}

	protected final Button getLeftButton() {
		return (Button) findViewById(R.id.activity_template_button_left);
	}

	protected final Button getCentralButton() {
		return (Button) findViewById(R.id.activity_template_button_central);
	}

	protected final Button getRightButton() {
		return (Button) findViewById(R.id.activity_template_button_right);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_template_button_left:
			onLeftButtonClick();
			break;
		case R.id.activity_template_button_right:
			onRightButtonClick();
			break;
		case R.id.activity_template_button_central:
			onCentralButtonClick();
			break;
		}
	}

}
