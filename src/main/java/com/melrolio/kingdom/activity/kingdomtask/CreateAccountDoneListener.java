/*
 * Click handler for the button added after handle 262. It ends the create-account activity with
 * RESULT_OK, reaching it through the callback's activity field.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.app.Activity;
import android.view.View;

class CreateAccountDoneListener implements View.OnClickListener {
    final CreateAccountCallback callback;

    CreateAccountDoneListener(CreateAccountCallback createAccountCallback) {
        callback = createAccountCallback;
    }

    @Override
    public void onClick(View view) {
        callback.activity.setResult(Activity.RESULT_OK);
        callback.activity.finish();
    }
}
