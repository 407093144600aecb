/*
 * Callback receiving the direction of a recognized swipe.
 */
package com.melrolio.kingdom.views;

public interface SwipeListener {
    public void onSwipe(SwipeDirection swipeDirection);
}
