/*
 * The start command's host: with the stand-ins up, it launches the activity that the manifest
 * names as launcher, lets it reach its first screen, prints that screen's texts and saves a
 * screenshot (target/start.png).
 */
package com.melrolio.standin;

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
        long end = System.currentTimeMillis() + 2000;
        Host.await(() -> System.currentTimeMillis() > end);
        System.out.println("== " + activity.getClass().getSimpleName());
        System.out.print(Host.texts(activity));
        Host.screenshot(activity, "target/start.png");
        System.out.println("== screenshot: target/start.png");
    }
}
