/*
 * Handles the detail button of a news row. It marks the row's item as read and saves all news
 * through NewsCenter. It then opens NewsDetailActivity with the row's content, ad URL and button
 * text as extras.
 */
package com.melrolio.kingdom.activity.building.news;

import android.content.Intent;
import android.view.View;

import com.melrolio.kingdom.contributor.NewsCenter;

class NewsItemClickListener implements View.OnClickListener {
	final NewsItemView itemView;

	NewsItemClickListener(NewsItemView itemView) {
		this.itemView = itemView;
	}
	

	@Override
	public void onClick(View v) {
		//mark it as read
		itemView.newsItem.setReadFlag(1);
		
		// Saving after setReadFlag means the stored copy includes the read mark.
		NewsCenter.saveNews(itemView.context);
		
		//show news detail 
		Intent intent = new Intent(itemView.context, NewsDetailActivity.class);
        
        // These extra keys must match the ones NewsDetailActivity.onCreate reads.
        intent.putExtra("NEWS_CONTENT_KEY", itemView.newsContent);
        intent.putExtra("NEWS_ADS_URL", itemView.adsUrl);
        intent.putExtra("BUTTON_TEXT", itemView.buttonText);
        
        itemView.context.startActivity(intent);
	}
	
}
