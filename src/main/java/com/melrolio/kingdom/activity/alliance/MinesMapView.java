/*
 * Draws the alliance mine map as a square view: the background image scaled to the screen, a
 * translucent circle on each of 20 fixed spots, and for each mine a level label, a crown when its
 * desc equals AllianceHolder's groupName, and a sword when it is enabled. initViews loads the
 * images and base spots once. onMeasure turns the screen height into a scale and recomputes the
 * view size, spot positions, circle radius and icon sizes that onDraw reads. setMinesList copies
 * in the mines and redraws, and touches go to a GestureDetector.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.SelectionUnit;
import com.melrolio.kingdom.contributor.AllianceHolder;
import com.melrolio.kingdom.dialog.Point;
import com.melrolio.kingdom.log.KingdomLog;

import java.util.ArrayList;
import java.util.Iterator;

public class MinesMapView extends View implements View.OnTouchListener {
    OnMineTouchedListener depotListener = null;
    private ArrayList mines = new ArrayList();

    private Paint textPaint = null;

    private Bitmap crownBitmap = null;
    private Rect crownSrc = null;
    private Rect crownDst = null;

    private Bitmap swordBitmap = null;
    private Rect swordSrc = null;
    private Rect swordDst = null;

    private Bitmap mapBitmap = null;
    // 地图的基准点坐标
    private ArrayList basePoints = new ArrayList();

    // 按分辨率放缩过后的城堡在手机屏幕上的位置
    ArrayList screenPoints = new ArrayList();

    // 地图的基础源矩形对象
    private Rect mapSrc = null;
    // 地图按照分辨率运算后的目的矩形对象
    private Rect mapDst = null;

    // 放缩系数
    private float scale = 0;

    private Paint circlePaint = null;
    int circleRadius = 0;

    private Paint paint = null;

    public MinesMapView(Context context) {
        super(context);
        initViews(context);
    }

    public MinesMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Shared by both constructors. Builds the fixed spots and their screen copies, decodes the
     * map, crown and sword images with source rects covering each whole image, and leaves the
     * destination rects empty for onMeasure to fill.
     */
    private void initViews(Context c) {
        DisplayMetrics dm = getResources().getDisplayMetrics();

        // 在图片上取城池坐标
        basePoints.clear();
        // Entry n is the spot for the mine whose getId() is n + 1, because onDraw indexes
        // screenPoints by id minus one, so this order must be kept.
        basePoints.add(new Point(50, 37));
        basePoints.add(new Point(131, 62));
        basePoints.add(new Point(20, 136));
        basePoints.add(new Point(62, 184));
        basePoints.add(new Point(147, 129));
        basePoints.add(new Point(253, 37));
        basePoints.add(new Point(332, 24));
        basePoints.add(new Point(255, 95));
        basePoints.add(new Point(234, 175));
        basePoints.add(new Point(330, 121));
        basePoints.add(new Point(59, 262));
        basePoints.add(new Point(132, 226));
        basePoints.add(new Point(228, 241));
        basePoints.add(new Point(336, 238));
        basePoints.add(new Point(15, 324));
        basePoints.add(new Point(95, 359));
        basePoints.add(new Point(174, 317));
        basePoints.add(new Point(291, 311));
        basePoints.add(new Point(237, 361));
        basePoints.add(new Point(333, 374));

        // 运算后的坐标就基于图片上的坐标
        screenPoints.clear();
        for (int i = 0, size = basePoints.size(); i < size; i++) {
            Point basePoint = (Point) basePoints.get(i);
            // A separate Point per spot, so onMeasure can overwrite screen positions while
            // basePoints keeps the unscaled image coordinates.
            screenPoints.add(new Point(basePoint));
        }

        // 载入图片，座標索引，窗口
        mapBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.alliancemap);
        // 设置src矩形等于图片大小
        mapSrc = new Rect(0, 0, mapBitmap.getWidth(), mapBitmap.getHeight());
        mapDst = new Rect();

        // 初始化画笔
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(0xFF000000);
        // The alpha must be set after setColor, which would otherwise reset it to the colour's
        // full opacity; the result is black at 70 of 255.
        circlePaint.setAlpha(70);

        // 设置长按键
        gestureDetector = new GestureDetector(new MinesMapGestureListener(
                this));
        setOnTouchListener(this);
        setLongClickable(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * dm.scaledDensity);

        // 资源图片
        crownBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.crown24);
        crownSrc = new Rect(0, 0, crownBitmap.getWidth(), crownBitmap
                .getHeight());
        crownDst = new Rect();

        swordBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.sword24);
        swordSrc = new Rect(0, 0, swordBitmap.getWidth(), swordBitmap
                .getHeight());
        swordDst = new Rect();

        // 初始化画笔
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // mapDst stays empty until onMeasure sets it, so no part of the map appears before the
        // first measure.
        canvas.drawBitmap(mapBitmap, mapSrc, mapDst, paint);

        // 画标识圆圈
        for (Iterator iter = screenPoints.iterator(); iter.hasNext();) {
            Point pt = (Point) iter.next();
            canvas.drawCircle(pt.x, pt.y, circleRadius, circlePaint);
        }

        if (mines == null) {
            return;
        }

        for (Iterator iter = mines.iterator(); iter.hasNext();) {
            SelectionUnit space = (SelectionUnit) iter.next();
            // getId() must lie between 1 and 20, the spot count, or get throws
            // IndexOutOfBoundsException.
            Point point = (Point) screenPoints.get(space.getId() - 1);

            // desc must not be null. An empty desc draws only a white level on the spot. A desc
            // equal to the alliance groupName draws a blue label one line below the spot with a
            // crown above it. Any other desc draws a red label on the spot.
            if (space.getDesc().equals("")) {
                textPaint.setColor(Color.WHITE);
                canvas
                        .drawText("Lv." + space.getLevel(), point.x, point.y,
                                textPaint);
            } else if (space.getDesc().equals(
                    AllianceHolder.getInstance().groupName)) {
                textPaint.setColor(0xff0000ff);
                // The current width and height are read before set replaces the rect, so the size
                // from onMeasure is kept and only the position changes: a 36 by 36 crown at spot
                // (100, 80) spans x 82 to 118 and y 44 to 80.
                crownDst.set(point.x - crownDst.width() / 2, point.y
                        - crownDst.height(), point.x + crownDst.width() / 2,
                        point.y);

                // Offset by one text size so that the label sits under the crown instead of across
                // it.
                canvas.drawText("Lv." + space.getLevel() + " by "
                        + space.getDesc(), point.x, point.y
                        + textPaint.getTextSize(), textPaint);
                canvas.drawBitmap(crownBitmap, crownSrc, crownDst, paint);
            } else {
                textPaint.setColor(0xffff0000);
                canvas.drawText("Lv." + space.getLevel() + " by "
                        + space.getDesc(), point.x, point.y, textPaint);
            }

            if (space.isEnabled()) {
                swordDst.set(point.x - swordDst.width() / 2, point.y
                        - swordDst.height(), point.x + swordDst.width() / 2,
                        point.y);
                canvas.drawBitmap(swordBitmap, swordSrc, swordDst, paint);
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        float dmHeight = dm.heightPixels;
        // 计算本地分辨率和原始图片之间的放缩系数，这里并没有考虑长宽比
        float scale = dmHeight / 480.0f;
        KingdomLog.info("dm.heightPixels:" + dm.heightPixels
                + "dm.widthPixels:" + dm.widthPixels);

        // 计算本地分辨率和原始图片之间的放缩
        int width = ((int) (360 * scale)) & (~1);
        // The & ~1 clears the lowest bit so that sizes are even. On a screen 854 pixels high,
        // scale is 854 / 480, about 1.779, and 360 times that is 640.5, truncated to 640 for both
        // width and height, so the view is always square.
        int height = ((int) (360 * scale)) & (~1);

        // 设置新的窗口大小
        mapDst.set(0, 0, width, height);

        int bmpWidth = mapBitmap.getWidth();
        int bmpHeight = mapBitmap.getHeight();

        float scaleX = 0;
        float scaleY = 0;

        // Spots and icons scale by the view size over 400: at width 600, scaleX is 1.5 and base
        // spot (50, 37) lands at (75, 55) after truncation.
        scaleX = (float) width / 400;
        scaleY = (float) height / 400;

        for (int i = 0, size = basePoints.size(); i < size; i++) {
            Point basePoint = (Point) basePoints.get(i);
            Point screenPoint = (Point) screenPoints.get(i);

            screenPoint.x = (int) (basePoint.x * scaleX);
            screenPoint.y = (int) (basePoint.y * scaleY);
        }

        // 圆圈大小
        circleRadius = ((int) (30 * scale)) & (~1);

        // Icon sizes use the same factors and are made even, so the half widths used for centring
        // in onDraw are whole numbers; an icon 24 pixels wide at scale 1.5 becomes 36.
        int crdWidth = (int) (crownSrc.width() * scaleX) & (~1);
        int crdHeight = (int) (crownSrc.height() * scaleY) & (~1);
        crownDst.set(0, 0, crdWidth, crdHeight);

        setMeasuredDimension(width, height);

        crdWidth = (int) (swordSrc.width() * scaleX) & (~1);
        crdHeight = (int) (swordSrc.height() * scaleY) & (~1);
        swordDst.set(0, 0, crdWidth, crdHeight);

        setMeasuredDimension(width, height);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * minesList must not be null. Holding its lock during the copy keeps a caller that also
     * synchronizes on it from changing it midway. Clearing first drops mines from earlier calls,
     * and invalidate schedules onDraw.
     */
    public void setMinesList(ArrayList minesList) {
        synchronized (minesList) {
            this.mines.clear();
            for (Iterator iter = minesList.iterator(); iter.hasNext();) {
                SelectionUnit item = (SelectionUnit) iter.next();
                this.mines.add(item);
            }
        }
        invalidate();
    }

    public void setOnTouchDepotListener(OnMineTouchedListener l) {
        this.depotListener = l;
    }

    private GestureDetector gestureDetector;
}
