/*
 * Base activity that places a subclass's content layout inside a shared template with a title bar,
 * an optional scroll container and two rows of buttons. A subclass calls setupLayout,
 * setupScrollLayout or setupLayoutWithMode from its own onCreate in place of super.onCreate. That
 * call runs the parent onCreate, inflates the template, makes this activity the click listener for
 * all five buttons and starts the loading progress. The button getters look their views up on
 * every call, so they work only after setup has set the content view.
 */
package com.melrolio.kingdom.views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.KingdomActivty;

public abstract class ActivityTemplate extends KingdomActivty implements
		View.OnClickListener {


	/**
	 * Handler for the first-row left button, which setup labels OK; every subclass must define it.
	 */
	public abstract void onLeftButtonClick();

	/**
	 * Adds a hint animation only when HintTipView's getIfHintDefaultYes returns exactly "Y" and
	 * the left button is valid; otherwise the layout is left untouched. The lookup is cast to
	 * RelativeLayout, so viewGroupId must name one.
	 */
	public void addBadge(Context context, int viewGroupId) {
		HintTipView hintTipView = new HintTipView(context);
		if (!"Y".equals(hintTipView.getIfHintDefaultYes()))
			return;
		if (!this.getLeftButton().isValid())
			return;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		HintAnimView hintAnimView = new HintAnimView(context);
		hintAnimView.setLayoutParams(params);
		RelativeLayout layout = (RelativeLayout) this.findViewById(viewGroupId);
		layout.addView(hintAnimView);
	}

	public final TextView getTitleBar() {
		return (TextView) findViewById(R.id.activity_template_title_bar);
	}

	/**
	 * Default setup uses the standard template with scrolling on, so the content goes inside the
	 * ScrollView.
	 */
	public void setupLayout(Bundle icicle, int contentView) {
		setupLayoutWithMode(icicle, contentView, R.layout.activity_template, true);
	}

	/**
	 * Calls the parent onCreate itself, so a subclass must not also call super.onCreate.
	 * templateView must contain the main box, the scroll box and all five button ids used below,
	 * or these lookups return null.
	 */
	public void setupLayoutWithMode(Bundle savedInstanceState, int contentView,
			int templateView, boolean scrollEnable) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, because Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

		setContentView(templateView);

		LinearLayout mainBox = ((LinearLayout) (findViewById(R.id.activity_template_main_box)));
		ScrollView scrollBox = ((ScrollView) (findViewById(R.id.activity_template_scroll_main_box)));

		// Inflated without a parent and attached to exactly one container; the other container is
		// set GONE, so only the chosen mode shows.
		View viewContent = View.inflate(this, contentView, null);
		if (scrollEnable) {
			scrollBox.addView(viewContent, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT));
			mainBox.setVisibility(View.GONE);
			scrollBox.setVisibility(View.VISIBLE);
		} else {
			mainBox.addView(viewContent, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT));
			mainBox.setVisibility(View.VISIBLE);
			scrollBox.setVisibility(View.GONE);
		}

		// set up first line of buttons
		getLeftButton().setOnClickListener(this);
		// First-row defaults are OK on the left and Close on the right; subclasses relabel them
		// later with setLeftButtonText and setRightButtonText.
		getLeftButton().setText(getString(R.string.ok));
		getLeftButton().setNormalText(getString(R.string.ok));
		getRightButton().setOnClickListener(this);
		getRightButton().setText(getString(R.string.close));
		getRightButton().setNormalText(getString(R.string.close));

		getRightButton().setNormalText(
				this.getResources().getString(R.string.close));

		// set up second line of buttons
		getLeftSecondButton().setOnClickListener(this);

		getCentralSecondButton().setOnClickListener(this);

		getRightSecondButton().setOnClickListener(this);

		showProgress(this, getString(R.string.dialog_loading_data),
				true);
	}

	/**
	 * Same as setupLayout, but with false the content goes into the plain LinearLayout instead of
	 * the ScrollView.
	 */
	public void setupScrollLayout(Bundle savedInstanceState, int contentView,
			boolean scrollEnable) {

		setupLayoutWithMode(savedInstanceState, contentView,
				R.layout.activity_template, scrollEnable);

	}

	/**
	 * Default Close behaviour only finishes the activity; subclasses override it to set a result
	 * first.
	 */
	public void onRightButtonClick() {
		finish();
	}

	protected void onLeftSecondButtonClick() {
	};

	protected void onCentralSecondButtonClick() {
	};

	protected void onRightSecondButtonClick() {
	};

	protected final void setTitleText(String text) {
		((TextView) this.findViewById(R.id.activity_template_title_bar))
				.setText(text);
	}

	protected final void setTitleText(int id) {
		((TextView) this.findViewById(R.id.activity_template_title_bar))
				.setText(id);
	}

	protected final void setLeftButtonText(int id) {
		getLeftButton().setText(id);
	}

	protected final void setRightButtonText(int id) {
		getRightButton().setText(id);
	}

	/**
	 * Hides footer 1, shows footer 2 and relabels its right button Close. The second-row listeners
	 * were already attached during setup, so these buttons respond once shown.
	 */
	protected final void showFooterTwo() {
		findViewById(R.id.template_footer_1).setVisibility(View.GONE);
		findViewById(R.id.template_footer_2).setVisibility(View.VISIBLE);
		getRightSecondButton().setText(getString(R.string.close));
	}

	protected final Button getLeftSecondButton() {
		return (Button) findViewById(R.id.activity_template_button_left2);
	}

	protected final Button getCentralSecondButton() {
		return (Button) findViewById(R.id.activity_template_button_central2);
	}

	protected final Button getRightSecondButton() {
		return (Button) findViewById(R.id.activity_template_button_right2);
	}

	protected final KingdomToggleButton getLeftButton() {
		return (KingdomToggleButton) findViewById(R.id.activity_template_button_left);
	}

	protected final KingdomToggleButton getRightButton() {
		return (KingdomToggleButton) findViewById(R.id.activity_template_button_right);
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id; a click from any other view falls through and is ignored.
		switch (v.getId()) {
		// first line
		case R.id.activity_template_button_left:
			onLeftButtonClick();
			break;
		case R.id.activity_template_button_right:
			onRightButtonClick();
			break;
		// second line
		case R.id.activity_template_button_left2:
			onLeftSecondButtonClick();
			break;
		case R.id.activity_template_button_central2:
			onCentralSecondButtonClick();
			break;
		case R.id.activity_template_button_right2:
			onRightSecondButtonClick();
			break;
		}
	}
}
