/*
 * A floor tile inflated from floor_view that shows a floor number, a count and a pop-up
 * background. It also keeps the floor ID, name and count strings for callers to read back. The ID
 * and count setters update both the text and the stored string; the name is only stored.
 */
package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;

public class FloorView extends LinearLayout {
	private Context context;
	private ImageView judianImage;
	private TextView floorIdView;
	private TextView floorCountView;
	private String floorID;
	private String floorName;
	private String floorCount;
	private View popLayout;

	public FloorView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.floor_view, this, true);
		judianImage = (ImageView) findViewById(R.id.judian_image);
		floorIdView = (TextView) findViewById(R.id.floorid);
		floorCountView = (TextView) findViewById(R.id.floorcount);
		popLayout = findViewById(R.id.pop_layout);
	}

	public void dim(){
		// setAlpha takes 0 to 255, so 100 leaves the image about 39% opaque.
		judianImage.setAlpha(100);
	}
	
	public String getFloorCount() {
		return floorCount;
	}

	public String getFloorID() {
		return floorID;
	}

	public String getFloorName() {
		return floorName;
	}

	public void setFloorCount(String floorCount) {
		floorCountView.setText(floorCount);
		this.floorCount = floorCount;
	}

	public void setFloorID(String floorID) {
		// floorID must parse as an integer, or Integer.valueOf throws. Values below 10 get a
		// leading zero, so "7" shows as "07" and "12" stays "12".
		if(Integer.valueOf(floorID)<10){
			floorIdView.setText(String.format("0%1$s", floorID));
		}else{
			floorIdView.setText(floorID);	
		}
		// The stored ID keeps the caller's string without the added zero.
		this.floorID = floorID;
	}

	public void setFloorName(String floorName) {
		this.floorName = floorName;
	}

	/**
	 * rid is a drawable resource ID applied as the pop-up layout's background.
	 */
	public void setPopBackground(int rid){
		popLayout.setBackgroundResource(rid);
	}
}
