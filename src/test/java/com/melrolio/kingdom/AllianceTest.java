package com.melrolio.kingdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.melrolio.kingdom.activity.CityActivity;
import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.activity.alliance.AllianceActivity;
import com.melrolio.kingdom.activity.alliance.AllianceBuyResourceActivity;
import com.melrolio.kingdom.activity.alliance.AllianceDonationActivity;
import com.melrolio.kingdom.activity.alliance.AllianceEventActivity;
import com.melrolio.kingdom.activity.alliance.AllianceEventListActivity;
import com.melrolio.kingdom.activity.alliance.AllianceListActivity;
import com.melrolio.kingdom.activity.alliance.AllianceManagementActivity;
import com.melrolio.kingdom.activity.alliance.AllianceMarketBuy;
import com.melrolio.kingdom.activity.alliance.AllianceMarketBuyGoodsList;
import com.melrolio.kingdom.activity.alliance.AllianceMilitaryActivity;
import com.melrolio.kingdom.activity.alliance.AllianceMineLogListActivity;
import com.melrolio.kingdom.activity.alliance.AllianceSpeedUpTaskActivity;
import com.melrolio.kingdom.activity.alliance.AllianceTrainActivity;
import com.melrolio.kingdom.activity.alliance.AllianceUpgradeDetailActivity;
import com.melrolio.kingdom.activity.alliance.AskToJoinAllianceActivity;
import com.melrolio.kingdom.activity.alliance.CreateAllianceActivity;
import com.melrolio.kingdom.activity.alliance.InviteFriendsActivity;
import com.melrolio.kingdom.activity.alliance.MemberListActivity;
import com.melrolio.kingdom.activity.alliance.MembersRankingListActivity;
import com.melrolio.kingdom.activity.alliance.MinesDetailActivity;
import com.melrolio.kingdom.activity.alliance.MinesMapActivity;
import com.melrolio.kingdom.activity.alliance.ModifyAllianceIntroActivity;
import com.melrolio.kingdom.activity.alliance.UnapprovedMembersListActivity;
import com.melrolio.kingdom.activity.building.marketplace.MarketBuyConfirmActivity;
import com.melrolio.kingdom.activity.building.news.NewsDetailActivity;
import com.melrolio.kingdom.activity.cities.CitiesDispatchActivity;
import com.melrolio.kingdom.activity.letter.WriteMailActivity;
import com.melrolio.kingdom.battle.AllianceTrainQueueUnit;
import com.melrolio.kingdom.battle.UnionUnit;
import com.melrolio.kingdom.contributor.AllianceHolder;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.views.dialogs.MessageDialog;
import com.melrolio.standin.GameServerStandIn;
import com.melrolio.standin.Host;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AllianceTest {

    private GameServerStandIn server;

    @Before
    public void setUp() {
        server = Host.server();
    }

    /** Logs in with the saved login and opens the city that the welcome screen opens. */
    private CityActivity city() {
        return Host.city(server);
    }

    /** The next screen an activity started (news pop-ups aside). */
    private static Intent next(Activity activity) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null)
            if (!intent.getComponent().getClassName().equals(NewsDetailActivity.class.getName()))
                return intent;
        return null;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Host.show(Robolectric.buildActivity(screen, intent).setup().get());
    }

    /** Clicks a button and opens the screen it starts. */
    private static <T extends Activity> T click(Activity from, int button, Class<T> screen) {
        from.findViewById(button).performClick();
        return open(screen, next(from));
    }

    /** The player's way in: the city's alliance button. */
    private <T extends Activity> T fromCity(Class<T> screen) {
        return click(city(), R.id.city_btn_alliance, screen);
    }

    /** A member's alliance page, from the city's alliance button. */
    private AllianceActivity alliancePage() {
        AllianceActivity page = fromCity(AllianceActivity.class);
        assertTrue(Host.await(() -> Host.texts(page).contains("Alliance: Iron Oath")));
        return page;
    }

    private static String texts(Dialog dialog) {
        return Host.texts(dialog.getWindow().getDecorView());
    }

    /** The message dialogs showing this text. */
    private static List<Dialog> showing(String text) {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof MessageDialog && d.isShowing()
                && texts(d).contains(text)).collect(Collectors.toList());
    }

    /** Waits for a message dialog with this text; the latest one. */
    private static Dialog dialog(String text) {
        assertTrue(text, Host.await(() -> !showing(text).isEmpty()));
        List<Dialog> dialogs = showing(text);
        return dialogs.get(dialogs.size() - 1);
    }

    /** Waits for a message with this text and clicks its OK. */
    private static void ok(String text) {
        Dialog dialog = dialog(text);
        View central = dialog.findViewById(R.id.dialog_template_button_central);
        (central.getVisibility() == View.VISIBLE ? central
                : dialog.findViewById(R.id.dialog_template_button_left)).performClick();
    }

    private boolean sent(int code, String... params) {
        return Host.await(() -> server.requests().stream().anyMatch(r -> r.code == code
                && r.params.containsAll(Arrays.asList(params))));
    }

    /** Waits until the screen's loading overlay is gone: the reply it waited for has reached it. */
    private static void loaded(KingdomActivty screen) {
        assertTrue(Host.await(() -> !screen.getProgressBar().isShowing()));
    }

    private static ListView rows(Activity screen, int list, int count) {
        ListView rows = screen.findViewById(list);
        assertTrue(Host.await(() -> rows.getAdapter().getCount() == count));
        return rows;
    }

    private static View row(ListView rows, int position) {
        return rows.getAdapter().getView(position, null, rows);
    }

    /** Fills the dispatch screen a mine action opens and hands its result back. */
    private static void dispatch(MinesDetailActivity detail, int button, String infantry) {
        detail.findViewById(button).performClick();
        Intent intent = next(detail);
        CitiesDispatchActivity troops = open(CitiesDispatchActivity.class, intent);
        ((EditText) troops.findViewById(R.id.edittext_infantry_quantity)).setText(infantry);
        troops.findViewById(R.id.activity_template_button_left).performClick();
        shadowOf(detail).receiveResult(intent, shadowOf(troops).getResultCode(), shadowOf(troops).getResultIntent());
    }

    /**
     * Taps a site of the mines map (sites as MinesMapView places them on its 400-unit grid); the
     * screen it opens, or null.
     */
    private static Intent tap(MinesMapActivity map, int x, int y) {
        View view = map.findViewById(R.id.viewAllianceMap);
        float px = x * view.getWidth() / 400f, py = y * view.getHeight() / 400f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, px, py, 0));
        return next(map);
    }

    private static MinesDetailActivity tapMine(MinesMapActivity map, int x, int y) {
        return open(MinesDetailActivity.class, tap(map, x, y));
    }

    /** The mines map, its mines (265) in. */
    private MinesMapActivity minesMap() {
        MinesMapActivity map = click(alliancePage(), R.id.btnMines, MinesMapActivity.class);
        loaded(map);
        return map;
    }

    @Test
    public void withoutAllianceBrowsesPagesAndApplies() {
        server.withoutAlliance();
        AllianceActivity page = fromCity(AllianceActivity.class);
        assertEquals(View.VISIBLE, page.findViewById(R.id.linearlayout_alliance_not_joined).getVisibility());
        AllianceListActivity list = click(page, R.id.ButtonAllianceList, AllianceListActivity.class);
        ListView rows = rows(list, R.id.listview_alliance, 25);
        assertTrue(Host.texts(row(rows, 1)).contains("Silver Lances\nRanking: 8\nMembers: 2\nMira"));
        ImageButton down = list.findViewById(R.id.activity_template_button_down);
        down.performClick();
        assertTrue(sent(235, "0", "1"));
        loaded(list);
        // a full later page leaves Next bright; the short page after it dims it
        assertEquals(255, down.getImageAlpha());
        row(rows, 1).findViewById(R.id.button_ask_to_join).performClick();
        assertTrue(sent(216, "Silver Lances"));
        ok("Your request to join was sent.");
        down.performClick();
        rows(list, R.id.listview_alliance, 2);
        assertEquals(100, down.getImageAlpha());

        AskToJoinAllianceActivity ask = click(page, R.id.ButtonAskToJoinAlliance, AskToJoinAllianceActivity.class);
        ((EditText) ask.findViewById(R.id.edittext_create_alliance)).setText("Iron Oath");
        ask.findViewById(R.id.activity_template_button_left).performClick();
        assertTrue(sent(216, "Iron Oath"));
        ok("Your request to join was sent.");
        assertTrue(ask.isFinishing());
    }

    @Test
    public void createAllianceChecksTheNameLength() {
        server.withoutAlliance();
        AllianceActivity page = fromCity(AllianceActivity.class);
        CreateAllianceActivity create = click(page, R.id.ButtonCreateAlliance, CreateAllianceActivity.class);
        create.findViewById(R.id.activity_template_button_left).performClick();
        dialog(create.getString(R.string.alliance_name_is_invalid));
        ((EditText) create.findViewById(R.id.edittext_create_alliance)).setText("Knights of Dawn");
        create.findViewById(R.id.activity_template_button_left).performClick();
        ok(create.getString(R.string.error_alliance_name_too_long));
        assertTrue(create.isFinishing());
        assertFalse(server.requests().stream().anyMatch(r -> r.code == 215));

        page.findViewById(R.id.ButtonCreateAlliance).performClick();
        Intent intent = next(page);
        create = open(CreateAllianceActivity.class, intent);
        ((EditText) create.findViewById(R.id.edittext_create_alliance)).setText("Oakshield");
        create.findViewById(R.id.activity_template_button_left).performClick();
        assertTrue(sent(215, "Oakshield"));
        ok("Alliance created.");
        shadowOf(page).receiveResult(intent, shadowOf(create).getResultCode(), null);
        assertTrue(sent(257));
    }

    @Test
    public void memberPageShowsInfoTroopsAndResources() {
        String texts = Host.texts(alliancePage());
        assertTrue(texts.contains("Leader: Aldric\nLevel: 3\nMembers: 3\nWaiting for approval: 1\nPrestige: 3000\n"
                + "My contribution: 1500\n200\n80\n60\n10\n20000\n10000\n15000\n"));
        assertTrue(texts.contains("45000\n600\n300\nFood consumption: 360 per hour"));
    }

    @Test
    public void membersListOpensALetterToAMember() {
        MemberListActivity members = click(alliancePage(), R.id.ButtonMemebersList, MemberListActivity.class);
        ListView rows = rows(members, R.id.listview_members, 3);
        assertTrue(Host.texts(row(rows, 1)).startsWith("Mira\n" + members.getString(R.string.member_list_role_vice_leader)));
        row(rows, 1).findViewById(R.id.button_send_letter).performClick();
        WriteMailActivity mail = open(WriteMailActivity.class, next(members));
        assertEquals("Mira", ((EditText) mail.findViewById(R.id.edittext_mail_receiver)).getText().toString());
    }

    @Test
    public void eventLogHasThreeTabsWithPages() {
        AllianceActivity page = alliancePage();
        page.findViewById(R.id.ButtonAllianceEvents).performClick();
        assertEquals(AllianceEventActivity.class.getName(), next(page).getComponent().getClassName());
        // the tab host's LocalActivityManager does not run under Robolectric: each tab is started
        // with the intent the host builds for it
        for (int type = 1; type <= 3; type++) {
            Intent tab = new Intent(page, AllianceEventListActivity.class).putExtra("type", type)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            AllianceEventListActivity list = open(AllianceEventListActivity.class, tab);
            ListView rows = rows(list, R.id.listview_alliance_events, 25);
            assertTrue(sent(213, String.valueOf(type), "1"));
            if (type == 2) {
                assertEquals("2024-05-01 08:00\nMira donated, gift 1\n", Host.texts(row(rows, 0)));
                list.findViewById(R.id.btnDown).performClick();
                rows(list, R.id.listview_alliance_events, 2);
                assertEquals("2024-05-01 08:25\nMira donated, gift 26\n", Host.texts(row(rows, 0)));
                list.findViewById(R.id.btnUp).performClick();
                rows(list, R.id.listview_alliance_events, 25);
            }
        }
    }

    @Test
    public void leaderEditsTheIntroAndAnswersApplicants() {
        AllianceActivity page = alliancePage();
        AllianceManagementActivity manage = click(page, R.id.ButtonAllianceManagement, AllianceManagementActivity.class);
        assertTrue(Host.texts(manage).contains("Alliance: Iron Oath\nLeader: Aldric\n"));
        ModifyAllianceIntroActivity intro = click(manage, R.id.button_modified_alliance_intro, ModifyAllianceIntroActivity.class);
        EditText text = intro.findViewById(R.id.edittext_intro_content);
        assertEquals("Welcome, friends", text.getText().toString());
        text.setText("Stand together");
        intro.findViewById(R.id.activity_template_button_left).performClick();
        assertTrue(sent(234, "Stand together"));
        ok("Changes saved.");
        page.findViewById(R.id.ButtonAnnouncement).performClick();
        dialog("Stand together");

        UnapprovedMembersListActivity applicants = click(manage, R.id.button_unapproved_memeber, UnapprovedMembersListActivity.class);
        ListView rows = rows(applicants, R.id.listview_members, 1);
        assertTrue(Host.texts(row(rows, 0)).contains("Bran"));
        row(rows, 0).findViewById(R.id.button_approve).performClick();
        assertTrue(sent(217, "Bran", "3"));
        ok("Member approved.");
        assertTrue(applicants.isFinishing());
        applicants = click(manage, R.id.button_unapproved_memeber, UnapprovedMembersListActivity.class);
        row(rows(applicants, R.id.listview_members, 1), 0).findViewById(R.id.button_decline).performClick();
        assertTrue(sent(217, "Bran", "-1"));
    }

    @Test
    public void leaderPromotesDemotesAndRemovesMembers() {
        AllianceManagementActivity manage = click(alliancePage(), R.id.ButtonAllianceManagement, AllianceManagementActivity.class);
        MembersRankingListActivity ranking = click(manage, R.id.button_member_ranking, MembersRankingListActivity.class);
        ListView rows = rows(ranking, R.id.listview_members, 3);
        assertEquals(View.INVISIBLE, row(rows, 0).findViewById(R.id.button_change_title).getVisibility());
        row(rows, 2).findViewById(R.id.button_change_title).performClick();
        assertTrue(sent(217, "Gareth", "2"));
        ok("Member title changed.");
        assertTrue(Host.await(() -> server.requests().stream().filter(r -> r.code == 232).count() >= 2));
        loaded(ranking);
        row(rows, 1).findViewById(R.id.button_change_title).performClick();
        assertTrue(sent(217, "Mira", "3"));
        row(rows, 2).findViewById(R.id.button_delete).performClick();
        assertTrue(sent(217, "Gareth", "-1"));
    }

    @Test
    public void leaderTakesTheDailyGiftUpgradesAndDismisses() {
        AllianceActivity page = alliancePage();
        AllianceManagementActivity manage = click(page, R.id.ButtonAllianceManagement, AllianceManagementActivity.class);
        server.failNext(202, 1); // the reload after the gift fails: what the gift's reply left stays
        manage.findViewById(R.id.button_daily_gift).performClick();
        assertTrue(sent(271));
        dialog(manage.getString(R.string.alliance_resource_package_ok));
        assertEquals("Iron Oath", ContributorManager.getCities().allianceName);

        manage = click(page, R.id.ButtonAllianceManagement, AllianceManagementActivity.class);
        manage.findViewById(R.id.button_upgrade_alliance).performClick();
        Intent intent = next(manage);
        AllianceUpgradeDetailActivity upgrade = open(AllianceUpgradeDetailActivity.class, intent);
        assertTrue(Host.texts(upgrade).contains("3\nNext level upgrade requires:\n60000\n100\n5000\n"));
        upgrade.findViewById(R.id.activity_template_button_left).performClick();
        assertTrue(sent(262));
        ok("The alliance leveled up.");
        shadowOf(manage).receiveResult(intent, shadowOf(upgrade).getResultCode(), null);
        assertTrue(manage.isFinishing());
        assertEquals(196613, shadowOf(manage).getResultCode());

        manage = click(page, R.id.ButtonAllianceManagement, AllianceManagementActivity.class);
        manage.findViewById(R.id.button_dismiss_alliance).performClick();
        ok(manage.getString(R.string.alliance_activity_confirm_dismiss_alliance));
        assertTrue(sent(217, "Aldric", "-1"));
        ok("You left the alliance.");
        assertEquals(CityActivity.class.getName(), next(manage).getComponent().getClassName());
    }

    @Test
    public void militaryTrainsAndSpeedsUpWithAllianceCoins() {
        AllianceMilitaryActivity military = click(alliancePage(), R.id.btnMilitary, AllianceMilitaryActivity.class);
        assertTrue(Host.await(() -> Host.texts(military).contains("Training 10, ")));
        assertTrue(Host.texts(military).contains("Total: 200\n"));
        assertTrue(Host.texts(military).contains("Total: 80\nTrain\n"));

        military.findViewById(R.id.button_train_speedup_horses).performClick();
        Intent intent = next(military);
        AllianceTrainActivity train = open(AllianceTrainActivity.class, intent);
        ((EditText) train.findViewById(R.id.edittext_trainquantity)).setText("5");
        train.findViewById(R.id.activity_template_button_left).performClick();
        assertTrue(sent(263, "2", "5"));
        ok("Training started.");
        shadowOf(military).receiveResult(intent, shadowOf(train).getResultCode(), null);
        assertTrue(Host.await(() -> server.requests().stream().filter(r -> r.code == 258).count() >= 2));
        loaded(military);

        // a second soldiers' entry in the queue: the speed-up still opens one screen, for the first
        AllianceTrainQueueUnit second = new AllianceTrainQueueUnit();
        second.setActionType(1);
        second.setActionId("A2");
        AllianceHolder.getInstance().getTrainQueue().add(second);
        military.findViewById(R.id.button_train_speedup_soliders).performClick();
        AllianceSpeedUpTaskActivity speedUp = open(AllianceSpeedUpTaskActivity.class, next(military));
        assertNull(next(military));
        assertTrue(Host.texts(speedUp).contains("You have 300 coins"));
        speedUp.findViewById(0x01000002).performClick();
        speedUp.findViewById(R.id.activity_template_button_left).performClick();
        assertTrue(sent(269, "A1", "2"));
    }

    @Test
    public void ownMineIsReinforcedRecalledAbandonedAndLogged() {
        MinesDetailActivity mine = tapMine(minesMap(), 50, 37);
        assertTrue(Host.texts(mine).contains("Mine name: North Iron Mine\nAlliance name: Iron Oath\nLevel: 2\n"));
        assertTrue(Host.texts(mine).contains("50\n20\n10\n0\nReinforce\nRecall\nScout\nAbandon\nMine log\n"));
        dispatch(mine, R.id.btnReinforce, "20");
        assertTrue(sent(267, "0", "20"));
        dispatch(mine, R.id.btnRecall, "5");
        assertTrue(sent(267, "1", "5"));
        mine.findViewById(R.id.btnAbandon).performClick();
        ok(mine.getString(R.string.alliance_mine_detail_activity_confirm_abandon));
        assertTrue(sent(270));
        dialog("Mine abandoned.");
        assertEquals(1, showing("Mine abandoned.").size());

        AllianceMineLogListActivity log = click(mine, R.id.btnMineLog, AllianceMineLogListActivity.class);
        assertTrue(sent(272, "1"));
        assertTrue(Host.await(() -> Host.texts(log).contains("2024-05-01 10:00\nMira reinforced North Iron Mine\n")));
    }

    @Test
    public void otherAlliancesMineIsAttackedAndScouted() {
        MinesMapActivity map = minesMap();
        // a site with no mine opens nothing; the mine of id 5 is at the fifth site
        assertNull(tap(map, 131, 62));
        MinesDetailActivity mine = tapMine(map, 147, 129);
        assertTrue(Host.texts(mine).contains("Mine name: East Quarry\nAlliance name: Silver Lances\n"));
        assertEquals(View.GONE, mine.findViewById(R.id.btnAbandon).getVisibility());
        mine.findViewById(R.id.btnScout).performClick();
        assertTrue(sent(260, "5"));
        ok(mine.getString(R.string.alliance_mine_activity_scout_success));
        assertFalse(mine.isFinishing());
        dispatch(mine, R.id.btnAttack, "30");
        assertTrue(sent(259, "5", "30"));
        ok(mine.getString(R.string.alliance_mine_activity_attack_mine_success));
        assertEquals(65537, shadowOf(mine).getResultCode());
        shadowOf(map).receiveResult(new Intent(map, MinesDetailActivity.class), 65537, null);
        assertTrue(Host.await(() -> server.requests().stream().filter(r -> r.code == 265).count() >= 2));
    }

    @Test
    public void buysResourcesWithAllianceCoins() {
        AllianceBuyResourceActivity buy = click(alliancePage(), R.id.btnBuyResource, AllianceBuyResourceActivity.class);
        // the first open syncs the treasure table (319): its five rows show once it is in
        rows(buy, R.id.listview_treasure, 5);
        assertTrue(Host.await(() -> !buy.getProgressBar().isShowing()));
        ((EditText) buy.findViewById(R.id.edittext_treasurequantity)).setText("30000");
        // 20000 wood a coin: 30000 needs two coins and buys 40000
        assertEquals("2", ((android.widget.TextView) buy.findViewById(R.id.textview_treasure_needcoin)).getText().toString());
        buy.findViewById(R.id.activity_template_button_left).performClick();
        assertTrue(sent(276, "1001", "40000"));
        ok("Purchase successful: 1000");
        assertEquals(196613, shadowOf(buy).getResultCode());
    }

    @Test
    public void allianceMarketIsBrowsedAndBought() {
        AllianceActivity page = alliancePage();
        page.findViewById(R.id.btnMarket).performClick();
        assertEquals(AllianceMarketBuy.class.getName(), next(page).getComponent().getClassName());
        // the tab host's LocalActivityManager does not run under Robolectric: its wood tab is
        // started with the intent the host builds for it
        Intent tab = new Intent(page, AllianceMarketBuyGoodsList.class).putExtra("buy type", 1001)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AllianceMarketBuyGoodsList goods = open(AllianceMarketBuyGoodsList.class, tab);
        ListView rows = rows(goods, R.id.listview_goods, 1);
        assertTrue(sent(304, "1001", "0"));
        assertTrue(Host.texts(row(rows, 0)).contains("5000"));
        row(rows, 0).findViewById(R.id.button_buy).performClick();
        Intent intent = next(goods);
        assertTrue(intent.getBooleanExtra("is alliance", false));
        MarketBuyConfirmActivity confirm = open(MarketBuyConfirmActivity.class, intent);
        confirm.findViewById(R.id.activity_template_button_left).performClick();
        shadowOf(goods).receiveResult(intent, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        assertTrue(sent(305, String.valueOf(intent.getLongExtra("market index", 0)), "1"));
    }

    @Test
    public void donatesResourcesAndMoney() {
        AllianceActivity page = alliancePage();
        // with the warehouse's wood at capacity a donation is refused and its OK closes the screen
        UnionUnit alliance = AllianceHolder.getInstance();
        int wood = alliance.wood;
        alliance.wood = alliance.capacity;
        AllianceDonationActivity donate = click(page, R.id.btnDonation, AllianceDonationActivity.class);
        ((EditText) donate.findViewById(R.id.fieldStoneQuantity)).setText("300");
        donate.findViewById(R.id.activity_template_button_left).performClick();
        ok(donate.getString(R.string.alliance_donation_activity_warhourse_full));
        assertTrue(donate.isFinishing());
        alliance.wood = wood;

        donate = click(page, R.id.btnDonation, AllianceDonationActivity.class);
        donate.findViewById(R.id.activity_template_button_left).performClick();
        ok(donate.getString(R.string.donation_quantity_at_least_one));
        ((EditText) donate.findViewById(R.id.fieldWoodQuantity)).setText("500");
        ((EditText) donate.findViewById(R.id.fieldMoneyQuantity)).setText("1000");
        donate.findViewById(R.id.activity_template_button_left).performClick();
        assertTrue(Host.await(() -> server.requests().stream().anyMatch(r -> r.code == 264
                && r.params.subList(0, 6).equals(Arrays.asList("500", "0", "0", "0", "1000", "0")))));
        ok("Donation done.");
        assertEquals(196613, shadowOf(donate).getResultCode());
        assertEquals(1, server.requests().stream().filter(r -> r.code == 264).count());
    }

    @Test
    public void invitesAFriendByEmail() {
        InviteFriendsActivity invite = click(alliancePage(), R.id.activity_template_button_left, InviteFriendsActivity.class);
        ((EditText) invite.findViewById(R.id.edittext_friends_email)).setText("friend@example.com");
        invite.findViewById(R.id.button_invite).performClick();
        assertTrue(sent(950, "friend@example.com"));
        ok("Invitation sent.");
        assertTrue(invite.isFinishing());
    }

    @Test
    public void aRefusedRequestShowsTheServersReason() {
        server.withoutAlliance();
        AllianceActivity page = fromCity(AllianceActivity.class);
        AskToJoinAllianceActivity ask = click(page, R.id.ButtonAskToJoinAlliance, AskToJoinAllianceActivity.class);
        server.failNext(216, 2163);
        ((EditText) ask.findViewById(R.id.edittext_create_alliance)).setText("Iron Oath");
        ask.findViewById(R.id.activity_template_button_left).performClick();
        ok(ask.getString(R.string.alliance_join_error_alliance_application_list_full));
        assertFalse(ask.isFinishing());
    }
}
