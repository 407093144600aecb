/*
 * Inflates the tip layout, wires the next button and checkbox to HintNextClickListener and
 * HintCheckedListener, and on build posts a handler message whose code is the saved step times
 * 1000. Those listeners read and write this view's public fields (tipText, checkBox, tips, step,
 * delay, cityActivity) directly, so these fields are shared state.
 */
package com.melrolio.kingdom.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.CityActivity;

/**
 * Shows tips in turn; the current index and the hint_if flag persist in the melrolio_hint
 * preferences.
 */
public class HintTipView extends RelativeLayout {
	public TextView tipText;
	public CheckBox checkBox;
	private Button nextButton;
	/**
	 * String resource ids in display order; step indexes into this array and its length sets the
	 * wrap point used by HintNextClickListener.
	 */
	public int[] tips=new int[]{
			R.string.Guide_cropland_1,
			R.string.Guide_cropland_4,
			R.string.Guide_warehouse_1,
			R.string.Guide_reward_1,
			R.string.Guide_train_1,
			R.string.Guide_hunt_1,
			R.string.Guide_general_1};
	public int step=0;
	private Context hintContext=null;
	/**
	 * Step times 1000, sent as the handler message code; step 2 gives 2000.
	 */
	int delay=0;
	
	CityActivity cityActivity=null;

	
	public HintTipView(Context context) {
		super(context);
		this.hintContext=context;
		cityActivity=new CityActivity();
		LayoutInflater layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.hint_anim_tip,this,true);

		nextButton=(Button)findViewById(R.id.hint_tip_next_button);
		tipText=(TextView)findViewById(R.id.hint_tip_msg_textview);
		checkBox=(CheckBox)findViewById(R.id.hint_tip_isShowNext_checkbox);
		RelativeLayout relativeLayout=(RelativeLayout)findViewById(R.id.hint_tip_linearlayout);
		// Alpha 160 out of 255 leaves the panel background partly see-through; invalidate makes it
		// redraw with the new alpha.
		int alpha=160;
		relativeLayout.getBackground().setAlpha(alpha);
		relativeLayout.invalidate();
		
		// The flag read here defaults to N when nothing is stored, so a first run takes the first
		// branch.
		if(getIfHintDefaultNo().equals("N")){
			checkBox.setSelected(false);
		}else if(getIfHintDefaultNo().equals("Y")){
			checkBox.setSelected(true);
		}
		
		// The listener fields are declared below the constructor, but Java runs field initializers
		// before the constructor body, so they are already set here.
		nextButton.setOnClickListener(clickListener);
		checkBox.setOnCheckedChangeListener(checkListener);
		
		// The stored index must lie within the tips array, 0 to 6, or the lookup below throws;
		// indexes written by the click listener stay in range through its modulo.
		step=getHintStep();
		tipText.setText(tips[step]);
		
		delay=step*1000;
		cityActivity.networkHandler.sendEmptyMessage(delay);
	}
	private View.OnClickListener clickListener=new HintNextClickListener(this);
	private CompoundButton.OnCheckedChangeListener checkListener=new HintCheckedListener(this);

	
	/**
	 * Reads the hint flag with Y as the default when the key is absent; the constructor uses the
	 * N-default variant instead.
	 */
	public String getIfHintDefaultYes(){
		SharedPreferences prefs=hintContext.getSharedPreferences("melrolio_hint",Context.MODE_PRIVATE);

		return prefs.getString("hint_if", "Y");
	}
	/**
	 * Removes then writes the key with a commit after each step, so the new index is saved
	 * synchronously before returning.
	 */
	public void setHintIndex(int index){
		SharedPreferences prefs=hintContext.getSharedPreferences("melrolio_hint",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=prefs.edit();
		editor.remove("hint_index");
		editor.commit();
		editor.putInt("hint_index", index);
		editor.commit();
		
	}
public String getIfHintDefaultNo(){
	SharedPreferences prefs=hintContext.getSharedPreferences("melrolio_hint",Context.MODE_PRIVATE);

	return prefs.getString("hint_if", "N");
	}

/**
 * Returns 0 when no index was saved, so a first run starts at the first tip.
 */
public int getHintStep(){
	SharedPreferences prefs=hintContext.getSharedPreferences("melrolio_hint",Context.MODE_PRIVATE);
	return prefs.getInt("hint_index", 0);
	}
/**
 * Same remove-then-put pattern as setHintIndex, committing synchronously each time.
 */
public void setIfHint(String hint){
	
	SharedPreferences prefs=hintContext.getSharedPreferences("melrolio_hint",Context.MODE_PRIVATE);
	SharedPreferences.Editor editor=prefs.edit();
	editor.remove("hint_if");
	editor.commit();
	editor.putString("hint_if", hint);
	editor.commit();
}
}
