/*
 * The host's part, for the start command and the tests: Robolectric plays the device. A device
 * grants the manifest's permissions at install, before the app starts; the game server is the
 * stand-in of stubs/server. Nothing here is part of the app.
 */
package com.melrolio.standin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrolio.kingdom.Account;
import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.CityActivity;
import com.melrolio.kingdom.activity.WelcomeActivity;
import com.melrolio.kingdom.contributor.ContributorApi;
import com.melrolio.kingdom.contributor.TechRegistry;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.LoginUtil;
import com.melrolio.kingdom.contributor.ResourceDisplayUpdater;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

public final class Host {

    private Host() {
    }

    /**
     * The app as installed on a phone: permissions granted and the phone's IMEI there before
     * Kingdom.onCreate runs.
     */
    public static class InstalledKingdom extends Kingdom {
        @Override
        public void onCreate() {
            ShadowApplication app = shadowOf((Application) this);
            app.grantPermissions(Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.INTERNET);
            shadowOf((TelephonyManager) getSystemService(TELEPHONY_SERVICE))
                    .setDeviceId("356938035643809");
            super.onCreate();
        }
    }

    /** Starts the game-server stand-in (once per JVM) and forgets earlier requests. */
    public static GameServerStandIn server() {
        GameServerStandIn server = GameServerStandIn.start();
        server.reset();
        return server;
    }

    /**
     * The player's way in: a saved login, the welcome screen logging in by itself, and the city it
     * opens, shown, once its kingdom, city, task queue and player state are loaded from the
     * stand-in.
     */
    public static CityActivity city(GameServerStandIn server) {
        // The resource ticker is a singleton; Robolectric drops its queued tick after each test.
        ResourceDisplayUpdater.getInstance().stop();
        // as in a new process, the player's state (222) and the techs (229) are not loaded yet
        try {
            java.lang.reflect.Field loaded = ContributorApi.class.getDeclaredField("initialized");
            loaded.setAccessible(true);
            loaded.setBoolean(null, false);
            loaded = TechRegistry.class.getDeclaredField("loaded");
            loaded.setAccessible(true);
            loaded.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        LoginUtil.writeLoginFile(Kingdom.instance, new Account("saved-key"));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        if (!await(welcome::isFinishing))
            throw new AssertionError("the saved login did not open the city");
        Intent intent = shadowOf(welcome).getNextStartedActivity();
        CityActivity city = show(Robolectric.buildActivity(CityActivity.class, intent).setup().get());
        if (!await(() -> server.requests().stream().anyMatch(r -> r.code == 248)
                && ContributorApi.isInitialized() && TechRegistry.isLoaded()
                && !(ContributorManager.ready || ContributorManager.busy || ContributorManager.refreshing)))
            throw new AssertionError("the city did not load");
        return city;
    }

    /**
     * Runs the main looper, its clock keeping pace, until the condition holds; requests run on
     * real threads meanwhile.
     */
    public static boolean await(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (condition.getAsBoolean())
                return true;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Tells the screen's views that its window is shown, as a device's window manager does once
     * it is drawn (Robolectric leaves the app's windows hidden, so views that run only while shown
     * stay still). Nothing is drawn: Robolectric's recording canvas slows down with every frame.
     */
    public static <T extends Activity> T show(T activity) {
        activity.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        return activity;
    }

    /** The texts of the shown text views of a screen, one a line. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0)
                sb.append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                collect(group.getChildAt(i), sb);
        }
    }

    /** Draws the screen into a PNG file. */
    public static void screenshot(Activity activity, String file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
