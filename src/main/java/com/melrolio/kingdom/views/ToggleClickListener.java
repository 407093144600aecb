/*
 * Click listener for a KingdomToggleButton: when the button is valid it forwards the button and
 * its tag to the button's context, which must implement SpeedUpListener or the cast throws;
 * otherwise it only logs.
 */
package com.melrolio.kingdom.views;

import android.view.View;

import com.melrolio.kingdom.log.KingdomLog;

class ToggleClickListener implements View.OnClickListener {

    final KingdomToggleButton owner;

    ToggleClickListener(KingdomToggleButton toggleButton) {
        owner = toggleButton;
    }

    @Override
    public void onClick(View arg0) {
        if (owner.valid) {
            ((SpeedUpListener) owner.context).onToggleClicked(owner, owner.btnTag);

        } else {
            KingdomLog.debug("Now btn is invalid.");
        }
    }

}
