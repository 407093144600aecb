/*
 * Draws a 7 by 7 map of tiles from a list of MapListItem, highlights one selected tile and
 * animates a slide when a gesture is detected. onMeasure must run first, because it sizes tiles
 * from the screen density and creates the rectangles that drawing reuses. Touches go through a
 * GestureDetector. When the detector reports a gesture, startMoveAnimation slides the map out in
 * moveDirection, blocks touch and tells the SwipeListener. The next setFields slides the new data
 * in from the opposite side, resets the selection to the centre tile and re-enables touch.
 * selectField turns a point into a field choice for the MapSelectionListener.
 */
package com.melrolio.kingdom.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.map.MapListItem;
import com.melrolio.kingdom.log.KingdomLog;

import java.util.ArrayList;
import java.util.Iterator;

public class KingdomMapView extends View implements View.OnTouchListener {

    /**
     * Told the direction each time a slide-out starts. It must be set before the first swipe,
     * because startMoveAnimation calls it without a null check.
     */
    SwipeListener moveMapListener;
    /**
     * Always this view; setFields animates it and makes it visible.
     */
    View contentView;
    private Context context;
    /**
     * Map entries in row-major order: item i is column i % 7, row i / 7. Only the first 49 are
     * drawn.
     */
    private ArrayList fields;
    /**
     * Never assigned in this class, so it stays null and each drawBitmap scales the whole bitmap
     * into the target rectangle.
     */
    private Rect srcRect;
    /**
     * Reused for every tile draw. It is created in onMeasure, which must run before onDraw.
     */
    private Rect tileRect;
    private Rect selectedRect;
    private RectF mapBounds;
    private Paint tilePaint; // selectionPaint is the same paint
    private Paint whiteTextPaint;
    private Paint greenTextPaint;
    private Paint redTextPaint;
    /**
     * Level text colour by the field's camp: 0 is white, 1 and 2 are green, 3 is red.
     */
    private Paint[] textPaints;
    private Bitmap selectionBitmap;
    /**
     * Indexed by a field's city type, 0 to 7. Slot 0 is also the plain tile for empty cells.
     */
    private Bitmap[] tileBitmaps;
    private GestureDetector gestureDetector;
    private int mapWidth = 0;
    private int tileWidth = 0;
    /**
     * Never changed in this class, so the grid starts at the view's top-left corner.
     */
    private int offsetX = 0;
    private int offsetY = 0;
    /**
     * The selection starts at the centre cell of the 7 by 7 grid.
     */
    private int selectedCol = 3;
    private int selectedRow = 3;
    private AlphaAnimation fadeAnimation;
    private TranslateAnimation slideAnimation;
    private Animation.AnimationListener mAnimationListener;
    /**
     * False while a slide runs; onTouch ignores gestures until setFields sets it back.
     */
    private boolean touchEnabled = true;
    SwipeDirection moveDirection = SwipeDirection.NONE;
    /**
     * Tile size in scaled pixels before density. It is static, so once onMeasure raises it to 56
     * it stays 56 for every instance.
     */
    private static int baseTileSize = 36;
    private MapSelectionListener selectFieldListener;
    private float textSize = 0;
    private float textPaddingX = 0;
    private float textPaddingY = 0;
    float scaledDensity = 1;
    boolean active = true;

    public KingdomMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public KingdomMapView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Fills target with the square of the given cell and returns it. With tileWidth 36 and zero
     * offsets, column 2 and row 1 give left 72, top 36, right 108 and bottom 72. Columns or rows
     * outside 0..6 give squares beyond the map edge.
     */
    private Rect tileRectAt(Rect target, int col, int row) {
        int left = offsetX + col * tileWidth;
        int top = offsetY + row * tileWidth;
        int right = offsetX + (col + 1) * tileWidth;
        int bottom = offsetY + (row + 1) * tileWidth;
        target.set(left, top, right, bottom);
        return target;
    }

    /**
     * Converts a point in view pixels to a cell by integer division, then reports the field at
     * index col + row * 7. With tileWidth 36, x 100 and y 50 give column 2, row 1 and index 9. An
     * index outside 0..48 is only logged, but the selection still moves and is redrawn.
     * selectFieldListener must be set, and fields must hold the index.
     */
    final void selectField(float x, float y) {
        selectedCol = (int) (x / tileWidth);
        selectedRow = (int) (y / tileWidth);
        invalidate();
        int fieldIndex = selectedCol + selectedRow * 7;
        if (fieldIndex >= 0 && fieldIndex < 49) {
            MapListItem field = (MapListItem) (fields.get(fieldIndex));
            if (field != null)
                selectFieldListener.onSelected(field);
        } else {
            KingdomLog.error("selected field index not corretc.");
        }
    }

    /**
     * Builds the paints, loads the selection bitmap and the eight tile bitmaps, and wires touch.
     * This view is its own OnTouchListener and feeds events to the GestureDetector. Text size is 0
     * here; onMeasure sets the real size.
     */
    private void initView(Context context) {
        this.context = context;
        this.contentView = this;
        this.gestureDetector = new GestureDetector(new MapGestureListener(this, this));
        this.setOnTouchListener(this);
        this.setLongClickable(true);
        this.mAnimationListener = new MapAnimationEndListener(this);

        this.tilePaint = new Paint();

        this.textPaints = new Paint[4];

        this.whiteTextPaint = new Paint();
        this.whiteTextPaint.setColor(0xFFFFFFFF); // white
        this.whiteTextPaint.setTextSize(textSize);
        this.whiteTextPaint.setAntiAlias(true);
        this.whiteTextPaint.setTextAlign(Paint.Align.RIGHT);
        this.textPaints[0] = this.whiteTextPaint;

        this.greenTextPaint = new Paint();
        this.greenTextPaint.setColor(0xFF00FF00); // green
        this.greenTextPaint.setTextSize(textSize);
        this.greenTextPaint.setAntiAlias(true);
        this.greenTextPaint.setTextAlign(Paint.Align.RIGHT);
        this.textPaints[1] = this.greenTextPaint;
        // Camps 1 and 2 share the green paint.
        this.textPaints[2] = this.greenTextPaint;

        this.redTextPaint = new Paint();
        this.redTextPaint.setColor(0xFFFF0000); // red
        this.redTextPaint.setTextSize(textSize);
        this.redTextPaint.setAntiAlias(true);
        this.redTextPaint.setTextAlign(Paint.Align.RIGHT);
        this.textPaints[3] = this.redTextPaint;

        this.selectionBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.maptile8);
        this.tileBitmaps = new Bitmap[8];
        this.tileBitmaps[0] = BitmapFactory.decodeResource(getResources(),
                R.drawable.maptile0);
        this.tileBitmaps[1] = BitmapFactory.decodeResource(getResources(),
                R.drawable.maptile1);
        this.tileBitmaps[2] = BitmapFactory.decodeResource(getResources(),
                R.drawable.maptile2);
        this.tileBitmaps[3] = BitmapFactory.decodeResource(getResources(),
                R.drawable.maptile3);
        this.tileBitmaps[4] = BitmapFactory.decodeResource(getResources(),
                R.drawable.maptile4);
        this.tileBitmaps[5] = BitmapFactory.decodeResource(getResources(),
                R.drawable.maptile5);
        this.tileBitmaps[6] = BitmapFactory.decodeResource(getResources(),
                R.drawable.maptile6);
        this.tileBitmaps[7] = BitmapFactory.decodeResource(getResources(),
                R.drawable.maptile7);
        // Fades from opaque to transparent over 300 ms and reports to the same end listener as the
        // slide.
        this.fadeAnimation = new AlphaAnimation(1.0F, 0.0F);
        this.fadeAnimation.setDuration(300);
        this.fadeAnimation.setAnimationListener(this.mAnimationListener);
    }

    /**
     * Runs only while a slide is in progress. It draws a 7 by 7 block of plain tiles behind the
     * sliding map. For UP that is rows 7 to 13 below the map, and for DOWN it is rows -7 to -1
     * above it. For LEFT it is columns 7 to 13 to the right, and for RIGHT it is columns -7 to -1
     * to the left.
     */
    private void drawAdjacentTiles(Canvas canvas) {
        switch (this.moveDirection) {
            case UP:
                drawTileRegion(canvas, 7, 0, 14, 7);
                break;
            case DOWN:
                drawTileRegion(canvas, -7, 0, 0, 7);
                break;
            case LEFT:
                drawTileRegion(canvas, 0, 7, 7, 14);
                break;
            case RIGHT:
                drawTileRegion(canvas, 0, -7, 7, 0);
            default:
                break;
        }
    }

    /**
     * Draws plain tile 0 in every cell of rows startRow to endRow - 1 and columns startCol to
     * endCol - 1. The arguments take rows first, unlike drawTile.
     */
    private void drawTileRegion(Canvas canvas, int startRow, int startCol, int endRow, int endCol) {
        for (int row = startRow; row < endRow; row++) {
            for (int col = startCol; col < endCol; col++) {
                drawTile(canvas, null, col, row);
            }
        }
    }

    /**
     * With a field, draws the bitmap for its city type. For any type but 0 it also draws the level
     * in the camp colour, right-aligned textPaddingX in from the tile's right edge, with the
     * baseline textPaddingY above the bottom. Without a field, it draws tile 0. Recycled or
     * released bitmaps are skipped. Any exception, such as a city type or camp outside the arrays,
     * is printed, and the tile is left as far as it got.
     */
    private void drawTile(Canvas canvas, MapListItem field, int col, int row) {
        try {
            if (field != null) {
                if (tileBitmaps[field.getCityType()] != null
                        && !tileBitmaps[field.getCityType()].isRecycled()) {
                    canvas.drawBitmap(tileBitmaps[field.getCityType()], srcRect,
                            tileRectAt(tileRect, col, row), tilePaint);
                    if (field.getCityType() != 0)
                        canvas.drawText(String.valueOf(field.getCityLevel()), tileRect.left
                                + tileWidth - this.textPaddingX, tileRect.bottom - textPaddingY,
                                this.textPaints[field.camp]);
                }
            } else {
                if (tileBitmaps[0] != null
                        && !tileBitmaps[0].isRecycled()) {
                    canvas.drawBitmap(tileBitmaps[0], srcRect,
                            tileRectAt(tileRect, col, row), tilePaint);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overlays the selection bitmap on the selected cell, using the same paint as the tiles.
     */
    private void drawSelection(Canvas canvas) {
        canvas.drawBitmap(selectionBitmap, srcRect, getSelectedRect(), tilePaint);
    }

    /**
     * Moves the selection to the centre cell, index 3 + 3 * 7 = 24. It reports that field only
     * when the list has at least 25 items, and the listener must be set by then.
     */
    private void resetSelection() {
        selectedCol = 3;
        selectedRow = 3;
        int selectedIndex = selectedCol + selectedRow * 7;
        if (fields != null && selectedIndex < fields.size()) {
            MapListItem field = (MapListItem) (fields.get(selectedIndex));
            selectFieldListener.onSelected(field);
        }
    }

    /**
     * Does nothing unless moveDirection holds a direction. Otherwise it blocks touch and slides
     * the whole view one map width in that direction over 300 ms; for example, UP with mapWidth
     * 378 moves it to y -378. It then passes the direction to the swipe listener. moveDirection
     * stays set, so onDraw draws the adjacent block instead of the selection until setFields
     * clears it.
     */
    private void startMoveAnimation() {
        if (this.moveDirection != SwipeDirection.NONE) {
            int xfrom = 0;// x分量, + 代表向右
            int yfrom = 0;// y分量, + 代表向下
            switch (this.moveDirection) {
                case UP: // move up
                    xfrom = 0;
                    yfrom = -1;
                    break;
                case DOWN: // move down
                    xfrom = 0;
                    yfrom = 1;
                    break;
                case LEFT: // move left
                    xfrom = -1;
                    yfrom = 0;
                    break;
                case RIGHT: // move right
                    xfrom = 1;
                    yfrom = 0;
                default:
                    break;
            }
            touchEnabled = false;
            slideAnimation = new TranslateAnimation(0, xfrom * mapWidth, 0, yfrom * mapWidth);
            slideAnimation.setDuration(300);
            slideAnimation.setAnimationListener(mAnimationListener);
            // Redraws so onDraw swaps the selection for the adjacent block, now that moveDirection
            // is set.
            invalidate();
            startAnimation(slideAnimation); // 启动动画
            moveMapListener.onSwipe(moveDirection);
        }

    }

    /**
     * Gives the same square as tileRectAt for the selected cell, written into the shared
     * selectedRect.
     */
    private Rect getSelectedRect() {
        int left = offsetX + selectedCol * tileWidth;
        int top = offsetY + selectedRow * tileWidth;
        int right = left + tileWidth;
        int bottom = top + tileWidth;
        selectedRect.set(left, top, right, bottom);
        return selectedRect;
    }

    /**
     * Recycles and clears every bitmap; afterwards drawTile skips the cleared slots. Each slot is
     * dereferenced without a check, so this is meant to run once.
     */
    public void release() {
        for (int i = 0; i < this.tileBitmaps.length; i++) {
            this.tileBitmaps[i].recycle();
            this.tileBitmaps[i] = null;
        }
        this.selectionBitmap.recycle();
        this.selectionBitmap = null;
        try {
            fadeAnimation.cancel();
        } catch (NoSuchMethodError e) {
        } // cancel() is missing on older platform versions
        this.fadeAnimation = null;
    }

    /**
     * Installs new map data, redraws and resets the selection to the centre. If a swipe is in
     * progress, the new map slides in over 300 ms from the side opposite the swipe. For UP it
     * starts one map width below, at y +mapWidth, and moves to 0, continuing the slide-out.
     * moveDirection is read before it is cleared, then the view is shown and touch is re-enabled.
     */
    public void setFields(ArrayList fields) {
        this.fields = fields;
        invalidate();
        resetSelection();
        if (this.moveDirection != SwipeDirection.NONE) {
            int yto = 0; // y分量,+向下
            int xto = 0; // x分量,+向右
            switch (this.moveDirection) {
                case UP:
                    xto = 0;
                    yto = 1;
                    break;
                case DOWN:
                    xto = 0;
                    yto = -1;
                    break;
                case LEFT:
                    xto = 1;
                    yto = 0;
                    break;
                case RIGHT:
                    xto = -1;
                    yto = 0;
                default:
                    break;
            }
            touchEnabled = false;
            slideAnimation = new TranslateAnimation(xto * mapWidth, 0, yto * mapWidth, 0);
            slideAnimation.setDuration(300);
            contentView.startAnimation(slideAnimation); // 启动动画
        }
        contentView.setVisibility(VISIBLE);
        this.moveDirection = SwipeDirection.NONE;
        this.touchEnabled = true;
    }

    /**
     * Draws the first 49 items in row-major order. Any cells past the end of the list, or every
     * cell when fields is null, get plain tile 0. The selection is drawn only while no slide runs;
     * during a slide the adjacent block is drawn instead.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Iterator it = null;
        if (fields != null)
            it = fields.iterator();
        for (int row = 0; row < 7; row++) {
            for (int col = 0; col < 7; col++) {
                if (it != null && it.hasNext()) {
                    MapListItem field = (MapListItem) (it.next());
                    drawTile(canvas, field, col, row);
                } else {
                    drawTile(canvas, null, col, row);
                }
            }
        }
        if (this.moveDirection == SwipeDirection.NONE) {
            drawSelection(canvas);
        } else {
            drawAdjacentTiles(canvas);
        }
    }

    /**
     * Measure the view and its content to determine the measured width and the measured height. This method is
     * invoked by @{link #measure(int, int)} and should be overriden by subclasses to provide accurate and efficient
     * measurement of their contents. CONTRACT: When overriding this method, you must call @
     * {link #setMeasuredDimension(int, int)} to store the measured width and height of this view. Failure to do so will
     * trigger an <code>IllegalStateException</code>, thrown by @ {link #measure(int, int)}. Calling the superclass'
     * onMeasure () is a valid use. The base class implementation will set a size of 100 x 100 pixels.
     * 
     * @param widthMeasureSpec Horizontal space requirements as imposed by the parent. The requirements are encoded with
     *        @{link android.view.View.MeasureSpec} .
     * @param heightMeasureSpec Vertical space requirements as imposed by the parent. The requirements are encoded with
     *        @ {link android.view.View.MeasureSpec} .
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs and always measures a square seven tiles wide. Tile width is
        // scaledDensity times baseTileSize, truncated. At scaledDensity 1.5 and size 36 it is 54,
        // so the map is 378 pixels, text is 18 and the paddings are 7.5. Screens of at least 240
        // dpi and 800 pixels wide use size 56. The shared rectangles are made here, so drawing
        // relies on a measure pass first.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        scaledDensity = metrics.scaledDensity;
        float density = scaledDensity;
        if (metrics.densityDpi >= 240 && metrics.widthPixels >= 800) {
            baseTileSize = 56;
        }
        tileWidth = (int) (density * baseTileSize);
        mapWidth = tileWidth * 7;
        textSize = 12 * density;
        textSize = 12 * density;
        this.textPaddingX = 5 * density;
        this.textPaddingY = 5 * density;
        this.whiteTextPaint.setTextSize(textSize);
        this.greenTextPaint.setTextSize(textSize);
        this.redTextPaint.setTextSize(textSize);
        tileRect = new Rect();
        selectedRect = new Rect();
        mapBounds = new RectF(0, 0, mapWidth, mapWidth);

        setMeasuredDimension(mapWidth, mapWidth);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Gestures count only while touch is enabled. When the detector reports an event as
        // handled, startMoveAnimation runs, and it slides only if moveDirection has been set by
        // then. Returning false leaves the event to the view's normal handling.
        if (touchEnabled && gestureDetector.onTouchEvent(event)) {
            startMoveAnimation();
            return true;
        }

        return false;
    }

    public void setOnMoveMapListener(SwipeListener listener) {
        this.moveMapListener = listener;
    }

    public void setOnSelectFieldListener(MapSelectionListener listener) {
        this.selectFieldListener = listener;
    }
}
