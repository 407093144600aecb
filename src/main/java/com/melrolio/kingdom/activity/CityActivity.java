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
import com.melrolio.kingdom.activity.action.ActionsListActivity;
import com.melrolio.kingdom.activity.alliance.AllianceActivity;
import com.melrolio.kingdom.activity.building.news.NewsItem;
import com.melrolio.kingdom.activity.chat.ChatMainActivity;
import com.melrolio.kingdom.activity.cities.CitiesActivty;
import com.melrolio.kingdom.activity.facebook.SessionStore;
import com.melrolio.kingdom.activity.general.GeneralActivity;
import com.melrolio.kingdom.activity.kingdomtask.kingdomactivity.KingdomActivityDailyChanceActivity;
import com.melrolio.kingdom.activity.letter.LettersListActivity;
import com.melrolio.kingdom.activity.maincity.CityBgLayout;
import com.melrolio.kingdom.activity.maincity.CityLayout;
import com.melrolio.kingdom.activity.maincity.CityMissionItem;
import com.melrolio.kingdom.activity.management.ManagementActivity;
import com.melrolio.kingdom.activity.map.MapActivity;
import com.melrolio.kingdom.activity.rank.RankActivity;
import com.melrolio.kingdom.activity.shop.ShopListActivty;
import com.melrolio.kingdom.activity.treasure.TreasureActivity;
import com.melrolio.kingdom.battle.TaskQueueUnit;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.GameApi;
import com.melrolio.kingdom.contributor.ResourceDisplayUpdater;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.task.FacebookRestoreTask;
import com.melrolio.kingdom.task.LoadAllianceTask;
import com.melrolio.kingdom.task.LoadHeroTask;
import com.melrolio.kingdom.task.LoadRankingTask;
import com.melrolio.kingdom.views.HintAnimView;
import com.melrolio.kingdom.views.HintTipView;

import java.util.ArrayList;

/**
 * The city screen after login: resources, running missions, the city map and the menu. It loads
 * the kingdom, the city, the task queue and the player's troops and treasures, polls the news
 * feed and walks the hint tutorial.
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
    private final FeedbackHandler loadHandler = new CityLoadHandler();
    private final GiftProgress gift = GameApi.getGame();
    private boolean giftLoaded;

    /** Menu button ids and the screens they open. */
    private static final Object[][] MENU = {
            {R.id.city_btn_action, ActionsListActivity.class},
            {R.id.city_btn_alliance, AllianceActivity.class},
            {R.id.city_btn_chat, ChatMainActivity.class},
            {R.id.city_btn_cities, CitiesActivty.class},
            {R.id.city_btn_general, GeneralActivity.class},
            {R.id.city_btn_letter, LettersListActivity.class},
            {R.id.city_btn_map, MapActivity.class},
            {R.id.city_btn_rank, RankActivity.class},
            {R.id.city_btn_shop, ShopListActivty.class},
            {R.id.city_btn_treasure, TreasureActivity.class},
            {R.id.city_btn_management, ManagementActivity.class},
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
        cityLayout.setFreeChanceListener(this);
        cityLayout.setFreeChanceAnimating(true);
        ResourceDisplayUpdater.getInstance().bindViews(
                (TextView) findViewById(R.id.city_food), (TextView) findViewById(R.id.city_wood),
                (TextView) findViewById(R.id.city_stone), (TextView) findViewById(R.id.city_iron),
                (TextView) findViewById(R.id.city_people), (TextView) findViewById(R.id.city_gold),
                (TextView) findViewById(R.id.city_prestige), null);
        ResourceDisplayUpdater.getInstance().start();
        showHints();
        getProgressBar().show();
        ContributorManager.refresh(1, loadHandler);
        startBackgroundLoad();
        // push notices (on unless switched off on the push screen): the device registers at start,
        // and GCMIntentService hands the token to the server (310)
        if (PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("MELROLIO_REGISTER_GMAIL", true)) {
            com.google.android.gcm.GCMRegistrar.a(this, "YOUR_GCM_SENDER_ID");
        }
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
        if (v.getId() == R.id.image_free_chance) {
            startActivity(new Intent(this, KingdomActivityDailyChanceActivity.class));
            return;
        }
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
        // a copy: the task queue's loader may be filling the list meanwhile
        for (Object task : new ArrayList(ContributorManager.getCurrentCity().getAllTasks())) {
            cityLayout.addMission(new CityMissionItem((TaskQueueUnit) task));
        }
        addGiftMission();
        cityLayout.showNewsBadge(com.melrolio.kingdom.contributor.NewsCenter.hasUnread());
    }

    /** The gift missions count from the opening of the city, once a login. */
    private void addGiftMission() {
        if (!giftLoaded) {
            giftLoaded = true;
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

    /**
     * The city's buildings index the city configuration, which needs the kingdom: kingdom (1),
     * then the configuration (3), then the city, its task queue, the player's troops and
     * treasures (222) and the techs (229).
     */
    private class CityLoadHandler extends FeedbackMessageHandler {
        CityLoadHandler() {
            super(CityActivity.this, CityActivity.this);
        }

        @Override
        public void onSuccessNoop(int messageType, BaseFeedback feedback) {
            if (messageType == 1) {
                new LoadAllianceTask(this, 3).execute();
                // the player's four ranks, which the rank screens read
                new LoadHeroTask(this, 4).execute();
                // the Facebook switch is kept per city and player, known once the kingdom is in
                com.b.a.f session = new com.b.a.f();
                SessionStore.restore(session, CityActivity.this);
                new FacebookRestoreTask(null, 0).execute(
                        PreferenceManager.getDefaultSharedPreferences(CityActivity.this), session);
            } else if (messageType == 3) {
                ContributorManager.refresh(38, this);
                // the techs, which the building screens' requirements read, as the tech centre loads them
                new LoadRankingTask(this, 37).execute();
            }
        }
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
