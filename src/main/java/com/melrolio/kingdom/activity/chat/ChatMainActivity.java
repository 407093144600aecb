/*
 * Hosts the world, alliance and private chat tabs and drives polling for new messages. setupTabs
 * starts a chain of requests that depends on login; ChatMainCallback handles the replies and ends
 * the chain by setting ready to true. From onStart to onStop a Timer runs PollTask every second.
 * PollTask hands work to pollHandler, which issues the status request whose success is broadcast
 * to the tabs.
 */
package com.melrolio.kingdom.activity.chat;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.TabHost;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.Contributor;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.chat.ProfileTask;
import com.melrolio.kingdom.task.chat.RankingTask;
import com.melrolio.kingdom.views.TabActivityTemplate;
import com.melrolio.kingdom.views.TabFragmentSwitcher;

import java.util.Timer;

public class ChatMainActivity extends TabActivityTemplate {

	private TabHost chatTabHost;
	private TabFragmentSwitcher chatTabs;

	/**
	 * Time the last status request was issued, set by ChatMainHandler and read by PollTask; 0 lets
	 * the first poll go out as soon as ready is true.
	 */
	long lastPollTime = 0;
	/**
	 * Set to true once the chat levels are known (the ranking request 96 succeeds, or they were
	 * already loaded); until then PollTask sends nothing.
	 */
	boolean ready = false;
	
	/**
	 * Cleared by the first poll, so the progress bar is shown only for the first status request.
	 */
	boolean firstLoad = true;
	
	private Timer pollTimer = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_main);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
		        | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setupTabs();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
		KingdomLog.info("chat main onStart");
		// A new Timer is made on every start because a cancelled Timer cannot schedule tasks
		// again.
		pollTimer = new Timer();
		pollTimer.schedule(new PollTask(this), 0, 1000);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		pollTimer.cancel();
	}
	
	private void setupTabs() {
		ready = false;

		chatTabHost = (TabHost) findViewById(android.R.id.tabhost);
		chatTabHost.setup();

		chatTabs = new TabFragmentSwitcher(this, chatTabHost, R.id.realtabcontent);

		chatTabs.addTab(chatTabHost.newTabSpec("world").setIndicator(LayoutInflater.from(this).inflate(R.layout.textview_world_chat, null)),
				WorldChatFragment.class, null);
		
		chatTabs.addTab(chatTabHost.newTabSpec("alliance").setIndicator(LayoutInflater.from(this).inflate(R.layout.textview_alliance_chat, null)),
                AllianceChatFragment.class, null);
		
		chatTabs.addTab(chatTabHost.newTabSpec("private").setIndicator(LayoutInflater.from(this).inflate(R.layout.textview_private_chat, null)),
                PrivateChatFragment.class, null);
		
		// Logged-in users go straight to the ranking request 96; others first get the profile
		// request 6, after which ChatMainCallback decides whether 96 is needed.
		if (Contributor.isLoggedIn()) {
			getProgressBar().show();
			new RankingTask(requestCallback, 96).execute();		
		} else {
			getProgressBar().show();
			new ProfileTask(requestCallback, 6).execute();
		}
	}
	
	/**
	 * Built on the main thread along with the activity, so messages that PollTask sends from the
	 * timer thread are handled there.
	 */
	public Handler pollHandler = new ChatMainHandler(this);

    public FeedbackMessageHandler requestCallback = new ChatMainCallback(this,this,this);
}
