/*
 * Handles the next-tip button: with the checkbox checked it only posts a fixed message to the city
 * handler; otherwise it advances the tip, saves the index and posts a delay-based message.
 */
package com.melrolio.kingdom.views;

import android.view.View;

class HintNextClickListener implements View.OnClickListener {
    final HintTipView tipView;

    HintNextClickListener(HintTipView owner) {
        tipView = owner;
    }

    @Override
    public void onClick(View v) {
        if (tipView.checkBox.isChecked()) {
            tipView.cityActivity.networkHandler.sendEmptyMessage(3149842);
        } else {
            ++tipView.step;
            // Wraps past the last tip; with seven tips, step 6 becomes 0.
            tipView.step %= tipView.tips.length;
            tipView.tipText.setText(tipView.tips[tipView.step]);
            tipView.setHintIndex(tipView.step);
            tipView.delay = tipView.step * 1000;
            // Delay is zero only after wrapping to the first tip, which posts the same fixed
            // message as the checked case; otherwise step 3, for example, posts message code 3000.
            if (tipView.delay == 0) {
                tipView.cityActivity.networkHandler.sendEmptyMessage(3149842);
            } else {
                tipView.cityActivity.networkHandler.sendEmptyMessage(tipView.delay);
            }
        }
    }
}
