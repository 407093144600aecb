/*
 * Flips an ImageView from one bitmap to another around the Y axis. The back bitmap is mirrored
 * once when the helper is built, and FlipHandler then draws a freshly rotated copy at each angle
 * step. start sends the first step. angle starts at 0 and is only ever increased, by FlipHandler.
 */
package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Handler;
import android.widget.ImageView;

class FlipHelper {

	final DailyChanceBgLayout layout;
	private final int rotateMsg = 256;
	private final int finishMsg = 257;
	int angle = 0;

	/**
	 * Built with no Looper argument, so it binds to the thread that creates the helper; that
	 * thread needs a Looper.
	 */
	Handler handler = new FlipHandler(this);
	Matrix matrix;
	Camera camera;

	private ImageView imageView;

	Bitmap frontBitmap;

	Bitmap backBitmap;

	public FlipHelper(DailyChanceBgLayout dailychancebglayout,
			ImageView imageview, Bitmap bitmap, Bitmap bitmap1) {
		layout = dailychancebglayout;
		matrix = new Matrix();
		camera = new Camera();
		imageView = imageview;
		frontBitmap = bitmap;
		// The back image is mirrored 180 degrees up front, so it reads the right way round once
		// the view has turned past 90 degrees.
		backBitmap = flipBitmap(bitmap1);
	}

	private Bitmap flipBitmap(Bitmap bitmap) {

		camera.save();
		camera.rotateY(180F);
		camera.getMatrix(matrix);
		camera.restore();
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}

	/**
	 * Builds a new bitmap for each frame from a Camera turned i degrees around Y. save and restore
	 * stop one frame's rotation from adding to the next.
	 */
	final void showFrame(Bitmap bitmap, int i) {
		camera.save();
		camera.rotateY(i);
		camera.getMatrix(matrix);
		camera.restore();
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		imageView.setImageBitmap(bitmap);
	}

	public void start() {
		handler.sendEmptyMessage(rotateMsg);
	}

}
