/*
 * Handler that drives the city screen's hint overlay from message codes, working on static views
 * held by CityActivity. Codes 1000, 2000, 4000, 7000 and 8000 remove the hint image and, when the
 * hint view's default-yes flag reads "Y", place a hint at a fixed spot. Codes 3000, 5000 and 6000
 * pass pairs of hint layouts to moveHintView. Codes 3149841 to 3149843 clear all hints, switch
 * hints off, or show the tip view. Any other code does nothing.
 */
package com.melrolio.kingdom.activity;

import android.os.Handler;
import android.os.Message;

import com.melrolio.kingdom.views.HintTipView;

class HintMessageHandler extends Handler {

    final CityActivity activity;

    HintMessageHandler(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1000:
                CityActivity.hintContainer.removeView(CityActivity.hintImage);
                if ("Y".equals(CityActivity.cityHintView.getIfHintDefaultYes())) {
                    // Offsets are scaled by activity.scale and then truncated to int; at scale
                    // 2.0, for example, 245 by 35 becomes 490 by 70.
                    CityActivity.cityBgLayout.addHint((int) (245.0F * activity.scale), (int) (35.0F * activity.scale));
                }
                break;
            case 2000:
                CityActivity.hintContainer.removeView(CityActivity.hintImage);
                if ("Y".equals(CityActivity.cityHintView.getIfHintDefaultYes())) {
                    CityActivity.cityBgLayout.addHint((int) (45.0F * activity.scale), (int) (248.0F * activity.scale));
                }
                break;
            case 3000:
                CityActivity.cityBgLayout.removeHint();
                // 3000 passes null as the second argument; 5000 and 6000 each pass the layout the
                // step before them moved, taskHintLayout and then mapHintLayout.
                this.activity.moveHintView(CityActivity.taskHintLayout, null);
                break;
            case 4000:
                // The task hint is cleared before the next hint is placed.
                this.activity.clearHintViews(CityActivity.taskHintLayout);
                CityActivity.hintContainer.removeView(CityActivity.hintImage);
                if ("Y".equals(CityActivity.cityHintView.getIfHintDefaultYes())) {
                    CityActivity.cityBgLayout.addHint((int) (165.0F * activity.scale), (int) (202.0F * activity.scale));
                }
                break;
            case 5000:
                CityActivity.cityBgLayout.removeHint();
                this.activity.moveHintView(CityActivity.mapHintLayout, CityActivity.taskHintLayout);
                break;
            case 6000:
                this.activity.moveHintView(CityActivity.generalHintLayout, CityActivity.mapHintLayout);
                break;
            case 7000:
                CityActivity.hintContainer.removeView(CityActivity.hintImage);
                if ("Y".equals(CityActivity.cityHintView.getIfHintDefaultYes())) {
                    // Unlike the scaled cases above, 7000 and 8000 pass their coordinates
                    // unscaled.
                    CityActivity.cityBgLayout.addHint(220, 270);
                }
                break;
            case 8000:
                CityActivity.hintContainer.removeView(CityActivity.hintImage);
                if ("Y".equals(CityActivity.cityHintView.getIfHintDefaultYes())) {
                    CityActivity.cityBgLayout.addHint(45, 120);
                }
                break;
            case 3149841:
                // Clears every hint and the hint image but keeps the tip view and its setting,
                // unlike 3149842.
                CityActivity.cityBgLayout.removeHint();
                this.activity.clearHintViews(CityActivity.taskHintLayout);
                this.activity.clearHintViews(CityActivity.mapHintLayout);
                this.activity.clearHintViews(CityActivity.generalHintLayout);
                CityActivity.hintContainer.removeView(CityActivity.hintImage);
                break;
            case 3149842:
                // Hints switched off for good
                CityActivity.cityBgLayout.removeHint();
                this.activity.clearHintViews(CityActivity.taskHintLayout);
                this.activity.clearHintViews(CityActivity.mapHintLayout);
                this.activity.clearHintViews(CityActivity.generalHintLayout);
                CityActivity.cityHintView.setIfHint("N");
                CityActivity.hintContainer.removeView(CityActivity.hintImage);
                CityActivity.cityLayoutView.removeView(CityActivity.cityHintView);
                break;
            case 3149843:
                // The tip view is created here if no earlier step built it. It is added only when
                // it has no parent, because adding a view that already has a parent throws.
                if (CityActivity.cityHintView == null) {
                    CityActivity.cityHintView = new HintTipView(activity);
                }
                if ("Y".equals(CityActivity.cityHintView.getIfHintDefaultYes())) {
                    if (CityActivity.cityHintView.getParent() == null)
                        CityActivity.cityLayoutView.addView(CityActivity.cityHintView);
                    CityActivity.cityHintView.checkBox.setChecked(false);
                    // Shows the tip text for the view's current step, taken from its tips array.
                    CityActivity.cityHintView.tipText.setText(CityActivity.cityHintView.tips[CityActivity.cityHintView.step]);
                }
                break;
            default:
                break;
        }

    }
}
