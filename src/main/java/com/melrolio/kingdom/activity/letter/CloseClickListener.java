/*
 * Finishes the WriteMailActivity held by the WriteMailHandler it was built with whenever the view
 * is clicked.
 */
package com.melrolio.kingdom.activity.letter;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final WriteMailHandler handler;

    CloseClickListener(final WriteMailHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(final View v) {
        this.handler.activity.finish();
    }
}
