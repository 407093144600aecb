/*
 * Drives a TabHost so that each tab shows a fragment in one container, with only the selected
 * tab's fragment attached. Tabs are registered with addTab first; onTabChanged then detaches the
 * old fragment and attaches or creates the new one in a single transaction that runs immediately.
 * The tag-keyed map of TabInfo entries is the state both methods share.
 */
package com.melrolio.kingdom.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.TabHost;

import java.util.HashMap;

public class TabFragmentSwitcher implements TabHost.OnTabChangeListener {

    private final HashMap tabs = new HashMap();
    private final FragmentActivity activity;
    private final TabHost tabHost;
    private final int containerId;
    TabInfo currentTab;

    public TabFragmentSwitcher(FragmentActivity activity, TabHost tabHost, int containerId) {
        this.activity = activity;
        this.tabHost = tabHost;
        this.containerId = containerId;
        tabHost.setOnTabChangedListener(this);
    }

    public void addTab(TabHost.TabSpec tabSpec, Class clazz, Bundle args) {
        tabSpec.setContent(new FragmentTabContentFactory(activity));
        String tag = tabSpec.getTag();
        TabInfo tabInfo = new TabInfo(tag, clazz, args);
        // A fragment the fragment manager already holds under this tag is detached, so it stays
        // hidden until its tab is selected.
        tabInfo.fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (tabInfo.fragment != null && !tabInfo.fragment.isDetached()) {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.detach(tabInfo.fragment);
            ft.commit();
        }
        tabs.put(tag, tabInfo);
        tabHost.addTab(tabSpec);
    }

    @Override
    public void onTabChanged(String tag) {
        TabInfo newTab = (TabInfo) this.tabs.get(tag);
        // Reselecting the current tab does nothing; an unregistered tag gives null, which detaches
        // the current fragment and leaves no tab current.
        if (currentTab != newTab) {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            if (currentTab != null && currentTab.fragment != null) {
                ft.detach(currentTab.fragment);
            }
            if (newTab != null) {
                // The first selection creates the fragment from its class and arguments and adds
                // it under its tag; later selections reattach the same instance.
                if (newTab.fragment == null) {
                    newTab.fragment = Fragment.instantiate(activity,
                            newTab.clazz.getName(), newTab.args);
                    ft.add(containerId, newTab.fragment, newTab.tag);
                } else {
                    ft.attach(newTab.fragment);
                }
            }
            currentTab = newTab;
            ft.commit();
            // Runs the transaction now so the fragment is in place when this callback returns.
            activity.getSupportFragmentManager().executePendingTransactions();
        }
    }
}
