/*
 * Holds a tab's tag, fragment class and arguments, plus its fragment once created or found by tag.
 */
package com.melrolio.kingdom.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;

final class TabInfo {
    final String tag;
    final Class clazz;
    final Bundle args;
    Fragment fragment;

    TabInfo(String tag, Class clazz, Bundle args) {
        this.tag = tag;
        this.clazz = clazz;
        this.args = args;
    }
}
