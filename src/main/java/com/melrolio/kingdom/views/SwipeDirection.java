/*
 * Swipe directions; MapGestureListener assigns UP, DOWN, LEFT or RIGHT to the map view.
 */
package com.melrolio.kingdom.views;

public enum SwipeDirection {
    NONE, UP, DOWN, LEFT, RIGHT;
}
