/*
 * Callback for a toggle button's secondary click, receiving the button and its tag.
 */
package com.melrolio.kingdom.views;

public interface ToggleListener {

    public void onToggle(KingdomToggleButton view, int x);

}
