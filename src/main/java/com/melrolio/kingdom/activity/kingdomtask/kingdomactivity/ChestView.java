/*
 * A chest tile inflated from chest_view into this LinearLayout. It exposes its image and its
 * chance-count text so layouts and handlers can swap the picture and show or hide the count.
 */
package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;

public class ChestView extends LinearLayout {
	public ImageView chestImage;
	public TextView chanceCountView;
	private Context context;
	/**
	 * Defaults to 0. ChestClickListener copies it into selectedChance, and ChanceBgHandler
	 * compares it with selectedIndex.
	 */
	public int selected = 0;

	public ChestView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.chest_view, this, true);
		chestImage = (ImageView) findViewById(R.id.chest_image_button);
		chanceCountView = (TextView) findViewById(R.id.chance_count_value);
	}

	/**
	 * Puts back the closed-chest picture and clears the count text.
	 */
	public void reset() {
		chestImage.setImageResource(R.drawable.treasure_chest);
		chanceCountView.setText("");
	}

}
