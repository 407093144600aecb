/*
 * A draggable map of twenty FloorView markers, 1240×310dp, placed over the floor_backgroud layout.
 * init places each marker from design coordinates that are scaled down by 1.5 and then converted
 * from dp. bindFloors marks each floor as taken, current or locked, using two numeric strings, and
 * fills the labels from MapCity data. onMeasure works out how far the content is larger than the
 * view. onTouchEvent then scrolls by finger movement inside those limits, keeping its own record
 * of the offset.
 */
package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.MapCity;

import java.util.ArrayList;
import java.util.List;

public class FloorsBgLayout extends FrameLayout {

	private Context context;
	private List floorViews;
	/**
	 * Raw screen position of the last touch event handled. It is updated on every move, so each
	 * drag step is measured from the previous event.
	 */
	private int touchStartX;
	private int touchStartY;
	private int dragX;
	private int dragY;
	private int maxScrollX = 0;
	private int maxScrollY = 0;
	/**
	 * Total offset already applied through scrollBy. onTouchEvent keeps it strictly between 0 and
	 * maxScrollX.
	 */
	private int scrollX = 0;
	private int scrollY = 0;
	private FrameLayout.LayoutParams layoutParams = null;
	private int layoutHeight = 0;
	private int layoutWidth = 0;

	public FloorsBgLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		floorViews = new ArrayList();
		init(context, attrs);
	}

	private int dpToPx(int dp) {
		return (int)(dp * context.getResources().getDisplayMetrics().density + 0.5F);
	}
	private void addFloorView(int x, int y) {
		LinearLayout layout = new LinearLayout(context);
		this.addView(layout);
		FloorView floorView = new FloorView(context);
		layout.addView(floorView);
		layout.setLayoutParams(layoutParams);
		// Each marker is 100×145dp and sits in its own board-sized wrapper, so the margins are its
		// position on the map.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpToPx(100), dpToPx(145));
		// Example: x 290 becomes 290 / 1.5 + 0.5 = 193.83, so 193dp. Likewise y 265 becomes 177dp.
		// The last marker, at x 1705, lands at 1137dp, and its 100dp width ends at 1237dp, inside
		// the map.
		params.setMargins(dpToPx((int)(x / 1.5f + 0.5f)), dpToPx((int)(y / 1.5f + 0.5f)), 0, 0);
		floorView.setLayoutParams(params);
		floorViews.add(floorView);
	}

	private void init(Context context, AttributeSet attrs) {
		View view = View.inflate(context, R.layout.floor_backgroud, null);
		addView(view);
		layoutWidth = dpToPx(1240);
		layoutHeight = dpToPx(310);
		layoutParams = new LayoutParams(layoutWidth, layoutHeight);
		view.setLayoutParams(layoutParams);
		// Twenty slots, which bindFloors uses by list position. floors must therefore have at most
		// twenty entries.
		addFloorView(20, 20);
		addFloorView(290, 20);
		addFloorView(155, 150);
		addFloorView(15, 265);
		addFloorView(290, 265);
		addFloorView(452, 185);
		addFloorView(560, 18);
		addFloorView(627, 190);
		addFloorView(760, 270);
		addFloorView(770, 30);
		addFloorView(902, 175);
		addFloorView(1015, 18);
		addFloorView(1075, 190);
		addFloorView(1210, 270);
		addFloorView(1220, 30);
		addFloorView(1360, 175);
		addFloorView(1490, 18);
		addFloorView(1540, 200);
		addFloorView(1705, 270);
		addFloorView(1705, 30);
	}
	
	public void bindFloors(List floors, String counter, String currentID, View.OnClickListener listener) {
		// Both strings must be decimal numbers. counter is how many leading floors are complete;
		// currentID is the 1-based current floor.
		int complete = Integer.valueOf(counter).intValue();
		int current = Integer.valueOf(currentID).intValue();
		for(int i = 0; i < floors.size(); i++) {
			MapCity city = (MapCity)floors.get(i);
			// With counter "3" and currentID "4", floors 0 to 2 are marked taken, floor 3 is
			// current and clickable, and the rest are dimmed and made unclickable. If currentID
			// falls inside the completed range, the first branch catches it and no listener is
			// attached.
			if (i <= (complete -1)) {
					((FloorView)floorViews.get(i)).setPopBackground(R.drawable.yizhanling_03);
			}
			else if ( i == current - 1) {
				((FloorView)floorViews.get(i)).setPopBackground(R.drawable.zhengzai_03);
				((FloorView)floorViews.get(i)).setOnClickListener(listener);
			} else {
				((FloorView)floorViews.get(i)).setPopBackground(R.drawable.weizhanling_03);
				((FloorView)floorViews.get(i)).dim();
				((FloorView)floorViews.get(i)).setClickable(false);
			}
			((FloorView)floorViews.get(i)).setFloorID(city.name);
			((FloorView)floorViews.get(i)).setFloorName(city.owner);
			((FloorView)floorViews.get(i)).setFloorCount(city.type);
		}
	}
	
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The measured size follows the parent's measure spec, not the 1240×310dp content.
		setMeasuredDimension
			(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
			 getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
		int viewW = 0;
		int viewH = 0;
		getResources().getDisplayMetrics();
		// Both orientations read the measured size in the same way.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			viewW = getMeasuredWidth();
			viewH = getMeasuredHeight();
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			viewW = getMeasuredWidth();
			viewH = getMeasuredHeight();
		}
		layoutWidth = dpToPx(1240);
		layoutHeight = dpToPx(310);
		// Scroll range is content size minus view size. At density 3 with a 1080px wide view, that
		// gives 3720 − 1080 = 2640px of horizontal travel. If the view is larger than the content,
		// the range is negative and no step passes the checks below.
		maxScrollX = layoutWidth - viewW;
		maxScrollY = layoutHeight - viewH;
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchStartX = (int) event.getRawX();
			touchStartY = (int) event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			int x = (int) event.getRawX();
			int y = (int) event.getRawY();
			// The step is the previous position minus the current one. Moving the finger 30px to
			// the left gives dragX 30, which reveals content further to the right.
			dragX = touchStartX - x;
			dragY = touchStartY - y;
			// A step that would reach or pass either limit is dropped entirely, not clamped.
			// Scrolling therefore stops short of the edges.
			if (scrollX + dragX > 0 && scrollX + dragX < maxScrollX) {
				scrollX +=  dragX;
			} else {
				dragX = 0;
			}
			if (scrollY + dragY > 0 && scrollY + dragY < maxScrollY) {
				scrollY += dragY;
			} else {
				dragY = 0;
			}
			scrollBy(dragX, dragY);
			// The start point moves even when the step was dropped, so a dropped step is not
			// retried on the next event.
			touchStartX = x;
			touchStartY = y;
			break;
		}
		// Returning true consumes every touch, so the rest of the gesture keeps arriving here.
		return true;
	}
}
