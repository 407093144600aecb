/*
 * Full-screen loading dialog with a pulsing image, shown only while the status provider reports
 * RUN. The dialog and its views are built on the first successful show and reused afterwards; an
 * exception during show tears the dialog down so the next call rebuilds it. The differently named
 * show and hide methods all delegate to show or dismiss.
 */
package com.melrolio.kingdom.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.log.KingdomLog;

public class ProgressBarDialog {
    private Dialog dialog;
    private Context context;
    private ImageView rollImage;
    private View dialogView;
    private ActivityStatusProvider listener;
    /**
     * Shared by every instance; show sets its gravity to center before adding the content view.
     */
    private static android.view.WindowManager.LayoutParams layoutParams = new android.view.WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
            4,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            PixelFormat.TRANSLUCENT);

    public ProgressBarDialog(Context context, ActivityStatusProvider listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Pulses alpha from 0.2 to 1 over 1500 ms and back, repeating forever, so one fade-in and
     * fade-out takes 3000 ms; the set is started at once.
     */
    private void startRollAnimation(View view) {
        AlphaAnimation aa = new AlphaAnimation(0.2f, 1f);
        aa.setDuration(1500);
        aa.setStartOffset(0);
        aa.setRepeatMode(Animation.REVERSE);
        aa.setRepeatCount(Animation.INFINITE);
        aa.setInterpolator(new AccelerateDecelerateInterpolator());
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(aa);
        view.setAnimation(animationSet);
        animationSet.startNow();
    }

    public void show() {
        // Without a provider the call is logged and ignored.
        if (listener == null) {
            KingdomLog.error("mStatus==null");
            return;
        }
        KingdomLog.info("mStatus.getActivityStatus():" + listener.getStatus());
        if (listener.getStatus() == ActivityStatus.RUN) {
            try {
                // Built only once; later calls reuse the same dialog and image and just show it
                // and restart the animation.
                if (dialog == null) {
                    dialog = new Dialog(context, R.style.Theme_MelrolioFullsrceenDialog);
                    LayoutInflater layoutInflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // The context must be an Activity, as it is cast here to look up the root
                    // layout.
                    ViewGroup viewGroup = (ViewGroup) ((Activity) context)
                            .findViewById(R.id.layout_root);
                    dialogView = layoutInflater.inflate(R.layout.kingdom_processbar, viewGroup);
                    rollImage = (ImageView) dialogView.findViewById(R.id.roll_image);
                    layoutParams.gravity = Gravity.CENTER;
                    dialog.addContentView(dialogView, layoutParams);
                }
                dialog.show();
                startRollAnimation(rollImage);
            } catch (Exception e) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Clearing the field makes the next show build a fresh dialog.
                dialog = null;
                KingdomLog.error(e.toString());
            }
        } else {
            KingdomLog.warn("Activity not in show.Failed to attach progress bar.");
        }
    }

    public void dismiss() {
        // Does nothing if the dialog was never built or is not showing; an
        // IllegalArgumentException from dismiss is logged, not thrown.
        if ((dialog != null) && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                KingdomLog.error(e.toString());
            }
        }
    }

    public void hide() {
        dismiss();
    }

    public void hideLoading() {
        dismiss();
    }

    public void startLoading() {
        show();
    }

    public void showLoading() {
        show();
    }

    /**
     * False until a show has built the dialog.
     */
    public boolean isShowing() {
        return ((dialog != null) && dialog.isShowing());
    }
}
