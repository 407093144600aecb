/*
 * Two-state button: normal shows gold text and speed-up shows green text, each with its own label
 * and click listener. showNormal and showSpeedUp switch the state, colour, label and listener.
 * setValid dims and disables the button by lowering the text alpha.
 */
package com.melrolio.kingdom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.melrolio.kingdom.R;

/**
 * Button with two states: normal (gold) and speed-up (green). Clicks go to the host Context:
 * onToggleClicked if it is a SpeedUpListener, onToggle if it is a ToggleListener.
 */
public class KingdomToggleButton extends Button {
	/**
	 * Host context; its type decides which listener each state attaches.
	 */
	Context context;
	int btnTag = 0;
	private String normalText;
	private String speedUpText;
	boolean valid = true;

	/**
	 * Text set in the layout, if any, replaces the default normal label. The listener fields are
	 * initialised before this body runs, so showNormal can attach them.
	 */
	public KingdomToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		String text = getText().toString();
		normalText = getResources().getString(R.string.resource_upgrade);
		if (text != null && !text.equals(""))
			setNormalText(text);
		speedUpText = getResources().getString(R.string.resource_speedup);
		showNormal();
	}

	private int state = 0; // 0 for normal, 1 for speedup

	/**
	 * Colour is set before setValid, which derives its colours from the current ones. The stored
	 * validity is kept here, unlike in showSpeedUp. If the context is not a SpeedUpListener, the
	 * previous listener stays.
	 */
	public void showNormal() {
		this.setTextColor(this.context.getResources().getColor(R.color.gold));
		setText(normalText);
		state = 0;
		if (this.context instanceof SpeedUpListener) {
			this.setOnClickListener(normalClickListener);
		}
		this.setValid(valid);
	}

	/**
	 * The speed-up state is always valid. The listener changes only when the context is a
	 * ToggleListener.
	 */
	public void showSpeedUp() {
		this.setTextColor(this.context.getResources().getColor(R.color.green));
		setText(speedUpText);
		state = 1;
		if (this.context instanceof ToggleListener) {
			this.setOnClickListener(speedUpClickListener);
		}
		this.setValid(true);
	}

	public boolean isSpeedUp() {
		return state == 1;
	}
	
	public boolean isValid() {
		return valid;
	}
	
	public int getBtnTAG() {
		return btnTag;
	}
	
	public void setBtnTAG(int tag) {
		this.btnTag = tag;
	}
	
	public OnClickListener normalClickListener = new ToggleClickListener(this);

	public OnClickListener speedUpClickListener = new ToggleSecondaryClickListener(this);

	public void setNormalText(String normalText) {
		this.normalText = normalText;
	}

	public void setSpeedUpText(String speedUpText) {
		this.speedUpText = speedUpText;
	}
    
	/**
	 * 设置是否可用，设置不可用时字体颜色将有所变化，以提醒用户。
	 */
	public void setValid(boolean valid) {
	    // Invalid uses alpha 95 of 255 and valid uses full alpha. A disabled button also takes no
	    // clicks.
	    this.valid = valid;
		if (this.valid)
			this.setTextColor(this.getTextColors().withAlpha(255));
		else
			this.setTextColor(this.getTextColors().withAlpha(95));
		this.setEnabled(valid);
	}
}
