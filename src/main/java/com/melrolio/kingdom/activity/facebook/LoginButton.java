package com.melrolio.kingdom.activity.facebook;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.melrolio.kingdom.R;

/**
 * Image button that logs in or out of the session handed to setup. The click listener is attached
 * only in setup, so the button does nothing until setup is called.
 */
public class LoginButton extends ImageButton {
    com.b.a.f session;
    Handler handler;
    String[] permissions;

    private LoginButtonStateListener listener = new LoginButtonStateListener(this);

    public LoginButton(Context context) {
        super(context);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setup(com.b.a.f session, String[] permissions) {
        this.session = session;
        this.permissions = permissions;
        // Bound to the thread that calls setup. Logout completion is posted back through it.
        handler = new Handler();
        this.setBackgroundColor(Color.TRANSPARENT);
        this.setAdjustViewBounds(true);
        setImageResource(session.a()
                        ? R.drawable.logout_button
                        : R.drawable.facebooklogin
        );
        this.drawableStateChanged();
        // Added to both static lists until release, so every setup call registers one more
        // listener.
        FacebookListeners.addLoginListener(listener);
        FacebookListeners.addLogoutListener(listener);
        this.setOnClickListener(new LoginButtonClickListener(this));
    }

    /**
     * Takes this button's listener off both static lists, so a destroyed screen's button is no
     * longer kept or updated.
     */
    public void release() {
        FacebookListeners.removeLoginListener(listener);
        FacebookListeners.removeLogoutListener(listener);
    }
}
