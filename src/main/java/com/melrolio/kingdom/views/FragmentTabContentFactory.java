package com.melrolio.kingdom.views;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Gives each tab an empty view: the tab's fragment is what shows.
 */
class FragmentTabContentFactory implements TabHost.TabContentFactory {

    private final Context context;

    FragmentTabContentFactory(Context context) {
        this.context = context;
    }

    @Override
    public View createTabContent(String tag) {
        View v = new View(context);
        v.setMinimumWidth(0);
        v.setMinimumHeight(0);
        return v;
    }
}
