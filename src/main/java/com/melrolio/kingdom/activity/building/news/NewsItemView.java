/*
 * One row of the news list. The constructor inflates the row layout into this view, finds its text
 * views and detail button, and records the title's layout colours. bindNews fills the row from a
 * NewsItem and starts a new per-second countdown to the item's end time. It also stores the ad
 * URL, button text and content that NewsItemClickListener later passes on. NewsListAdapter reuses
 * rows, and bindNews rebinds them.
 */
package com.melrolio.kingdom.activity.building.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.format.DateFormats;
import com.melrolio.kingdom.views.CountDownFinishListener;

public class NewsItemView extends LinearLayout implements CountDownFinishListener {
	public Context context;
	public TextView titleView;
	public TextView descriptionView;
	public TextView countdownView;
	public NewsItem newsItem;
	String adsUrl;
	String buttonText;
	String newsContent;

	private View.OnClickListener clickListener = new NewsItemClickListener(this);

	public NewsItemView(Context context) {
		super(context);

		this.context = context;

		LayoutInflater inflater =
			(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.news_center_item, this, true);

		titleView = (TextView) findViewById(R.id.textview_news_title);
		// Recorded before any bind, so a headline's red can be undone later.
		titleColors = titleView.getTextColors();
		descriptionView = (TextView) findViewById(R.id.textview_news_description);
		countdownView = (TextView) findViewById(R.id.textview_news_countdown);
		detailButton = (Button) findViewById(R.id.button_news_detail);

		detailButton.setOnClickListener(clickListener);
	}

	private Button detailButton;
	// A recycled row gets back its layout colour and has its previous countdown cancelled.
	private android.content.res.ColorStateList titleColors;
	private NewsCountDownTimer countDown;
	/**
	 * When the timer finishes nothing happens, so the row keeps the text from its last tick.
	 */
	@Override
	public void onCountDownFinish(int id) {
	}

	public void bindNews(int index, NewsItem newsItem) {
		this.newsItem = newsItem;

		// headLine must not be null, since equals is called on it.
		if (this.newsItem.getHeadLine().equals("1")) {
			titleView.setTextColor(0xffff0000);
		} else {
			titleView.setTextColor(titleColors);
		}
		titleView.setText(this.newsItem.getTitle());
		descriptionView.setText(this.newsItem.getDescription());

		// endTime is in seconds and is converted to milliseconds: an end one hour from now gives
		// about 3,600,000. A past end gives a negative value, and non-numeric text throws
		// NumberFormatException.
		long leaveTime = Long.parseLong(this.newsItem.getEndTime()) *1000 - System.currentTimeMillis();
		// This text shows until the first tick; after that the timer writes
		// TextUtils2.formatDuration output through the " %1$s" format.
		countdownView.setText(	(context.getResources().getString(R.string.news_to_end_time)) + DateFormats.timeFormat.format(leaveTime) );
		
		String countFormat =  (context.getResources().getString(R.string.news_to_end_time)) + " %1$s";
		if (countDown != null)
			countDown.cancel();
		// This row acts as the item view, the finish listener and the view whose countdown
		// TextView is written, with the list position as the listener id.
		countDown = new NewsCountDownTimer(
				NewsItemView.this, NewsItemView.this, index,
				NewsItemView.this, leaveTime, countFormat);
		countDown.start();
		
		// param1 becomes the ad URL only when the token is non-empty. Otherwise adsUrl and
		// buttonText are cleared.
		if (this.newsItem.getToken() != null && !"".equals(this.newsItem.getToken())) {
			setAdsUrl(this.newsItem.getParam1());
			setButtonText(this.newsItem.getButtonText());
		} else {
			setAdsUrl(null);
			setButtonText(null);
		}
		
		setNewsContent(this.newsItem.getContent());

		// Asks for a redraw after all the row's fields have changed.
		invalidate();
	}
	
	public void setAdsUrl(String url) {
		this.adsUrl = url;
	}
	
	public void setButtonText(String text) {
		this.buttonText = text;
	}
	
	public void setNewsContent(String content) {
		this.newsContent = content;
	}
	
}
