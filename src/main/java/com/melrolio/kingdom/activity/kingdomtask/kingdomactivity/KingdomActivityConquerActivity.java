/*
 * Screen for choosing how many of four troop types to send against one activity floor, and for
 * sending that choice. Its inputs come through static fields that the starting screen sets before
 * it starts this one. onCreate lays out the views, builds the floor reward rows, and binds
 * listeners, which sets each bar's maximum from the current city. It then starts a barracks
 * database sync reporting to handler. Each troop pairs a seek bar with a text box: dragging writes
 * the text, the max button sets both, and syncProgress copies text into the bars. The attack
 * button sends the four texts through ConquerLoadTask to requestCallback.
 */
package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.MapCity;
import com.melrolio.kingdom.battle.MapRegion;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.CabinetTypeNames;
import com.melrolio.kingdom.contributor.ContributorSync;
import com.melrolio.kingdom.contributor.DatabaseType;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.task.keyed.ConquerLoadTask;
import com.melrolio.kingdom.time.TextUtils2;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.views.KingdomSeekBar;

import java.util.List;

public class KingdomActivityConquerActivity extends ActivityTemplate implements SeekBar.OnSeekBarChangeListener  {

	private KingdomSeekBar troop1SeekBar;
	private TextView troop1Label;
	private EditText troop1Input;
	private Button troop1MaxButton;

	private KingdomSeekBar troop2SeekBar;
	private TextView troop2Label;
	private EditText troop2Input;
	private Button troop2MaxButton;

	private KingdomSeekBar troop3SeekBar;
	private TextView troop3Label;
	private EditText troop3Input;
	private Button troop3MaxButton;
	
	private KingdomSeekBar troop4SeekBar;
	private TextView troop4Label;
	private EditText troop4Input;
	private Button troop4MaxButton;

	/**
	 * Handed in by the starting screen and read without null checks, so they must be set before
	 * this screen starts. initViews reads cityName and floor; the attack and rank buttons read
	 * activityId, cityName and targetList.
	 */
	public static String activityTitle;
	public static String activityId;
	public static String cityName;
	public static MapCity floor;
	public static List targetList;

	private LinearLayout floorAwardLayout;
	private TextView getbackRateView;
	boolean initialized = false;

	private ListView rankListView;
	private RankListAdapter rankAdapter;
	private Context context;
	
    /** 
	 * Handles the result of the conquer request.
	 */
	public FeedbackMessageHandler requestCallback = new ConquerCallback(this, this, this);

	/**
	 * Sets each bar's range to 0..max, shows the max in the label, and resets the text to "0".
	 * bindListeners attaches the text watcher before calling this, so each reset also runs that
	 * watcher.
	 */
	void setMaxValues(int troop1, int troop2, int troop3, int troop4)
	{

		this.troop1SeekBar.setMax(troop1);
		this.troop1Label.setText(String.valueOf(troop1));
		this.troop1Input.setText(String.valueOf(0));
		
		this.troop2SeekBar.setMax(troop2);
		this.troop2Label.setText(String.valueOf(troop2));
		this.troop2Input.setText(String.valueOf(0));
		
		this.troop3SeekBar.setMax(troop3);
		this.troop3Label.setText(String.valueOf(troop3));
		this.troop3Input.setText(String.valueOf(0));
		
		this.troop4SeekBar.setMax(troop4);
		this.troop4Label.setText(String.valueOf(troop4));
		this.troop4Input.setText(String.valueOf(0));
	}

	/**
	 * The text is parsed with 0 as the fallback, so an empty or non-numeric box moves its bar to
	 * 0. SeekBar.setProgress clamps to the bar's range: typing 500 with a max of 300 puts the bar
	 * at 300, but the text still reads 500. Progress set from code reaches onProgressChanged with
	 * fromUser false, so the text is not rewritten.
	 */
	final void syncProgress() {
		this.troop1SeekBar.setProgress(TextUtils2.parseInt(this.troop1Input.getText().toString(), 0));
		this.troop2SeekBar.setProgress(TextUtils2.parseInt(this.troop2Input.getText().toString(), 0));
		this.troop3SeekBar.setProgress(TextUtils2.parseInt(this.troop3Input.getText().toString(), 0));
		this.troop4SeekBar.setProgress(TextUtils2.parseInt(this.troop4Input.getText().toString(), 0));
	}

	private void initViews() {
		setTitleText(String.format(getString(R.string.activity_conquer_title), cityName));
		showFooterTwo();
		getLeftSecondButton().setText(getString(R.string.btn_text_attack));
		getCentralSecondButton().setText(getString(R.string.btn_text_rank));
		getCentralSecondButton().setVisibility(View.VISIBLE);
		
		this.floorAwardLayout = (LinearLayout) findViewById(R.id.floor_award_layout);
		this.getbackRateView = (TextView) findViewById(R.id.activity_getback_rate);
	
		TextView award;
		// Each neighbor entry carries a reward entity id in startRow and an amount in endRow, and
		// becomes one text row in floorAwardLayout.
		for (int i = 0; i < floor.neighbors.size(); i++)
		{
			int entityID = ((MapRegion)floor.neighbors.get(i)).startRow;
			int count = ((MapRegion)floor.neighbors.get(i)).endRow;
			
			String awardname = count + " ";
			Drawable drawable = null;
			if (entityID == 1007)
			{
				// Double.valueOf ignores the trailing space, so an amount of 2 reads as 2.0 and
				// shows as "200% " with the coin icon.
				awardname = (int)(Double.valueOf(awardname) * 100) + "% ";
				drawable = context.getResources().getDrawable(R.drawable.coin24);
			}
			else if (entityID == 1008)
			{
				// Entity 1008 is shown through the prestige format string with no icon; every
				// other id takes its icon from CabinetTypeNames.
				awardname = String.format(context.getString(R.string.activity_special_prestige), awardname);
			}
			else
			{
				drawable = context.getResources().getDrawable(CabinetTypeNames.getIconResId(entityID));
			}
			award = new TextView(this);
			award.setTextAppearance(context, R.style.text_h6);
			award.setTextColor(Color.BLACK);			
			award.setText(awardname);
			
			if (drawable != null)
			{
				award.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
			}
			
			this.floorAwardLayout.addView(award);
		}
		// A fraction such as 0.35 is shown as "35%"; the int cast truncates, so 0.359 also shows
		// as 35%.
		this.getbackRateView.setText(String.format(getString(R.string.activity_floor_getback_rate), (int)(floor.area * 100) + "%"));
		
		// These lookups must finish before bindListeners, which attaches listeners to every one of
		// them.
		this.troop1Label = (TextView) findViewById(R.id.textview_activity_troop1);
		this.troop1Input = (EditText) findViewById(R.id.edittext_trainquantity_troop1);
		this.troop1MaxButton = (Button) findViewById(R.id.activity_max_troop1);
		this.troop1SeekBar = (KingdomSeekBar) findViewById(R.id.SeekBarTrainQuantity_troop1);
		
		this.troop2Label = (TextView) findViewById(R.id.textview_activity_troop2);
		this.troop2Input = (EditText) findViewById(R.id.edittext_trainquantity_troop2);
		this.troop2MaxButton = (Button) findViewById(R.id.activity_max_troop2);
		this.troop2SeekBar = (KingdomSeekBar) findViewById(R.id.SeekBarTrainQuantity_troop2);
		
		this.troop3Label = (TextView) findViewById(R.id.textview_activity_troop3);
		this.troop3Input = (EditText) findViewById(R.id.edittext_trainquantity_troop3);
		this.troop3MaxButton = (Button) findViewById(R.id.activity_max_troop3);
		this.troop3SeekBar = (KingdomSeekBar) findViewById(R.id.SeekBarTrainQuantity_troop3);
		
		this.troop4Label = (TextView) findViewById(R.id.textview_activity_troop4);
		this.troop4Input = (EditText) findViewById(R.id.edittext_trainquantity_troop4);
		this.troop4MaxButton = (Button) findViewById(R.id.activity_max_troop4);
		this.troop4SeekBar = (KingdomSeekBar) findViewById(R.id.SeekBarTrainQuantity_troop4);
		
		this.rankListView = (ListView) findViewById(R.id.listview_activity_rank_top10_list);
	}

	/**
	 * A single watcher serves all four inputs. Field initializers run at construction, so it
	 * already exists when bindListeners runs.
	 */
	private TextWatcher textWatcher = new ConquerTextWatcher(this);

	@Override
	public void onLeftButtonClick() {}//not used

	@Override
	public void onLeftSecondButtonClick() {
		getLoadingDialog().showLoading();
		// Request code 519. The trimmed texts are sent as typed, not the bar positions, so an
		// empty box is sent as an empty string. The loading dialog is shown here, and nothing in
		// this class hides it.
		new ConquerLoadTask(requestCallback, 519).execute(activityId, 
				this.troop1Input.getText().toString().trim(), this.troop2Input.getText().toString().trim(), 
				this.troop3Input.getText().toString().trim(), this.troop4Input.getText().toString().trim(),
				cityName);
	}

	@Override
	public void onCentralSecondButtonClick() {		
		new RankTop10Dialog(context, targetList).show();
	}

	@Override
	public void onRightSecondButtonClick() {
		finish();
	}
	
	/**
	 * Given to the database sync started at the end of onCreate.
	 */
	public Handler handler = new ConquerHandler(this);

	@Override
	public void bindListeners() {
		this.troop1SeekBar.setOnSeekBarChangeListener(this);
		this.troop2SeekBar.setOnSeekBarChangeListener(this);
		this.troop3SeekBar.setOnSeekBarChangeListener(this);
		this.troop4SeekBar.setOnSeekBarChangeListener(this);
		// All four max buttons share this activity as listener, and onClick tells them apart by
		// view id.
		this.troop1MaxButton.setOnClickListener(this);
		this.troop2MaxButton.setOnClickListener(this);
		this.troop3MaxButton.setOnClickListener(this);
		this.troop4MaxButton.setOnClickListener(this);
		this.troop1Input.addTextChangedListener(this.textWatcher);
		this.troop2Input.addTextChangedListener(this.textWatcher);
		this.troop3Input.addTextChangedListener(this.textWatcher);
		this.troop4Input.addTextChangedListener(this.textWatcher);
		
		// Troop counts of the current city
		this.setMaxValues(ContributorManager.getCurrentCity().farmLevel, 
				ContributorManager.getCurrentCity().woodLevel, 
				ContributorManager.getCurrentCity().stoneLevel, 
				ContributorManager.getCurrentCity().ironLevel);
		
		this.rankAdapter = new RankListAdapter(this);
		this.rankAdapter.setItems(targetList);
		this.rankListView.setAdapter(this.rankAdapter);
	}

	@Override
	public void onClick(View v) {
		// The template's own buttons are handled by super first; only the four max button ids are
		// handled below.
		super.onClick(v);
		
		switch(v.getId())
		{
		case R.id.activity_max_troop1:
		{
			// The bar is set before the text. The programmatic setProgress does not rewrite the
			// text, and setText then runs the text watcher.
			this.troop1SeekBar.setProgress(this.troop1SeekBar.getMax());
			this.troop1Input.setText(String.valueOf(this.troop1SeekBar.getMax()));
			break;
		}
		case R.id.activity_max_troop2:
		{
			this.troop2SeekBar.setProgress(this.troop2SeekBar.getMax());
			this.troop2Input.setText(String.valueOf(this.troop2SeekBar.getMax()));
			break;
		}
		case R.id.activity_max_troop3:
		{
			this.troop3SeekBar.setProgress(this.troop3SeekBar.getMax());
			this.troop3Input.setText(String.valueOf(this.troop3SeekBar.getMax()));
			break;
		}
		case R.id.activity_max_troop4:
		{
			this.troop4SeekBar.setProgress(this.troop4SeekBar.getMax());
			this.troop4Input.setText(String.valueOf(this.troop4SeekBar.getMax()));
			break;
		}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initViews calls findViewById. context must be assigned
		// before initViews, which loads resources through it.
		super.setupScrollLayout(savedInstanceState, R.layout.activity_conquer, false);
		context = this;
		initViews();
		bindListeners();
		// Started last, after every view and listener it might update exists.
		ContributorSync.syncDatabase(this, DatabaseType.BARRACKS_DATABASE, handler);
	}

	@Override
	public void onProgressChanged(SeekBar s, int progress,
			boolean fromUser) {
		// Only drags by the user write the text, so progress set by syncProgress or a max button
		// does not echo back into the box.
		if(fromUser)
		{
			switch (s.getId()) {
			case R.id.SeekBarTrainQuantity_troop1:
				this.troop1Input.setText(progress + "");
				break;
			case R.id.SeekBarTrainQuantity_troop2:
				this.troop2Input.setText(progress + "");
				break;
			case R.id.SeekBarTrainQuantity_troop3:
				this.troop3Input.setText(progress + "");
				break;
			case R.id.SeekBarTrainQuantity_troop4:
				this.troop4Input.setText(progress + "");
				break;
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar s) {}

	@Override
	public void onStopTrackingTouch(SeekBar s) {}

	
}
