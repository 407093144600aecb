/*
 * Uses the same template layout and two-row button wiring as ActivityTemplate, but builds on
 * KingdomFragmentActivty, so screens can host fragments and get its status, dialog and receiver
 * handling. A subclass calls setupLayoutWithMode or setupScrollLayout from its own onCreate
 * instead of super.onCreate. Setup runs the parent onCreate, inflates the template, attaches the
 * content to either the scroll box or the plain box, and makes this activity the click listener
 * for all five buttons. onClick then routes each button id to its handler.
 */
package com.melrolio.kingdom.views;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melrolio.kingdom.R;

public abstract class FragmentActivityTemplate extends KingdomFragmentActivty implements
        View.OnClickListener {

    protected final void setTitleText(int id) {
        getTitleBar().setText(id);
    }

    public void setupLayoutWithMode(Bundle savedInstanceState, int contentView,
                                    int templateView, boolean scrollEnable) {
        // Runs KingdomFragmentActivty.onCreate, which sets the status to RUN and stores the
        // context used for dialogs and the progress bar.
        super.onCreate(savedInstanceState);

        // Requested before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        setContentView(templateView);

        LinearLayout mainBox = ((LinearLayout) (findViewById(R.id.activity_template_main_box)));
        ScrollView scrollBox = ((ScrollView) (findViewById(R.id.activity_template_scroll_main_box)));

        // The content goes into exactly one container and the other is set GONE, so only the
        // chosen mode is visible.
        View viewContent = View.inflate(this, contentView, null);
        if (scrollEnable) {
            scrollBox.addView(viewContent, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT));
            mainBox.setVisibility(View.GONE);
            scrollBox.setVisibility(View.VISIBLE);
        } else {
            mainBox.addView(viewContent, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT));
            mainBox.setVisibility(View.VISIBLE);
            scrollBox.setVisibility(View.GONE);
        }

        // set up first line of buttons
        getLeftButton().setOnClickListener(this);
        // Sets the default first-row labels, OK and Close; subclasses can replace them after
        // setup.
        getLeftButton().setText(getString(R.string.ok));
        getLeftButton().setNormalText(getString(R.string.ok));
        getRightButton().setOnClickListener(this);
        getRightButton().setText(getString(R.string.close));
        getRightButton().setNormalText(getString(R.string.close));

        getRightButton().setNormalText(
                this.getResources().getString(R.string.close));

        // set up second line of buttons
        getLeftSecondButton().setOnClickListener(this);

        getCentralSecondButton().setOnClickListener(this);

        getRightSecondButton().setOnClickListener(this);

        showProgress(this, getString(R.string.dialog_loading_data), true);
    }

    /**
     * Uses the standard template; scrollEnable chooses between the ScrollView and the plain
     * LinearLayout.
     */
    public void setupScrollLayout(Bundle savedInstanceState, int contentView,
                                  boolean scrollEnable) {

        setupLayoutWithMode(savedInstanceState, contentView,
                R.layout.activity_template, scrollEnable);

    }

    /**
     * Default Close behaviour finishes the activity, and KingdomFragmentActivty's finish also sets
     * the status to STOP.
     */
    public void onRightButtonClick() {
        finish();
    }

    /**
     * The second-row handlers do nothing unless a subclass overrides them.
     */
    protected void onLeftSecondButtonClick() {
    }

    protected void onCentralSecondButtonClick() {
    }

    protected void onRightSecondButtonClick() {
    }

    public abstract void onLeftButtonClick();

    protected final TextView getTitleBar() {
        return (TextView) findViewById(R.id.activity_template_title_bar);
    }

    protected final Button getLeftSecondButton() {
        return (Button) findViewById(R.id.activity_template_button_left2);
    }

    protected final Button getCentralSecondButton() {
        return (Button) findViewById(R.id.activity_template_button_central2);
    }

    protected final Button getRightSecondButton() {
        return (Button) findViewById(R.id.activity_template_button_right2);
    }

    /**
     * Left and right are cast to KingdomToggleButton, so the template must use that class for
     * those two ids.
     */
    protected final KingdomToggleButton getLeftButton() {
        return (KingdomToggleButton) findViewById(R.id.activity_template_button_left);
    }

    protected final KingdomToggleButton getRightButton() {
        return (KingdomToggleButton) findViewById(R.id.activity_template_button_right);
    }

    @Override
    public void onClick(View v) {
        // Ids that are not listed are ignored.
        switch (v.getId()) {
            // first line
            case R.id.activity_template_button_left:
                onLeftButtonClick();
                break;
            case R.id.activity_template_button_right:
                onRightButtonClick();
                break;
            // second line
            case R.id.activity_template_button_left2:
                onLeftSecondButtonClick();
                break;
            case R.id.activity_template_button_central2:
                onCentralSecondButtonClick();
                break;
            case R.id.activity_template_button_right2:
                onRightSecondButtonClick();
                break;
        }
    }
}
