/*
 * Shows a scout report. showLetter splits the content into '$'-separated records, each a numeric
 * type and a value joined by '#'. addRow turns each record into a row in the report layout or, for
 * the position and target types, into stored fields. After all records the header shows the target
 * and coordinates, and the find-on-map button opens the map at that position and closes this
 * screen.
 */
package com.melrolio.kingdom.activity.letter;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.map.MapActivity;
import com.melrolio.kingdom.battle.LetterHeaderItem;
import com.melrolio.kingdom.contributor.CabinetTypeNames;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.time.TextUtils2;

import java.util.Iterator;

public class ScoutReportActivity extends LetterDetailsActivity implements View.OnClickListener {
	private TextView targetView;
	private LinearLayout reportLayout;
	private Button findOnMapButton;
	private String target;
	/**
	 * One params object is shared by every row, so each row spans the layout width.
	 */
	private final LinearLayout.LayoutParams fullWidthParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	private final LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	/**
	 * Stay -1 when the report has no type 20 or 21 record, and are then shown and sent to the map
	 * as -1.
	 */
	private int posX = -1;
	private int posY = -1;
	
	/**
	 * Types 0 to 10 fill a string resource with the value, 11 to 18 set a fixed drawable beside
	 * the raw value, and 23 to 27 set a drawable whose text is filled in below. A type with no
	 * case, such as 19, still adds a row with no text.
	 */
	private void addRow(int type, String str) {
		final TextView tv = new TextView(this);
		tv.setTextColor(getResources().getColor(R.color.black));
		tv.setTypeface(Typeface.SERIF);
		switch(type) {
		case 0:
			tv.setText(String.format(getString(R.string.scout_letter_prestige), str));
			break;
		case 1:
			tv.setText(String.format(getString(R.string.scout_letter_title), str));
			break;
		case 2:
			tv.setText(String.format(getString(R.string.scout_letter_unlock_chest_skill), str));
			break;
		case 3:
			tv.setText(String.format(getString(R.string.scout_letter_hiden_attack_skill), str));
			break;
		case 4:
			tv.setText(String.format(getString(R.string.scout_letter_heal_skill), str));
			break;
		case 5:
			tv.setText(String.format(getString(R.string.scout_letter_break_cranny_skill), str));
			break;
		case 6:
			tv.setText(String.format(getString(R.string.scout_letter_convince_skill), str));
			break;
		case 7:
			tv.setText(String.format(getString(R.string.scout_letter_speed), str));
			break;
		case 8:
			tv.setText(String.format(getString(R.string.scout_letter_attack), str));
			break;
		case 9:
			tv.setText(String.format(getString(R.string.scout_letter_defence), str));
			break;
		case 10:
			tv.setText(String.format(getString(R.string.scout_letter_fortune), str));
			break;
		case 11:
			tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.troop1, 0, 0, 0);
			tv.setText(str);
			break;
		case 12:
			tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.troop2, 0, 0, 0);
			tv.setText(str);
			break;
		case 13:
			tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.troop3, 0, 0, 0);
			tv.setText(str);
			break;
		case 14:
			tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.troop4, 0, 0, 0);
			tv.setText(str);
			break;
		case 15:
			tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.wood24, 0, 0, 0);
			tv.setText(str);
			break;
		case 16:
			tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.stone24, 0, 0, 0);
			tv.setText(str);
			break;
		case 17:
			tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.iron24, 0, 0, 0);
			tv.setText(str);
			break;
		case 18:
			tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.food24, 0, 0, 0);
			tv.setText(str);
			break;
		// Types 20 to 22 only record data for the header and return before any row is added.
		case 20:
			posX = Integer.valueOf(str);
			return;
		case 21:
			posY = Integer.valueOf(str);
			return;
		case 22:
			target = str;
			return;
		case 23:
			tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.armor24, 0, 0, 0);
			break;
		case 24:
			tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sword24, 0, 0, 0);
			break;
		case 25:
			tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.horse24, 0, 0, 0);
			break;
		case 26:
			tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.manual24, 0, 0, 0);
			break;
		case 27:
			tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ring24, 0, 0, 0);
			break;
		}
		
		// equipment rows: value is the enhancement level, -1 when nothing is equipped
		if(type >= 23 && type <=27) {
			int level = TextUtils2.parseInt(str, -1);
			if(level == -1) {
				tv.setText(getString(R.string.scout_report_no_equipment));
				tv.setTextColor(getResources().getColor(R.color.gray));
			}else {
				tv.setText(String.format(getString(R.string.scout_report_enhancement_level), level));
				tv.setTextColor(CabinetTypeNames.getEnhancementColor(level));
			}
			
		}
			
		reportLayout.addView(tv, fullWidthParams);
	}
	@Override
	protected void showLetter(LetterHeaderItem letter) {
		TextUtils.StringSplitter splitter = new TextUtils.SimpleStringSplitter('$');
		splitter.setString(letter.content);
		KingdomLog.info("Letter content is" + letter.content);
		for (String str : splitter) {
			TextUtils.StringSplitter splitter2 = new TextUtils.SimpleStringSplitter('#');
    		// SimpleStringSplitter is its own iterator, so taking it before setString still walks
    		// this record.
    		Iterator<String> itor = splitter2.iterator();
    		splitter2.setString(str);
    		// The first field is the type and the second the value; any further fields are
    		// ignored.
    		int type = Integer.valueOf(itor.next());
    		String value = itor.next();
    		addRow(type, value);
		}		
		// target stays null if no type 22 record was read.
		targetView.setText(String.format(getString(R.string.scout_report_info), target, posX, posY));
	}
	
	@Override
	protected void initViews() {
		setTitleText(R.string.scout_report);
		getLeftButton().setVisibility(View.INVISIBLE);
		targetView = (TextView)findViewById(R.id.textview_scout_target);
		reportLayout = (LinearLayout)findViewById(R.id.layout_scout_report);
		findOnMapButton = (Button)findViewById(R.id.button_scout_find_on_map);
		findOnMapButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// The base class handles the click first.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.button_scout_find_on_map:
			Intent intent = new Intent(this, MapActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("positionx", posX);
			bundle.putInt("positiony", posY);
			// The map screen gets the position and the value 503 under fixed keys; this screen
			// then finishes, so going back skips it.
			bundle.putInt("SCOUT_FIND_ON_MAP", 503);
			intent.putExtras(bundle);
			startActivity(intent);
			this.finish();
			break;
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.letter_view_scout_report);
	}
}
