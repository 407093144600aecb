/*
 * Buy side of the alliance market. Four resource images act as tabs, each embedding an
 * AllianceMarketBuyGoodsList with a "buy type" extra in the container: 1001 for wood, 1002 for
 * stone, 1003 for iron and 1004 for food. The tapped image is marked selected and the rest are
 * cleared. The wood list is shown when the screen opens.
 */
package com.melrolio.kingdom.activity.alliance;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;

public class AllianceMarketBuy extends ActivityGroup implements View.OnClickListener {

	private Context context;

	private LinearLayout container;
	
	private TextView titleLabel;
	
	private ImageView woodImage;
	private ImageView stoneImage;
	private ImageView ironImage;
	private ImageView foodImage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alliance_market_buy);
		context = this;

		initViews();

	}
	
	private void initViews(){

		titleLabel = (TextView)findViewById(R.id.labelTitle);
		titleLabel.setText(getString(R.string.market_activity_buy));

		woodImage = (ImageView)findViewById(R.id.imgWood);
		stoneImage = (ImageView)findViewById(R.id.imgStone);
		ironImage = (ImageView)findViewById(R.id.imgIron);
		foodImage = (ImageView)findViewById(R.id.imgFood);
	
		woodImage.setOnClickListener(this);
		stoneImage.setOnClickListener(this);
		ironImage.setOnClickListener(this);
		foodImage.setOnClickListener(this);
		
		container = (LinearLayout) findViewById(R.id.containerLayout);
		container.removeAllViews();
		
		Intent intent = new Intent(context, AllianceMarketBuyGoodsList.class);
		intent.putExtra("buy type", 1001);
		// The first wood list is started under the id "achievement", while a later wood tap uses
		// "wood", so they are separate entries in the local activity manager.
		container.addView(getLocalActivityManager().startActivity("achievement", intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
		highlightResource(R.id.imgWood);
	}
	
	/**
	 * Clears selection on all four images, then selects the one with the given id so its drawable
	 * shows the active state; an id matching no case leaves none selected.
	 */
	private void highlightResource(int resId){
		
		woodImage.setSelected(false);
		stoneImage.setSelected(false);
		ironImage.setSelected(false);
		foodImage.setSelected(false);
		
		switch(resId){
		case R.id.imgWood:
			woodImage.setSelected(true);
			break;
		case R.id.imgStone:
			stoneImage.setSelected(true);
			break;
		case R.id.imgIron:
			ironImage.setSelected(true);
			break;
		case R.id.imgFood:
			foodImage.setSelected(true);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Each resource is started under its own id. The container is emptied before the new view
		// is added, so only one list shows at a time.
		switch (v.getId()) {
		case R.id.imgWood: 
			intent = new Intent(context, AllianceMarketBuyGoodsList.class);
			intent.putExtra("buy type", 1001);
			
			container.removeAllViews();
			container.addView(getLocalActivityManager().startActivity("wood", intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
			break;
		case R.id.imgStone:
			intent = new Intent(context, AllianceMarketBuyGoodsList.class);
			intent.putExtra("buy type", 1002);
			
			container.removeAllViews();
			container.addView(getLocalActivityManager().startActivity("stone", intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
			break;
		case R.id.imgIron:
			intent = new Intent(context, AllianceMarketBuyGoodsList.class);
			intent.putExtra("buy type", 1003);
			
			container.removeAllViews();
			container.addView(getLocalActivityManager().startActivity("iron", intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
			break;
		case R.id.imgFood:
			intent = new Intent(context, AllianceMarketBuyGoodsList.class);
			intent.putExtra("buy type", 1004);
			
			container.removeAllViews();
			container.addView(getLocalActivityManager().startActivity("food", intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
			break;
		}
		// Highlighting runs after the swap and uses the clicked view's id.
		highlightResource(v.getId());
	}
}
