/*
 * Seek bar whose values can pass through a SlotController mapping, kept in step with an EditText.
 * The bar stores a raw position. getValue maps it out with getNextIndex, and setValue maps a value
 * in with getPrevIndex. The overridden getProgress, setProgress and setMax all go through this
 * mapping. Each progress change either writes the value to the text box or reads it back,
 * depending on what made the change.
 */
package com.melrolio.kingdom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.SeekBar;

import com.melrolio.kingdom.time.TextUtils2;

public class KingdomSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {

    private final String tag = "KingdomSeekBar";
    private int pendingValue = 0;

    public KingdomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindListeners();
    }

    public KingdomSeekBar(Context context) {
        super(context);
        bindListeners();
    }

    private void bindListeners() {
        setOnSeekBarChangeListener(this);
    }

    private SlotController adapter = null;

    /**
     * While a drag runs, writes the value into the editText field. Otherwise it parses that
     * field's text, with 0 passed as the default, and moves the bar to it. It works on the field,
     * not on its argument.
     */
    final void syncWithEditor(EditText editor) {
        if (tracking) {
            editText.setText(String.valueOf(getValue()));
        } else {
            int value = TextUtils2.parseInt(editText.getText().toString(), 0);
            setValue(value);
        }
    };

    EditText editText;

    public void setEditText(EditText editText, String testprefix) {
        this.editText = editText;
        if (this.editText != null)
            this.editText.addTextChangedListener(new EditorTextWatcher(this));
    }

    @Override
    public int getProgress() {
        return getValue();
    }

    public int getValue() {
        if (adapter != null)
            return adapter.getNextIndex(super.getProgress());
        else
            return super.getProgress();
    }

    /**
     * Non-user changes go through syncWithEditor, and every change then passes the value to the
     * adapter. editText must be bound before any progress change, because it is used without a
     * null check.
     */
    public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
        // A change the user makes on the bar, by a drag or a key, moves the text.
        if (arg2)
            editText.setText(String.valueOf(getValue()));
        else
            syncWithEditor(editText);
        if (adapter != null)
            adapter.setCurrentIndex(this.getValue());
    }

    /**
     * True between the start and the stop of a touch drag.
     */
    boolean tracking = false;

    public void onStartTrackingTouch(SeekBar arg0) {
        tracking = true;
    }

    public void onStopTrackingTouch(SeekBar arg0) {
        tracking = false;
    }

    public void setAdapter(SlotController adapter) {
        this.adapter = adapter;
    }

    /**
     * Max is stored as a raw position, so it is mapped in the same way as a value.
     */
    @Override
    public void setMax(int max) {
        if (adapter != null)
            super.setMax(adapter.getPrevIndex(max));
        else
            super.setMax(max);
    }

    @Override
    public void setProgress(int progress) {
        setValue(progress);
    }

    public void setSyncEditor(EditText editText) {
        this.setEditText(editText, null);
    }

    public void setValue(int progress) {
        if (adapter != null)
            super.setProgress(adapter.getPrevIndex(progress));
        else
            super.setProgress(progress);
    }

}
