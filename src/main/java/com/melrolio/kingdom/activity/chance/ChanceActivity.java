/*
 * Runs a pick-a-chest screen: nine chest buttons sit under a result overlay, which toggleResult
 * shows or hides. onStart fetches the current state through ChanceHandler, and ChanceCallback
 * writes texts, icons and selectedIndex straight into this activity's fields. Clicking a chest
 * sends a play request whose reply starts the same reveal as an existing result. The reveal is a
 * chain of delayed handler messages: flip the chosen chest, slide its award image, flip the other
 * chests, then bring the overlay back.
 */
package com.melrolio.kingdom.activity.chance;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.ItemGroup;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.LoadKingdomInfoTask;
import com.melrolio.kingdom.task.keyed.nullary.IntLoadTask;
import com.melrolio.kingdom.views.FragmentActivityTemplate;

import java.util.ArrayList;
import java.util.List;

public class ChanceActivity extends FragmentActivityTemplate {
    ChanceResultFragment resultFragment;

    List buttons = null;
    ItemGroup initialInfo; /* initial award info */
    ItemGroup playInfo; /* award info after user play */
    /**
     * Holds drawable resource ids of award icons, read by chest index in playChestFlip and
     * animateAward. ChanceCallback appends them in entry order.
     */
    List awardIcons;

    /**
     * These are handler message codes. The reveal runs FIRST_CHANCE, then SHOW_AWARD_RESULT, then
     * SHOW_RAW_RESULT and SHOW_AWARD_RESULT_VIEW together, then SHOW_AWARD_ANIMATION.
     */
    final static int SHOW_AWARD_RESULT = 2;
    final static int SHOW_RAW_RESULT = 3;
    final static int SHOW_AWARD_ANIMATION = 4;
    final static int SHOW_AWARD_RESULT_VIEW = 10;
    final static int FIRST_CHANCE = 101;
    final static int UPDATE_INITIAL_CHANCE = 102;

    /**
     * Holds the zero-based index of the chest with the result, or -1 when none is chosen.
     */
    int selectedIndex = -1;
    private boolean ready = true;
    private FragmentTransaction transaction;
    private TableLayout resultLayout;

    /**
     * Flips the overlay between shown and hidden in one fragment transaction. While the overlay is
     * shown, the chest buttons take no clicks, so the overlay's own buttons are the only way on.
     */
    final void toggleResult() {
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_ENTER_MASK);
        if (resultFragment.isHidden()) {
            transaction.show(resultFragment);
            resultLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < buttons.size(); i++) {
                ((Button) buttons.get(i)).setClickable(false);
            }
            AlphaAnimation so = new AlphaAnimation(0.0f, 1.0f);
            so.setDuration(1500);
            resultLayout.setAnimation(so);
        } else {
            transaction.hide(resultFragment);
            resultLayout.setVisibility(View.INVISIBLE);
            for (int i = 0; i < buttons.size(); i++) {
                ((Button) buttons.get(i)).setClickable(true);
            }
        }
        transaction.commit();
    }

    /**
     * Builds a new ChestFlipAnimator for each flip, turning the button's top drawable from the
     * chest image to the award icon stored at that index.
     */
    private void playChestFlip(Button button, int index) {
        final Bitmap backBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.treasure_chest)).getBitmap();
        final Bitmap frontBitmap = ((BitmapDrawable) getResources().getDrawable((Integer) awardIcons.get(index))).getBitmap();

        KingdomLog.debug("apple1...." + backBitmap.getWidth() + "..." + backBitmap.getHeight());
        ChestFlipAnimator animator = new ChestFlipAnimator(this, button, backBitmap, frontBitmap);
        animator.start();
    }

    private void flipButtonAt(int index) {
        playChestFlip((Button) buttons.get(index), index);
    }

    /**
     * Slides the result image at index to the screen spot of the second result image, 10dp lower.
     * It then schedules the other flips.
     */
    private void animateAward(int index) {
        final ImageView view = (ImageView) resultImages.get(index);
        view.setVisibility(View.VISIBLE);
        view.setImageResource((Integer) awardIcons.get(index));
        int[] to = new int[2];
        ((ImageView) resultImages.get(1)).getLocationOnScreen(to);
        // top1 and l1 are x coordinates; top2 and l2 are y. Example: a target at (300, 500) on a
        // density-2 screen gives (300, 520), so a view at (100, 800) moves by (200, -280).
        int top1 = to[0];
        int top2 = to[1] + dpToPx(10);
        view.getLocationOnScreen(to);
        int l1 = to[0];
        int l2 = to[1];
        KingdomLog.debug("apple...." + "top1..." + top1 + "..." + top2 + "..." + l1 + "..." + l2);
        Animation va = new TranslateAnimation(0, top1 - l1, 0, top2 - l2);
        va.setDuration(1000);
        va.setRepeatCount(0);
        va.setFillEnabled(true);
        // Keeps the image at its end point after the one-second move instead of letting it snap
        // back.
        va.setFillAfter(true);
        va.setZAdjustment(Animation.ZORDER_TOP);
        view.setAnimation(va);
        va.startNow();
        // The 1200 ms delay lets the 1000 ms slide finish before flipRemaining runs.
        handler.sendEmptyMessageDelayed(SHOW_AWARD_ANIMATION, 1200);
    }

    /**
     * Rounds by adding 0.5 before truncating. For example, 60dp at density 1.33 gives 79.8 + 0.5,
     * which becomes 80 pixels.
     */
    final int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }


    /**
     * The array index is the chest index shared by buttons, awardIcons and selectedIndex; onClick
     * sends index + 1.
     */
    private int[] buttonIds = {
            R.id.button_chance_button_1, R.id.button_chance_button_2, R.id.button_chance_button_3,
            R.id.button_chance_button_4, R.id.button_chance_button_5, R.id.button_chance_button_6,
            R.id.button_chance_button_7, R.id.button_chance_button_8, R.id.button_chance_button_9
    };

    private float density;
    /**
     * Wires the overlay's buttons and collects the chest buttons and result images in id order. It
     * needs the layout and the fragment's views to exist.
     */
    private void initViews() {
        setTitleText(R.string.daily_chance_title);
        getLeftButton().setVisibility(View.INVISIBLE);
        resultFragment = (ChanceResultFragment)getSupportFragmentManager()
                .findFragmentById(R.id.fragment_result);
        resultFragment.playButton.setOnClickListener(playClickListener);
        resultFragment.getItNowButton.setOnClickListener(getItNowListener);
        resultFragment.laterGetButton.setOnClickListener(laterGetListener);
        resultLayout = (TableLayout) findViewById(R.id.chance_table_layout_result);
        resultLayout.setBackgroundColor(getResources().getColor(R.color.alpha_black));
        buttons = new ArrayList();
        for (int i = 0; i < buttonIds.length; i++) {
            Button button = (Button)findViewById(buttonIds[i]);
            button.setOnClickListener(this);
            // Chests start unclickable; toggleResult enables them when it hides the overlay.
            button.setClickable(false);
            Drawable top = getResources().getDrawable(R.drawable.treasure_chest);
            // Sizes the chest drawable to 60dp square, the same height ChestFlipAnimator uses for
            // its frames.
            top.setBounds(0, 0, dpToPx(60), dpToPx(60));
            button.setCompoundDrawables(null, top, null, null);
            buttons.add(button);
        }
        resultImages = new ArrayList();
        for (int i = 0; i < resultViewIds.length; i++) {
            ImageView v = (ImageView)findViewById(resultViewIds[i]);
            resultImages.add(v);
        }
    }

    Handler handler = new ChanceHandler(this);


    /**
     * Starts the reveal 200 ms later. ChanceHandler turns FIRST_CHANCE straight into
     * SHOW_AWARD_RESULT.
     */
    final void scheduleStart() {
        handler.sendEmptyMessageDelayed(FIRST_CHANCE, 200);
    }

    private void flipSelected() {
        flipButtonAt(selectedIndex);
    }

    /**
     * Flips the selected chest. One second later it slides the award image and brings the overlay
     * back.
     */
    final void finishReveal() {
        flipSelected();
        handler.sendEmptyMessageDelayed(SHOW_RAW_RESULT, 1000);
        handler.sendEmptyMessageDelayed(SHOW_AWARD_RESULT_VIEW, 1000);
    }

    final void animateSelected() {
        animateAward(selectedIndex);
    }

    final void flipRemaining() {
        for (int i = 0; i < buttons.size(); i++) {
            if (i != selectedIndex) {
                playChestFlip((Button) buttons.get(i), i);
            }
        }
    }

    @Override
    protected void onReload() {

    }

    public FeedbackMessageHandler chanceCallback = new ChanceCallback(this, this, this);

    public FeedbackMessageHandler awardCallback = new AwardCallback(this, this, this);

    @Override
    public void onLeftButtonClick() {
    }

    private View.OnClickListener playClickListener = new ToggleResultListener(this);
    private View.OnClickListener getItNowListener = new GetItNowListener(this);
    private View.OnClickListener laterGetListener = new LaterGetListener(this);

    /**
     * Lists the result image ids in parallel with buttonIds, so image i belongs to chest i.
     */
    private int[] resultViewIds = {
            R.id.button_chance_button_11, R.id.button_chance_button_22, R.id.button_chance_button_33,
            R.id.button_chance_button_44, R.id.button_chance_button_55, R.id.button_chance_button_66,
            R.id.button_chance_button_77, R.id.button_chance_button_88, R.id.button_chance_button_99

    };

    private List resultImages;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        for (int i = 0; i < buttonIds.length; i++) {
            if (v.getId() == buttonIds[i]) {
                selectedIndex = i;
                int position = selectedIndex + 1;
                getProgressBar().show();
                // Sends the 1-based position with type 529 for ChanceCallback to handle. At the
                // same time, a kingdom info load goes to awardCallback.
                new IntLoadTask(chanceCallback, 529).execute(position);
                new LoadKingdomInfoTask(awardCallback, 1).execute();
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews needs the layout set first, and the final toggleResult flips the overlay from
        // its starting state.
        super.setupScrollLayout(savedInstanceState, R.layout.chance_activity, true);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density;
        awardIcons = new ArrayList();
        initViews();
        onReload();
        toggleResult();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each start, so the state is fetched again whenever the activity comes to the
        // front.
        handler.sendEmptyMessage(UPDATE_INITIAL_CHANCE);
    }
}
