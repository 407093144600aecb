package com.melrolio.kingdom.views;

/**
 * Receives a click on a KingdomToggleButton in its normal state; tag is the button's btnTag.
 */
public interface SpeedUpListener {
    public void onToggleClicked(KingdomToggleButton button, int tag);
}
