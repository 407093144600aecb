/*
 * Steps a ChestFlipAnimator's rotation by 10 degrees per message, drawing one frame and posting
 * the next.
 */
package com.melrolio.kingdom.activity.chance;

import android.os.Handler;
import android.os.Message;

class FlipHandler extends Handler {

    final ChestFlipAnimator owner;
    FlipHandler(ChestFlipAnimator o) {
        owner = o;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0x100:
                // Draws chest frames at 10 to 80 degrees, 2 ms apart. Reaching 90 draws nothing
                // and hands over to phase two.
                owner.rotation += 10;
                if (owner.rotation < 90) {
                    owner.drawFrame(owner.chestBitmap, owner.rotation);
                    owner.handler.sendEmptyMessageDelayed(0x100, 2);
                } else {
                    owner.handler.sendEmptyMessageDelayed(0x101, 2);
                }
                break;
            case 0x101:
                owner.rotation += 10;
                // Draws award frames at 100 to 180 degrees, 10 ms apart. At 190 no message is
                // posted, which ends the flip.
                if (owner.rotation <= 180) {
                    owner.drawFrame(owner.cardBitmap, owner.rotation);
                    owner.handler.sendEmptyMessageDelayed(0x101, 10);
                }
                break;
            default:
                break;
        }
    }
}
