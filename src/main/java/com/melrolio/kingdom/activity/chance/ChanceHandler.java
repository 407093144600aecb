/*
 * Runs ChanceActivity's timed steps on the main thread. Each message code calls one activity
 * method, and those methods set the delays when they send the next code.
 */
package com.melrolio.kingdom.activity.chance;

import android.os.Handler;
import android.os.Message;

import com.melrolio.kingdom.task.keyed.nullary.CountTask;

class ChanceHandler extends Handler {
    final ChanceActivity owner;
    ChanceHandler(ChanceActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case ChanceActivity.SHOW_AWARD_RESULT:
                owner.finishReveal();
                break;
            case ChanceActivity.SHOW_RAW_RESULT:
                owner.animateSelected();
                break;
            case ChanceActivity.SHOW_AWARD_ANIMATION:
                owner.flipRemaining();
                break;
            case ChanceActivity.SHOW_AWARD_RESULT_VIEW:
                owner.toggleResult();
                break;
            case ChanceActivity.FIRST_CHANCE:
                // No delay is added here; the 200 ms wait comes from scheduleStart.
                owner.handler.sendEmptyMessage(ChanceActivity.SHOW_AWARD_RESULT);
                break;
            case ChanceActivity.UPDATE_INITIAL_CHANCE:
                owner.getProgressBar().show();
                // Shows the progress bar, then requests the current state as type 521, which
                // ChanceCallback answers.
                new CountTask(owner.chanceCallback, 521).execute();
                break;
            default:
                break;
        }
    }
}
