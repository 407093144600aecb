/*
 * Stand-in for the feedback SDK's bordered shape (crittercism.android), which no registry serves:
 * the shape is filled with getPaint() and outlined with getStrokePaint().
 */
package crittercism.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

public class BorderedShapeDrawable extends ShapeDrawable {

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BorderedShapeDrawable(Shape shape) {
        super(shape);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2);
    }

    public Paint getStrokePaint() {
        return strokePaint;
    }

    @Override
    protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
        shape.draw(canvas, paint);
        shape.draw(canvas, strokePaint);
    }
}
