/*
 * Dialog button handler that ends the production enhance screen with RESULT_OK.
 */
package com.melrolio.kingdom.activity.building;

import android.app.Activity;
import android.view.View;

class ProductionEnhanceCloseListener implements View.OnClickListener {
    final ProductionEnhanceListener listener;

    ProductionEnhanceCloseListener(ProductionEnhanceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The result is set before finish so the calling activity receives it.
        listener.activity.setResult(Activity.RESULT_OK);
        listener.activity.finish();
    }
}
