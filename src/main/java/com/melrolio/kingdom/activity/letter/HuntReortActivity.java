/*
 * Shows a hunt report. showLetter splits the letter content into '$'-separated records, each a
 * '#'-separated tag and value, then sets the money view, adds a text row per treasure and writes
 * the map position and points into the point view. updateViews redraws the letter kept from the
 * last showLetter call.
 */
package com.melrolio.kingdom.activity.letter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.LetterHeaderItem;
import com.melrolio.kingdom.contributor.CabinetTypeNames;
import com.melrolio.kingdom.contributor.ContributorSync;
import com.melrolio.kingdom.contributor.DatabaseType;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.time.TextUtils2;

import java.util.Iterator;

public class HuntReortActivity extends LetterDetailsActivity {
	private TextView moneyView;
	private TextView pointView;
	private LetterHeaderItem letter;
	@Override
	protected void showLetter(LetterHeaderItem letter) {
		// Kept so updateViews can redraw the same letter later.
		this.letter = letter;
		KingdomLog.info("Hunt Letter Content", letter.content);
		String content = letter.content;
		TextUtils.StringSplitter splitter = new TextUtils.SimpleStringSplitter('$');
		TextUtils.StringSplitter splitter2 = new TextUtils.SimpleStringSplitter('#');
		splitter.setString(content);
		String posx = "";
		String posy = "";
		LinearLayout ll = (LinearLayout)findViewById(R.id.layoutTreasures);
		// Cleared first because showLetter can run more than once on the same screen; without
		// this, each redraw would add the treasure rows again.
		ll.removeAllViews();
		String point = "";
		for (String str : splitter) {
			splitter2.setString(str);
			Iterator<String> itor = splitter2.iterator();
			if(itor.hasNext()) {
				str = itor.next();
			}else {
				continue;
			}
			// Only one- or two-character tags are read; other records are skipped before the tag
			// is parsed.
			if(str.length() < 1 || str.length() > 2)
				continue;
			
			// tags 0..19 carry the money text, higher tags carry position, treasures and points
			int tag = Integer.valueOf(str);
			if(tag < 0 || tag >= 20) {
				if(tag == 20) {
					posx = itor.next();
				}else if(tag == 21) {
					posy = itor.next();
				}else if(tag == 28) {
					str = itor.next();
					int id = TextUtils2.parseInt(str, -1);
					TextView tv = new TextView(this);
					tv.setTextSize(14);
					tv.setTextColor(CabinetTypeNames.getTreasureColor(id));
					tv.setCompoundDrawablesWithIntrinsicBounds(CabinetTypeNames.getIconResId(id), 0, 0, 0);
					// Level and name are both looked up through the type of the treasure id; an
					// unreadable id is passed on as -1.
					tv.setText("Lv." 
							+ CabinetTypeNames.getLevel(CabinetTypeNames.getType(id)) 
							+ " " 
							+ CabinetTypeNames.getName(CabinetTypeNames.getType(id)));
					ll.addView(tv);
				}else if(tag == 50) {
					point = itor.next();
				}
			}else {
				// Each money record overwrites the previous one, so the last such record wins.
				moneyView.setText(itor.next());
			}
			
		}
		
		// posx, posy and point stay empty when their tags are absent. For content
		// "3#1200$20#15$21#40$28#7$50#30", the money view shows 1200, one treasure row is added
		// for id 7, and the point view gets the map text filled with 15 and 40, followed by 30.
		String reportFromMap = String.format(getString(R.string.hunt_report_from_map), posx, posy);
		reportFromMap += point;
		pointView.setText(reportFromMap);
	}
	@Override
	protected void initViews() {
		setTitleText(R.string.hunt_report);
	    getLeftButton().setVisibility(View.INVISIBLE);
		
	    moneyView = (TextView)findViewById(R.id.textview_hunt_money);
	    pointView = (TextView)findViewById(R.id.textview_hunt_point);
	    // The treasures' levels come from the treasure table; updateViews shows the letter again
	    // once its sync has ended.
	    ContributorSync.syncDatabase(this, DatabaseType.TREASURES_DATABASE);
	}

	@Override
	protected void updateViews() {
		if (letter != null)
			showLetter(letter);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.letter_view_hunt_view);
	}
}
