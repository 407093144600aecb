/*
 * Steps FlipHelper's flip frame by frame. Each message adds 10 degrees to the shared angle and
 * draws the front bitmap below 90 degrees and the back bitmap from there up to 180. When the angle
 * passes 180, no further message is sent.
 */
package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import android.os.Handler;
import android.os.Message;

class FlipHandler extends Handler {

	final FlipHelper flip;

	FlipHandler(FlipHelper fliphelper) {
		super();
		flip = fliphelper;
	}

	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
		// rotate
		case 256:
			flip.angle += 10;
			// Starting from 0, the front frames are 10 to 80. At 90 the handler only switches to
			// 257, which adds 10 again, so the back frames run from 100 to 180 and the angle stops
			// at 190.
			if (flip.angle < 90) {
				flip.showFrame(flip.frontBitmap, flip.angle);

				flip.handler.sendEmptyMessageDelayed(256, 2);
			} else {
				flip.handler.sendEmptyMessageDelayed(257, 2);
			}
			break;

		case 257:
			flip.angle += 10;
			if (flip.angle <= 180) {	//判断是否flip完成
				flip.showFrame(flip.backBitmap, flip.angle); //backbitmap保存的是旋转过的
				// Back frames are spaced 10 ms apart, while front frames are 2 ms apart.
				flip.handler.sendEmptyMessageDelayed(257, 10);
			}
			break;
		}
		
	}
}
