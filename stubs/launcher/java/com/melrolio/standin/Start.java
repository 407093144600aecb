/*
 * The start command's host: with the stand-ins up, it launches the activity that the manifest
 * names as launcher, lets it reach its first screen, opens the screen that one starts (as the
 * device would), prints the texts of the screen on top and saves a screenshot (target/start.png).
 */
package com.melrolio.standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Host.server();
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name)
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher,
                main.setClassName(context, info.activityInfo.name)).setup().get();
        settle();
        // the screen the launcher opened in its turn (the account choice, or the city) is on top
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            settle();
        }
        System.out.println("== " + activity.getClass().getSimpleName());
        System.out.print(Host.texts(activity));
        Host.screenshot(activity, "target/start.png");
        System.out.println("== screenshot: target/start.png");
    }

    private static void settle() {
        long end = System.currentTimeMillis() + 2000;
        Host.await(() -> System.currentTimeMillis() > end);
    }
}
