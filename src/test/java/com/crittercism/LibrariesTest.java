package com.crittercism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.crittercism.app.Crittercism;
import com.gallazo.AdSdk;
import com.melrolio.kingdom.R;
import com.melrolio.standin.GameServerStandIn;
import com.melrolio.standin.Host;

import crittercism.android.z;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The two libraries as their host app uses them: the feedback screens (the host initialises
 * Crittercism and opens the springboard) and the featured-app ads (the host initialises AdSdk,
 * sets the publisher and attaches an activity). Robolectric's WebView loads nothing: the tests do
 * the WebView's part (the page's link taps, its script calls to the JavaScript interfaces, its
 * error and load callbacks). In this package for the screens' package-private WebView fields.
 */
@RunWith(RobolectricTestRunner.class)
public class LibrariesTest {

    private static final String APP_ID = "kingdom-forum";

    private GameServerStandIn server;
    private Context app;

    @Before
    public void setUp() {
        // a spinner hands its listener the chosen row's view, as on a device
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        server = Host.server();
        app = RuntimeEnvironment.getApplication();
        Crittercism.initialize(app, APP_ID);
    }

    @After
    public void tearDown() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    private static NewFeedbackSpringboardActivity springboard() {
        return Robolectric.buildActivity(NewFeedbackSpringboardActivity.class).setup().get();
    }

    /** Taps the springboard page's link to this section and returns the screen it opens. */
    private static Intent fromSpringboard(String section) {
        NewFeedbackSpringboardActivity home = springboard();
        assertTrue(home.webView.getWebViewClient().shouldOverrideUrlLoading(home.webView,
                z.a() + "/mobile/" + section + "/" + APP_ID + "?platform=android"));
        return shadowOf(home).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The rows of a feedback list, as the player scrolls through them. */
    private static List<View> rows(Activity list) {
        ListView view = list.findViewById(41);
        List<View> rows = new ArrayList<>();
        Adapter adapter = view.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++)
            rows.add(adapter.getView(i, null, view));
        return rows;
    }

    private static String texts(Activity list) {
        StringBuilder sb = new StringBuilder();
        for (View row : rows(list))
            sb.append(((TextView) row).getText()).append('\n');
        return sb.toString();
    }

    private static View row(Activity list, String text) {
        for (View row : rows(list))
            if (((TextView) row).getText().toString().equals(text))
                return row;
        throw new AssertionError("no row " + text + " in\n" + texts(list));
    }

    private static void tapItem(Activity list, String title) {
        ListView view = list.findViewById(41);
        List<View> rows = rows(list);
        for (int i = 0; i < rows.size(); i++)
            if (((TextView) rows.get(i)).getText().toString().equals(title)) {
                view.performItemClick(rows.get(i), i, i);
                return;
            }
        throw new AssertionError("no item " + title);
    }

    private static String alert() {
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)
                && ShadowDialog.getLatestDialog().isShowing()));
        return Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static void press(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        Host.await(() -> true);
    }

    private JSONObject sent(String path) throws Exception {
        assertTrue(Host.await(() -> server.requests().stream().anyMatch(r -> r.path.equals(path))));
        return new JSONObject(server.requests().stream().filter(r -> r.path.equals(path))
                .reduce((a, b) -> b).get().params.get(0));
    }

    private long count(String path) {
        return server.requests().stream().filter(r -> r.path.equals(path)).count();
    }

    private static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void springboardLoadsItsPageAndItsLinksOpenTheScreens() throws Exception {
        NewFeedbackSpringboardActivity home = springboard();
        String url = shadowOf(home.webView).getLastLoadedUrl();
        assertEquals(z.a() + "/mobile/springboard/" + APP_ID + "?platform=android", url);
        List<String> opened = new ArrayList<>();
        Matcher link = Pattern.compile("href='([^']*)'").matcher(page(url));
        while (link.find()) {
            if (!home.webView.getWebViewClient().shouldOverrideUrlLoading(home.webView, z.a() + link.group(1)))
                continue;
            Intent screen = shadowOf(home).getNextStartedActivity();
            if (screen != null)
                opened.add(screen.getComponent().getClassName().substring(16) + " "
                        + screen.getStringExtra("feedbackCategory") + " " + screen.getBooleanExtra("com.crittercism.about_us", false));
        }
        assertEquals(List.of("NewFeedbackIssueListActivity bug false", "NewFeedbackQuestionListActivity idea false",
                "NewFeedbackQuestionListActivity question false", "NotificationActivity null true"), opened);
        NotificationActivity about = open(NotificationActivity.class, new Intent(app, NotificationActivity.class)
                .putExtra("com.crittercism.about_us", true));
        WebView aboutPage = (WebView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(page(shadowOf(aboutPage).getLastLoadedUrl()).contains("Feedback forum of the kingdom game"));
    }

    @Test
    public void issueListPagesFiltersAndOpensAnItem() {
        NewFeedbackIssueListActivity issues = open(NewFeedbackIssueListActivity.class, fromSpringboard("issues"));
        assertTrue(Host.await(() -> texts(issues).contains("Viewing 1-20 of 30 issues.")));
        String first = texts(issues);
        assertTrue(first, first.startsWith("Latest Issues\nMap does not scroll past 300\nTroops vanish after a callback\n"
                + "Most Common Issues\nTroops vanish after a callback\n"));
        row(issues, "Show Final 10 Issues").performClick();
        assertTrue(texts(issues).contains("Viewing 21-30 of 30 issues.\nShow Previous 20 Issues\nReport a New Issue"));
        assertFalse(texts(issues).contains("Latest Issues"));
        // on page 2, the crash filter leaves exactly one page: it shows that page, Latest included
        issues.filterSpinner.setSelection(1);
        assertTrue(Host.await(() -> texts(issues).contains("Viewing 1-20 of 20 issues.")));
        assertTrue(texts(issues).startsWith("Latest Issues\n"));
        assertFalse(texts(issues).contains("Slow to load"));
        tapItem(issues, "Troops vanish after a callback");
        Intent details = shadowOf(issues).getNextStartedActivityForResult().intent;
        assertEquals(NewFeedbackItemDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("f101", ((crittercism.android.FeedbackItem) details.getSerializableExtra("feedbackitem")).getFeedbackId());
        assertEquals("{}", details.getStringExtra("userInfo"));
    }

    @Test
    public void ideaListSearchesAndItsNewIdeaFormIsSent() throws Exception {
        NewFeedbackQuestionListActivity ideas = open(NewFeedbackQuestionListActivity.class, fromSpringboard("ideas"));
        assertTrue(Host.await(() -> texts(ideas).contains("Viewing 1-2 of 2 ideas.")));
        ideas.searchField.setText("Alliance");
        assertTrue(Host.await(() -> texts(ideas).contains("Viewing 1-1 of 1 idea.")));
        assertFalse(texts(ideas).contains("Trade treasures with friends"));
        row(ideas, "Pitch a New Idea").performClick();
        Intent form = shadowOf(ideas).getNextStartedActivityForResult().intent;
        NewFeedbackCreateActivity create = open(NewFeedbackCreateActivity.class, form);
        assertTrue(page(shadowOf(create.c).getLastLoadedUrl()).contains("FeedbackForm.submit"));
        // the page's Submit button hands the form over
        ((NewFeedbackCreateJavascriptInterface) shadowOf(create.c).getJavascriptInterface("FeedbackForm"))
                .submit("{\"feedback\":\"Castle banners\",\"description\":\"Let us pick a banner.\",\"email\":\"\"}");
        JSONObject idea = sent("/feedback/create");
        assertEquals("Castle banners", idea.getString("title"));
        assertEquals("idea", idea.getString("category"));
        assertTrue(Host.await(create::isFinishing));
        shadowOf(ideas).receiveResult(form, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        assertTrue(Host.await(() -> texts(ideas).contains("Viewing 1-3 of 3 ideas.")));
        assertTrue(texts(ideas).contains("Castle banners"));
    }

    @Test
    public void itemDetailsSendVoteFlagAndComment() throws Exception {
        NewFeedbackQuestionListActivity questions = open(NewFeedbackQuestionListActivity.class, fromSpringboard("questions"));
        assertTrue(Host.await(() -> texts(questions).contains("Frequently Asked Questions")));
        tapItem(questions, "How do I raise city loyalty?");
        Intent intent = shadowOf(questions).getNextStartedActivityForResult().intent;
        NewFeedbackItemDetailsActivity details = open(NewFeedbackItemDetailsActivity.class, intent);
        assertTrue(page(shadowOf(details.webView).getLastLoadedUrl()).contains("Loyalty stays at 80"));
        // the page's buttons
        NewFeedbackItemDetailsJavascriptInterface page = (NewFeedbackItemDetailsJavascriptInterface)
                shadowOf(details.webView).getJavascriptInterface("FeedbackItem");
        page.vote("{\"toggle\":true}");
        assertEquals(1, sent("/feedback/vote").getInt("vote"));
        page.flag();
        assertEquals("f105", sent("/feedback/flag").getString("feedback_id"));
        int reloads = shadowOf(details.webView).getReloadInvocations();
        page.comment("Build a temple.");
        assertEquals("Build a temple.", sent("/feedback/comment").getString("comment"));
        // the comment's reply, the last of the three, reloads the page
        assertTrue(Host.await(() -> shadowOf(details.webView).getReloadInvocations() > reloads));
        // back in the list, the item keeps the player's vote and flag
        details.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(questions).receiveResult(intent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        tapItem(questions, "How do I raise city loyalty?");
        JSONObject userInfo = new JSONObject(shadowOf(questions).getNextStartedActivityForResult().intent.getStringExtra("userInfo"));
        assertEquals(1, userInfo.getInt("votedUp"));
        assertEquals(1, userInfo.getInt("itemFlagged"));
    }

    @Test
    public void noNetworkTimeoutAndServerErrorShowTheirDialogs() throws Exception {
        NewFeedbackSpringboardActivity home = springboard();
        home.webView.getWebViewClient().onReceivedError(home.webView, -2, "no network", "");
        assertTrue(alert().contains("Please make sure you are connected to the Internet"));
        press(ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_NEUTRAL);
        assertTrue(home.isFinishing());

        NewFeedbackSpringboardActivity slow = springboard();
        slow.webView.getWebViewClient().onPageStarted(slow.webView, shadowOf(slow.webView).getLastLoadedUrl(), null);
        // the page never finishes: its 15 s timer is ended at once
        assertTrue(Host.await(() -> Thread.getAllStackTraces().keySet().stream()
                .filter(t -> Arrays.stream(t.getStackTrace())
                        .anyMatch(e -> e.getClassName().equals(PageLoadTimeoutRunnable.class.getName())))
                .peek(Thread::interrupt).count() > 0));
        assertTrue(alert().contains("Connection timed out!"));
        press(ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_NEUTRAL);

        NewFeedbackCreateActivity create = open(NewFeedbackCreateActivity.class,
                new Intent(app, NewFeedbackCreateActivity.class).putExtra("category", "bug"));
        server.failNext("/feedback/create", 500);
        ((NewFeedbackCreateJavascriptInterface) shadowOf(create.c).getJavascriptInterface("FeedbackForm"))
                .submit("{\"feedback\":\"Crash\",\"description\":\"It closes.\",\"email\":\"\",\"sub_category\":\"crashes\"}");
        assertTrue(alert().contains("Submission failed."));
        press(ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_NEUTRAL);
        assertEquals(1, shadowOf(create.c).getReloadInvocations());
        assertFalse(create.isFinishing());
    }

    @Test
    public void adsNotifyTheInstallOnceAndShowTheFeaturedAppAtMostThreeTimes() {
        AdSdk.initialize(app, "kingdom", "kingdom-host", "secret");
        AdSdk.initialize(app, "kingdom", "kingdom-host", "secret");
        assertTrue(Host.await(() -> app.getSharedPreferences("OUInstlist", 0).getBoolean("Notified", false)));
        assertEquals(1, count("/ads/instlist.php"));
        assertEquals(1, count("/ads/notify.php"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        for (int round = 1; round <= 4; round++) {
            Dialog before = ShadowDialog.getLatestDialog();
            long fetches = round;
            AdSdk.setPublisherInfo("player-7", "mark");
            AdSdk.attachActivity(host);
            assertTrue(Host.await(() -> count("/ads/topadv.php") == fetches && Thread.getAllStackTraces().keySet()
                    .stream().noneMatch(t -> t.getClass().getName().equals("com.gallazo.TopAdvThread"))));
            shadowOf(Looper.getMainLooper()).idle();
            Dialog ad = ShadowDialog.getLatestDialog();
            if (round == 4) {
                assertSame(before, ad);
                break;
            }
            assertTrue(ad != before && ad.isShowing());
            assertTrue(Host.texts(ad.getWindow().getDecorView()).contains("Dragon Harbor\nBuild a harbor town"));
            ad.findViewById(round == 1 ? R.id.btnDownload : R.id.btnClose).performClick();
            assertFalse(ad.isShowing());
            Intent store = shadowOf(host).getNextStartedActivity();
            assertEquals(round == 1 ? "market://details?id=com.example.dragonharbor" : null,
                    store == null ? null : store.getDataString());
        }
    }
}
