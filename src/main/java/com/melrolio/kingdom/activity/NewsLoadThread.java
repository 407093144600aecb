package com.melrolio.kingdom.activity;

import com.melrolio.kingdom.activity.building.news.NewsItem;
import com.melrolio.kingdom.contributor.NewsCenter;

import java.util.ArrayList;

/**
 * Fetches news twice on a background thread, saves it, signals both handlers and schedules bgTask
 * again.
 */
class NewsLoadThread extends Thread {

    final CityActivity activity;

    NewsLoadThread(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ArrayList fetched = NewsCenter.fetchNews();
        CityActivity.currentNews = NewsCenter.addNews(fetched);
        // addNews has appended the items; they are saved only when the first fetch returned some.
        if (fetched != null && fetched.size() > 0) {
            NewsCenter.saveNews(CityActivity.activeContext);
        }

        ArrayList refetched = NewsCenter.fetchNews();
        // A refetch that brings nothing newer keeps the news the first fetch found.
        NewsItem newer = NewsCenter.addNews(refetched);
        if (newer != null)
            CityActivity.currentNews = newer;
        NewsCenter.saveNews(CityActivity.activeContext);
        // Sent after saving, so the handlers act on the stored news.
        activity.bgHandler.sendEmptyMessage(1);
        activity.msgHandler.sendEmptyMessage(111);
        // Poll again in ten minutes
        activity.bgHandler.postDelayed(activity.bgTask, 600000L);
    }
}
