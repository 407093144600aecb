package com.melrolio.kingdom.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.Account;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.setup.AccountSetupBasics;
import com.melrolio.kingdom.activity.setup.AccountSetupRegister;
import com.melrolio.kingdom.contributor.LoginUtil;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.request.AccountQueryTask;

/**
 * The launcher. It shows the logo, then logs in with the saved login file by itself, or opens the
 * account choice: login (3) and PvP login (4) go on to AccountSetupBasics, which returns 1 on
 * success; registering goes through AccountSetupRegister.
 */
public class WelcomeActivity extends KingdomActivty implements View.OnClickListener {

    private static final int REQUEST_ACCOUNT = 1;
    private static final int REQUEST_LOGIN = 2;

    LinearLayout logoLayout;
    TextView versionText;
    Context context;

    private final FeedbackHandler loginHandler = new WelcomeResponseHandler(this, this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        context = this;
        logoLayout = (LinearLayout) findViewById(R.id.viewLogo);
        versionText = (TextView) findViewById(R.id.game_version);
        try {
            versionText.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            versionText.setText("");
        }
        findViewById(R.id.welcome_login).setOnClickListener(this);
        findViewById(R.id.welcome_register).setOnClickListener(this);

        Animation fade = new AlphaAnimation(0.2f, 1f);
        fade.setDuration(1500);
        fade.setAnimationListener(new WelcomeAnimationListener(this));
        logoLayout.startAnimation(fade);

        Account account = LoginUtil.readLoginFile(this);
        if (account != null) {
            getProgressBar().show();
            new AccountQueryTask(loginHandler, 25).execute(new Account[]{account});
        } else {
            startActivityForResult(new Intent(this, AccountActivity.class), REQUEST_ACCOUNT);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.welcome_register) {
            startActivity(new Intent(this, AccountSetupRegister.class));
        } else {
            startActivityForResult(new Intent(this, AccountActivity.class), REQUEST_ACCOUNT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 3 || resultCode == 4) {
            Intent intent = new Intent(this, AccountSetupBasics.class);
            intent.putExtra("IS_PVP", resultCode == 4);
            startActivityForResult(intent, REQUEST_LOGIN);
        } else if (resultCode == 1) {
            startActivity(new Intent(this, CityActivity.class));
            finish();
        }
    }
}
