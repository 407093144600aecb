/*
 * Lets the user edit the alliance introduction. The text arrives pre-filled from the intent extra
 * "alliance intro", and the left button sends the edited text as a NameQueryTask of type 153,
 * whose reply goes to a ModifyIntroResponseHandler.
 */
package com.melrolio.kingdom.activity.alliance;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.task.request.NameQueryTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class ModifyAllianceIntroActivity extends ActivityTemplate implements
        View.OnClickListener {

    private EditText introEditText;

    private void setupViews() {
        setTitleText(R.string.modify_alliance_intro);

        introEditText = (EditText) findViewById(R.id.edittext_intro_content);
        introEditText.setText(getIntent().getStringExtra("alliance intro"));
    }

    @Override
    public void onLeftButtonClick() {
        getProgressBar().show();

        new NameQueryTask(requestCallback, 153)
                .execute(introEditText.getText().toString());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.modify_alliance_intro);
        setupViews();
    }

    /**
     * Created as a field initializer, so it exists before onCreate and before any button press;
     * the activity itself serves as all three constructor arguments.
     */
    public FeedbackMessageHandler requestCallback = new ModifyIntroResponseHandler(
            this, this, this);

}
