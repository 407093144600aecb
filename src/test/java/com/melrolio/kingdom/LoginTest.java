package com.melrolio.kingdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.melrolio.kingdom.activity.AccountActivity;
import com.melrolio.kingdom.activity.CityActivity;
import com.melrolio.kingdom.activity.GCMIntentService;
import com.melrolio.kingdom.activity.WelcomeActivity;
import com.melrolio.kingdom.activity.management.WebViewActivity;
import com.melrolio.kingdom.activity.setup.AccountSetupBasics;
import com.melrolio.kingdom.activity.setup.AccountSetupRegister;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.LoginUtil;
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
public class LoginTest {

    private GameServerStandIn server;

    @Before
    public void setUp() {
        server = Host.server();
    }

    private WelcomeActivity welcome() {
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Welcome, then the account choice's login button, then the name and password form. */
    private AccountSetupBasics loginForm(WelcomeActivity welcome) {
        Intent choice = shadowOf(welcome).getNextStartedActivityForResult().intent;
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, choice).setup().get();
        account.findViewById(R.id.ButtonLogin).performClick();
        shadowOf(welcome).receiveResult(choice, shadowOf(account).getResultCode(), null);
        Intent form = next(welcome);
        assertEquals(AccountSetupBasics.class.getName(), form.getComponent().getClassName());
        assertFalse(form.getBooleanExtra("IS_PVP", true));
        AccountSetupBasics basics = Robolectric.buildActivity(AccountSetupBasics.class, form).setup().get();
        ((EditText) basics.findViewById(R.id.account_haypikingdom)).setText("arthur");
        ((EditText) basics.findViewById(R.id.account_password)).setText("secret");
        return basics;
    }

    /** The message dialog the screen shows (not the progress dialog). */
    private static Dialog message() {
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    private boolean sent(int code, String value) {
        return server.requests().stream().anyMatch(r -> r.code == code
                && (value.equals(r.idLine) || r.params.contains(value)));
    }

    private boolean loginFileSaved() {
        return LoginUtil.readLoginFile(Kingdom.instance) != null;
    }

    @Test
    public void firstStartShowsWelcomeThenAccountChoice() {
        WelcomeActivity welcome = welcome();
        assertTrue(welcome.findViewById(R.id.viewLogo) != null);
        Intent choice = shadowOf(welcome).getNextStartedActivityForResult().intent;
        assertEquals(AccountActivity.class.getName(), choice.getComponent().getClassName());
    }

    @Test
    public void loginWritesLoginFileAndOpensCity() {
        WelcomeActivity welcome = welcome();
        AccountSetupBasics basics = loginForm(welcome);
        basics.findViewById(R.id.activity_template_button_left).performClick();
        assertTrue(Host.await(basics::isFinishing));
        assertEquals(1, shadowOf(basics).getResultCode());
        assertTrue(loginFileSaved());
        assertTrue(sent(101, "arthur"));
        shadowOf(welcome).receiveResult(shadowOf(welcome).peekNextStartedActivity(), 1, null);
        Intent city = next(welcome);
        assertEquals(CityActivity.class.getName(), city.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // push notices are on by default: the city registers the device, and the GCM service
        // (which a device starts for the receiver) hands its token to the server
        Robolectric.buildActivity(CityActivity.class, city).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent registered = shadowOf((Application) Kingdom.instance).getNextStartedService();
        assertNotNull(registered);
        Robolectric.buildIntentService(GCMIntentService.class, registered).create().handleIntent();
        String token = registered.getStringExtra("registration_id");
        assertTrue(Host.await(() -> sent(310, token) && !(ContributorManager.ready
                || ContributorManager.busy || ContributorManager.refreshing)));
    }

    @Test
    public void refusedLoginShowsItsTextAndSavesNothing() {
        server.failNext(101, 1010);
        AccountSetupBasics basics = loginForm(welcome());
        basics.findViewById(R.id.activity_template_button_left).performClick();
        assertTrue(Host.texts(message().getWindow().getDecorView())
                .contains(basics.getString(R.string.login_error_password)));
        assertFalse(basics.isFinishing());
        assertFalse(loginFileSaved());
    }

    @Test
    public void registerOpensCity() {
        WelcomeActivity welcome = welcome();
        welcome.findViewById(R.id.welcome_register).performClick();
        Intent form = next(welcome);
        AccountSetupRegister register = Robolectric.buildActivity(AccountSetupRegister.class, form).setup().get();
        ((EditText) register.findViewById(R.id.account_haypikingdom)).setText("arthur");
        ((EditText) register.findViewById(R.id.account_password)).setText("secret");
        ((EditText) register.findViewById(R.id.account_email)).setText("arthur@example.com");
        register.findViewById(R.id.activity_template_button_right).performClick();
        Dialog dialog = message();
        assertTrue(sent(100, "arthur"));
        dialog.findViewById(R.id.dialog_template_button_central).performClick();
        assertEquals(CityActivity.class.getName(), next(register).getComponent().getClassName());
        assertTrue(loginFileSaved());
    }

    @Test
    public void savedLoginLogsInByItself() {
        Account saved = new Account("saved-key");
        LoginUtil.writeLoginFile(Kingdom.instance, saved);
        WelcomeActivity welcome = welcome();
        assertTrue(Host.await(welcome::isFinishing));
        assertEquals(CityActivity.class.getName(), next(welcome).getComponent().getClassName());
        assertTrue(sent(101, "saved-key"));
    }

    @Test
    public void retrievePasswordOpensWebPage() {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        account.findViewById(R.id.ButtonRetrivePassword).performClick();
        Intent page = next(account);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.login-service.example/account/login_user.php?action=002",
                page.getStringExtra("URL"));
    }
}
