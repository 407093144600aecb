/*
 * Row view for one city. The constructor inflates cities_list_item into this layout and looks up
 * each label and the three buttons once, so the adapter can set text straight on the public
 * fields. The adapter calls bindListeners on every bind to point the buttons at the current
 * position, and setCurrentCity switches between the operation bar and the you-are-here label.
 */
package com.melrolio.kingdom.activity.cities;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;

public class CityListItemView extends LinearLayout {
	Context context;   //Context

	public TextView title;       //城市名字

	public TextView people;     //人口
	public TextView wood;
	public TextView stone;
	public TextView iron;

	public TextView crop;

	public TextView troop1;
	public TextView troop2;
	public TextView troop3;
	public TextView troop4;

	public TextView loyalty;     //忠诚度
	public TextView location;     //坐标

	public TextView youAreHere;     //现在所在城市

	private Button enterButton;
	private Button transportButton;
	private Button dispatchButton;

	public CityListItemView(Context cx) {
		super(cx);
		this.context = cx;

		LayoutInflater inflater = (LayoutInflater) cx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing true attaches the inflated content to this LinearLayout, so the findViewById
		// calls below search it.
		inflater.inflate(R.layout.cities_list_item, this, true);
		//查找出所有的组件
		title = (TextView) findViewById(R.id.textview_city_title);
		people = (TextView) findViewById(R.id.textview_city_people);
		wood = (TextView) findViewById(R.id.textview_wood);
		stone = (TextView) findViewById(R.id.textview_stone);
		iron = (TextView) findViewById(R.id.textview_iron);
		crop = (TextView) findViewById(R.id.textView_crop);
		troop1 = (TextView) findViewById(R.id.textview_troop1);
		troop2 = (TextView) findViewById(R.id.textview_troop2);
		troop3 = (TextView) findViewById(R.id.textview_troop3);
		troop4 = (TextView) findViewById(R.id.textview_troop4);
		loyalty = (TextView) findViewById(R.id.textview_city_loyalty);
		location = (TextView) findViewById(R.id.textview_city_location);
		youAreHere = (TextView) findViewById(R.id.textview_you_r_here);

		enterButton = (Button) findViewById(R.id.button_enter);
		transportButton = (Button) findViewById(R.id.button_transport);
		dispatchButton = (Button) findViewById(R.id.button_dispatch);
	}

	/**
	 * Creates fresh listeners on each call and replaces any earlier ones, so a recycled row
	 * reports its new position.
	 */
	public void bindListeners(CityActionListener cal, int cityIndex) {
		enterButton.setOnClickListener(new CityEnterClickListener(this, cal, cityIndex));
		transportButton.setOnClickListener(new CityTransportClickListener(this, cal, cityIndex));
		dispatchButton.setOnClickListener(new CityDispatchClickListener(this, cal, cityIndex));
	}

	/**
	 * The two views are always left in opposite states: true hides the operation layout and shows
	 * youAreHere, and false does the reverse.
	 */
	public void setCurrentCity(boolean currentCity) {
		// Looked up on every call; the cast fails unless this id names a LinearLayout in the
		// inflated layout.
		LinearLayout opLayout = (LinearLayout) findViewById(R.id.relative_layout_cities_operation);
		if (currentCity) {
			opLayout.setVisibility(GONE);
			youAreHere.setVisibility(VISIBLE);
		} else {
			opLayout.setVisibility(VISIBLE);
			youAreHere.setVisibility(GONE);
		}
	}

}
