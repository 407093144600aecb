/*
 * Lets users reset attribute points or skill levels, reading the shared city data from
 * ContributorManager on each click. When there is nothing to reset, or fewer than 20 free points,
 * an error is shown. Otherwise a confirm dialog opens, and its listener sends task 115 through
 * responseHandler; ResetPointsResponseHandler handles the reply.
 */
package com.melrolio.kingdom.activity.general;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.ActivityTemplate;

/**
 * {@link Activity} from which the users can reset the points.
 * 
 */
public class ResetPointsActivity extends ActivityTemplate implements View.OnClickListener {

	/**
	 * Handed to the reset listeners, so replies to task 115 come back to this screen. The activity
	 * itself serves as dialog-button binder and progress-bar provider.
	 */
	public FeedbackMessageHandler responseHandler = new ResetPointsResponseHandler(this, this, this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.reset_points);
		// hide the left button
		getLeftButton().setVisibility(View.INVISIBLE);

		setTitleText(R.string.reset_points);

		bindClickListeners();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.button_reset_attribute:
			// With attack, defence and fortune at 20 and speed at 0, no dialog opens and only this
			// error is shown.
			if (ContributorManager.getCities().attack == 20 && ContributorManager.getCities().speed == 0 && ContributorManager.getCities().defence == 20 && ContributorManager.getCities().fortune == 20) {
				showError(getString(R.string.reset_attribute_point_error));
			} else {

				String confirmMessage = String.format(getString(R.string.reset_attribute_points_dialog));
				String freePoints = confirmMessage + " " + ContributorManager.getCities().freePoints;

				// The confirm dialog opens only with at least 20 free points; with, say, 19, the
				// same message ending in " 19" is shown as an error instead.
				if (ContributorManager.getCities().freePoints >= 20) {
					showConfirmDialog(freePoints, new ResetAttributeClickListener(this));
				} else {
					showError(freePoints);
				}
			}
			break;
		case R.id.button_reset_skill:
			// When all five skill levels are zero, only the error is shown; otherwise the same
			// 20-free-point rule decides between the confirm dialog and the error.
			if (ContributorManager.getCities().cityLevels[0] == 0 && ContributorManager.getCities().cityLevels[1] == 0
					&& ContributorManager.getCities().cityLevels[2] == 0 && ContributorManager.getCities().cityLevels[3] == 0
					&& ContributorManager.getCities().cityLevels[4] == 0) {
				showError(getString(R.string.reset_skill_point_error));
			} else {
				String confirmMessage = String.format(getString(R.string.reset_skill_points_dialog), ContributorManager.getCities().freePoints);
				String freePoints = confirmMessage + " " + ContributorManager.getCities().freePoints;
				if (ContributorManager.getCities().freePoints >= 20) {
					showConfirmDialog(freePoints, new ResetSkillClickListener(this));
				} else {
					showError(freePoints);
				}
			}
			break;
		}

	}

	@Override
	public void onLeftButtonClick() {
	}

	private void bindClickListeners() {
		((Button) this.findViewById(R.id.button_reset_attribute)).setOnClickListener(this);
		((Button) this.findViewById(R.id.button_reset_skill)).setOnClickListener(this);
	}
}
