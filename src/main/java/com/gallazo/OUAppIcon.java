package com.gallazo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class OUAppIcon extends ImageView {

	private Path clipPath;
	private FeatureApp featureApp;

	public OUAppIcon(Context context) {
		super(context);
	}

	public OUAppIcon(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OUAppIcon(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void prepareIcon() {
		if (clipPath == null) {
			clipPath = new Path();
			final int w = getWidth();
			final int h = getHeight();
			final float rx = w * 15 / 182;
			final float ry = h * 15 / 182;
			final RectF rect = new RectF(0, 0, w, h);
			clipPath.addRoundRect(rect, rx, ry, Path.Direction.CW);
			if (featureApp != null) {
				if (featureApp.iconBitmap == null) {
					featureApp.iconBitmap = DeviceUtils.scaleIcon(featureApp.iconData, w, h);
					ImageDiskCache.store(featureApp.appName, featureApp.iconUrl, featureApp.iconBitmap);
					featureApp.iconData = null;
				}
				setImageBitmap(featureApp.iconBitmap);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		prepareIcon();
		int c = canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restoreToCount(c);
	}

	public void setFeatureApp(FeatureApp featureApp) {
		this.featureApp = featureApp;
	}
}
