/*
 * Package-private display modes: none, normal and card.
 */
package com.melrolio.kingdom.views;

enum ViewMode {
    NONE, NORMAL, CARD
}
