/*
 * Animates one chest button turning over by redrawing its top drawable with growing Y-axis
 * rotation. The chest image is used up to 90 degrees, then the award image up to 180. FlipHandler
 * drives the frames through the shared rotation field, and start posts the first message.
 */
package com.melrolio.kingdom.activity.chance;

import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.Button;

import com.melrolio.kingdom.log.KingdomLog;

class ChestFlipAnimator {
    final ChanceActivity activity;
    /**
     * These codes must match the literal cases in FlipHandler.
     */
    private final int firstPhaseWhat = 0x100;
    private final int secondPhaseWhat = 0x101;

    int rotation;
    Bitmap chestBitmap;
    Bitmap cardBitmap;
    private Button button;

    Handler handler;
    Matrix matrix;
    Camera camera;

    public ChestFlipAnimator(ChanceActivity activity, Button button, Bitmap chestBitmap_, Bitmap cardBitmap_) {
        this.activity = activity;
        rotation = 0;
        handler = new FlipHandler(this);
        matrix = new Matrix();
        camera = new Camera();
        this.button = button;
        chestBitmap = chestBitmap_;
        // Mirrors the award image in advance, because frames past 90 degrees mirror it again, so
        // at 180 it reads the right way round.
        cardBitmap = flipBitmap(cardBitmap_);
    }

    private Bitmap flipBitmap(Bitmap bitmap) {
        camera.save();
        camera.rotateY(180);
        camera.getMatrix(matrix);
        camera.restore();
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    final void drawFrame(Bitmap bitmap, int rotateY) {
        // save and restore reset the camera between frames, so each frame applies rotateY from
        // zero instead of adding to the last one. The drawable then takes the rotated width and a
        // 60dp height.
        camera.save();
        camera.rotateY(rotateY);
        camera.getMatrix(matrix);
        camera.restore();

        KingdomLog.debug("apple...." + bitmap.getWidth() + "..." + bitmap.getHeight());

        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        Drawable top = new BitmapDrawable(newBitmap);
        top.setBounds(0, 0, newBitmap.getWidth(), activity.dpToPx(60));
        button.setCompoundDrawables(null, top, null, null);
    }

    public void start() {
        handler.sendEmptyMessage(firstPhaseWhat);
    }
}
