/*
 * Second click listener for the same button: when valid it passes the button and its tag to the
 * context's onToggle, so the context must implement ToggleListener; when invalid it only logs.
 */
package com.melrolio.kingdom.views;

import android.view.View;

import com.melrolio.kingdom.log.KingdomLog;

class ToggleSecondaryClickListener implements View.OnClickListener {

    final private KingdomToggleButton owner;

    ToggleSecondaryClickListener(KingdomToggleButton kingdomToggleButton) {
        owner = kingdomToggleButton;
    }

    @Override
    public void onClick(View arg0) {
        if (owner.valid) {
            ((ToggleListener) owner.context).onToggle(owner, owner.btnTag);
        } else {
            KingdomLog.debug("Now btn is invalid.");
        }
    }

}
