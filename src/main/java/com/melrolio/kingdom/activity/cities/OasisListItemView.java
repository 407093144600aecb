/*
 * One oasis row: inflates oasis_list_item into itself and exposes its labels for a caller to fill.
 * setOasisType must run before setPosition, since the position text is built from the type name it
 * sets. setActionListener ties the row's callback and resign buttons to action codes 1 and 2 for
 * the given row index.
 */
package com.melrolio.kingdom.activity.cities;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;

public class OasisListItemView extends LinearLayout {

	public TextView positionLabel;

	public TextView levelLabel;

	public TextView productionLabel;

	public TextView troop1Label;

	public TextView troop2Label;

	public TextView troop3Label;

	public TextView troop4Label;	

	public TextView belongLabel;

	private Button callbackButton;

	private Button resignButton;

	Context context;

	/**
	 * Null until setOasisType sees a known type; an unknown type keeps whatever name the view held
	 * before, which carries over when a view is reused.
	 */
	public String typeName;

	public OasisListItemView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater factory = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot true the inflated views become children of this layout, so the lookups
		// below find them.
		factory.inflate(R.layout.oasis_list_item, this, true);
		positionLabel = (TextView) findViewById(R.id.textview_oasis_title_position);
		levelLabel = (TextView) findViewById(R.id.textview_oasis_level);
		productionLabel = (TextView) findViewById(R.id.textview_oasis_production);
		troop1Label = (TextView) findViewById(R.id.textview_troop1);
		troop2Label = (TextView) findViewById(R.id.textview_troop2);
		troop3Label = (TextView) findViewById(R.id.textview_troop3);
		troop4Label = (TextView) findViewById(R.id.textview_troop4);	
		belongLabel = (TextView) findViewById(R.id.labelBelong);
		callbackButton = (Button) findViewById(R.id.button_callback);
		resignButton = (Button) findViewById(R.id.button_resign);
	}

	public void setPosition(int cityX, int cityY) {
		// Without a type name the label is left unchanged. Type 2 at (10, -3) gives the stone
		// string followed by "[10,-3]".
		if (typeName != null) {
			positionLabel.setText(typeName + "[" + cityX + "," + cityY + "]");
		}
	}

	public void setActionListener(OasisActionListener listener,int index) {
		// Each call replaces both buttons' listeners, so a reused row reports its new index.
		callbackButton.setOnClickListener(new CallbackClickListener(this,
				listener, index));
		resignButton.setOnClickListener(new ResignClickListener(this, listener,
				index));		
	}

	public void setOasisType(int type) {
		// Types 1 to 4 pick wood, stone, iron and crop with a matching icon; other values change
		// neither the name nor the icon.
		switch (type) {
		case 1:
			typeName = this.getResources().getString(R.string.wood);
			productionLabel.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.wood24, 0, 0, 0);
			break;
		case 2:
			typeName = this.getResources().getString(R.string.stone);
			productionLabel.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.stone24, 0, 0, 0);
			break;
		case 3:
			typeName = this.getResources().getString(R.string.iron);
			productionLabel.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.iron24, 0, 0, 0);
			break;
		case 4:
			typeName = this.getResources().getString(R.string.crop);
			productionLabel.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.food24, 0, 0, 0);
			break;
		default:
			break;
		}	
	}	
}
