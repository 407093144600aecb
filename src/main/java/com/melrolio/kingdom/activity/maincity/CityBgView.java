/*
 * Draws a city scene: a background bitmap, plus one button bitmap with a centered building name
 * for each label, and turns taps on rectangular hot spots into screen launches. setupItems defines
 * the labels and hot spots in base coordinates, and setScale converts them to view pixels. onDraw
 * and handleTap read only the converted values, so setScale must run before any position means
 * anything. The battle field spot exists only when LoginUtil.isRememberLogin() was false at
 * construction, since setupItems runs only from initView.
 */
package com.melrolio.kingdom.activity.maincity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.alliance.AllianceActivity;
import com.melrolio.kingdom.activity.alliance.MinesMapActivity;
import com.melrolio.kingdom.activity.building.BarracksActivity;
import com.melrolio.kingdom.activity.building.CityWallActivty;
import com.melrolio.kingdom.activity.building.CrannyActivity;
import com.melrolio.kingdom.activity.building.FactoryActivity;
import com.melrolio.kingdom.activity.building.MainBuildingActivity;
import com.melrolio.kingdom.activity.building.MarketActivity;
import com.melrolio.kingdom.activity.building.WarehouseActivity;
import com.melrolio.kingdom.activity.building.news.NewsCenterActivity;
import com.melrolio.kingdom.activity.building.tech.TechCenterActivity;
import com.melrolio.kingdom.battle.BuildingType;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.LoginUtil;
import com.melrolio.kingdom.log.KingdomLog;

import java.util.ArrayList;
import java.util.Iterator;

public class CityBgView extends View {
	private Rect cityRect = new Rect(0, 0, 109, 24);
	private Bitmap backBitmap = null;
	private Bitmap buttonBitmap = null;
	public Paint textPaint = new Paint();

	/**
	 * Raw lists: labels holds CityLabel entries and hotSpots holds CityHotSpot entries; the order
	 * of hotSpots decides which spot wins a tap where two overlap.
	 */
	private ArrayList labels = new ArrayList();
	private ArrayList hotSpots = new ArrayList();
	private Context context = null;

	public CityBgView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void addHotSpot(int left, int top, int width, int height,
			CityBgTarget target) {
		CityHotSpot hotSpot = new CityHotSpot(this, left, top, width, height,
				target);
		hotSpots.add(hotSpot);
	}

	private void initView(Context context) {
		this.context = context;
		this.setBackgroundColor(0xffffffff);
		// Both bitmaps are loaded once here and drawn unscaled by onDraw.
		backBitmap = Kingdom.getBitmap(Kingdom.getDrawableId(
				"main_back", false));
		buttonBitmap = Kingdom.getBitmap(Kingdom.getDrawableId(
				"main_button_bg", false));

		setupItems();

		textPaint.setAntiAlias(true);
		textPaint.setTextAlign(Paint.Align.CENTER);
		// This is the unscaled base size; setScale later replaces it with 9 times the scale.
		textPaint.setTextSize(9.0f);
	}

	private void addLabel(String text, int x, int y) {
		CityLabel label = new CityLabel(this, text, x, y);
		labels.add(label);
	}

	private void setupItems() {
		// Clearing first keeps a repeated call from duplicating entries.
		labels.clear();
		hotSpots.clear();

		// Label coordinates are the top-left of each name button in base units; they are
		// independent of the hot-spot rectangles below.
		addLabel(
				getResources().getString(
						R.string.main_scence_construction_name_news_center), 5,
				115);
		addLabel(
				getResources().getString(
						R.string.main_scence_construction_name_main_building),
				49, 201);
		addLabel(
				getResources().getString(
						R.string.main_scence_construction_name_stone_mine),
				151, 82);
		addLabel(
				getResources().getString(
						R.string.main_scence_construction_name_cropland), 249,
				110);
		addLabel(
				getResources().getString(
						R.string.main_scence_construction_name_iron_mine), 367,
				77);
		addLabel(
				getResources().getString(
						R.string.main_scence_construction_name_lumber_mill),
				415, 139);
		addLabel(
				getResources().getString(
						R.string.main_scence_construction_name_barracks), 159,
				252);
		addLabel(
				getResources().getString(
						R.string.main_scence_construction_name_marketplace),
				233, 180);
		addLabel(
				getResources().getString(
						R.string.main_scence_construction_name_tech_center),
				330, 253);
		addLabel(
				getResources().getString(
						R.string.main_scence_construction_name_warehouse), 55,
				311);
		addLabel(
				getResources().getString(
						R.string.main_scence_construction_name_cranny), 236,
				347);
		addLabel(
				getResources().getString(
						R.string.main_scence_construction_name_city_wall), 428,
				295);
		addLabel(
				getResources().getString(
						R.string.main_scence_construction_name_training_yard),
				125, 360);

		// Arguments are left, top, width and height in base units. Rectangles can overlap: the
		// main building covers y 80 to 170 and the barracks starts at y 168, so a tap at (150,
		// 169) at scale 1 hits the main building, which is listed first.
		addHotSpot(18, 22, 65, 65, CityBgTarget.ACTIVITY_NEWS_CENTER);
		addHotSpot(64, 80, 120, 90, CityBgTarget.ACTIVITY_MAINBUILDING_UPGRADE);
		addHotSpot(113, 168, 110, 85, CityBgTarget.ACTIVITY_BARRACKS_UPGRADE);
		addHotSpot(138, 24, 81, 54, CityBgTarget.ACTIVITY_STONEMINE_UPGRADE);
		addHotSpot(232, 22, 87, 92, CityBgTarget.ACTIVITY_CROPLAND_UPGRADE);
		addHotSpot(196, 126, 106, 80, CityBgTarget.ACTIVITY_MARKET);
		addHotSpot(50, 233, 57, 80, CityBgTarget.ACTIVITY_WAREHOUSE_UPGRADE);
		addHotSpot(223, 272, 93, 71, CityBgTarget.ACTIVITY_CRANNY_UPGRADE);
		addHotSpot(325, 156, 100, 94, CityBgTarget.ACTIVITY_TECHNOLOGY_UPGRADE);
		addHotSpot(362, 27, 72, 57, CityBgTarget.ACTIVITY_IRONMINE_UPGRADE);
		addHotSpot(415, 78, 85, 69, CityBgTarget.ACTIVITY_LUMBERMILL_UPGRADE);
		addHotSpot(422, 215, 70, 120, CityBgTarget.ACTIVITY_CITY_GUARD);

		// The login flag is read only while the items are built, so a later change has no effect
		// on this view.
		if (!LoginUtil.isRememberLogin()) {
			addHotSpot(124, 270, 88, 92, CityBgTarget.ACTIVITY_BATTLE_FIELD);
		}
	}

	/**
	 * Applies one factor to every label and hot spot, truncating to whole pixels: at scale 1.5 the
	 * news center spot (18, 22, 65, 65) becomes (27, 33, 97, 97).
	 */
	public void setScale(float scale) {
		for (Iterator iterator = labels.iterator(); iterator.hasNext();) {
			CityLabel label = (CityLabel) iterator.next();
			label.applyScale(scale);
		}
		for (Iterator iterator = hotSpots.iterator(); iterator.hasNext();) {
			CityHotSpot hotSpot = (CityHotSpot) iterator.next();
			hotSpot.applyScale(scale);
		}
		// Text grows with the layout, for example to 13.5 at scale 1.5.
		textPaint.setTextSize(9.0f * scale);
	}

	/**
	 * x and y are view pixels. The strict comparisons exclude the edges, and only the first
	 * matching spot in list order is used.
	 */
	public void handleTap(int x, int y) {
		// Compares against the scaled fields, so before setScale every spot has zero size and no
		// tap matches.
		for (Iterator iterator = hotSpots.iterator(); iterator.hasNext();) {
			CityHotSpot hotSpot = (CityHotSpot) iterator.next();
			if (x > hotSpot.left && x < hotSpot.left + hotSpot.width) {
				if (y > hotSpot.top && y < hotSpot.top + hotSpot.height) {
					KingdomLog.debug("CityBgView", "on tap,target: "
							+ hotSpot.target);
					// Each target launches one activity from the stored context; the switch sits
					// inside the match, so only one screen starts per tap.
					switch (hotSpot.target) {
					case ACTIVITY_NEWS_CENTER: {
						Intent intent = new Intent(context,
								NewsCenterActivity.class);
						context.startActivity(intent);
						break;
					}
					case ACTIVITY_MAINBUILDING_UPGRADE: {
						Intent intent = new Intent(context,
								MainBuildingActivity.class);
						context.startActivity(intent);
						break;
					}
					case ACTIVITY_BARRACKS_UPGRADE: {
						Intent intent = new Intent(context,
								BarracksActivity.class);
						context.startActivity(intent);
						break;
					}
					// Stone mine, cropland, iron mine and lumber mill all open FactoryActivity and
					// differ only in the "structuretype" extra, the ordinal of a BuildingType
					// constant.
					case ACTIVITY_STONEMINE_UPGRADE: {
						Intent intent = new Intent(context,
								FactoryActivity.class);
						intent.putExtra("structuretype",
								BuildingType.StoneFactory.ordinal());
						context.startActivity(intent);
						break;
					}
					case ACTIVITY_CROPLAND_UPGRADE: {
						Intent intent = new Intent(context,
								FactoryActivity.class);
						intent.putExtra("structuretype",
								BuildingType.FoodFactory.ordinal());
						context.startActivity(intent);
						break;
					}
					case ACTIVITY_MARKET: {
						Intent intent = new Intent(context,
								MarketActivity.class);
						context.startActivity(intent);
						break;
					}
					case ACTIVITY_WAREHOUSE_UPGRADE: {
						Intent intent = new Intent(context,
								WarehouseActivity.class);
						context.startActivity(intent);
						break;
					}
					case ACTIVITY_CRANNY_UPGRADE: {
						Intent intent = new Intent(context,
								CrannyActivity.class);
						context.startActivity(intent);
						break;
					}
					case ACTIVITY_TECHNOLOGY_UPGRADE: {
						Intent intent = new Intent(context,
								TechCenterActivity.class);
						context.startActivity(intent);
						break;
					}
					case ACTIVITY_IRONMINE_UPGRADE: {
						Intent intent = new Intent(context,
								FactoryActivity.class);
						intent.putExtra("structuretype",
								BuildingType.IronFactory.ordinal());
						context.startActivity(intent);
						break;
					}
					case ACTIVITY_LUMBERMILL_UPGRADE: {
						Intent intent = new Intent(context,
								FactoryActivity.class);
						intent.putExtra("structuretype",
								BuildingType.WoodFactory.ordinal());
						context.startActivity(intent);
						break;
					}
					case ACTIVITY_CITY_GUARD: {
						Intent intent = new Intent(context,
								CityWallActivty.class);
						context.startActivity(intent);
						break;
					}
					case ACTIVITY_BATTLE_FIELD: {
						// without an alliance the alliance screen opens instead of the mines map
							if (ContributorManager.getCities().allianceName == null
									|| ContributorManager.getCities().allianceName
											.equals("")) {
								Intent intent = new Intent(context,
										AllianceActivity.class);
								context.startActivity(intent);
							} else {
								Intent intent = new Intent(context,
										MinesMapActivity.class);
								context.startActivity(intent);
							}
						break;
					}
					default:
						break;
					}
					// Returning here ends the scan, so a later overlapping spot never fires; a
					// target that reaches default still consumes the tap.
					return;
				}
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The background is drawn at its own pixel size from the view's origin, neither stretched
		// to the view nor scaled.
		Rect fromBackRect = new Rect(0, 0, backBitmap.getWidth(),
				backBitmap.getHeight());
		Rect toBackRect = new Rect(0, 0, fromBackRect.width(),
				fromBackRect.height());
		canvas.drawBitmap(backBitmap, fromBackRect, toBackRect, null);

		// fromBackRect is reused as the source rectangle covering the whole button bitmap; its
		// left and top stay 0 from the background draw.
		fromBackRect.right = buttonBitmap.getWidth();
		fromBackRect.bottom = buttonBitmap.getHeight();
		int width = buttonBitmap.getWidth();
		int height = buttonBitmap.getHeight();
		// Each button is placed at the label's scaled position but keeps the bitmap's own size.
		for (Iterator iterator = labels.iterator(); iterator.hasNext();) {
			CityLabel label = (CityLabel) iterator.next();
			toBackRect.left = label.pixelX;
			toBackRect.top = label.pixelY;
			toBackRect.right = toBackRect.left + width;
			toBackRect.bottom = toBackRect.top + height;
			canvas.drawBitmap(buttonBitmap, fromBackRect, toBackRect, null);

			// With a centered text paint, x is the button's horizontal middle, and y is a baseline
			// half the text size below the button's vertical middle. For a 24-pixel-tall button
			// and text size 9, the baseline is (24 + 9) / 2 = 16 pixels below the top after
			// truncation.
			int x = label.pixelX + width / 2;
			int y = label.pixelY + (int) ((height + textPaint.getTextSize()) / 2);
			canvas.drawText(label.text, x, y, textPaint);
		}
	}
}
