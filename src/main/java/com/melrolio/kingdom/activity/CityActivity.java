package com.melrolio.kingdom.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.GiftProgress;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.building.news.NewsItem;
import com.melrolio.kingdom.activity.maincity.CityBgLayout;
import com.melrolio.kingdom.activity.maincity.CityLayout;
import com.melrolio.kingdom.activity.maincity.CityMissionItem;
import com.melrolio.kingdom.battle.TaskQueueUnit;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.GameApi;
import com.melrolio.kingdom.contributor.ResourceDisplayUpdater;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.HintAnimView;
import com.melrolio.kingdom.views.HintTipView;

/**
 * The city screen after login: resources, running missions, the city map and the menu. It loads
 * the kingdom, the city and the task queue, polls the news feed and walks the hint tutorial.
 */
public class CityActivity extends KingdomActivty implements View.OnClickListener {

    public static Context activeContext;
    public static NewsItem currentNews;
    public static boolean hasNewLetter;
    public static HintTipView cityHintView;
    public static CityBgLayout cityBgLayout;
    public static ViewGroup hintContainer, cityLayoutView, taskHintLayout, mapHintLayout,
            generalHintLayout;
    public static View hintImage;
    public static AnimationDrawable hintAnimation;

    /** Set in a field initialiser: HintTipView posts to the handler of a CityActivity it makes. */
    public Handler networkHandler = new HintMessageHandler(this);
    Handler bgHandler = new StatusMessageHandler(this);
    Handler msgHandler = new NewsMessageHandler(this);
    Runnable bgTask = new CityRefreshRunnable(this);
    float scale = Kingdom.columnCount;
    CityLayout cityLayout;
    boolean maintainPending, maintainNotified, needsRefresh;
    /** Receives the gift claim (118). */
    FeedbackHandler sessionListener = new GiftClaimHandler();
    private final FeedbackHandler loadHandler = new FeedbackMessageHandler(this, this);
    private final GiftProgress gift = GameApi.getGame();

    /** Menu button ids and the screens they open. */
    private static final Object[][] MENU = {
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city);
        activeContext = this;
        cityLayout = (CityLayout) findViewById(R.id.cityLayout);
        cityBgLayout = (CityBgLayout) findViewById(R.id.cityBgLayout);
        cityLayoutView = (ViewGroup) findViewById(R.id.city_root);
        hintContainer = (ViewGroup) findViewById(R.id.city_hint_container);
        taskHintLayout = (ViewGroup) findViewById(R.id.city_task_hint);
        mapHintLayout = (ViewGroup) findViewById(R.id.city_map_hint);
        generalHintLayout = (ViewGroup) findViewById(R.id.city_general_hint);
        cityLayout.setCountDownHandler(new MissionEndHandler());
        for (Object[] item : MENU) {
            findViewById((Integer) item[0]).setOnClickListener(this);
        }
        findViewById(R.id.city_btn_task).setOnClickListener(new TaskButtonClickListener(this));
        findViewById(R.id.city_btn_help).setOnClickListener(this);
        ResourceDisplayUpdater.getInstance().bindViews(
                (TextView) findViewById(R.id.city_food), (TextView) findViewById(R.id.city_wood),
                (TextView) findViewById(R.id.city_stone), (TextView) findViewById(R.id.city_iron),
                (TextView) findViewById(R.id.city_people), (TextView) findViewById(R.id.city_gold),
                (TextView) findViewById(R.id.city_prestige), null);
        ResourceDisplayUpdater.getInstance().start();
        showHints();
        getProgressBar().show();
        ContributorManager.refresh(7, loadHandler);
        startBackgroundLoad();
    }

    @Override
    protected void onResume() {
        super.onResume();
        activeContext = this;
        if (needsRefresh) {
            needsRefresh = false;
            ContributorManager.refreshSafe(7);
        }
    }

    @Override
    protected void onDestroy() {
        bgHandler.removeCallbacks(bgTask);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.city_btn_help) {
            SharedPreferences.Editor editor = getSharedPreferences("melrolio_hint",
                    Context.MODE_PRIVATE).edit();
            editor.putString("hint_if", "Y").putInt("hint_index", 0).commit();
            networkHandler.sendEmptyMessage(3149843);
            return;
        }
        for (Object[] item : MENU) {
            if ((Integer) item[0] == v.getId()) {
                startActivity(new Intent(this, (Class<?>) item[1]));
            }
        }
    }

    /** Shows the kingdom's state once all three loads are in. */
    @Override
    protected void updateDisplay() {
        super.updateDisplay();
        if (ContributorManager.getCurrentCity() == null)
            return;
        cityLayout.clearMissions();
        for (Object task : ContributorManager.getCurrentCity().getAllTasks()) {
            cityLayout.addMission(new CityMissionItem((TaskQueueUnit) task));
        }
        addGiftMission();
        cityLayout.showNewsBadge(com.melrolio.kingdom.contributor.NewsCenter.hasUnread());
    }

    private void addGiftMission() {
        if (!gift.isStarted()) {
            gift.init(String.valueOf(ContributorManager.getCityId()), "_city");
            if (!gift.restore())
                return;
            gift.setStep(PreferenceManager.getDefaultSharedPreferences(this)
                    .getInt(String.valueOf(ContributorManager.getCityId()) + "_city_gift", 0));
        }
        CityMissionItem item = gift.createCurrentStepTask();
        if (item != null)
            cityLayout.addMission(item);
    }

    public void startBackgroundLoad() {
        new NewsLoadThread(this).start();
    }

    /** Drops the record of a purchase whose verification the server has confirmed. */
    public void clearPurchaseLog(String orderId) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this)
                .edit();
        String prefix = ContributorManager.getCityId() + "_google_play_log";
        editor.remove(prefix).remove("PURCHASE_PRODUCT_ID").remove("PURCHASE_TRACTION_ID")
                .remove("PURCHASE_QUAILITY").commit();
    }

    /** Moves the tutorial's pointer from one spot of the menu to another. */
    public void moveHintView(ViewGroup to, ViewGroup from) {
        clearHintViews(from);
        if (to != null)
            to.addView(new HintAnimView(to.getContext()));
    }

    public void clearHintViews(ViewGroup group) {
        if (group != null)
            group.removeAllViews();
    }

    private void showHints() {
        cityHintView = null;
        SharedPreferences prefs = getSharedPreferences("melrolio_hint", Context.MODE_PRIVATE);
        if (!"Y".equals(prefs.getString("hint_if", "Y")))
            return;
        ImageView image = new ImageView(this);
        image.setBackgroundResource(R.anim.hint_circle);
        hintAnimation = (AnimationDrawable) image.getBackground();
        image.getViewTreeObserver().addOnPreDrawListener(new PreDrawStartListener(this));
        hintImage = image;
        hintContainer.addView(hintImage);
        cityHintView = new HintTipView(this);
        cityLayoutView.addView(cityHintView);
    }

    /** A finished gift mission offers its gift; claiming it starts the next one. */
    private class MissionEndHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 131073 && msg.arg1 == 10006 && gift.getCurrentStep() != null
                    && gift.getCurrentStep().startTime * 1000 <= ContributorManager.getElapsedTime()) {
                showAlertWithAction(getString(R.string.serect_gift_arrived),
                        new ShopLoadClickListener(CityActivity.this));
            }
        }
    }

    private class GiftClaimHandler extends FeedbackMessageHandler {
        GiftClaimHandler() {
            super(CityActivity.this, CityActivity.this);
        }

        @Override
        public void onSuccessNoop(int messageType, BaseFeedback feedback) {
            showAlert(getString(R.string.open_giftbox_to_get_result));
            CityMissionItem item = gift.createCurrentStepTask();
            if (item != null)
                cityLayout.addMission(item);
        }
    }
}
