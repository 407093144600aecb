/*
 * Activity base that wraps a subclass layout in a shared frame with a title bar, a close button
 * and up and down arrows. A subclass calls initTemplate from onCreate with its layout id. It then
 * overrides onUpClicked and onDownClicked, and calls setArrowState to dim an arrow that cannot be
 * used.
 */
package com.melrolio.kingdom.views;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.KingdomActivty;

public abstract class ListUpDownTemplate extends KingdomActivty implements View.OnClickListener {
	/**
	 * Runs the superclass onCreate itself, so a subclass calls this instead of super.onCreate. The
	 * window feature is requested before setContentView, which Android requires. The inflated
	 * layout takes the main box's own width and height.
	 */
	public void initTemplate(Bundle savedInstanceState, int viewId) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.list_up_down_template);
		
		LinearLayout mainBox = (LinearLayout) findViewById(R.id.activity_template_main_box);
		ViewGroup.LayoutParams layoutParams = mainBox.getLayoutParams();
		View v = View.inflate(this, viewId, null);
		mainBox.addView(v, new LinearLayout.LayoutParams(layoutParams.width, layoutParams.height));
		
		Button closeButton = (Button) findViewById(R.id.activity_template_button_close);
		closeButton.setOnClickListener(this);
		getUpButton().setOnClickListener(this);
		getDownButton().setOnClickListener(this);
	}

	/**
	 * Alpha 100 marks the arrow that has nowhere to go; any other state shows both arrows at 255.
	 */
	public void setArrowState(ScrollPosition state) {
		if (state == ScrollPosition.AT_FIRST) {
			getUpButton().setAlpha(100);
			getDownButton().setAlpha(255);
		} else if (state == ScrollPosition.AT_LAST) {
			getUpButton().setAlpha(255);
			getDownButton().setAlpha(100);
		} else {
			getUpButton().setAlpha(255);
			getDownButton().setAlpha(255);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_template_button_up:
			onUpClicked();
			break;
		case R.id.activity_template_button_close:
			onCloseClicked();
			break;
		case R.id.activity_template_button_down:
			onDownClicked();
			break;
		}
	}

	protected void onUpClicked() {
	}

	/**
	 * The default close ends the activity; up and down do nothing unless overridden.
	 */
	protected void onCloseClicked() {
		finish();
	}

	protected void onDownClicked() {
	}

	protected final void setTitleResId(int resId) {
		getTitleView().setText(resId);
	}

	protected final TextView getTitleView() {
		return (TextView) findViewById(R.id.activity_template_title_bar);
	}

	protected ImageButton getUpButton() {
		return (ImageButton) findViewById(R.id.activity_template_button_up);
	}

	protected ImageButton getDownButton() {
		return (ImageButton) findViewById(R.id.activity_template_button_down);
	}
}
