/*
 * Handler that, on message 111, opens NewsDetailActivity for CityActivity.currentNews, passing its
 * content, first parameter and button text as extras; it ignores any other code.
 */
package com.melrolio.kingdom.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.melrolio.kingdom.activity.building.news.NewsDetailActivity;

class NewsMessageHandler extends Handler {

    final CityActivity activity;

    NewsMessageHandler(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 111:
                // currentNews is a static field shared through CityActivity; when it is null
                // nothing is opened and the message has no effect.
                if (CityActivity.currentNews != null) {
                    Intent intent = new Intent(CityActivity.activeContext, NewsDetailActivity.class);
                    intent.putExtra("NEWS_CONTENT_KEY", CityActivity.currentNews.getContent());
                    intent.putExtra("NEWS_ADS_URL", CityActivity.currentNews.getParam1());
                    intent.putExtra("BUTTON_TEXT", CityActivity.currentNews.getButtonText());
                    CityActivity.activeContext.startActivity(intent);
                }
            default:
        }
    }

}
