/*
 * Assembles the main city screen from city_layout: a mission countdown list, announcement and
 * latest chat labels, news and task badges, a pulsing free chance button and the city background
 * layout. While the window is visible, a TickHandler calls tick once a second. tick refreshes
 * every CityMissionItem, removes each one that reports itself not visible, and tells the countdown
 * handler about it. setCountDownHandler must be called before any mission can finish, since tick
 * sends to that handler without a null check.
 */
package com.melrolio.kingdom.activity.maincity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.log.KingdomLog;

import java.util.ArrayList;
import java.util.Iterator;

public class CityLayout extends RelativeLayout {
	private Context context = null;
	/**
	 * Raw list of CityMissionItem entries, each paired with a row in missionList by addMission.
	 */
	private ArrayList items = new ArrayList();
	private Handler tickHandler = null;
	private Handler countDownHandler = null;
	private LinearLayout missionList = null;
	private TextView announceLabel = null;
	private TextView latestMsgLabel = null;
	private CityBgLayout cityBgLayout = null;
	private ImageButton freeChanceButton;
	private Animation freeChanceAnimation = null;

	public CityLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	final void tick() {
		// Scheduling the next tick first keeps the one-second chain running; only removeMessages
		// in onWindowVisibilityChanged stops it.
		tickHandler.sendEmptyMessageDelayed(1, 1000);

		for (Iterator iterator = items.iterator(); iterator.hasNext();) {
			CityMissionItem item = (CityMissionItem) iterator.next();
			item.refresh();
			if (!item.isVisible()) {
				// notify the owner that this mission's countdown has finished
				Message msg = new Message();
				msg.what = 131073;
				msg.arg1 = item.getMissionType();
				countDownHandler.sendMessage(msg);
				missionList.removeView(item.getView());
				// Removing through the iterator avoids a ConcurrentModificationException while the
				// list is being walked.
				iterator.remove();
			}
		}
	}

	/**
	 * Drops every row and item without sending any countdown messages.
	 */
	public void clearMissions() {
		for (Iterator iterator = items.iterator(); iterator.hasNext();) {
			CityMissionItem item = (CityMissionItem) iterator.next();
			missionList.removeView(item.getView());
			iterator.remove();
		}
	}

	public void initView(Context context, AttributeSet attrs) {
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.city_layout, this, true);

		missionList = (LinearLayout) findViewById(R.id.layoutMissionList);
		announceLabel = (TextView) findViewById(R.id.labelAnnounce);
		latestMsgLabel = (TextView) findViewById(R.id.labelLatestMsg);
		cityBgLayout = (CityBgLayout) findViewById(R.id.cityBgLayout);
		freeChanceButton = (ImageButton) findViewById(R.id.image_free_chance);

		// Pulses the button from 80% to full size about its center in 500 ms, restarting forever;
		// it runs only after setFreeChanceAnimating(true).
		freeChanceAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		freeChanceAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
		freeChanceAnimation.setDuration(500);
		freeChanceAnimation.setStartOffset(0);
		freeChanceAnimation.setRepeatMode(Animation.RESTART);
		freeChanceAnimation.setRepeatCount(Animation.INFINITE);
	}

	public void setFreeChanceListener(View.OnClickListener listener) {
		// A null listener hides the button instead of clearing its click handler.
		if (listener != null) {
			freeChanceButton.setVisibility(View.VISIBLE);
			freeChanceButton.setOnClickListener(listener);
		} else {
			freeChanceButton.setVisibility(View.GONE);
		}
	}

	public void addMission(CityMissionItem item) {
		// The item gets its row view before it is listed, so tick's refresh always has a view to
		// update.
		CityMissionView view = new CityMissionView(context);
		missionList.addView(view);
		item.setView(view);

		items.add(item);
	}

	public void setFreeChanceAnimating(boolean animating) {
		KingdomLog.debug("show free chance icon animation.");
		if (animating) {
			freeChanceButton.startAnimation(freeChanceAnimation);
		} else {
			freeChanceButton.clearAnimation();
		}
	}

	public void setFireVisible(boolean visible) {
		cityBgLayout.showFire(visible);
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if (visibility == VISIBLE) {
			KingdomLog.debug("CityLayout", "on visible");
			// A new TickHandler is created each time the window is shown; hiding only removes
			// pending message 1, which ends the chain that tick keeps restarting.
			tickHandler = new TickHandler(this);
			tickHandler.sendEmptyMessageDelayed(1, 1000);
		} else {
			KingdomLog.debug("CityLayout", "on gone");
			if (tickHandler != null) {
				tickHandler.removeMessages(1);
			}
		}
	}

	public void setAnnounceMsg(String msg) {
		announceLabel.setText(msg);
	}

	public void setCountDownHandler(Handler countDownHandler) {
		this.countDownHandler = countDownHandler;
	}

	public void showNewsBadge(boolean show) {
		findViewById(R.id.image_news_badge).setVisibility(show ? VISIBLE : GONE);
	}

	public void showTaskBadge(boolean show) {
		findViewById(R.id.image_task_badge).setVisibility(show ? VISIBLE : GONE);
	}

	public void setLatestChatMsg(String msg) {
		latestMsgLabel.setText(msg);
	}
}
