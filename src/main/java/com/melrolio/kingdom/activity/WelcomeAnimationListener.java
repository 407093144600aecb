/*
 * Animation listener that, when the welcome animation ends, hides the logo layout and shows the
 * game version text. It looks each view up by id only if the activity has not cached it yet.
 */
package com.melrolio.kingdom.activity;

import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;

class WelcomeAnimationListener implements Animation.AnimationListener {

    final WelcomeActivity activity;

    WelcomeAnimationListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (activity.logoLayout == null) {
            this.activity.logoLayout = (LinearLayout) activity.findViewById(R.id.viewLogo);
            // 8 and 0 are the raw values of View.GONE and View.VISIBLE.
            this.activity.logoLayout.setVisibility(8);
        } else {
            activity.logoLayout.setVisibility(8);
        }

        if (activity.versionText == null) {
            activity.versionText = (TextView) activity.findViewById(R.id.game_version);
            activity.versionText.setVisibility(0);
        } else {
            activity.versionText.setVisibility(0);
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
