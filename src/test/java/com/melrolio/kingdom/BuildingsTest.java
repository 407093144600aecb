package com.melrolio.kingdom;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.melrolio.kingdom.activity.CityActivity;
import com.melrolio.kingdom.activity.WelcomeActivity;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.LoginUtil;
import com.melrolio.standin.GameServerStandIn;
import com.melrolio.standin.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildingsTest {

    private GameServerStandIn server;

    @Before
    public void setUp() {
        server = Host.server();
    }

    private CityActivity city() {
        LoginUtil.writeLoginFile(Kingdom.instance, new Account("saved-key"));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(Host.await(welcome::isFinishing));
        Intent intent = shadowOf(welcome).getNextStartedActivity();
        CityActivity city = Host.show(Robolectric.buildActivity(CityActivity.class, intent).setup().get());
        assertTrue(Host.await(() -> server.requests().stream().anyMatch(r -> r.code == 248)
                && !(ContributorManager.ready || ContributorManager.busy || ContributorManager.refreshing)));
        return city;
    }

    /** Taps the city map at a point of its 512x384 base picture; returns the screen it starts. */
    private Intent tap(CityActivity city, int x, int y) {
        while (shadowOf(city).getNextStartedActivity() != null) ;
        float scale = Kingdom.columnCount;
        View map = city.findViewById(R.id.cityBgLayout);
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x * scale, y * scale, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x * scale, y * scale, 0));
        Intent i;
        while ((i = shadowOf(city).getNextStartedActivity()) != null)
            if (!i.getComponent().getClassName().endsWith("NewsDetailActivity"))
                return i;
        return null;
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Host.show(Robolectric.buildActivity(cls, intent).setup().get());
    }

    @Test
    public void probe() throws Exception {
        CityActivity city = city();
        int[][] spots = {{50, 50}, {120, 120}, {160, 200}, {170, 50}, {270, 60}, {80, 270}, {270, 300},
                {370, 200}, {400, 55}, {450, 110}, {450, 270}};
        for (int[] s : spots) {
            Intent i = tap(city, s[0], s[1]);
            System.out.println("=== " + i.getComponent().getClassName() + " " + i.getExtras());
            try {
                Activity a = open(i);
                Host.await(() -> false == true);
                System.out.println(Host.texts(a));
            } catch (Throwable t) {
                t.printStackTrace(System.out);
            }
        }
    }
}
