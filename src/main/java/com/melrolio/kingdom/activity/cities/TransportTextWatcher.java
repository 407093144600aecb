package com.melrolio.kingdom.activity.cities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Moves the bars to the typed amounts. Skipped while a bar is being dragged, because that text
 * came from the bar itself.
 */
class TransportTextWatcher implements TextWatcher {

    final CitiesTransportActivity activity;

    TransportTextWatcher(CitiesTransportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!this.activity.dragging) {
            this.activity.syncProgressFromInputs();
            this.activity.updateSummary();
        }
    }
}
