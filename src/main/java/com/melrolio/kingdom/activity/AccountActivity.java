/*
 * Shows the account screen and acts on its five buttons. Most buttons close the screen, some first
 * setting a result code for the caller. One opens a web page. The PVP start button tries a login
 * with the saved account, and the server reply goes to the callback field rather than back to
 * onClick. onCreate must call setupLayout before initButtons, because the buttons are looked up in
 * the inflated layout.
 */
package com.melrolio.kingdom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.Account;
import com.melrolio.kingdom.activity.management.WebViewActivity;
import com.melrolio.kingdom.contributor.LoginUtil;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.request.AccountRequestTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class AccountActivity extends ActivityTemplate implements View.OnClickListener {
	Context context;

	/**
	 * Receives the reply of the login request that onClick starts for the PVP start button.
	 */
	public FeedbackMessageHandler callback = new AccountCallback(this, this, this);

	private void initButtons() {
		setTitleText(R.string.account);
		// Both header buttons are hidden, so the empty onLeftButtonClick below is never reached
		// through the header.
		getLeftButton().setVisibility(View.GONE);
		getRightButton().setVisibility(View.GONE);
		
		Button button = (Button) findViewById(R.id.ButtonLogin);
		button.setOnClickListener(this);

		button = (Button) findViewById(R.id.ButtonClose);
		button.setOnClickListener(this);
		
		button = (Button)findViewById(R.id.ButtonPVPStart);
		button.setOnClickListener(this);
		
		button = (Button)findViewById(R.id.ButtonPVPLogin);
		button.setOnClickListener(this);
		
		button = (Button)findViewById(R.id.ButtonRetrivePassword);
		button.setOnClickListener(this);
	}

	@Override
	public void onLeftButtonClick() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ButtonLogin:
			setResult(3);
			finish();
			break;
		case R.id.ButtonPVPStart:
			// With a saved account, the loading indicator is shown and the login runs as task type
			// 25. Without one, the screen closes with result 4, the same code the PVP login button
			// returns.
			final Account account = LoginUtil.readLoginFile(this);
			if(account != null) {
				getLoadingIndicator().show();
				final AccountRequestTask request = new AccountRequestTask(callback, 25);
				// A typed Account array is passed because AccountRequestTask casts its params to
				// Account[].
				request.execute(new Account[]{account});
			}else {
				setResult(4);
				finish();
			}
			break;
		case R.id.ButtonPVPLogin:
			setResult(4);
			finish();
			break;

		case R.id.ButtonRetrivePassword:
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("URL", String.format("http://www.login-service.example/account/login_user.php?action=002"));
			intent.putExtra("WebType", 1);
			startActivity(intent);
			finish();
			break;
		case R.id.ButtonClose:
		default:
			finish();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.account);
		this.context = this;
		initButtons();

	}
}
