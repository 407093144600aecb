/*
 * Shows one skill, chosen by the intent's skill index, and lets the user upgrade it. The level,
 * upgrade cost and spare skill points come from the shared city data in ContributorManager. The
 * upgrade button sends task 131 with the index, and UpgradeSkillResponseHandler shows the reply
 * with a button that reloads the data as task 80. That reload reply calls updateViews to redraw
 * the numbers.
 */
package com.melrolio.kingdom.activity.general;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.troop.TroopLevelTask;
import com.melrolio.kingdom.views.ActivityTemplate;

/**
 * Activity showing the details of a given skill and letting users upgrade it.
 * 
 */
public class UpgradeSkillActivity extends ActivityTemplate implements View.OnClickListener {
	/**
	 * The title switch covers indices 0 to 4; any other value leaves the title and texts as laid
	 * out, while updateViews still indexes the city arrays with it.
	 */
	private int skillIndex = -1;
	private TextView skillLevelView, requiresPointView, distributablePointsView;

	public FeedbackMessageHandler responseHandler = new UpgradeSkillResponseHandler(this, this, this);

	/**
	 * Formats the text with the given value highlighted in red.
	 */
	private static Spanned buildHighlightedText(String text, int ex) {
		return buildHighlightedText(text, String.valueOf(ex));
	}

	/**
	 * Formats the text with the given value highlighted in red.
	 */
	private static Spanned buildHighlightedText(String text, String ex) {
		// Wraps the value in a red font tag, puts it into the first %s of the text, then parses
		// the result as HTML. For example, "Points: %s" with 3 renders "Points: 3" with the 3 in
		// red.
		return Html.fromHtml(String.format(text, "<font color='#FF0000'>" + ex + "</font>"));
	}

	private void initViews() {
		// A missing extra defaults to index 0.
		skillIndex = getIntent().getIntExtra(GeneralActivity.skillExtra, 0);

		getLeftButton().setVisibility(View.INVISIBLE);

		TextView skillNameView = (TextView) findViewById(R.id.textview_skill_name);
		skillLevelView = (TextView) findViewById(R.id.textview_skill_level);
		requiresPointView = (TextView) findViewById(R.id.textview_upgrade_skill_requires_point);
		distributablePointsView = (TextView) findViewById(R.id.textview_distributable_skill_point);
		TextView skillMintsView = (TextView) findViewById(R.id.textview_skill_mints);
		((Button) findViewById(R.id.button_upgrade_skill)).setOnClickListener(this);

		switch (skillIndex) {
		case 0:
			setTitleText(R.string.unlock_chest);
			skillNameView.setText(R.string.unlock_chest_skill);
			skillMintsView.setText(R.string.unlock_chest_skill_mints);
			break;
		case 1:
			setTitleText(R.string.hidden_attack);
			skillNameView.setText(R.string.hidden_attack_skill);
			skillMintsView.setText(R.string.hidden_attack_mints);
			break;
		case 2:
			setTitleText(R.string.heal);
			skillNameView.setText(R.string.heal_skill);
			skillMintsView.setText(R.string.heal_mints);
			break;
		case 3:
			setTitleText(R.string.break_cranny);
			skillNameView.setText(R.string.break_cranny_skill);
			skillMintsView.setText(R.string.break_cranny_mints);
			break;
		case 4:
			setTitleText(R.string.convince);
			skillNameView.setText(R.string.convince_skill);
			skillMintsView.setText(R.string.convince_mints);
			break;
		}

		// Runs after every view field above is assigned, since updateViews writes to them.
		updateViews();
	}

	@Override
	public void onLeftButtonClick() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.upgrade_skill);

		initViews();
	}

	@Override
	protected void updateViews() {
		// Level and cost are appended after their label text, while the spare points go through
		// buildHighlightedText, so that label string needs a %s placeholder.
		skillLevelView.setText(getResources().getString(R.string.skill_level) + ContributorManager.getCities().cityLevels[skillIndex]);
		requiresPointView.setText(getResources().getString(R.string.upgrade_requires_skill_points) + ContributorManager.getCities().cityStates[skillIndex]);
		distributablePointsView.setText(buildHighlightedText(getResources().getString(R.string.general_skill_distribute_skill_points), ContributorManager.getCities().specialSkillPoints));
		KingdomLog.info("KingdomUtil.getKingdom().GeneralSpecialSkillPointsRemain:" + ContributorManager.getCities().specialSkillPoints);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.button_upgrade_skill:
			this.getProgressBar().show();
			// The skill index is the only argument, and the reply is routed by code 131 in
			// UpgradeSkillResponseHandler.
			new TroopLevelTask(responseHandler, 131).execute(skillIndex);
			break;
		}
	}

}
