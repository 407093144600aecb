/*
 * Abstract full-screen dialog that inflates a shared template, places a subclass layout into its
 * main box and wires four buttons to itself, with a bit mask choosing which of three of them show.
 * Every click first dismisses the dialog, then calls the matching overridable hook, then the
 * optional listener stored for that button. Subclasses can react either by overriding a hook or by
 * registering a listener.
 */
package com.melrolio.kingdom.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.melrolio.kingdom.R;

public abstract class TemplateDialog extends Dialog implements View.OnClickListener {

    private View.OnClickListener leftListener;
    private View.OnClickListener centralListener;
    private View.OnClickListener rightListener;
    private View.OnClickListener centralLeftListener;
    /**
     * Shared full-size layout parameters for the template content.
     */
    private static android.view.WindowManager.LayoutParams layoutParams = new android.view.WindowManager.LayoutParams(
            android.view.WindowManager.LayoutParams.MATCH_PARENT,
            android.view.WindowManager.LayoutParams.MATCH_PARENT);

    public TemplateDialog(Context context, int layout, int btnMask) {
        super(context, R.style.Theme_MelrolioFullsrceenDialog);
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The template must be added first, as findViewById needs it to find the main box and the
        // buttons.
        addContentView(layoutInflater.inflate(R.layout.dialog_template, null), layoutParams);
        View content = layoutInflater.inflate(layout, null);
        ((LinearLayout) findViewById(R.id.dialog_template_main_box)).addView(content);
        setButtonVisibility(btnMask);
        // Only non-Activity contexts get a different window type.
        if (!(context instanceof Activity)) {
            getWindow().setType(2003);
        }
    }

    /**
     * Bit 8 (256) shows the left button, bit 4 (16) the central one and bit 0 (1) the right one;
     * 257, for example, shows left and right and hides central. The central-left button gets a
     * click listener but keeps its layout visibility, as no bit controls it.
     */
    private void setButtonVisibility(int mask) {
        getLeftButton().setOnClickListener(this);
        getCentralButton().setOnClickListener(this);
        getRightButton().setOnClickListener(this);
        getCentralLeftButton().setOnClickListener(this);
        if ((mask & (1 << 8)) > 0) {
            getLeftButton().setVisibility(View.VISIBLE);
        } else {
            getLeftButton().setVisibility(View.GONE);
        }
        if ((mask & (1 << 4)) > 0) {
            getCentralButton().setVisibility(View.VISIBLE);
        } else {
            getCentralButton().setVisibility(View.GONE);
        }
        if ((mask & (1 << 0)) > 0) {
            getRightButton().setVisibility(View.VISIBLE);
        } else {
            getRightButton().setVisibility(View.GONE);
        }
    }

    /**
     * Text setters change the buttons immediately, while listener setters only store a listener
     * that onClick reads later.
     */
    protected final void setCentralText(int textId) {
        getCentralButton().setText(textId);
    }

    protected void setCentralListener(View.OnClickListener listener) {
        centralListener = listener;
    }

    protected void setLeftListener(View.OnClickListener listener) {
        leftListener = listener;
    }

    protected final void setLeftText(String text) {
        Button leftButton = getLeftButton();
        leftButton.setText(text);
    }

    /**
     * Hooks for subclasses, empty by default; each runs after the dialog is dismissed and before
     * the matching listener.
     */
    public void onLeftClicked() {
    }

    protected final void setRightText(int textId) {
        getRightButton().setText(textId);
    }

    protected void setRightListener(View.OnClickListener listener) {
        rightListener = listener;
    }

    protected final void setRightText(String text) {
        getRightButton().setText(text);
    }

    public void onCentralClicked() {
    }

    protected void setCentralLeftListener(View.OnClickListener listener) {
        centralLeftListener = listener;
    }

    protected final void setIgnoredText(String text) {
    }

    public void onRightClicked() {

    }

    public void onCentralLeftClicked() {

    }

    /**
     * Each getter looks its button up again on every call rather than caching it.
     */
    protected final Button getLeftButton() {
        return (Button) findViewById(R.id.dialog_template_button_left);
    }

    protected final Button getCentralButton() {
        return (Button) findViewById(R.id.dialog_template_button_central);
    }

    protected final Button getRightButton() {
        return (Button) findViewById(R.id.dialog_template_button_right);
    }

    protected final Button getCentralLeftButton() {
        return (Button) findViewById(R.id.dialog_template_button_central_left);
    }

    @Override
    public void onClick(View v) {
        // Clicks from views other than the four buttons reach the default case and are ignored.
        switch (v.getId()) {
            case R.id.dialog_template_button_left:
                dismiss();
                onLeftClicked();
                if (leftListener != null) {
                    leftListener.onClick(v);
                }
                break;
            case R.id.dialog_template_button_right:
                dismiss();
                onRightClicked();
                if (rightListener != null) {
                    rightListener.onClick(v);
                }
                break;
            case R.id.dialog_template_button_central_left:
                dismiss();
                onCentralLeftClicked();
                if (centralLeftListener != null) {
                    centralLeftListener.onClick(v);
                }
                break;
            case R.id.dialog_template_button_central:
                dismiss();
                onCentralClicked();
                if (centralListener != null) {
                    centralListener.onClick(v);
                }
                break;

            default:
                break;
        }
    }
}
