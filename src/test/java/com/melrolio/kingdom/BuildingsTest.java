package com.melrolio.kingdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.activity.CityActivity;
import com.melrolio.kingdom.activity.building.BarracksActivity;
import com.melrolio.kingdom.activity.building.BarracksUpgradeActivity;
import com.melrolio.kingdom.activity.building.CityWallActivty;
import com.melrolio.kingdom.activity.building.CrannyActivity;
import com.melrolio.kingdom.activity.building.FactoryActivity;
import com.melrolio.kingdom.activity.building.MainBuildingActivity;
import com.melrolio.kingdom.activity.building.ProductionEnhanceActivity;
import com.melrolio.kingdom.activity.building.ResourceUpgradeActivity;
import com.melrolio.kingdom.activity.building.WarehouseActivity;
import com.melrolio.kingdom.activity.building.news.NewsCenterActivity;
import com.melrolio.kingdom.activity.building.news.NewsDetailActivity;
import com.melrolio.kingdom.activity.building.tech.TechCenterActivity;
import com.melrolio.kingdom.activity.building.train.TrainActivity;
import com.melrolio.kingdom.activity.facebook.FaceBookConnectActivity;
import com.melrolio.kingdom.activity.management.ManagementActivity;
import com.melrolio.kingdom.activity.task.SpeedUpTaskActivity;
import com.melrolio.kingdom.contributor.CitySelector;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.views.dialogs.MessageDialog;
import com.melrolio.standin.GameServerStandIn;
import com.b.a.f;
import com.melrolio.standin.Host;

import java.net.URLDecoder;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BuildingsTest {

    private GameServerStandIn server;
    private CityActivity city;
    private int checked;

    @Before
    public void setUp() {
        server = Host.server();
        city = Host.city(server);
    }

    private static boolean idle() {
        return !(ContributorManager.ready || ContributorManager.busy || ContributorManager.refreshing);
    }

    /** Taps the city map at a point of its 512x384 base picture and opens the screen it starts. */
    private <T extends Activity> T tap(Class<T> screen, int x, int y) {
        while (shadowOf(city).getNextStartedActivity() != null) ;
        float scale = Kingdom.columnCount;
        View map = city.findViewById(R.id.cityBgLayout);
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x * scale, y * scale, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x * scale, y * scale, 0));
        Intent intent;
        do {
            intent = shadowOf(city).getNextStartedActivity();
        } while (intent.getComponent().getClassName().endsWith("NewsDetailActivity"));
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Host.show(Robolectric.buildActivity(screen, intent).setup().get());
        Host.await(BuildingsTest::idle);
        return activity;
    }

    /** The screen the activity started next (for a result or not), opened as its caller asked. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent;
        do // the news the city may have opened meanwhile
            intent = shadowOf(from).getNextStartedActivity();
        while (screen != NewsDetailActivity.class
                && intent.getComponent().getClassName().equals(NewsDetailActivity.class.getName()));
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** The first request of this code after the one the last call returned. */
    private GameServerStandIn.Request sent(int code) {
        GameServerStandIn.Request[] found = new GameServerStandIn.Request[1];
        assertTrue("request " + code, Host.await(() -> {
            List<GameServerStandIn.Request> all = server.requests();
            for (int i = checked; i < all.size(); i++)
                if (all.get(i).code == code) {
                    found[0] = all.get(i);
                    checked = i + 1;
                    return true;
                }
            return false;
        }));
        return found[0];
    }

    private static Dialog dialog() {
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    private static String dialogText() {
        return Host.texts(dialog().getWindow().getDecorView());
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Waits until the requests started so far have ended and their replies were handled: requests
     * run one after another, so a reload of the player (222) started now comes after them. Gives
     * back where the checked requests stood before the reload.
     */
    private int settle() {
        int before = checked;
        ContributorManager.refreshSafe(32);
        sent(222);
        shadowOf(Looper.getMainLooper()).idle();
        return before;
    }

    /** A finger's tap on a button, which a greyed (disabled) button ignores. */
    private static void press(View button) {
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The upgrade requirement rows in a view: "needed | current | ok or missing", one a line. */
    private static String requirements(View view) {
        android.view.ViewGroup rows = view.findViewById(R.id.update_require);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            int icon = shadowOf(((ImageView) row.findViewById(R.id.update_require_state)).getDrawable()).getCreatedFromResId();
            sb.append(((TextView) row.findViewById(R.id.update_require_nec)).getText()).append(" | ")
                    .append(((TextView) row.findViewById(R.id.update_require_cur)).getText())
                    .append(icon == R.drawable.build_tick ? " | ok\n" : icon == R.drawable.build_fork ? " | missing\n" : " | ?\n");
        }
        return sb.toString();
    }

    private static String requirement(Activity screen, int name, int needed, int current, String state) {
        return screen.getString(R.string.update_require_nec, screen.getString(name), needed) + " | "
                + screen.getString(R.string.update_require_cur, current) + " | " + state + "\n";
    }

    /** Seconds of an h:mm:ss countdown. */
    private static int seconds(TextView view) {
        String[] hms = view.getText().toString().trim().split(":");
        return Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]);
    }

    @Test
    public void mainBuildingShowsLoyaltyUpgradesAndEnhancesLoyalty() {
        MainBuildingActivity main = tap(MainBuildingActivity.class, 120, 120);
        String texts = Host.texts(main);
        assertTrue(texts.contains(main.getString(R.string.depot_current_level, 5)));
        assertTrue(texts.contains(main.getString(R.string.main_building_per_hour_and_max, 35, 700)));
        assertTrue(texts.contains(main.getString(R.string.main_building_city_loyalty, 80)));
        // level 6 needs tech 1 at level 2, which the city's load fetched (229)
        assertEquals(requirement(main, R.string.tech_title_1, 2, 2, "ok"), requirements(main.getWindow().getDecorView()));
        press(main.findViewById(R.id.activity_template_button_left));
        assertEquals("[100, 100, 1, 1.3]", sent(204).params.toString());
        assertTrue(dialogText().contains(main.getString(R.string.upgrade_sucessfully)));
        dialog().findViewById(R.id.dialog_template_button_central).performClick();

        click(main, R.id.Button_Loyalty_Enhance);
        dialog().findViewById(R.id.dialog_template_button_left).performClick();
        assertEquals("[100, 100]", sent(250).params.toString());
        assertTrue(dialogText().contains(main.getString(R.string.management_activity_enhance_loyalty_successful)));
    }

    @Test
    public void warehouseAndCrannyShowCapacityAndUpgrade() {
        WarehouseActivity warehouse = tap(WarehouseActivity.class, 80, 270);
        assertTrue(Host.texts(warehouse).contains(warehouse.getString(R.string.depot_current_level_capacity, 15000)));
        CrannyActivity cranny = tap(CrannyActivity.class, 270, 300);
        assertTrue(Host.texts(cranny).contains(cranny.getString(R.string.depot_current_level_capacity, 1250)));
        click(cranny, R.id.activity_template_button_left);
        assertEquals("[100, 100, 3, 1.3]", sent(204).params.toString());
        assertTrue(dialogText().contains(cranny.getString(R.string.upgrade_sucessfully)));
    }

    @Test
    public void resourceFieldUpgradesABuildingAndEnhancesOutput() {
        FactoryActivity mill = tap(FactoryActivity.class, 450, 110);
        String texts = Host.texts(mill);
        assertTrue(texts.contains(mill.getString(R.string.level) + 2 + "\n" + mill.getString(R.string.factory_output) + 110));
        // an idle field's button shows the text its layout gives
        assertEquals(mill.getString(R.string.upgrade),
                ((TextView) mill.findViewById(R.id.ButtonUpgrade2)).getText().toString());
        click(mill, R.id.ButtonUpgrade2);
        ResourceUpgradeActivity upgrade = next(mill, ResourceUpgradeActivity.class);
        click(upgrade, R.id.activity_template_button_left);
        assertEquals("[100, 100, 12, 1.3]", sent(204).params.toString());
        dialog().findViewById(R.id.dialog_template_button_central).performClick();
        assertTrue(upgrade.isFinishing());

        click(mill, R.id.activity_template_button_left);
        ProductionEnhanceActivity enhance = next(mill, ProductionEnhanceActivity.class);
        // the first card: one coin for 24 hours
        enhance.findViewById(R.id.cardList).findViewById(R.id.btnUseCard).performClick();
        assertEquals("[100, 100, 4, 150]", sent(320).params.toString());
        assertTrue(dialogText().contains(enhance.getString(R.string.enhance_production_successfully)));
    }

    @Test
    public void barracksTrainsNoMoreThanTheCityCanPay() {
        BarracksActivity barracks = tap(BarracksActivity.class, 160, 200);
        String texts = Host.texts(barracks);
        assertTrue(texts.contains(barracks.getString(R.string.barracks_txt_total) + 120));
        assertTrue(texts.contains(barracks.getString(R.string.barracks_txt_traning).split("%")[0].trim()));
        // the troops' data is synced when the barracks open: the button opens nothing before that
        assertTrue(Host.await(() -> {
            click(barracks, R.id.button_train_speedup_archers);
            Intent started;
            while ((started = shadowOf(barracks).peekNextStartedActivity()) != null
                    && started.getComponent().getClassName().equals(NewsDetailActivity.class.getName()))
                shadowOf(barracks).getNextStartedActivity();
            return started != null;
        }));
        TrainActivity train = next(barracks, TrainActivity.class);
        // archers cost 18 people each and the stand-in's city has 20
        assertEquals(train.getString(R.string.max) + " 1",
                ((TextView) train.findViewById(R.id.textview_max_train)).getText().toString());
        // a key on the bar moves the quantity too
        train.findViewById(R.id.SeekBarTrainQuantity).onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals("1", ((EditText) train.findViewById(R.id.edittext_trainquantity)).getText().toString());
        ((EditText) train.findViewById(R.id.edittext_trainquantity)).setText("5");
        click(train, R.id.activity_template_button_left);
        assertEquals("[100, 100, 53, 1]", sent(205).params.toString());
        assertTrue(dialogText().contains(train.getString(R.string.military_util_train_succeffully)));
    }

    @Test
    public void cityWallLoadsItsSlotsAndBuildsOrUpgrades() {
        boolean loaded = CitySelector.isLoaded();
        CityWallActivty wall = tap(CityWallActivty.class, 450, 270);
        if (!loaded)
            sent(214);
        GridView grid = wall.findViewById(R.id.grid_map);
        assertTrue(Host.await(() -> grid.getAdapter().getCount() == 15));
        grid.performItemClick(null, 0, 0);
        click(wall, R.id.build_trap);
        assertEquals("[100, 100, 7, 0, 2]", sent(207).params.toString());
        dialog().findViewById(R.id.dialog_template_button_central).performClick();

        grid.performItemClick(null, 7, 7);
        String turret = wall.getString(R.string.citywall_activity_turret_level, 1);
        assertTrue(Host.texts(wall).contains(turret));
        click(wall, R.id.activity_template_button_left);
        assertEquals("[100, 100, 8, 2, 1]", sent(207).params.toString());
        // a reload keeps the chosen slot
        dialog().findViewById(R.id.dialog_template_button_central).performClick();
        ContributorManager.refreshSafe(2);
        assertTrue(Host.await(BuildingsTest::idle));
        assertTrue(Host.texts(wall).contains(turret));
    }

    @Test
    public void techCenterListsTechsAndUpgradesOne() {
        // the city's load fetched the techs (229)
        TechCenterActivity tech = tap(TechCenterActivity.class, 370, 200);
        ListView list = tech.findViewById(R.id.tech_list_view);
        // each tech shows its name and description from the game's texts, its level from 229
        assertTrue(Host.await(() -> Host.texts(tech).contains(tech.getString(R.string.tech_title_2) + " "
                + tech.getString(R.string.factory_level) + "1\n" + tech.getString(R.string.tech_description_2) + "\n")));
        assertEquals(11, list.getAdapter().getCount());
        assertTrue(Host.texts(tech).contains(tech.getString(R.string.tech_activity_upgrade)));
        // tech 1's next level needs tech 4 at level 4; the city has level 3: its tap sends nothing
        assertEquals(requirement(tech, R.string.tech_title_4, 4, 3, "missing"), requirements(list.getChildAt(0)));
        press(list.getChildAt(0).findViewById(R.id.button_upgrade_speedup));
        press(list.getChildAt(1).findViewById(R.id.button_upgrade_speedup));
        assertEquals("[1, 1.3, 100, 100]", sent(230).params.toString());
        assertTrue(dialogText().contains(tech.getString(R.string.tech_upgrade_success)));
    }

    @Test
    public void unmetRequirementGreysTheUpgrade() {
        BarracksActivity barracks = tap(BarracksActivity.class, 160, 200);
        click(barracks, R.id.activity_template_button_left);
        BarracksUpgradeActivity upgrade = next(barracks, BarracksUpgradeActivity.class);
        // level 4 needs the main building at level 6 (the city has 5) and 5000 wood
        assertEquals(requirement(upgrade, R.string.main_scence_construction_name_main_building, 6, 5, "missing")
                + requirement(upgrade, R.string.resource_wood, 5000, ContributorManager.getCurrentCity().wood, "ok"),
                requirements(upgrade.getWindow().getDecorView()));
        View button = upgrade.findViewById(R.id.activity_template_button_left);
        assertFalse(button.isEnabled());
        press(button);
        assertFalse(upgrade.getLoadingDialog().isShowing());
        assertTrue(server.requests().stream().noneMatch(r -> r.code == 204));
    }

    @Test
    public void speedUpCardShortensTheRunningUpgrade() {
        WarehouseActivity warehouse = tap(WarehouseActivity.class, 80, 270);
        TextView countdown = warehouse.findViewById(R.id.TextViewTimeCounter);
        int before = seconds(countdown);
        click(warehouse, R.id.activity_template_button_left);
        SpeedUpTaskActivity speedUp = next(warehouse, SpeedUpTaskActivity.class);
        // the first card: 15 minutes, three of them owned (222)
        TextView use = speedUp.findViewById(R.id.cardList).findViewById(R.id.btnUseCard);
        assertEquals(speedUp.getString(R.string.Enhance_Card_Use), use.getText().toString());
        use.performClick();
        assertEquals("[162, 1, 9001]", sent(323).params.toString());
        dialog().findViewById(R.id.dialog_template_button_central).performClick();
        assertTrue(speedUp.isFinishing());
        shadowOf(warehouse).receiveResult(speedUp.getIntent(), Activity.RESULT_OK, null);
        assertTrue(Host.await(() -> idle() && seconds(countdown) < before - 800));
    }

    @Test
    public void newsCenterListsNewsAndOpensAnItem() {
        // the main building's spot overlaps the news centre's here: the tap opens one screen only
        NewsCenterActivity news = tap(NewsCenterActivity.class, 75, 84);
        Intent other;
        while ((other = shadowOf(city).getNextStartedActivity()) != null
                && other.getComponent().getClassName().equals(NewsDetailActivity.class.getName())) ;
        assertEquals(null, other == null ? null : other.getComponent().getClassName());
        assertEquals("[0]", sent(998).params.toString());
        assertTrue(Host.await(() -> Host.texts(news).contains("Harvest Festival")));
        ListView list = news.findViewById(R.id.news_list_view);
        list.getChildAt(0).findViewById(R.id.button_news_detail).performClick();
        NewsDetailActivity detail = next(news, NewsDetailActivity.class);
        WebView page = detail.findViewById(R.id.webView_news_detailt);
        assertEquals("Gather the most food before the festival ends to win treasures.",
                shadowOf(page).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void upgradeIsPublishedToFacebookWhenSwitchedOn() {
        click(city, R.id.city_btn_management);
        ManagementActivity management = next(city, ManagementActivity.class);
        click(management, R.id.button_facebook_connect);
        FaceBookConnectActivity facebook = next(management, FaceBookConnectActivity.class);
        click(facebook, R.id.login);
        click(facebook, R.id.on);
        f.lastAttachment = null;
        CrannyActivity cranny = tap(CrannyActivity.class, 270, 300);
        click(cranny, R.id.activity_template_button_left);
        sent(204);
        sent(255);
        settle();
        assertTrue(URLDecoder.decode(f.lastAttachment).contains("Upgrade:" + cranny.getBuildingInfo().name));
        // the upgrade's message stays, with no error box over it
        assertTrue(dialogText().contains(cranny.getString(R.string.upgrade_sucessfully)));

        // switched off, the next upgrade publishes nothing
        f.lastAttachment = null;
        click(city, R.id.city_btn_management);
        management = next(city, ManagementActivity.class);
        click(management, R.id.button_facebook_connect);
        click(next(management, FaceBookConnectActivity.class), R.id.off);
        cranny = tap(CrannyActivity.class, 270, 300);
        click(cranny, R.id.activity_template_button_left);
        sent(204);
        assertTrue(dialogText().contains(cranny.getString(R.string.upgrade_sucessfully)));
        int upgraded = settle();
        assertTrue(server.requests().subList(upgraded, checked).stream().noneMatch(r -> r.code == 255));
        assertEquals(null, f.lastAttachment);
    }

    @Test
    public void refusedUpgradeShowsTheReasonAndChangesNothing() {
        CrannyActivity cranny = tap(CrannyActivity.class, 270, 300);
        server.failNext(204, 2041);
        long queueLoads = server.requests().stream().filter(r -> r.code == 248).count();
        click(cranny, R.id.activity_template_button_left);
        assertTrue(dialogText().contains(cranny.getString(R.string.upgrade_error_insufficient_resource)));
        dialog().findViewById(R.id.dialog_template_button_central).performClick();
        assertTrue(Host.await(BuildingsTest::idle));
        assertEquals(queueLoads, server.requests().stream().filter(r -> r.code == 248).count());
        assertTrue(Host.texts(cranny).contains(cranny.getString(R.string.depot_current_level, 3)));
        assertEquals(cranny.getString(R.string.resource_upgrade),
                ((TextView) cranny.findViewById(R.id.activity_template_button_left)).getText().toString());
    }
}
