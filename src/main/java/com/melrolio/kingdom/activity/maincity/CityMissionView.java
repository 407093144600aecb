/*
 * Row view for one city mission: the constructor inflates city_mission_list_item into this
 * LinearLayout and keeps its labelMission TextView, which CityMissionItem.refresh writes the text
 * and color to.
 */
package com.melrolio.kingdom.activity.maincity;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;

public class CityMissionView extends LinearLayout {
	private TextView labelMission = null;

	public CityMissionView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.city_mission_list_item, this, true);
		this.labelMission = (TextView)findViewById(R.id.labelMission);
	}
	
	public TextView getLabelMission(){
		return labelMission;
	}
}
