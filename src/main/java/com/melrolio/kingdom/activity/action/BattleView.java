/*
 * Draws the battle field: a background, up to four troop icons per side placed vertically by their
 * distance values, a red line at the farthest own troop and, on turns 2 and 4, trap and turret
 * icons on one side. calcLayout derives all sizes from a 320x480 reference screen scaled by the
 * smaller ratio. It runs at construction and again in onMeasure. BattleActivity passes in a
 * BattleUnit through setBattleUnit, which invalidates the view so that onDraw redraws from it.
 * Distances are turned into pixels as fractions of unit.count over the field height.
 */
package com.melrolio.kingdom.activity.action;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.BattleUnit;
import com.melrolio.kingdom.log.KingdomLog;

public class BattleView extends View {

	private Context context;

	private float scaleX = 0;  // screen width / 320
	private float scaleY = 0;  // screen height / 480
	private float scale = 0;   // the smaller of both scales

	/**
	 * Recomputed at the start of every drawBattle from the current unit's count.
	 */
	private double pixelsPerUnit;
	private BattleUnit battleUnit = null;

	private Bitmap troopBitmaps[] = new Bitmap[4];
	private Bitmap trapBitmap = null;
	private Bitmap turretBitmap = null;
	private Bitmap fieldBitmap = null;

	private Rect backgroundSrc, backgroundDst;
	private Rect soldierSrc, trapSrc, turretSrc;
	private Paint fieldPaint, linePaint;

	private int offsetX = 0, offsetY = 0;  // offset X,Y

	private int fieldWidth = 0, fieldHeight = 0; // canvas size

	private int unitWidth = 0, unitHeight = 0; // predefined size, calculate spacing between 4 troops
	private int unitSpacing = 0;

	private int turretWidth = 0, turretHeight = 0; // predefined size, calculate spacing between 5 tarp/turrets
	private int turretSpacing = 0;


	/**
	 * Converts a position and a size into Rect's left, top, right and bottom form.
	 */
	private Rect makeRect(int x, int y, int width, int height) {
		return new Rect(x, y, x + width, y + height);
	}

	private void calcLayout() {

		DisplayMetrics dm = getResources().getDisplayMetrics();
		// For a 480x800 screen, scaleX is 1.5, scaleY is about 1.667 and scale is 1.5. That gives
		// 30 px units, 45 px turrets and a 321x379 field. Using one factor for both axes keeps the
		// icons square.
		scaleX = dm.widthPixels / 320.0f;
		scaleY = dm.heightPixels / 480.0f;
		scale = Math.min(scaleX, scaleY);

		unitWidth = (int)(scale * 20);
		unitHeight = (int)(scale * 20);
		// Four troop columns use five gaps, one at each outer edge. Five turret slots run edge to
		// edge with four gaps.
		unitSpacing = (fieldWidth - (unitWidth * 4)) / (4 + 1);

		turretWidth = (int)(scale * 30);
		turretHeight = (int)(scale * 30);
		turretSpacing = (fieldWidth - (turretWidth * 5)) / (5 - 1);

		fieldWidth = (int)(214 * scale);
		fieldHeight = (int)(253 * scale);
		offsetX = 0;
		// Reserves one unit height above the field, where opponent icons at small distances are
		// drawn.
		offsetY = unitHeight;
	}

	private void init(Context context) {

		this.context = context;

		calcLayout();

		final Resources r = getResources();
		// Bitmaps are decoded once per view. The source rects cover each whole bitmap, so
		// drawBitmap scales it into the destination rect.
		fieldBitmap = BitmapFactory.decodeResource(r, R.drawable.battle_field);
		troopBitmaps[0] = BitmapFactory.decodeResource(r, R.drawable.troop1);
		troopBitmaps[1] = BitmapFactory.decodeResource(r, R.drawable.troop2);
		troopBitmaps[2] = BitmapFactory.decodeResource(r, R.drawable.troop3);
		troopBitmaps[3] = BitmapFactory.decodeResource(r, R.drawable.troop4);
		trapBitmap = BitmapFactory.decodeResource(r, R.drawable.troop5);
		turretBitmap = BitmapFactory.decodeResource(r, R.drawable.troop6);

		backgroundSrc = new Rect(0, 0, fieldBitmap.getWidth(), fieldBitmap.getHeight());
		// The background covers the field plus one unit height above and below, matching the size
		// reported in onMeasure.
		backgroundDst = new Rect(0, 0, fieldWidth, fieldHeight + unitHeight * 2);
		soldierSrc = new Rect(0, 0, troopBitmaps[0].getWidth(), troopBitmaps[0].getHeight());
		trapSrc = new Rect(0, 0, trapBitmap.getWidth(), trapBitmap.getHeight());
		turretSrc = new Rect(0, 0, turretBitmap.getWidth(), turretBitmap.getHeight());

		fieldPaint = new Paint();
		linePaint = new Paint();
		linePaint.setColor(Color.RED);
	}

	public BattleView(Context context) {
		super(context);
		init(context);
	}

	public BattleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void drawBackground(Canvas canvas, Paint paint) {
		canvas.drawBitmap(fieldBitmap, backgroundSrc, backgroundDst, paint);
	}

	private void drawUnit(ActionTarget side, int type, int count, Canvas canvas, Paint paint) {
		Rect dstRect;

		// Opponent icons move down from the top as count grows, and own icons move up from the
		// field bottom. For example, with offsetY 30 and fieldHeight 379, an own count of 151 puts
		// the icon's top at 258.
		if (side == ActionTarget.OPPONENT) {
			dstRect = makeRect(offsetX + unitSpacing + (unitSpacing + unitWidth) * type, offsetY + count - unitHeight, unitWidth,
					unitHeight);
		} else {
			dstRect = makeRect(offsetX + unitSpacing + (unitSpacing + unitWidth) * type, offsetY + fieldHeight - count,
					unitWidth, unitHeight);
		}
		canvas.drawBitmap(troopBitmaps[type], soldierSrc, dstRect, paint);
	}

	private void drawTurret(ActionTarget side, DefenseType type, int count, int power, Canvas canvas, Paint paint) {
		Rect dstRect;
		KingdomLog.info(String.format("tap x:%d,y:%d", count, power));
		// Traps and turrets differ only in bitmap and source rect; they share the same placement
		// rules.
		Bitmap bitmap = type == DefenseType.TRAP ? trapBitmap : turretBitmap;

		if (side == ActionTarget.OPPONENT) {
			// count picks the horizontal slot and power the vertical offset. On the opponent side
			// this offset is measured down from the top; on the own side it is measured up from
			// one unit height above the field bottom.
			dstRect = makeRect(offsetX + (turretWidth + turretSpacing) * count, offsetY + power, turretWidth, turretHeight);
		} else {
			dstRect = makeRect(offsetX + (turretWidth + turretSpacing) * count, offsetY + fieldHeight - unitHeight - power,
					turretWidth, turretHeight);
		}

		canvas.drawBitmap(bitmap, type == DefenseType.TRAP ? trapSrc : turretSrc, dstRect, paint);
	}

	private void drawBattle(BattleUnit unit, Canvas canvas, Paint paint) {
		int maxCount = -1;
		// For example, a fieldHeight of 379 and a unit.count of 10 give 37.9 px per unit, so a
		// value of 4 lands 151 px in.
		pixelsPerUnit = fieldHeight / (double)unit.count;

		drawBackground(canvas, paint);

		// Each of the four slots matches a troop bitmap. An own icon is drawn only if attackers[i]
		// is nonzero and is placed by defenders[i]. An opponent icon is drawn only if
		// defenderLosses[i] is nonzero and is placed by spares[i].
		for (int i = 0; i < 4; ++i) {
			// draw own troops
			if (unit.attackers[i] != 0) {
				drawUnit(ActionTarget.SELF, i, (int)(unit.defenders[i] * pixelsPerUnit), canvas, paint);
				if (unit.defenders[i] > maxCount) {
					maxCount = unit.defenders[i];
				}
			}

			// draw opponent troops
			if (unit.defenderLosses[i] != 0) {
				drawUnit(ActionTarget.OPPONENT, i, (int)(unit.spares[i] * pixelsPerUnit), canvas, paint);
			}
		}

		// draw the red line at the farthest own troop.
		int capacity = (int)(maxCount * pixelsPerUnit);
		// A horizontal line across the field width at the height of the largest own distance
		// drawn.
		canvas.drawLine(offsetX, offsetY + fieldHeight - capacity, offsetX + fieldWidth, offsetY + fieldHeight - capacity,
				linePaint);

		ActionTarget turret;
		// Turn 2 puts the defenses on the opponent side and turn 4 on the own side; any other turn
		// stops after the red line.
		if (unit.turn == 2) {
			turret = ActionTarget.OPPONENT;
		} else if (unit.turn == 4) {
			turret = ActionTarget.SELF;
		} else {
			return;
		}

		// unit.lost trap entries and unit.score turret entries are drawn. The slot is the value
		// divided by 50, so 120 gives slot 2.
		for (int i = 0; i < unit.lost; ++i) {
			drawTurret(turret, DefenseType.TRAP, unit.unitCounts[i] / 50, (int)(unit.unitLosses[i] * pixelsPerUnit), canvas,
					paint);
		}
		for (int i = 0; i < unit.score; ++i) {
			drawTurret(turret, DefenseType.TURRET, unit.unitRemain[i] / 50, (int)(unit.unitPower[i] * pixelsPerUnit), canvas,
					paint);
		}
	}

	public void setBattleUnit(BattleUnit unit) {
		this.battleUnit = unit;
		this.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (battleUnit != null) {
			drawBattle(battleUnit, canvas, fieldPaint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		calcLayout();
		// Reports the fixed scaled size whatever the parent's measure spec asks. At scale 1.5 that
		// is 321 wide and 379 + 2 × 30 = 439 high.
		setMeasuredDimension(fieldWidth, fieldHeight + unitHeight * 2);
	}
}
