/*
 * Stores the opposite of the checkbox state as the hint flag: checked writes N and unchecked
 * writes Y, through HintTipView.setIfHint.
 */
package com.melrolio.kingdom.views;

import android.widget.CompoundButton;

class HintCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final HintTipView tipView;

    HintCheckedListener(HintTipView owner) {
        tipView = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        if (isChecked) {
            tipView.setIfHint("N");
        } else {
            tipView.setIfHint("Y");
        }
    }

}
