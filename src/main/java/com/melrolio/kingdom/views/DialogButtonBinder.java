/*
 * Contract for adding a labelled dialog button together with its click listener.
 */
package com.melrolio.kingdom.views;

import android.view.View;

public interface DialogButtonBinder {
    public void addButton(String text, View.OnClickListener listener);
}
