/*
 * Management screen: shows the protection and VIP countdowns, the server zone and the app version,
 * and routes each button to a sub-screen. The protection-time and VIP-time buttons open coin
 * pickers with request codes 100 and 101. onActivityResult takes the chosen card and runs
 * CityDataTask or AddVipTimeTask with handler ids 40 or 39 through requestCallback.
 * ManagementCallback then hides the progress bar and shows the reply, and its done listeners call
 * ContributorManager.refreshSafe(1). The web buttons open WebViewActivity with "URL" and "WebType"
 * extras.
 */
package com.melrolio.kingdom.activity.management;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.alliance.InviteFriendsActivity;
import com.melrolio.kingdom.activity.chat.FriendBlockActivity;
import com.melrolio.kingdom.activity.facebook.FaceBookConnectActivity;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.LoginUtil;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.AddVipTimeTask;
import com.melrolio.kingdom.task.city.CityDataTask;
import com.melrolio.kingdom.views.ActivityTemplate;

/**
 * Activity that shows "Management" info. This activity shows some sub
 * functions.
 * 
 */
public class ManagementActivity extends ActivityTemplate implements View.OnClickListener {
	/**
	 * Found in initViews and filled by refreshInfo.
	 */
	private TextView refuseWarStatus;
	private TextView vipTimeLeft;
	private TextView gameZone;
	private TextView appVersion;

	public static void start(Context context) {
		context.startActivity(new Intent(context, ManagementActivity.class));
	}

	/**
	 * Must run after setupLayout has set the content view, because every lookup here searches that
	 * layout; this activity is the click listener for all nine buttons.
	 */
	private void initViews() {
		setTitleText(R.string.management);
		// The hidden left button pairs with the empty onLeftButtonClick.
		getLeftButton().setVisibility(View.INVISIBLE);

		((Button) findViewById(R.id.button_friends_blocks)).setOnClickListener(this);
		((Button) findViewById(R.id.button_add_refuse_war_time)).setOnClickListener(this);
		((Button) findViewById(R.id.button_add_vip_time)).setOnClickListener(this);
		((Button) findViewById(R.id.button_invite_friends_to_game)).setOnClickListener(this);
		((Button) findViewById(R.id.button_contact_support)).setOnClickListener(this);
		((Button) findViewById(R.id.button_generate_alliance_map)).setOnClickListener(this);
		((Button) findViewById(R.id.button_reset_password)).setOnClickListener(this);
		((Button) findViewById(R.id.button_facebook_connect)).setOnClickListener(this);
		((Button) findViewById(R.id.button_server_push_service)).setOnClickListener(this);

		refuseWarStatus = (TextView) findViewById(R.id.textview_refuse_war_status);
		vipTimeLeft  = (TextView) findViewById(R.id.textview_vip_time_left);
		gameZone = (TextView) findViewById(R.id.textview_game_zone);
		appVersion = (TextView) findViewById(R.id.textview_app_version);

		refreshInfo();
	}
	
	@Override
	public void onLeftButtonClick() {
		
	}

	@Override
	public void refreshInfo() {
		// Without city data the method returns early, and the views keep whatever they last
		// showed.
		if (ContributorManager.getCities() == null) {
			return;
		}
		// Countdowns from an earlier call are cleared before new ones are created for the same
		// TextViews.
		clearCountdowns();

		KingdomLog.info("Vip Time: " + ContributorManager.getCities().vipTime);
		// The times are stored in seconds and multiplied by 1000 for the countdown; a value of
		// zero starts no timer, so the TextView keeps its earlier text.
		if (ContributorManager.getCities().refuseWarTime > 0) {
			createCountDown(null, 0, refuseWarStatus, ContributorManager.getCities().refuseWarTime * 1000,
					getString(R.string.management_acitivity_refuse_war_end_in)).start();
		}
		if (ContributorManager.getCities().vipTime > 0) {
			createCountDown(null, 0, vipTimeLeft, ContributorManager
					.getCities().vipTime * 1000, getString(R.string.management_acitivity_vip_end)).start();
		}

		// A server id of -1 leaves the zone text unchanged.
		if (ContributorManager.getCities().serverId != -1) {
			gameZone.setText(String.format(getString(R.string.management_acitivity_game_zone),
					ContributorManager.getCities().serverId));
		}

		// If the package lookup fails, "unknown" is shown as the version.
		String versionName = null;
		try {
			versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			KingdomLog.error("Could not get version.");
			versionName = "unknown";
		}
		appVersion.setText(String.format(getString(R.string.management_acitivity_app_version), versionName));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK reply is handled. Both pickers return "selectedcard", and a missing
		// card yields -1, which sends nothing. Request codes 102 and 104 to 106 fall through to
		// the empty default.
		if (resultCode == Activity.RESULT_OK) {
			int coinCardId = -1;
			switch (requestCode) {
			case 100:
				coinCardId = data.getIntExtra("selectedcard", -1);
				if (coinCardId != -1) {
					// The progress bar is hidden again by ManagementCallback when the reply
					// arrives.
					getProgressBar().show();
					// Handler id 40 must match the protection-time case in ManagementCallback.
					new CityDataTask(requestCallback, 40).execute(new Integer[] { coinCardId });
				}
				break;

			case 101:
				coinCardId = data.getIntExtra("selectedcard", -1);
				if (coinCardId != -1) {
					getProgressBar().show();
					// Handler id 39 must match the VIP-time case in ManagementCallback.
					new AddVipTimeTask(requestCallback, 39).execute(new Integer[] { coinCardId });
				}
				break;
			default:
			}
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.button_friends_blocks:
			startActivity(new Intent(this, FriendBlockActivity.class));
			break;
		case R.id.button_add_refuse_war_time:
			// Request codes 100 and 101 must stay equal to the cases in onActivityResult.
			startActivityForResult(new Intent(this, ProtectTimeActivity.class), 100);
			break;
		case R.id.button_add_vip_time:
			startActivityForResult(new Intent(this, VIPTimeActivity.class), 101);
			break;
		case R.id.button_invite_friends_to_game:
			startActivityForResult(new Intent(this, InviteFriendsActivity.class), 102);
			break;
		case R.id.button_contact_support:
			Intent supportIntent = new Intent(this, WebViewActivity.class);
			// City data must already be loaded, because getCities() is read here without a null
			// check.
			String url = String.format("https://www.game.example/quicksupport/index.php?aut=%1$s&serverid=%2$d",
					LoginUtil.getPassportId(), ContributorManager.getCities().serverId);
			supportIntent.putExtra("URL", url);
			// The WebType value selects the page title in WebViewActivity: 2 is support, 3 is the
			// map and 0 is password reset.
			supportIntent.putExtra("WebType", 2);
			startActivityForResult(supportIntent, /* not used */104);
			break;
		case R.id.button_generate_alliance_map:
			Intent visualSettingsIntent = new Intent(this, WebViewActivity.class);
			String url2 = String.format("http://www.account.example/account/login_user.php?username=%1$s&serverid=%2$d",
					ContributorManager.getCities().name, ContributorManager.getCities().serverId);
			visualSettingsIntent.putExtra("URL", url2);
			visualSettingsIntent.putExtra("WebType", 3);
			startActivityForResult(visualSettingsIntent, /* not used */104);
			break;
		case R.id.button_reset_password:
			Intent reSetPasswordIntent = new Intent(this, WebViewActivity.class);
			// The password-reset page uses the same URL as the alliance map and differs only in
			// its WebType.
			String url3 = String.format("http://www.account.example/account/login_user.php?username=%1$s&serverid=%2$d",
					ContributorManager.getCities().name, ContributorManager.getCities().serverId);
			reSetPasswordIntent.putExtra("URL", url3);
			reSetPasswordIntent.putExtra("WebType", 0);
			startActivityForResult(reSetPasswordIntent, /* not used */104);
			break;
		case R.id.button_facebook_connect:
			Intent i = new Intent(this, FaceBookConnectActivity.class);
			startActivityForResult(i, 105);
			KingdomLog.info("on click");
			break;
		case R.id.button_server_push_service:
			Intent pushServiceIntent = new Intent(this, PushSeviceSettingActivity.class);
			startActivityForResult(pushServiceIntent, 106);
			KingdomLog.info("on click push_service");
			break;
		default:
			break;
		}
	}

	/**
	 * The field initializer runs before onCreate; the activity is passed as the handler's dialog
	 * binder and progress bar provider as well as its owner.
	 */
	public FeedbackMessageHandler requestCallback = new ManagementCallback(this, this, this);

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initViews looks up its views.
		super.setupLayout(savedInstanceState, R.layout.management);
		initViews();
		addBadge(this, R.id.activity_template_leftBtn_relative);
	}
}
