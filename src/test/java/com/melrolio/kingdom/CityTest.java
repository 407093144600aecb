package com.melrolio.kingdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.activity.CityActivity;
import com.melrolio.kingdom.activity.WelcomeActivity;
import com.melrolio.kingdom.activity.action.ActionsListActivity;
import com.melrolio.kingdom.activity.alliance.AllianceActivity;
import com.melrolio.kingdom.activity.building.MainBuildingActivity;
import com.melrolio.kingdom.activity.building.news.NewsDetailActivity;
import com.melrolio.kingdom.activity.chat.ChatMainActivity;
import com.melrolio.kingdom.activity.cities.CitiesActivty;
import com.melrolio.kingdom.activity.general.GeneralActivity;
import com.melrolio.kingdom.activity.kingdomtask.KingdomTaskActivity;
import com.melrolio.kingdom.activity.kingdomtask.kingdomactivity.KingdomActivityDailyChanceActivity;
import com.melrolio.kingdom.activity.letter.LettersListActivity;
import com.melrolio.kingdom.activity.management.ManagementActivity;
import com.melrolio.kingdom.activity.map.MapActivity;
import com.melrolio.kingdom.activity.rank.RankActivity;
import com.melrolio.kingdom.activity.shop.ShopListActivty;
import com.melrolio.kingdom.activity.treasure.TreasureActivity;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.views.dialogs.MessageDialog;
import com.melrolio.standin.GameServerStandIn;
import com.melrolio.standin.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CityTest {

    private GameServerStandIn server;

    @Before
    public void setUp() {
        server = Host.server();
    }

    /** Logs in with the saved login and opens the city that the welcome screen opens. */
    private CityActivity city() {
        return Host.city(server);
    }

    private static Intent nextScreen(Context context) {
        Intent intent;
        while ((intent = shadowOf((android.app.Application) Kingdom.instance).getNextStartedActivity()) != null
                || (context instanceof CityActivity
                && (intent = shadowOf((CityActivity) context).getNextStartedActivity()) != null)) {
            if (!intent.getComponent().getClassName().equals(NewsDetailActivity.class.getName()))
                return intent;
        }
        return null;
    }

    private static String screen(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void cityShowsResourcesAndRunningMissions() {
        CityActivity city = city();
        assertTrue(Host.await(() -> Host.texts(city).contains(city.getString(R.string.warehouse))));
        String texts = Host.texts(city);
        assertTrue(texts.contains("12000"));
        // the kingdom's gold (202) and the player's prestige (222) in a short bar above the map
        assertTrue(texts.contains(" 25000\n 3400\n"));
        assertTrue(city.findViewById(R.id.cityLayout).getHeight() > city.findViewById(R.id.city_root).getHeight() / 2);
        assertTrue(texts.contains(city.getString(R.string.task_list_view_training_infantry)));
        assertTrue(texts.contains("Tower Floor 3"));
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        CityActivity city = city();
        Object[][] buttons = {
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
                {R.id.city_btn_task, KingdomTaskActivity.class},
                {R.id.image_free_chance, KingdomActivityDailyChanceActivity.class},
        };
        for (Object[] button : buttons) {
            nextScreen(city);
            city.findViewById((Integer) button[0]).performClick();
            assertEquals(((Class<?>) button[1]).getName(), screen(nextScreen(city)));
        }
    }

    @Test
    public void tapOnBuildingOpensItsScreen() {
        CityActivity city = city();
        nextScreen(city);
        float scale = Kingdom.columnCount;
        View map = city.findViewById(R.id.cityBgLayout);
        long now = SystemClock.uptimeMillis();
        // the main building's spot: (64, 80) to (184, 170) on the base map
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 120 * scale, 120 * scale, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 120 * scale, 120 * scale, 0));
        assertEquals(MainBuildingActivity.class.getName(), screen(nextScreen(city)));
    }

    @Test
    public void newsRaisesBadgeAndOpensDetail() {
        CityActivity city = city();
        Intent[] detail = new Intent[1];
        assertTrue(Host.await(() -> {
            for (Intent i; (i = shadowOf(city).getNextStartedActivity()) != null; )
                if (screen(i).equals(NewsDetailActivity.class.getName()))
                    detail[0] = i;
            return detail[0] != null;
        }));
        assertEquals(CityActivity.currentNews.getContent(), detail[0].getStringExtra("NEWS_CONTENT_KEY"));
        assertEquals(View.VISIBLE, city.findViewById(R.id.image_news_badge).getVisibility());
    }

    @Test
    public void firstVisitWalksHintsUntilSwitchedOff() {
        CityActivity city = city();
        TextView tip = CityActivity.cityHintView.findViewById(R.id.hint_tip_msg_textview);
        assertEquals(city.getString(R.string.Guide_cropland_1), tip.getText().toString());
        // Help while the tutorial shows keeps showing it
        city.findViewById(R.id.city_btn_help).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(city.findViewById(R.id.city_root), CityActivity.cityHintView.getParent());
        CityActivity.cityHintView.findViewById(R.id.hint_tip_next_button).performClick();
        assertEquals(city.getString(R.string.Guide_cropland_4), tip.getText().toString());
        CityActivity.cityHintView.findViewById(R.id.hint_tip_isShowNext_checkbox).performClick();
        CityActivity.cityHintView.findViewById(R.id.hint_tip_next_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(CityActivity.cityHintView.getParent());
        city.finish();
        CityActivity again = city();
        assertNull(CityActivity.cityHintView);
        // Help brings the tutorial back from its first tip
        again.findViewById(R.id.city_btn_help).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(again.findViewById(R.id.city_root), CityActivity.cityHintView.getParent());
        assertEquals(city.getString(R.string.Guide_cropland_1),
                ((TextView) CityActivity.cityHintView.findViewById(R.id.hint_tip_msg_textview)).getText().toString());
    }

    @Test
    public void managementOpensWithoutOverlayAndShowsTheGameZone() {
        CityActivity city = city();
        nextScreen(city);
        city.findViewById(R.id.city_btn_management).performClick();
        ManagementActivity management = Host.show(Robolectric.buildActivity(ManagementActivity.class,
                nextScreen(city)).setup().get());
        assertFalse(management.getProgressDialog().isShowing());
        assertTrue(Host.texts(management).contains(String.format(
                city.getString(R.string.management_acitivity_game_zone), 1)));
        management.findViewById(R.id.button_contact_support).performClick();
        assertTrue(shadowOf(management).getNextStartedActivity().getStringExtra("URL").endsWith("&serverid=1"));
    }

    @Test
    public void giftMissionCountsDownAndOffersItsGift() {
        // the first gift of city 1001 (the stand-in's) after two seconds instead of 900
        PreferenceManager.getDefaultSharedPreferences(Kingdom.instance).edit()
                .putLong("1001_city_gift_01", 2).commit();
        CityActivity city = city();
        String gift = city.getString(R.string.first_secret_gift);
        assertTrue(Host.await(() -> Host.texts(city).contains(gift)));
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog));
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(city.getString(R.string.serect_gift_arrived)));
        assertFalse(Host.texts(city).contains(gift));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_template_button_central).performClick();
        assertTrue(Host.await(() -> server.requests().stream().anyMatch(r -> r.code == 245)));
    }

    @Test
    public void takenGiftsStayTakenOnTheNextVisit() {
        // all three gifts of city 1001 were taken on an earlier visit
        PreferenceManager.getDefaultSharedPreferences(Kingdom.instance).edit()
                .putInt("1001_city_gift", 3).commit();
        CityActivity city = city();
        // the missions' first tick has shown the running ones
        assertTrue(Host.await(() -> Host.texts(city).contains("Tower Floor 3")));
        shadowOf(Looper.getMainLooper()).idle();
        // no gift mission runs, so none ends in a gift's alert
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        String alert = shown == null ? "" : Host.texts(shown.getWindow().getDecorView());
        assertFalse(alert, alert.contains(city.getString(R.string.serect_gift_arrived)));
    }

    @Test
    public void logoutReplyShowsDialogAndReturnsToWelcome() {
        CityActivity city = city();
        server.failNext(202, 2001);
        ContributorManager.refreshSafe(1);
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        View button = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_template_button_central);
        assertEquals(city.getString(R.string.logout), ((TextView) button).getText().toString());
        button.performClick();
        assertEquals(WelcomeActivity.class.getName(), screen(nextScreen(city)));
    }
}
