package com.melrolio.kingdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.content.Intent;
import android.view.ContextMenu;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.melrolio.kingdom.activity.CityActivity;
import com.melrolio.kingdom.activity.WelcomeActivity;
import com.melrolio.kingdom.activity.chat.ChatMainActivity;
import com.melrolio.kingdom.activity.chat.FriendBlockActivity;
import com.melrolio.kingdom.activity.alliance.InviteFriendsActivity;
import com.melrolio.kingdom.activity.facebook.FaceBookConnectActivity;
import com.melrolio.kingdom.activity.management.ManagementActivity;
import com.melrolio.kingdom.activity.management.ProtectTimeActivity;
import com.melrolio.kingdom.activity.management.PushSeviceSettingActivity;
import com.melrolio.kingdom.activity.management.VIPTimeActivity;
import com.melrolio.kingdom.activity.management.WebViewActivity;
import com.melrolio.kingdom.activity.letter.HuntReortActivity;
import com.melrolio.kingdom.activity.letter.LetterEditViewActivity;
import com.melrolio.kingdom.activity.letter.LettersListActivity;
import com.melrolio.kingdom.activity.letter.NormalLetterActivity;
import com.melrolio.kingdom.activity.letter.ScoutReportActivity;
import com.melrolio.kingdom.activity.letter.WarReportActivity;
import com.melrolio.kingdom.activity.letter.WriteMailActivity;
import com.melrolio.kingdom.activity.map.MapActivity;
import com.melrolio.kingdom.battle.LetterHeaderItem;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.FriendApi;
import com.melrolio.kingdom.views.dialogs.MessageDialog;
import com.melrolio.standin.GameServerStandIn;
import com.melrolio.standin.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LettersChatTest {

    private GameServerStandIn server;

    @Before
    public void setUp() {
        server = Host.server();
    }

    /** Logs in with the saved login and opens the city that the welcome screen opens. */
    private CityActivity city() {
        return Host.city(server);
    }

    /** The screen that the last startActivity[ForResult] of the given one asked for, built. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static <T extends Activity> T open(CityActivity city, int button, Class<T> screen) {
        while (shadowOf(city).getNextStartedActivity() != null) {
        }
        city.findViewById(button).performClick();
        return next(city, screen);
    }

    private static String dialogText() {
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        return Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The chat screen a test opened: the player leaves it at the end, which ends its polling. */
    private ChatMainActivity chat;

    @After
    public void leaveChat() {
        if (chat != null)
            chat.onStop();
    }

    /** Whether the request went out (a test then waits for what its reply shows). */
    private boolean sent(int code, String... params) {
        return Host.await(() -> server.requests().stream().anyMatch(r -> r.code == code
                && (params.length == 0 || r.params.equals(java.util.Arrays.asList(params)))));
    }

    private static LettersListActivity letters(CityActivity city) {
        LettersListActivity list = open(city, R.id.city_btn_letter, LettersListActivity.class);
        ListView view = list.findViewById(R.id.listview_letters);
        assertTrue(Host.await(() -> view.getAdapter().getCount() == 5));
        return list;
    }

    /** Taps the letter with this subject and builds the screen the list opens for it. */
    private static <T extends Activity> T openLetter(LettersListActivity list, String subject, Class<T> screen) {
        ListView view = list.findViewById(R.id.listview_letters);
        for (int i = 0; i < view.getAdapter().getCount(); i++)
            if (((LetterHeaderItem) view.getAdapter().getItem(i)).subject.equals(subject))
                view.performItemClick(null, i, i);
        T letter = next(list, screen);
        assertTrue(Host.await(() -> !ShadowDialog.getLatestDialog().isShowing()));
        return letter;
    }

    @Test
    public void lettersListLoadsAndEachKindOpensInItsView() {
        LettersListActivity list = letters(city());
        assertTrue(sent(998, "0"));
        NormalLetterActivity normal = openLetter(list, "Greetings", NormalLetterActivity.class);
        assertTrue(Host.await(() -> Host.texts(normal).contains("Shall we trade iron for stone?")));
        assertTrue(Host.texts(normal).contains("Mira"));
        assertTrue(sent(997, "5002"));
        // a long press opens the letter in its own view, which a rotation rebuilds with the letter
        normal.findViewById(R.id.textview_letter_content).performLongClick();
        Intent view = shadowOf(normal).getNextStartedActivity();
        assertEquals(LetterEditViewActivity.class.getName(), view.getComponent().getClassName());
        LetterEditViewActivity rotated = Robolectric.buildActivity(LetterEditViewActivity.class, view).setup().recreate().get();
        assertTrue(Host.texts(rotated).contains("Shall we trade iron for stone?"));

        WarReportActivity war = openLetter(list, "Battle of Stonebrook", WarReportActivity.class);
        assertTrue(Host.await(() -> Host.texts(war).contains(
                String.format(war.getString(R.string.war_report_attacker), "Aldric"))));
        assertTrue(Host.texts(war).contains("1200"));
        // each plunder value stands beside its resource's icon
        for (int value : new int[] {R.id.linearlayout_despoil_res_0, R.id.linearlayout_despoil_res_1,
                R.id.linearlayout_despoil_res_2, R.id.linearlayout_despoil_res_3})
            assertNotNull(((TextView) war.findViewById(value)).getCompoundDrawables()[0]);

        ScoutReportActivity scout = openLetter(list, "Scout report: Ironhold", ScoutReportActivity.class);
        assertTrue(Host.await(() -> Host.texts(scout).contains(
                String.format(scout.getString(R.string.scout_report_info), "Gareth", 102, 98))));

        HuntReortActivity hunt = openLetter(list, "Hunt report", HuntReortActivity.class);
        assertTrue(Host.await(() -> Host.texts(hunt).contains("450 gold")));
        // the treasure's level comes from the treasure table (319), which the report syncs
        assertTrue(Host.await(() -> Host.texts(hunt).contains("Lv.1 Treasure 11")));
        assertTrue(Host.texts(hunt).contains("(97, 101), points: 30"));
    }

    @Test
    public void scoutReportFindsTheTargetOnTheMap() {
        LettersListActivity list = letters(city());
        ScoutReportActivity scout = openLetter(list, "Scout report: Ironhold", ScoutReportActivity.class);
        assertTrue(Host.await(() -> Host.texts(scout).contains("Gareth")));
        scout.findViewById(R.id.button_scout_find_on_map).performClick();
        Intent map = shadowOf(scout).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(102, map.getIntExtra("positionx", -1));
        assertEquals(98, map.getIntExtra("positiony", -1));
        assertTrue(scout.isFinishing());
    }

    @Test
    public void lettersAreWrittenAndRepliedTo() {
        LettersListActivity list = letters(city());
        list.findViewById(R.id.activity_template_button_left).performClick();
        WriteMailActivity write = next(list, WriteMailActivity.class);
        ((EditText) write.findViewById(R.id.edittext_mail_receiver)).setText("Gareth");
        ((EditText) write.findViewById(R.id.edittext_mail_subject)).setText("Iron");
        ((EditText) write.findViewById(R.id.edittext_mail_content)).setText("Need iron?");
        write.findViewById(R.id.button_send).performClick();
        assertTrue(sent(996, "Gareth", "Iron", "Need iron?"));
        assertTrue(dialogText().contains(write.getString(R.string.send_letter_successfully)));

        NormalLetterActivity normal = openLetter(list, "Greetings", NormalLetterActivity.class);
        assertTrue(Host.await(() -> Host.texts(normal).contains("Shall we trade")));
        normal.findViewById(R.id.activity_template_button_left).performClick();
        WriteMailActivity reply = next(normal, WriteMailActivity.class);
        assertEquals("Mira", ((EditText) reply.findViewById(R.id.edittext_mail_receiver)).getText().toString());
        ((EditText) reply.findViewById(R.id.edittext_mail_content)).append("Gladly.");
        reply.findViewById(R.id.button_send).performClick();
        assertTrue(Host.await(() -> server.requests().stream().anyMatch(r -> r.code == 996
                && r.params.get(0).equals("Mira") && r.params.get(1).equals(reply.getString(R.string.re) + "Greetings")
                && r.params.get(2).endsWith("Gladly."))));
    }

    @Test
    public void deletedLetterLeavesTheList() {
        LettersListActivity list = letters(city());
        ListView view = list.findViewById(R.id.listview_letters);
        assertTrue(Host.texts(list).contains("Greetings"));
        // the delete item of the first row's context menu
        list.onContextItemSelected(new RoboMenuItem(0) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, 0, 0);
            }
        });
        assertTrue(sent(984, "5002"));
        assertTrue(Host.await(() -> view.getAdapter().getCount() == 4));
        assertFalse(Host.texts(list).contains("Greetings"));
    }

    @Test
    public void letterToAnUnknownPlayerOrAFailedSendShowsWhy() {
        LettersListActivity list = letters(city());
        list.findViewById(R.id.activity_template_button_left).performClick();
        WriteMailActivity write = next(list, WriteMailActivity.class);
        ((EditText) write.findViewById(R.id.edittext_mail_receiver)).setText("Nobody");
        ((EditText) write.findViewById(R.id.edittext_mail_subject)).setText("Iron");
        ((EditText) write.findViewById(R.id.edittext_mail_content)).setText("Need iron?");
        write.findViewById(R.id.button_send).performClick();
        assertTrue(sent(996, "Nobody", "Iron", "Need iron?"));
        assertTrue(dialogText().contains(String.format(write.getString(R.string.send_letter_error_no_such_user_name), "Nobody")));
        ShadowDialog.getLatestDialog().dismiss();

        server.failNext(996, 2050);
        write.findViewById(R.id.button_send).performClick();
        assertTrue(dialogText().contains(String.format(write.getString(R.string.error_no_unknow_error), 2050)));
    }

    @Test
    public void emptyReceiverSubjectOrTextIsStoppedBeforeSending() {
        LettersListActivity list = letters(city());
        list.findViewById(R.id.activity_template_button_left).performClick();
        WriteMailActivity write = next(list, WriteMailActivity.class);
        String[][] cases = {{"", "Iron", "Need iron?"}, {"Gareth", " ", "Need iron?"}, {"Gareth", "Iron", ""}};
        int[] messages = {R.string.send_letter_no_receiver, R.string.send_letter_no_subject,
                R.string.send_letter_no_content};
        for (int i = 0; i < cases.length; i++) {
            ((EditText) write.findViewById(R.id.edittext_mail_receiver)).setText(cases[i][0]);
            ((EditText) write.findViewById(R.id.edittext_mail_subject)).setText(cases[i][1]);
            ((EditText) write.findViewById(R.id.edittext_mail_content)).setText(cases[i][2]);
            write.findViewById(R.id.button_send).performClick();
            assertTrue(dialogText().contains(write.getString(messages[i])));
            ShadowDialog.getLatestDialog().dismiss();
        }
        assertFalse(server.requests().stream().anyMatch(r -> r.code == 996 || r.code == 985));
    }

    /** The chat screen from the city, its first messages fetched. */
    private ChatMainActivity chat(CityActivity city) {
        ChatMainActivity chat = Host.show(open(city, R.id.city_btn_chat, ChatMainActivity.class));
        this.chat = chat;
        // a tap on the first tab (Robolectric's TabHost selects none by itself)
        tab(chat, 0);
        assertTrue(Host.await(() -> Host.texts(chat).contains("Good morning, realm!")));
        return chat;
    }

    private static void tab(ChatMainActivity chat, int index) {
        ((TabHost) chat.findViewById(android.R.id.tabhost)).setCurrentTab(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void say(ChatMainActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.edittext_message_content)).setText(text);
        chat.findViewById(R.id.button_send).performClick();
    }

    @Test
    public void chatTabsShowTheirMessagesAndSendInEach() {
        ChatMainActivity chat = chat(city());
        assertTrue(sent(817));
        assertTrue(Host.await(() -> Host.texts(chat).contains("Anyone for the mine?")));
        say(chat, "Hail, realm");
        assertTrue(sent(802, "Hail, realm"));

        tab(chat, 1);
        assertTrue(Host.await(() -> Host.texts(chat).contains("Gather at dawn")));
        say(chat, "Ready");
        assertTrue(sent(804, "Ready"));

        tab(chat, 2);
        assertTrue(Host.await(() -> Host.texts(chat).contains("Meet me at the mine")));
        say(chat, "On my way");
        assertTrue(sent(806, "On my way", "Mira"));
    }

    /** Long-presses the shown chat row of this sender; returns the dialog that opens. */
    private static Dialog longPress(ChatMainActivity chat, String sender) {
        ListView list = chat.findViewById(android.R.id.list);
        // lets a pending refresh of the rows (a poll's new messages) lay them out first
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        for (int i = 0; i < list.getChildCount(); i++)
            if (Host.texts(list.getChildAt(i)).startsWith(sender + "\n")) {
                list.getChildAt(i).performLongClick();
                break;
            }
        dialogText();
        return ShadowDialog.getLatestDialog();
    }

    private static void press(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
    }

    @Test
    public void chatSenderIsBefriendedAndBlockedAndEachUndone() {
        ChatMainActivity chat = chat(city());
        Dialog menu = longPress(chat, "Gareth");
        assertTrue(Host.texts(menu.getWindow().getDecorView()).contains(chat.getString(R.string.chat_activity_block)));
        press(menu, R.id.dialog_template_button_left);
        assertTrue(sent(811, "Gareth"));
        // the next long-press reads the friend and block lists that the replies change
        assertTrue(Host.await(() -> FriendApi.getFriendList().contains("Gareth")));
        Dialog friend = longPress(chat, "Gareth");
        assertTrue(Host.texts(friend.getWindow().getDecorView()).contains(
                String.format(chat.getString(R.string.chat_activity_in_friend_list), "Gareth")));
        press(friend, R.id.dialog_template_button_left);
        assertTrue(sent(813, "Gareth"));
        assertTrue(Host.await(() -> !FriendApi.getFriendList().contains("Gareth")));

        press(longPress(chat, "Gareth"), R.id.dialog_template_button_right);
        assertTrue(sent(816, "Gareth"));
        assertTrue(Host.await(() -> FriendApi.getBlockList().contains("Gareth")));
        Dialog blocked = longPress(chat, "Gareth");
        assertTrue(Host.texts(blocked.getWindow().getDecorView()).contains(
                String.format(chat.getString(R.string.chat_activity_in_block_list), "Gareth")));
        press(blocked, R.id.dialog_template_button_left);
        assertTrue(sent(818, "Gareth"));
    }

    @Test
    public void friendListScreenPicksThePrivateRecipient() {
        ChatMainActivity chat = chat(city());
        tab(chat, 2);
        chat.findViewById(R.id.button_username).performClick();
        IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        FriendBlockActivity friends = Robolectric.buildActivity(FriendBlockActivity.class, pick.intent).setup().get();
        friends.findViewById(R.id.button_add).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.editview_input)).setText("Bran");
        press(input, R.id.dialog_template_button_left);
        assertTrue(sent(811, "Bran"));
        ListView users = friends.findViewById(R.id.listview_user_list);
        assertTrue(Host.await(() -> Host.texts(users).contains("Bran")));
        for (int i = 0; i < users.getChildCount(); i++)
            if (Host.texts(users.getChildAt(i)).contains("Bran"))
                users.getChildAt(i).findViewById(R.id.textview_username).performClick();
        friends.findViewById(R.id.button_ok).performClick();
        assertEquals("Bran", shadowOf(friends).getResultIntent().getStringExtra("selectedusername"));
        shadowOf(chat).receiveResult(pick.intent, shadowOf(friends).getResultCode(), shadowOf(friends).getResultIntent());
        say(chat, "Welcome, Bran");
        assertTrue(sent(806, "Welcome, Bran", "Bran"));
    }

    @Test
    public void reservedNamesAndFriendsAreRefusedBeforeSending() {
        ManagementActivity management = open(city(), R.id.city_btn_management, ManagementActivity.class);
        management.findViewById(R.id.button_friends_blocks).performClick();
        FriendBlockActivity lists = next(management, FriendBlockActivity.class);
        assertTrue(Host.await(() -> com.melrolio.kingdom.contributor.FriendApi.isFriendListLoaded()
                && com.melrolio.kingdom.contributor.FriendApi.isBlockListLoaded()));
        lists.findViewById(R.id.button_add).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.editview_input)).setText("System");
        press(input, R.id.dialog_template_button_left);
        assertTrue(dialogText().contains(String.format(lists.getString(R.string.friend_block_activity_no_permission_put), "System")));

        lists.findViewById(R.id.button_block).performClick();
        lists.findViewById(R.id.button_add).performClick();
        input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.editview_input)).setText("Mira");
        press(input, R.id.dialog_template_button_left);
        assertTrue(dialogText().contains(String.format(lists.getString(R.string.friend_block_activity_already_exist),
                "Mira", lists.getString(R.string.friend_block_activity_btn_friend))));
        assertFalse(server.requests().stream().anyMatch(r -> r.code == 811 || r.code == 816));
    }

    @Test
    public void staffMuteAPlayer() {
        ChatMainActivity chat = chat(city());
        // a moderator's account (member state 4 in the kingdom reply)
        ContributorManager.getCities().isModerator = true;
        try {
            Dialog menu = longPress(chat, "Gareth");
            assertTrue(Host.texts(menu.getWindow().getDecorView()).contains(chat.getString(R.string.chat_activity_mute)));
            press(menu, R.id.dialog_template_button_right);
            assertTrue(sent(819, "Gareth"));
            assertTrue(sent(822, "Gareth"));
            assertTrue(dialogText().contains(String.format(chat.getString(R.string.chat_activity_mute_suffully), "Gareth")));
            ShadowDialog.getLatestDialog().dismiss();
            // the game loads the kingdom anew, which now gives member state 1: no staff choices
            chat.onStop();
            ChatMainActivity again = chat(city());
            String menu2 = Host.texts(longPress(again, "Gareth").getWindow().getDecorView());
            assertTrue(menu2.contains(again.getString(R.string.chat_activity_block)));
            assertFalse(menu2.contains(again.getString(R.string.chat_activity_mute)));
        } finally {
            ContributorManager.getCities().isModerator = false;
        }
    }

    /** Picks the first card of a card screen (VIP or protection) and hands the choice back. */
    private static void useFirstCard(ManagementActivity management, int button, Class<? extends Activity> screen) {
        management.findViewById(button).performClick();
        IntentForResult pick = shadowOf(management).getNextStartedActivityForResult();
        assertEquals(screen.getName(), pick.intent.getComponent().getClassName());
        Activity cards = Robolectric.buildActivity(screen, pick.intent).setup().get();
        ((ViewGroup) cards.findViewById(R.id.cardList)).getChildAt(0).findViewById(R.id.btnUseCard).performClick();
        shadowOf(management).receiveResult(pick.intent, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
    }

    @Test
    public void managementShowsZoneVersionAndRunningTimes() {
        CityActivity city = city();
        // the zone comes with the general's state (222), which the general and treasure screens load
        ContributorManager.refreshSafe(32);
        assertTrue(Host.await(() -> ContributorManager.getCities().serverId == 1));
        ManagementActivity management = open(city, R.id.city_btn_management, ManagementActivity.class);
        assertTrue(Host.await(() -> Host.texts(management).contains("VIP ends in 29")));
        String texts = Host.texts(management);
        assertTrue(texts.contains(String.format(management.getString(R.string.management_acitivity_game_zone), 1)));
        assertTrue(texts.contains(String.format(management.getString(R.string.management_acitivity_app_version), "1.0")));
        assertFalse(texts.contains("Peace ends in"));
    }

    @Test
    public void vipTimeAndProtectionAreBoughtWithCards() {
        CityActivity city = city();
        ManagementActivity management = open(city, R.id.city_btn_management, ManagementActivity.class);
        useFirstCard(management, R.id.button_add_vip_time, VIPTimeActivity.class);
        assertTrue(sent(321, "153"));
        assertTrue(dialogText().contains(management.getString(R.string.add_vip_time_successfully)));
        press(ShadowDialog.getLatestDialog(), R.id.dialog_template_button_central);

        useFirstCard(management, R.id.button_add_refuse_war_time, ProtectTimeActivity.class);
        assertTrue(sent(322, "158"));
        assertTrue(dialogText().contains(management.getString(R.string.refuse_war_successfully)));
        int loads = (int) server.requests().stream().filter(r -> r.code == 202).count();
        press(ShadowDialog.getLatestDialog(), R.id.dialog_template_button_central);
        assertTrue(Host.await(() -> server.requests().stream().filter(r -> r.code == 202).count() > loads
                && !ContributorManager.ready));
        ManagementActivity again = open(city, R.id.city_btn_management, ManagementActivity.class);
        assertTrue(Host.await(() -> Host.texts(again).contains("Peace ends in 23")));
    }

    @Test
    public void managementOpensItsPagesAndSettings() {
        ManagementActivity management = open(city(), R.id.city_btn_management, ManagementActivity.class);
        Object[][] buttons = {
                {R.id.button_friends_blocks, FriendBlockActivity.class},
                {R.id.button_invite_friends_to_game, InviteFriendsActivity.class},
                {R.id.button_facebook_connect, FaceBookConnectActivity.class},
                {R.id.button_server_push_service, PushSeviceSettingActivity.class},
                {R.id.button_generate_alliance_map, WebViewActivity.class},
                {R.id.button_reset_password, WebViewActivity.class},
                {R.id.button_contact_support, WebViewActivity.class},
        };
        Intent page = null;
        for (Object[] button : buttons) {
            management.findViewById((Integer) button[0]).performClick();
            page = shadowOf(management).getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), page.getComponent().getClassName());
        }
        WebViewActivity support = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        WebView web = support.findViewById(R.id.WebView01);
        assertTrue(Host.texts(support).contains(support.getString(R.string.webview_activity_contact_support)));
        assertTrue(Host.await(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("https://www.game.example/quicksupport/")));
        support.findViewById(R.id.activity_template_button_left).performClick();
        assertTrue(Host.await(() -> "http://www.game.example/forum".equals(shadowOf(web).getLastLoadedUrl())));
        support.findViewById(R.id.activity_template_button_central).performClick();
        assertTrue(Host.await(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("https://www.game.example/quicksupport/")));
    }

    /**
     * Runs the GCM service for each intent the app's GCM receiver handed on (a device starts the
     * service; Robolectric only records it); returns how many.
     */
    private static int runGcmService() {
        shadowOf(Looper.getMainLooper()).idle();
        int count = 0;
        for (Intent started; (started = shadowOf((Application) Kingdom.instance).getNextStartedService()) != null; count++) {
            assertEquals(com.melrolio.kingdom.activity.GCMIntentService.class.getName(),
                    started.getComponent().getClassName());
            Robolectric.buildIntentService(com.melrolio.kingdom.activity.GCMIntentService.class, started)
                    .create().handleIntent();
        }
        return count;
    }

    @Test
    public void pushNoticesAreSwitchedOffAndOn() {
        ManagementActivity management = open(city(), R.id.city_btn_management, ManagementActivity.class);
        management.findViewById(R.id.button_server_push_service).performClick();
        PushSeviceSettingActivity push = next(management, PushSeviceSettingActivity.class);
        assertTrue(Host.texts(push).contains(push.getString(R.string.registerd)));
        // the city's start registered the device already (LoginTest)
        assertEquals(1, runGcmService());
        long tokens = server.requests().stream().filter(r -> r.code == 310).count();
        push.findViewById(R.id.btn_unregister).performClick();
        assertEquals(1, runGcmService());
        assertTrue(Host.texts(push).contains(push.getString(R.string.unregisterd)));
        assertEquals(tokens, server.requests().stream().filter(r -> r.code == 310).count());

        push.findViewById(R.id.btn_unregister).performClick();
        assertEquals(1, runGcmService());
        assertTrue(Host.texts(push).contains(push.getString(R.string.registerd)));
        assertTrue(Host.await(() -> server.requests().stream().filter(r -> r.code == 310
                && r.params.size() == 1 && !r.params.get(0).isEmpty()).count() > tokens));
    }

    @Test
    public void pushMessageShowsANoticeThatOpensTheGame() throws Exception {
        Context app = Kingdom.instance;
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("payload", "Your city is under attack!"));
        assertEquals(1, runGcmService());
        Notification notice = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(0);
        assertEquals("Your city is under attack!", String.valueOf(notice.tickerText));
        // Android 12 and later refuse a PendingIntent without FLAG_IMMUTABLE or FLAG_MUTABLE
        assertTrue(shadowOf(notice.contentIntent).isImmutable());
        notice.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf((Application) app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), opened.getComponent().getClassName());
    }

    private static FaceBookConnectActivity facebook(ManagementActivity management) {
        management.findViewById(R.id.button_facebook_connect).performClick();
        return next(management, FaceBookConnectActivity.class);
    }

    @Test
    public void facebookConnectsAndDisconnects() {
        ManagementActivity management = open(city(), R.id.city_btn_management, ManagementActivity.class);
        management.findViewById(R.id.button_facebook_connect).performClick();
        ActivityController<FaceBookConnectActivity> firstScreen = Robolectric.buildActivity(
                FaceBookConnectActivity.class, shadowOf(management).getNextStartedActivity()).setup();
        FaceBookConnectActivity first = firstScreen.get();
        first.findViewById(R.id.login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Host.texts(first).contains("Hello , Aldric of Highgarden!"));
        // closed and destroyed, the first screen hears no more of the session
        first.findViewById(R.id.close).performClick();
        firstScreen.destroy();

        // the session outlives the screen: the next visit offers the logout
        FaceBookConnectActivity later = facebook(management);
        assertEquals(View.VISIBLE, later.findViewById(R.id.canceledlogin).getVisibility());
        later.findViewById(R.id.login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Host.texts(later).contains("You have logged out!"));
        assertFalse(Host.texts(first).contains("You have logged out!"));
        assertEquals(R.drawable.logout_button,
                shadowOf(((ImageButton) first.findViewById(R.id.login)).getDrawable()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, facebook(management).findViewById(R.id.canceledlogin).getVisibility());
    }

    @Test
    public void facebookSwitchIsKeptAcrossStartsAndReadByTheGame() {
        ManagementActivity management = open(city(), R.id.city_btn_management, ManagementActivity.class);
        facebook(management).findViewById(R.id.on).performClick();
        // a new start: the flag is gone from memory and the city reads it back from the settings
        ContributorManager.facebookEnabled = false;
        management = open(city(), R.id.city_btn_management, ManagementActivity.class);
        assertTrue(Host.await(() -> ContributorManager.facebookEnabled));
        FaceBookConnectActivity again = facebook(management);
        assertTrue(Host.texts(again).contains(again.getString(R.string.on)));
        again.findViewById(R.id.off).performClick();
        ContributorManager.facebookEnabled = true;
        city();
        assertTrue(Host.await(() -> !ContributorManager.facebookEnabled));
    }
}
