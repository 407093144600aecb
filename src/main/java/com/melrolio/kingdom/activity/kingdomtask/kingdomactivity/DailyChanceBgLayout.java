/*
 * Builds a 290dp square board for the daily chance game: a background layout, a 3×3 grid of
 * ChestView chests, and a PlayPromptView on top. Callers first set the ItemGroup and the chest
 * click listener. bindChests then fills each chest's count label and the reward icon list from the
 * group's entries. selectChest stores a 1-based chest number and posts messages to a
 * ChanceBgHandler. openChest uses FlipHelper to flip the chosen chest to its reward icon. The fade
 * methods dim chests and show or hide the prompt and a background view supplied by the caller, and
 * reset clears the round.
 */
package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.ItemGroup;
import com.melrolio.kingdom.battle.ItemGroupEntry;
import com.melrolio.kingdom.contributor.CabinetTypeNames;
import com.melrolio.util.MelrolioUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DailyChanceBgLayout extends FrameLayout {

	private Context context;
	/**
	 * ChestView objects in grid order, row by row. List index i holds the chest whose selected
	 * number is i + 1.
	 */
	List chests;
	private ItemGroup item = null;
	/**
	 * 1-based number of the picked chest, or -1 when none is picked.
	 */
	int selectedIndex = -1;
	private FrameLayout.LayoutParams layoutParams = null;
	private int layoutWidth = 0;
	private int layoutHeight = 0;
	/**
	 * Drawable ids filled by bindChests in entry order, so the icon at index i belongs to chest i.
	 */
	private List rewardIcons;
	private View.OnClickListener chestClickListener = null;
	private View chanceBackground;
	PlayPromptView promptView;
	/**
	 * Receives the messages posted by selectChest.
	 */
	Handler handler = new ChanceBgHandler(this);
	
	public DailyChanceBgLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		chests = new ArrayList();
		rewardIcons = new ArrayList();
		init(context, attrs);
	}
	
	/**
	 * Each chest gets its own LinearLayout wrapper the size of the board, so the margins place the
	 * 90dp chest at (x, y) dp inside the board.
	 */
	private void addChest(int x, int y) {
		LinearLayout layout = new LinearLayout(context);
		this.addView(layout);
		ChestView chest = new ChestView(context);
		layout.addView(chest);
		layout.setLayoutParams(layoutParams);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpToPx(90), dpToPx(90));
		params.setMargins(dpToPx(x), dpToPx(y), 0, 0);
		chest.setLayoutParams(params);
		// Chests are numbered from 1 in the order they are added: the first gets 1, the ninth gets
		// 9.
		chest.selected = chests.size() + 1;
		chests.add(chest);
	}

	private void init(Context context, AttributeSet attrs) {
		View view = View.inflate(context, R.layout.daily_chance_background, null);
		addView(view);
		layoutWidth = dpToPx(290);
		layoutHeight = dpToPx(290);
		layoutParams = new LayoutParams(layoutWidth, layoutHeight);
		view.setLayoutParams(layoutParams);
		// Offsets step by 95dp, a 90dp chest plus a 5dp gap. The columns start at 5, 100 and 195,
		// so the last column ends at 285dp inside the 290dp board.
		addChest(5, 5);
		addChest(100, 5);
		addChest(195, 5);
		addChest(5, 100);
		addChest(100, 100);
		addChest(195, 100);
		addChest(5, 195);
		addChest(100, 195);
		addChest(195, 195);
		// The prompt is added after the chests, so it is drawn above them.
		initPrompt();
	}

	void openChest(ImageView view) {
		// Turns the 1-based number into a list index: picking chest 3 shows rewardIcons.get(2).
		int index = selectedIndex - 1;
		showReward(view, index);
	}

	void showReward(ImageView view, int index) {
		Bitmap chest = MelrolioUtil.getBitmap(context, R.drawable.treasure_chest);
		// bindChests must already have filled rewardIcons up to this index, or get throws.
		Bitmap reward = MelrolioUtil.getBitmap(context, ((Integer) rewardIcons.get(index)).intValue());
		FlipHelper helper = new FlipHelper(this, view, chest, reward);
		helper.start();
		
	}

	private int dpToPx(int dp) {
		// Rounds to the nearest pixel. At density 1.5, 5dp is 7.5 + 0.5 = 8.0, which becomes 8px.
		return (int)(dp * context.getResources().getDisplayMetrics().density + 0.5F);
	}

	private void updateChests() {
		for (int i = 0; i < chests.size(); i++) {
			((ChestView) chests.get(i)).reset();
		}
	}
	
	private void switchPromptView() {
		promptView.chancePlayLayout.setVisibility(View.VISIBLE);
		promptView.chanceResultLayout.setVisibility(View.GONE);
	}
	
	private void initPrompt() {
		LinearLayout layout = new LinearLayout(context);
		this.addView(layout);
		promptView = new PlayPromptView(context);
		layout.addView(promptView);
		layout.setLayoutParams(layoutParams);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT);
		// The prompt starts 105dp below the top of the board and fills the rest of it.
		params.setMargins(dpToPx(0), dpToPx(105), 0, 0);
		promptView.setLayoutParams(params);
	}

	final void moveChestToCenter() {
		// selectedIndex must be 1 or more, as set by selectChest.
		ChestView chest = (ChestView)chests.get(selectedIndex - 1);
		chest.setBackgroundColor(android.graphics.Color.TRANSPARENT);
		int[] pos = new int[2];
		((ChestView)chests.get(1)).getLocationOnScreen(pos);
		int x = pos[0];
		int y = pos[1] + dpToPx(10);
		chest.getLocationOnScreen(pos);
		int xx = pos[0];
		int yy = pos[1];
		TranslateAnimation ani = new TranslateAnimation(0, x - xx, 0, y - yy);
		ani.setDuration(1000);
		ani.setRepeatCount(0);
		ani.setFillEnabled(true);
		// fillAfter keeps the chest at the target point after the 1000ms move ends.
		ani.setFillAfter(true);
		ani.setZAdjustment(Animation.ZORDER_TOP);
		chest.setAnimation(ani);
		ani.startNow();
	}

	public void bindChests() {
		ChestView chest;
		for (Iterator iter = chests.iterator(); iter.hasNext(); ) {
			chest = (ChestView)iter.next();
			// With no chest listener set, the chests are made unclickable and their count labels
			// are hidden.
			if (chestClickListener != null) {
				chest.setOnClickListener(chestClickListener);
			} else {
				chest.setClickable(false);
				chest.chanceCountView.setVisibility(View.INVISIBLE);
			}
		}
		if (item != null) {
			// Entry i fills chest i, so the group can have at most nine entries.
			for(int i=0; i < item.getEntries().size(); i++) {
				// Entry names must parse as integers, or a NumberFormatException is thrown. The
				// parsed number is mapped to a cabinet type, then to that type's icon resource.
				int type = Integer.valueOf(((ItemGroupEntry)item.getEntries().get(i)).getName());
				((ChestView)chests.get(i)).chanceCountView.setText(String.valueOf(((ItemGroupEntry)item.getEntries().get(i)).getCount()));
				// Icons are appended to the list. reset empties it before a new round.
				rewardIcons.add(Integer.valueOf(CabinetTypeNames.getIconResId(CabinetTypeNames.getType(type))));
			}
		}
	}
	
	public void selectChest(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		// Message 1 is posted at once. Messages 2 and 10 follow after 1000ms, the same length as
		// moveChestToCenter's translation.
		handler.sendEmptyMessage(1);
		handler.sendEmptyMessageDelayed(2, 1000);
		handler.sendEmptyMessageDelayed(10, 1000);
	}
	
	public void setPromptListeners(
			View.OnClickListener chancePlayListener,
			View.OnClickListener getItNowListener,
			View.OnClickListener delayToListener) {
		promptView.playButton.setOnClickListener(chancePlayListener);
		promptView.getItNowButton.setOnClickListener(getItNowListener);
		promptView.laterButton.setOnClickListener(delayToListener);
	}

	public void fadeOtherChests(boolean on) {
		if (on) {
			AlphaAnimation ani = new AlphaAnimation(1f, 0.2f);
			ani.setDuration(500);
			ani.setFillEnabled(true);
			ani.setFillAfter(true);
			for (Iterator iter = chests.iterator();iter.hasNext(); ) {
				ChestView chest = (ChestView)iter.next();
				// The picked chest stays fully visible while the others fade to 20% over 500ms.
				// All of them share one animation instance.
				if (chest.selected != selectedIndex) {
					chest.setAnimation(ani);
				}
			}

			// chanceBackground must be set through setChanceBackground before either fade method
			// runs.
			chanceBackground.setVisibility(View.VISIBLE);
			ani = new AlphaAnimation(0f, 1f);
			ani.setDuration(1500);
			ani.setFillEnabled(true);
			ani.setFillAfter(true);
			// FlipAnimationListener is told about the 1500ms background fade-in.
			ani.setAnimationListener(new FlipAnimationListener(this));
			chanceBackground.setAnimation(ani);
		} else {
			// Brings every chest back to full opacity and hides the prompt and background, with no
			// listener.
			AlphaAnimation ani = new AlphaAnimation(0.2f, 1f);
			ani.setDuration(500);
			ani.setFillEnabled(true);
			ani.setFillAfter(true);
			for (Iterator iter = chests.iterator(); iter.hasNext(); ) {
				ChestView chest = (ChestView)iter.next();
				chest.setAnimation(ani);
			}
			promptView.setVisibility(View.GONE);
			chanceBackground.setVisibility(View.INVISIBLE);
		}
	}
	
	public void reset() {
		// Clears the round. It forgets the item group and the pick, empties the icon list, resets
		// every chest, and shows the play part of the prompt instead of the result part.
		item = null;
		selectedIndex = -1;
		if (rewardIcons != null) {
			rewardIcons.clear();
		}
		updateChests();
		switchPromptView();
	}
	
	public void fadeAllChests(boolean on) {
		if (on) {
			AlphaAnimation ani = new AlphaAnimation(1f, 0.2f);
			ani.setDuration(500);
			ani.setFillEnabled(true);
			ani.setFillAfter(true);
			for (Iterator iter = chests.iterator(); iter.hasNext(); ) {
				ChestView chest = (ChestView)iter.next();
				chest.setAnimation(ani);
			}
			// Unlike fadeOtherChests, this shows the prompt and background right away, with no
			// fade-in or listener.
			promptView.setVisibility(View.VISIBLE);
			chanceBackground.setVisibility(View.VISIBLE);
		} else {
			AlphaAnimation ani = new AlphaAnimation(0.2f, 1f);
			ani.setDuration(500);
			ani.setFillEnabled(true);
			ani.setFillAfter(true);
			for (Iterator iter = chests.iterator(); iter.hasNext(); ) {
				ChestView chest = (ChestView)iter.next();
				chest.setAnimation(ani);
			}
			promptView.setVisibility(View.GONE);
			chanceBackground.setVisibility(View.INVISIBLE);
		}
	}
	
	public PlayPromptView getPromptView() {
		return promptView;
	}

	public void setChanceBackground(View view) {
		this.chanceBackground = view;
	}

	public void setChestOnClickListener(View.OnClickListener listener) {
		this.chestClickListener = listener;
	}

	public void setItem(ItemGroup item) {
		this.item = item;
	}
}
