/*
 * Builds the connect screen. initViews finds the views, creates a session and a graph object,
 * restores the saved session into them, registers this screen's login and logout listeners, and
 * hands the session to the LoginButton, which drives login and logout. Events come back through
 * FacebookListeners to the two activity listeners, which write the package-private text fields.
 * The on and off buttons change ContributorManager.facebookEnabled and then call
 * saveLoginPreference.
 */
package com.melrolio.kingdom.activity.facebook;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.log.KingdomLog;

/**
 * Screen for Facebook login and for switching ContributorManager.facebookEnabled on or off. The
 * switch is stored in the default shared preferences under a key built from the current city.
 */
public class FaceBookConnectActivity extends KingdomActivty {
    private LoginButton loginButton;
    /**
     * Package-private so the listener classes in this package can write it; the same holds for
     * canceledLoginText, onOffMessageText and graphApi.
     */
    TextView statusText;
    private Button onButton;
    private Button offButton;
    private Button closeButton;
    private TextView titleText;
    TextView canceledLoginText;
    TextView onOffMessageText;
    private com.b.a.f session;
    com.b.a.a graphApi;
    private Context context = null;
    /**
     * Stays null when ContributorManager has no city; initViews also finishes the screen in that
     * case.
     */
    private String prefsKey;
    private SharedPreferences prefs;

    private View.OnClickListener onClickListener = new TurnOnClickListener(this);

    private View.OnClickListener offClickListener = new TurnOffClickListener(this);
    private View.OnClickListener closeClickListener = new CloseClickListener(this);
    /**
     * onDestroy removes these exact instances, so they must stay in these fields and not be
     * recreated.
     */
    private LoginListener loginListener = new ActivityLoginListener(this);
    private LogoutListener logoutListener = new ActivityLogoutListener(this);

    private static final String[] permissions = {"publish_stream", "read_stream", "offline_access"};

    private void initViews() {
        if ("YOUR_FACEBOOK_APP_ID" == null) {
            KingdomLog.warn(
                    "Facebook Applicaton ID must be " +
                            "specified before running this example: see Example.java");
        }

        loginButton = (LoginButton) findViewById(R.id.login);
        statusText = (TextView) findViewById(R.id.txt);
        onButton = (Button) findViewById(R.id.on);
        offButton = (Button) findViewById(R.id.off);
        closeButton = (Button) findViewById(R.id.close);
        titleText = (TextView) findViewById(R.id.facebook_title_bar);
        titleText.setText("FaceBook");
        canceledLoginText = (TextView) findViewById(R.id.canceledlogin);
        onOffMessageText = (TextView) findViewById(R.id.onoffmsg);

        session = new com.b.a.f();
        graphApi = new com.b.a.a(session);
        // Restored before loginButton.setup, so the button picks its image from the restored
        // session.
        SessionStore.restore(session, this);
        // Login and logout listeners that update the status texts of this activity.
        FacebookListeners.addLoginListener(loginListener);
        FacebookListeners.addLogoutListener(logoutListener);

        // Set up our LoginButton instance with the session and permission list
        loginButton.setup(session, permissions);

        // Shown only when session.a() returns true, the same check the button uses to choose its
        // logout image.
        canceledLoginText.setVisibility(session.a()?View.VISIBLE : View.INVISIBLE);

        onButton.setText(getString(R.string.on));
        offButton.setText(getString(R.string.off));
        closeButton.setText(getString(R.string.close));
        onButton.setOnClickListener(onClickListener);
        offButton.setOnClickListener(offClickListener);
        closeButton.setOnClickListener(closeClickListener);
        // Same key as GameApi.restoreFacebookLogin: id 7 and name "Rome" give "7Rome_facebook".
        if (ContributorManager.getCities() != null) {
            prefsKey = ContributorManager.cityId
                    + ContributorManager.getCities().name
                    + "_facebook";
        } else {
            KingdomLog.error("KingdomUtil.getKingdom() should not be null.");
            // The rest of initViews still runs after finish, so prefsKey stays null for this
            // instance.
            finish();
        }

        // Uses context, which onCreate sets just before calling initViews.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Shows the flag as it stands now; the on and off buttons change it later.
        if (ContributorManager.facebookEnabled) onOffMessageText.setText(getString(R.string.on));
        else onOffMessageText.setText(getString(R.string.off));
    }

    /**
     * Writes the current ContributorManager.facebookEnabled under prefsKey, and commit blocks
     * until the write is done. The on and off listeners call it after they change the flag. It
     * does nothing while prefs is null.
     */
    final void saveLoginPreference() {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(prefsKey, ContributorManager.facebookEnabled);
            editor.commit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because its findViewById calls look views up in
        // it.
        setContentView(R.layout.facebook_connect);
        context = this;
        initViews();
    }

    /**
     * The static lists would otherwise keep this screen and its button, and update them after they
     * are gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        FacebookListeners.removeLoginListener(loginListener);
        FacebookListeners.removeLogoutListener(logoutListener);
        loginButton.release();
    }

}
