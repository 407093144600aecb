/*
 * A plain view whose only content is the floors_bg_bitmap background.
 */
package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.melrolio.kingdom.R;

public class FloorBgView extends View {

	public FloorBgView(Context context, AttributeSet attrs) {
		super(context);
		applyBackground(context);
	}

	private void applyBackground(Context context) {
		setBackgroundResource(R.drawable.floors_bg_bitmap);
	}
	
	/**
	 * The background is drawn by View itself, so this method adds no drawing.
	 */
	protected void onDraw(Canvas canvas) {
	}

}
