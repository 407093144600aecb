package com.melrolio.kingdom.views;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Moves the bar when the user edits its text. While the bar is dragged the bar writes the text,
 * so the text must not move the bar back.
 */
class EditorTextWatcher implements TextWatcher {

    final KingdomSeekBar bar;

    EditorTextWatcher(KingdomSeekBar bar) {
        this.bar = bar;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!bar.tracking)
            bar.syncWithEditor(bar.editText);
    }
}
