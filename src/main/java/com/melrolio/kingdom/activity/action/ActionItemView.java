/*
 * Renders one row of the actions list and keeps its countdown in step with the bound entry. The
 * constructor inflates the row layout and hooks the action button to ActionOpenListener. bind then
 * fills status, button, route text and four number columns from a BuildingUnit: levels 99 and 100
 * take their data from getArmy() and getSkill(), and every other level reads the unit's own
 * fields. Finally bind hands the row's position and timer view to the shared CountDownCallback,
 * and reset clears the stored position when the adapter resets its rows.
 */
package com.melrolio.kingdom.activity.action;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.BuildingUnit;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.views.CountDownCallback;

public class ActionItemView extends LinearLayout{
	/**
	 * Gets the bound entry when the action button is clicked; the adapter gives every row it
	 * creates the same listener.
	 */
	ActionCallback listener;

	/**
	 * Entry from the latest bind. ActionOpenListener reads it at click time, so a recycled row
	 * reports its current item. Null until the first bind.
	 */
	BuildingUnit actionEntry = null;

	private TextView statusView;
	private TextView fromToView;
	private TextView soldiersView;
	private TextView horsesView;
	private TextView archersView;
	private TextView catapultsView;

	/**
	 * Like fromToView and the four column views, this is looked up inside bind, not in the
	 * constructor, so it is null until bind has run once.
	 */
	public TextView timerView;
	private Button actionButton;	
	private CountDownCallback timerCallback;
	/**
	 * Position from the last bind, or -1 if the row was never bound or was reset; bind passes it
	 * to the timer callback before overwriting it.
	 */
	private int boundPosition = -1;
	
	Context context;

	public ActionItemView(Context context, ActionCallback listener, CountDownCallback timerCallback) {
		super(context);
		this.context = context;
		((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.actions_list_item, this, true);

		this.listener = listener;
		statusView = (TextView)findViewById(R.id.TextViewActionStatus);
		actionButton = (Button)findViewById(R.id.ButtonAction);

		this.timerCallback = timerCallback;
		actionButton.setOnClickListener(new ActionOpenListener( this ));
	}
	
	/**
	 * Colours the four number columns dark red for levels 1 to 4 and dark green for any other
	 * level, then picks their top icons. It uses the views that bind looks up, so it may only be
	 * called from bind after those lookups.
	 */
	private void setTroopTextColor(int level){
		int blackColor = getResources().getColor(R.color.darkgreen);
		switch(level){
			case 1:
			case 2:
			case 3:
			case 4:
				blackColor = getResources().getColor(R.color.darkred);
				break;
		}
		soldiersView.setTextColor(blackColor);
		horsesView.setTextColor(blackColor);
		archersView.setTextColor(blackColor);
		catapultsView.setTextColor(blackColor);
		// Transport entries show resources instead of troops.
		if(level == 9){
			int resId = R.drawable.wood24;
			Drawable drawable;
			drawable = getResources().getDrawable(resId);
			soldiersView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
			resId = R.drawable.stone24;
			drawable = getResources().getDrawable(resId);
			horsesView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
			resId = R.drawable.iron24;
			drawable = getResources().getDrawable(resId);
			archersView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
			resId = R.drawable.food24;
			drawable = getResources().getDrawable(resId);
			catapultsView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
		}else{
			int resId = R.drawable.troop1;
			Drawable drawable;
			drawable = getResources().getDrawable(resId);
			soldiersView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);		
			resId = R.drawable.troop2;
			drawable = getResources().getDrawable(resId);
			horsesView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
			resId = R.drawable.troop3;
			drawable = getResources().getDrawable(resId);
			archersView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
			resId = R.drawable.troop4;
			drawable = getResources().getDrawable(resId);
			catapultsView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
		}
	}
	
	/**
	 * Forgets the bound position and hides the timer, so the next bind passes -1 as the previous
	 * position.
	 */
	public void reset(){
	
		this.boundPosition = -1;
		timerView.setVisibility(INVISIBLE);
	}

	/**
	 * Fills the row for one entry in three steps: status and button from the level, then the text
	 * columns, then the timer. The position is the adapter index, and it is passed on to the
	 * countdown callback.
	 */
	public void bind(int position, BuildingUnit item){

		actionEntry = item;

		// Levels 1 to 11 map straight to a status. 99 is typed by getArmy().getLevel() and 100 by
		// getSkill().getLevel(). For a level not listed, a recycled row keeps its earlier status
		// and button.
		switch(item.level){
			case 1:
				statusView.setText(R.string.to_attack);
				statusView.setTextColor(getResources().getColor(R.color.red));
				actionButton.setText(R.string.callback);
				actionButton.setTextColor(getResources().getColor(R.color.gold));
				actionButton.setVisibility(View.VISIBLE);
				break;
			// Levels 2 and 4 set no button text colour, so the button keeps whatever colour an
			// earlier binding of this recycled row gave it.
			case 2:
				statusView.setText(R.string.attacking);
				statusView.setTextColor(getResources().getColor(R.color.red));
				actionButton.setText(R.string.command);
				actionButton.setVisibility(View.VISIBLE);
				break;
			case 3:
				statusView.setText(R.string.to_be_attack);
				statusView.setTextColor(getResources().getColor(R.color.red));
				actionButton.setVisibility(View.INVISIBLE);
				break;
			case 4:
				statusView.setText(R.string.being_attacked);
				statusView.setTextColor(getResources().getColor(R.color.red));
				actionButton.setText(R.string.command);
				actionButton.setVisibility(View.VISIBLE);
				break;
			case 5:
				statusView.setText(R.string.to_hunt);
				statusView.setTextColor(getResources().getColor(R.color.darkgreen));
				actionButton.setText(R.string.callback);
				actionButton.setTextColor(getResources().getColor(R.color.gold));
				actionButton.setVisibility(View.VISIBLE);
				break;
			case 6:
				statusView.setText(R.string.hunting);
				statusView.setTextColor(getResources().getColor(R.color.darkgreen));
				actionButton.setText(R.string.harvest);
				actionButton.setTextColor(getResources().getColor(R.color.gold));
				actionButton.setVisibility(View.VISIBLE);
				break;
			case 7:
				statusView.setText(R.string.hidden_attack);
				statusView.setTextColor(getResources().getColor(R.color.red));
				actionButton.setText(R.string.callback);
				actionButton.setTextColor(getResources().getColor(R.color.gold));
				actionButton.setVisibility(View.VISIBLE);
				break;
			case 8:
				statusView.setText(R.string.to_be_attack);
				statusView.setTextColor(getResources().getColor(R.color.red));
				actionButton.setText(R.string.callback);
				actionButton.setTextColor(getResources().getColor(R.color.gold));
				actionButton.setVisibility(View.VISIBLE);
				break;
			case 9:
				statusView.setText(R.string.transport);
				statusView.setTextColor(getResources().getColor(R.color.darkgreen));
				actionButton.setVisibility(View.INVISIBLE);
				break;
			case 11:
				statusView.setText(R.string.dispatch);
				statusView.setTextColor(getResources().getColor(R.color.darkgreen));
				actionButton.setText(R.string.callback);
				actionButton.setTextColor(getResources().getColor(R.color.gold));
				actionButton.setVisibility(View.VISIBLE);
				break;
			// Army entries reuse the labels of levels 1, 2, 3, 4 and 11 by the army's own level.
			// Here levels 2 and 4 also set the button colour to red.
			case 99:
			{
				if( item.getArmy().getLevel() == 1 ){
					statusView.setText(R.string.to_attack);
					statusView.setTextColor(getResources().getColor(R.color.red));
					actionButton.setText(R.string.callback);
					actionButton.setTextColor(getResources().getColor(R.color.gold));
					actionButton.setVisibility(View.VISIBLE);
				}
				else if( item.getArmy().getLevel() == 2 ){
					statusView.setText(R.string.attacking);
					statusView.setTextColor(getResources().getColor(R.color.red));
					actionButton.setText(R.string.command);
					actionButton.setTextColor(getResources().getColor(R.color.red));
					actionButton.setVisibility(View.VISIBLE);
				}
				else if( item.getArmy().getLevel() == 3 ){
					statusView.setText(R.string.to_be_attack);
					statusView.setTextColor(getResources().getColor(R.color.red));
					actionButton.setVisibility(View.INVISIBLE);	
				}
				else if( item.getArmy().getLevel() == 4 ){
					statusView.setText(R.string.being_attacked);
					statusView.setTextColor(getResources().getColor(R.color.red));
					actionButton.setText(R.string.command);
					actionButton.setTextColor(getResources().getColor(R.color.red));
					actionButton.setVisibility(View.VISIBLE);
				}
				else if( item.getArmy().getLevel() == 11 ){
					statusView.setText(R.string.dispatch);
					statusView.setTextColor(getResources().getColor(R.color.darkgreen));
					actionButton.setText(R.string.callback);
					actionButton.setTextColor(getResources().getColor(R.color.gold));
					actionButton.setVisibility(View.VISIBLE);
				}
			}
			break;
			// Skill entries handle only skill levels 1 and 2. Level 1 sets the callback label but
			// keeps the button hidden.
			case 100:
			{
				switch (item.getSkill().getLevel()) {
				case 1:{
					statusView.setText(R.string.to_attack);
					statusView.setTextColor(getResources().getColor(R.color.red));
					actionButton.setText(R.string.callback);
					actionButton.setTextColor(getResources().getColor(R.color.gold));
					actionButton.setVisibility(View.INVISIBLE);
					break;
				}
				case 2:
					statusView.setText(R.string.attacking);
					statusView.setTextColor(getResources().getColor(R.color.red));
					actionButton.setText(R.string.command);
					actionButton.setVisibility(View.VISIBLE);
					break;
				}					
			}
			break;
		}

		// Looked up on every bind. They must be assigned before setTroopTextColor below uses them.
		fromToView = (TextView)findViewById(R.id.TextViewFromTo);
		soldiersView = (TextView)findViewById(R.id.TextViewSoldiers);
		horsesView = (TextView)findViewById(R.id.TextViewHorses);
		archersView = (TextView)findViewById(R.id.TextViewArchers);
		catapultsView = (TextView)findViewById(R.id.TextViewCatapults);
		timerView = (TextView)findViewById(R.id.TextViewTimer);			

		// Army levels 1, 2 and 11 format getCount() with the mine_id string; every other army
		// level formats getTarget() with the from_alliance string.
		if( item.level == 99 ){
			if ( item.getArmy().getLevel() == 1 ||
				 item.getArmy().getLevel() == 2 ||
				 item.getArmy().getLevel() == 11 )
			{
				fromToView.setText(String.format(context
						.getString(R.string.action_list_activity_mine_id),
						item.getArmy().getCount()));
			}
			else
			{
				fromToView.setText(String.format(context
						.getString(R.string.action_list_activity_from_alliance),
						item.getArmy().getTarget()));
			}
			// For army entries the columns show state, power, speed and extra. Their colour and
			// icons follow the army's level, not the entry's 99.
			soldiersView.setText(String.valueOf(item.getArmy().getState()));
			horsesView.setText(String.valueOf(item.getArmy().getPower()));
			archersView.setText(String.valueOf(item.getArmy().getSpeed()));
			catapultsView.setText(String.valueOf(item.getArmy().getExtra()));
			setTroopTextColor(item.getArmy().getLevel());
		}
		else if( item.level == 100 ){
			// Skill entries show count and owner id; for example, count 4 and owner 17 give
			// "[4,17]".
			fromToView.setText("[" + item.getSkill().getCount() + ","
					+ item.getSkill().getOwnerId() + "]");
			soldiersView.setText(String.valueOf(item.getSkill().getState()));
			horsesView.setText(String.valueOf(item.getSkill().getPower()));
			archersView.setText(String.valueOf(item.getSkill().getSpeed()));
			catapultsView.setText(String.valueOf(item.getSkill().getExtra()));
			setTroopTextColor(item.getSkill().getLevel());
		}		
		else{
			// Plain entries show two pairs: x 3, y 7, cost 12 and time 40 give "[3,7] -> [12,40]".
			// effects must hold at least four values.
			fromToView.setText("[" + item.x + "," + item.y + "]" + " -> " + "[" + item.cost + "," + item.time + "]");
			soldiersView.setText(item.effects[0] + "");
			horsesView.setText(item.effects[1] + "");
			archersView.setText(item.effects[2] + "");
			catapultsView.setText(item.effects[3] + "");
			setTroopTextColor(item.level);			
		}


		// Order matters here: the callback first gets the old position (-1 on a fresh or reset
		// row), and only then is the new one stored for configure below.
		timerCallback.setState(boundPosition);
		boundPosition = position;		
		
		// For these levels the id times 1000 is the end time compared with getElapsedTime(). The
		// long factor avoids int overflow: id 3,000,000 gives 3,000,000,000, which is past
		// Integer.MAX_VALUE. Once the end has passed, or for level 4 and unlisted levels, no timer
		// is configured and the view keeps its current visibility.
		if(this.actionEntry.level == 1
				|| this.actionEntry.level == 2
				|| this.actionEntry.level == 3
				|| this.actionEntry.level == 5
				|| this.actionEntry.level == 7
				|| this.actionEntry.level == 8
				|| this.actionEntry.level == 9
				|| this.actionEntry.level == 11){

			if(this.actionEntry.id * 1000L > ContributorManager.getElapsedTime()){
				timerView.setVisibility(View.VISIBLE);
				// Mode 0 with an absolute end time; level 6 below uses mode 1 with a start offset
				// instead.
				timerCallback.configure(position, timerView, this.actionEntry.id * 1000L, null, 0, 0L);					
			}

		}
		else if(item.level == 6){
			// Hunting counts up from the start time.
			timerView.setVisibility(View.VISIBLE);
			// The offset is the time already passed since id times 1000: elapsed 50,000 and id 20
			// give 30,000.
			timerCallback.configure(position, timerView, 0L, null, 1, ContributorManager.getElapsedTime() - this.actionEntry.id * 1000L);


		} else if (item.level == 99 ) {
			// Army and skill start times are compared without scaling, unlike the ids above; army
			// level 4 gets no timer.
			if ((item.getArmy().getLevel() == 1 || item.getArmy()
					.getLevel() == 2
					|| item.getArmy().getLevel() == 3 || item.getArmy().getLevel() == 11)
					&& item.getArmy().getStartTime() > ContributorManager
							.getElapsedTime()) {
				timerView.setVisibility(View.VISIBLE);
				timerCallback.configure(position, timerView, item.getArmy().getStartTime(), null, 0, 0L);
			}
		}else if (item.level == 100 && item.getSkill().getStartTime() > ContributorManager.getElapsedTime()) {
			timerView.setVisibility(View.VISIBLE);
			timerCallback.configure(position, timerView, item.getSkill().getStartTime(), null, 0, 0L);
		}
	}
}
