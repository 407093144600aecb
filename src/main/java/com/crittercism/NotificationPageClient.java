/*
 * Web view client for NotificationActivity. When a page finishes, it runs the default handling
 * first, then hides and dismisses dialog b if b exists and is showing.
 */
package com.crittercism;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class NotificationPageClient extends WebViewClient {
    final NotificationActivity activity;
    
    NotificationPageClient(NotificationActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if(activity.b != null && activity.b.isShowing()) {
            activity.b.hide();
            activity.b.dismiss();
        }
    }
}
