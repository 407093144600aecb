/*
 * Opens CreateNewAccountActivity for a result from the details activity's context, using 9437186
 * as the request code.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class OpenCreateAccountClickListener implements View.OnClickListener {
    final KingdomTaskDetailsActivity activity;

    OpenCreateAccountClickListener(KingdomTaskDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * context is cast to Activity, so it must hold one for startActivityForResult to be reached.
     */
    @Override
    public void onClick(View view) {
        ((Activity)activity.context).startActivityForResult(new Intent(activity.context, CreateNewAccountActivity.class),
                9437186);
    }
}
