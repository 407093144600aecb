/*
 * Action of the post-registration alert: it starts CityActivity from the register screen's stored
 * context and then finishes that screen, so back does not return to registration.
 */
package com.melrolio.kingdom.activity.setup;

import android.content.Intent;
import android.view.View;

import com.melrolio.kingdom.activity.CityActivity;

class RegisterCityClickListener implements View.OnClickListener {
    
    final AccountSetupRegister register;

    RegisterCityClickListener(AccountSetupRegister accountSetupRegister) {
        register = accountSetupRegister;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(register.context, CityActivity.class);
        register.startActivity(intent);
        register.finish();
    }
}
