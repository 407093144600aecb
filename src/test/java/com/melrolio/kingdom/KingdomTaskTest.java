package com.melrolio.kingdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TabHost;

import com.melrolio.kingdom.activity.CityActivity;
import com.melrolio.kingdom.activity.kingdomtask.CreateNewAccountActivity;
import com.melrolio.kingdom.activity.kingdomtask.KingdomTaskActivity;
import com.melrolio.kingdom.activity.kingdomtask.KingdomTaskDetailsActivity;
import com.melrolio.kingdom.activity.kingdomtask.RenameActivity;
import com.melrolio.kingdom.activity.kingdomtask.kingdomactivity.KingdomActivityConquerActivity;
import com.melrolio.kingdom.activity.kingdomtask.kingdomactivity.KingdomActivityDailyChanceActivity;
import com.melrolio.kingdom.activity.kingdomtask.kingdomactivity.KingdomActivityDetailsActivity;
import com.melrolio.kingdom.activity.kingdomtask.kingdomactivity.KingdomActivityFloorsActivity;
import com.melrolio.kingdom.activity.kingdomtask.kingdomactivity.KingdomActivityUserRankActivity;
import com.melrolio.kingdom.activity.rank.RankAchievementListActivity;
import com.melrolio.kingdom.activity.rank.RankActivity;
import com.melrolio.kingdom.activity.rank.RankAllianceListActivity;
import com.melrolio.kingdom.activity.rank.RankPrestigeListActivity;
import com.melrolio.kingdom.activity.rank.RankTitleListActivity;
import com.melrolio.kingdom.contributor.CabinetTypeNames;
import com.melrolio.kingdom.contributor.GameApi;
import com.melrolio.kingdom.contributor.LoginUtil;
import com.melrolio.kingdom.views.dialogs.MessageDialog;
import com.melrolio.standin.GameServerStandIn;
import com.melrolio.standin.Host;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class KingdomTaskTest {

    private GameServerStandIn server;

    @Before
    public void setUp() {
        server = Host.server();
    }

    /** Logs in with the saved login and opens the city. */
    private CityActivity city() {
        CityActivity city = Host.city(server);
        return city;
    }

    /** The city's task button, then a tap on a tab (0 tasks, 1 events). */
    private KingdomTaskActivity taskScreen(int tab) {
        CityActivity city = city();
        city.findViewById(R.id.city_btn_task).performClick();
        Intent intent = shadowOf(city).getNextStartedActivityForResult().intent;
        KingdomTaskActivity tasks = Robolectric.buildActivity(KingdomTaskActivity.class, intent).setup().get();
        // what a tap on the tab does (Robolectric's TabHost keeps its indicators outside the TabWidget)
        ((TabHost) tasks.findViewById(android.R.id.tabhost)).setCurrentTab(tab);
        return tasks;
    }

    /** The texts of every row of a list, as the player scrolls through it. */
    private static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
            sb.append(Host.texts(list.getAdapter().getView(i, null, list)));
        return sb.toString();
    }

    /** Taps the row of the tab's list that shows this text. */
    private static void tapRow(Activity screen, String text) {
        ListView list = screen.findViewById(android.R.id.list);
        assertTrue(Host.await(() -> rows(list).contains(text)));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (Host.texts(row).contains(text)) {
                list.performItemClick(row, i, i);
                return;
            }
        }
    }

    /** Builds the screen that was started for a result, as the system would. */
    private static <T extends Activity> T started(Activity from, Class<T> cls) {
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(cls.getName(), next.intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next.intent).setup().get();
    }

    private static <T extends Activity> T opened(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private static void returnResult(Activity from, Activity child) {
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
    }

    private static Dialog message() {
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    private static String messageText() {
        return Host.texts(message().getWindow().getDecorView());
    }

    private boolean sent(int code, String... params) {
        return Host.await(() -> server.requests().stream().anyMatch(r -> r.code == code
                && r.params.containsAll(Arrays.asList(params))));
    }

    private KingdomTaskDetailsActivity task(KingdomTaskActivity tasks, String name) {
        tapRow(tasks, name);
        return started(tasks, KingdomTaskDetailsActivity.class);
    }

    private KingdomActivityDetailsActivity event(KingdomTaskActivity tasks, String name) {
        tapRow(tasks, name);
        return started(tasks, KingdomActivityDetailsActivity.class);
    }

    /** Lets the view animations under a view run to their end, as the frames of a device would. */
    private static void endAnimations(View view) {
        Animation a = view.getAnimation();
        if (a != null && !a.hasEnded()) {
            long now = AnimationUtils.currentAnimationTimeMillis();
            a.getTransformation(now, new Transformation());
            a.getTransformation(now + a.computeDurationHint() + 1, new Transformation());
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                endAnimations(((ViewGroup) view).getChildAt(i));
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void taskDetailsShowRequirementsThenClaimAsksWhenWarehouseIsFull() {
        KingdomTaskActivity tasks = taskScreen(0);
        tapRow(tasks, "Task 1: Task 101");
        // a rotation rebuilds the screen, which still shows the task
        KingdomTaskDetailsActivity details = Robolectric.buildActivity(KingdomTaskDetailsActivity.class,
                shadowOf(tasks).getNextStartedActivityForResult().intent).setup().recreate().get();
        String texts = Host.texts(details);
        assertTrue(texts.contains(details.getString(R.string.uncompleted)));
        assertTrue(texts.contains(String.format(details.getString(R.string.task_activity_task_required_prestige), 200)));
        assertTrue(texts.contains(String.format(details.getString(R.string.task_activity_task_prestige), 50)));
        details.finish();

        // task 2 is done, but its 800 food would overflow the full storage
        details = task(tasks, "Task 2: Task 102");
        details.findViewById(R.id.activity_template_button_left).performClick();
        returnResult(tasks, details);
        assertTrue(messageText().contains(tasks.getString(R.string.warehouse_full_error)));
        assertFalse(server.requests().stream().anyMatch(r -> r.code == 940));
        message().findViewById(R.id.dialog_template_button_left).performClick();
        assertTrue(sent(940, "102"));
        assertTrue(Host.await(() -> messageText().contains(tasks.getString(R.string.kingdomtask_activity_get_reward))));
    }

    @Test
    public void rewardThatFitsTheStorageIsClaimedWithoutAsking() {
        KingdomTaskActivity tasks = taskScreen(0);
        KingdomTaskDetailsActivity details = task(tasks, "Task 3: Task 103");
        details.findViewById(R.id.activity_template_button_left).performClick();
        returnResult(tasks, details);
        assertTrue(sent(940, "103"));
        assertTrue(Host.await(() -> messageText().contains(tasks.getString(R.string.kingdomtask_activity_get_reward))));
    }

    @Test
    public void eventListCountsDownThenJoinSendsAndReloads() {
        KingdomTaskActivity tasks = taskScreen(1);
        assertTrue(Host.await(() -> Host.texts(tasks).contains("Harvest Festival\nEnds in 23:59:")));
        assertTrue(Host.texts(tasks).contains("Hunting Contest\nStarts in 1:59:"));
        // a row scrolled back into view from the daily chance's row shows its join state again
        ListAdapter adapter = ((ListView) tasks.findViewById(android.R.id.list)).getAdapter();
        View recycled = adapter.getView(0, adapter.getView(3, null, null), null);
        assertTrue(Host.texts(recycled).contains(tasks.getString(R.string.UserStatus_4)));

        KingdomActivityDetailsActivity details = event(tasks, "Hunting Contest");
        assertTrue(Host.texts(details).contains(tasks.getString(R.string.Activity_join)));
        details.findViewById(R.id.activity_template_button_left2).performClick();
        assertTrue(sent(288, "42"));
        message().findViewById(R.id.dialog_template_button_central).performClick();
        server.reset();
        returnResult(tasks, details);
        assertTrue(sent(287));
    }

    @Test
    public void joinedEventQuitsTakesRewardAndPagesItsRanking() {
        KingdomTaskActivity tasks = taskScreen(1);
        tapRow(tasks, "Harvest Festival");
        // a rotation rebuilds the screen, which still shows the event
        KingdomActivityDetailsActivity details = Robolectric.buildActivity(KingdomActivityDetailsActivity.class,
                shadowOf(tasks).getNextStartedActivityForResult().intent).setup().recreate().get();
        String texts = Host.texts(details);
        assertTrue(texts.contains(String.format(details.getString(R.string.activity_rank_mine), 3)));
        assertTrue(texts.contains(String.format(details.getString(R.string.Activity_require_value_prestigeIn_greater_than),
                details.getString(R.string.Activity_require_type_prestigeIn), 1000)));
        details.findViewById(R.id.activity_template_button_left2).performClick();
        assertTrue(sent(291, "41"));
        message().dismiss();
        details.findViewById(R.id.activity_template_button_central2).performClick();
        assertTrue(sent(289, "41"));
        message().dismiss();

        details.findViewById(R.id.btn_rank).performClick();
        KingdomActivityUserRankActivity ranks = opened(details, KingdomActivityUserRankActivity.class);
        ListView list = ranks.findViewById(R.id.listview_activity_rank_list);
        assertTrue(Host.await(() -> rows(list).contains("10\nPlayer 10\n700\n")));
        assertTrue(Host.texts(ranks).contains(String.format(ranks.getString(R.string.activity_rank_mine), 12)));
        ranks.findViewById(R.id.activity_template_button_right2).performClick();
        assertTrue(sent(290, "41", "1"));
        assertTrue(Host.await(() -> rows(list).equals("11\nPlayer 11\n670\n12\nAldric\n640\n")));
        // the short second page is the last: Next asks for nothing more
        ranks.findViewById(R.id.activity_template_button_right2).performClick();
        assertFalse(ranks.getProgressBar().isShowing());
    }

    @Test
    public void eventRequestErrorShowsTheServersReason() {
        KingdomActivityDetailsActivity details = event(taskScreen(1), "Harvest Festival");
        server.failNext(289, 2897);
        details.findViewById(R.id.activity_template_button_central2).performClick();
        assertTrue(messageText().contains(details.getString(R.string.activty_reward_error_for_already_got)));
        assertFalse(details.getProgressBar().isShowing());
        assertFalse(details.isFinishing());
    }

    @Test
    public void conquestAttacksTheNextFloorWithTroopsChosenOnTheBars() {
        KingdomActivityDetailsActivity details = event(taskScreen(1), "Tower Conquest");
        details.findViewById(R.id.activity_template_button_left2).performClick();
        KingdomActivityFloorsActivity floors = opened(details, KingdomActivityFloorsActivity.class);
        assertTrue(Host.await(() -> Host.texts(floors).contains("Time left: 1:00:00\n")));
        // floor number and member count of the three floors
        assertTrue(Host.texts(floors).contains("01\n12\n02\n6\n03\n4\n"));
        // the second floor, the next to take
        ((ViewGroup) ((ViewGroup) floors.findViewById(R.id.floorbg_layout)).getChildAt(2)).getChildAt(0).performClick();
        assertTrue(floors.isFinishing());

        KingdomActivityConquerActivity conquer = opened(floors, KingdomActivityConquerActivity.class);
        // the barracks sync's overlay goes, and the bars are held to the city's troops
        assertTrue(Host.await(() -> !conquer.getProgressBar().isShowing()));
        assertTrue(Host.texts(conquer).contains("120\n0\nMax\n40\n0\nMax\n60\n0\nMax\n10\n0\nMax\n"));
        // the rank button lists who took the floor fastest
        conquer.findViewById(R.id.activity_template_button_central2).performClick();
        ListView top = ShadowDialog.getLatestDialog().findViewById(R.id.listview_activity_rank_top10_list);
        assertEquals("1\nGareth\n0:02:00\n", rows(top));
        ShadowDialog.getLatestDialog().dismiss();
        conquer.findViewById(R.id.activity_max_troop1).performClick();
        type(conquer, R.id.edittext_trainquantity_troop2, "25");
        assertEquals(25, ((SeekBar) conquer.findViewById(R.id.SeekBarTrainQuantity_troop2)).getProgress());
        server.reset();
        conquer.findViewById(R.id.activity_template_button_left2).performClick();
        assertTrue(Host.await(() -> server.requests().stream().anyMatch(r -> r.code == 292
                && r.params.equals(Arrays.asList("43", "100", "100", "120", "25", "0", "0", "2")))));
        assertTrue(sent(202));
        assertTrue(Host.await(conquer::isFinishing));
    }

    /** The task screen's daily-chance button, then play and open the fifth chest. */
    private KingdomActivityDailyChanceActivity openFifthChest() {
        KingdomTaskActivity tasks = taskScreen(1);
        tasks.findViewById(R.id.button_gift).performClick();
        KingdomActivityDailyChanceActivity chance = started(tasks, KingdomActivityDailyChanceActivity.class);
        assertTrue(Host.await(() -> Host.texts(chance).contains(chance.getString(R.string.bid_free_play))));
        chance.findViewById(R.id.button_chance_play).performClick();
        ViewGroup chests = chance.findViewById(R.id.daily_chance_bg_layout);
        ((ViewGroup) chests.getChildAt(5)).getChildAt(0).performClick();
        assertTrue(sent(314, "5"));
        // the stand-in's fifth chest holds five of item 36
        String prize = String.format(chance.getString(R.string.chance_get_award_message),
                CabinetTypeNames.getName(CabinetTypeNames.getType(36)), 5);
        assertTrue(Host.await(() -> {
            endAnimations(chance.getWindow().getDecorView());
            return Host.texts(chance).contains(prize);
        }));
        return chance;
    }

    @Test
    public void dailyChanceOpensAChestAndTakesThePrizeNow() {
        KingdomActivityDailyChanceActivity chance = openFifthChest();
        // the other chests show what they held
        assertTrue(Host.texts(chance).contains("1\n2\n3\n4\n6\n7\n8\n9\n"));
        chance.findViewById(R.id.button_get_it_now).performClick();
        assertTrue(sent(315));
        message().findViewById(R.id.dialog_template_button_central).performClick();
        // reloaded: the next play costs coins (the player has 150)
        assertTrue(Host.await(() -> Host.texts(chance).contains(String.format(chance.getString(R.string.bid_cost), 10))));
        assertTrue(Host.texts(chance).contains(String.format(chance.getString(R.string.bid_you_current_have), 150)));
    }

    @Test
    public void prizeLeftForLaterIsOfferedOnTheNextVisit() {
        KingdomActivityDailyChanceActivity chance = openFifthChest();
        chance.findViewById(R.id.button_later_get).performClick();
        assertTrue(chance.isFinishing());
        KingdomActivityDailyChanceActivity again = Robolectric.buildActivity(KingdomActivityDailyChanceActivity.class,
                chance.getIntent()).setup().get();
        String prize = String.format(again.getString(R.string.bid_item_description),
                CabinetTypeNames.getName(CabinetTypeNames.getType(36)), 5);
        assertTrue(Host.await(() -> {
            endAnimations(again.getWindow().getDecorView());
            return Host.texts(again).contains(prize);
        }));
        assertTrue(Host.texts(again).contains(again.getString(R.string.chance_get_it_now)));
        assertFalse(server.requests().stream().anyMatch(r -> r.code == 315));
    }

    @Test
    public void renameTaskRenamesTheAccountAndLogsInAgain() {
        KingdomTaskDetailsActivity details = task(taskScreen(0), "Task 43: Task 43");
        assertFalse(Host.texts(details).contains(details.getString(R.string.task_activity_task_create)));
        details.findViewById(R.id.btn_rename).performClick();
        RenameActivity rename = opened(details, RenameActivity.class);
        type(rename, R.id.account_haypikingdom, "aldric");
        type(rename, R.id.account_password, "secret");
        type(rename, R.id.account_email, "aldric@example.com");
        rename.findViewById(R.id.activity_template_button_left).performClick();
        assertTrue(sent(280, "aldric", "secret", "aldric@example.com"));
        assertTrue(messageText().contains(rename.getString(R.string.rename_activity_rename_success)));
        message().findViewById(R.id.dialog_template_button_central).performClick();
        // the new login is saved and the screens close for a fresh start
        assertEquals("STANDIN-AUTH-7001", LoginUtil.readLoginFile(Kingdom.instance).getUserAuthKey());
        assertTrue(Host.await(rename::isFinishing));
    }

    @Test
    public void newAccountTaskCreatesTheAccountAndReloadsTasks() {
        KingdomTaskActivity tasks = taskScreen(0);
        KingdomTaskDetailsActivity details = task(tasks, "Task 44: Task 44");
        details.findViewById(R.id.btn_create).performClick();
        CreateNewAccountActivity create = started(details, CreateNewAccountActivity.class);
        // the spaces around what the player typed are not part of the new login
        type(create, R.id.account_haypikingdom, "mira2 ");
        type(create, R.id.account_password, " secret");
        create.findViewById(R.id.activity_template_button_left).performClick();
        assertTrue(sent(281, "mira2", "secret"));
        assertTrue(messageText().contains(create.getString(R.string.new_account_activity_create_success)));
        message().findViewById(R.id.dialog_template_button_central).performClick();
        returnResult(details, create);
        assertTrue(details.isFinishing());
        server.reset();
        returnResult(tasks, details);
        assertTrue(sent(941));
    }

    @Test
    public void rankTabsEachLoadTheirList() {
        CityActivity city = city();
        city.findViewById(R.id.city_btn_rank).performClick();
        Intent intent = null;
        for (Intent i; (i = shadowOf(city).getNextStartedActivity()) != null; )
            if (i.getComponent().getClassName().equals(RankActivity.class.getName()))
                intent = i;
        assertNotNull(intent);
        // RankActivity's LocalActivityManager does not run under Robolectric: each tab is started
        // with the intent RankActivity builds for it
        Class<?>[] tabs = {RankPrestigeListActivity.class, RankAllianceListActivity.class,
                RankTitleListActivity.class, RankAchievementListActivity.class};
        String[] firstRows = {"1\nMira\n3400\nIron Oath\n", "1\nIron Oath\n5200\nAldric\n",
                "1\nMira\n" + GameApi.getCivilianTitleName(12) + "\nIron Oath\n", "1\nMira\n3400\n"};
        for (int type = 0; type < 4; type++) {
            server.reset();
            Activity list = Robolectric.buildActivity(tabs[type].asSubclass(Activity.class),
                    new Intent(city, tabs[type]).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).setup().get();
            String type_ = String.valueOf(type);
            assertTrue(Host.await(() -> server.requests().stream().anyMatch(r -> r.code == 962
                    && r.params.equals(Arrays.asList("0", type_)))));
            ListView rows = list.findViewById(R.id.listview_rank_list);
            String first = firstRows[type];
            assertTrue(Host.await(() -> rows(rows).startsWith(first)));
        }
    }
}
