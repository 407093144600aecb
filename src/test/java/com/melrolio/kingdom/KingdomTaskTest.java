package com.melrolio.kingdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.melrolio.kingdom.activity.CityActivity;
import com.melrolio.kingdom.activity.WelcomeActivity;
import com.melrolio.kingdom.activity.kingdomtask.KingdomTaskActivity;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.standin.GameServerStandIn;
import com.melrolio.standin.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KingdomTaskTest {

    private GameServerStandIn server;

    @Before
    public void setUp() {
        server = Host.server();
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    private CityActivity city() {
        com.melrolio.kingdom.contributor.LoginUtil.writeLoginFile(Kingdom.instance, new Account("saved-key"));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(Host.await(welcome::isFinishing));
        Intent intent = shadowOf(welcome).getNextStartedActivity();
        CityActivity city = Host.show(Robolectric.buildActivity(CityActivity.class, intent).setup().get());
        assertTrue(Host.await(() -> server.requests().stream().anyMatch(r -> r.code == 248)
                && !(ContributorManager.ready || ContributorManager.busy || ContributorManager.refreshing)));
        return city;
    }

    private static Intent opened(Activity from, Class<?> screen) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; )
            if (i.getComponent().getClassName().equals(screen.getName()))
                return i;
        return null;
    }

    @Test
    public void taskListLoads() {
        CityActivity city = city();
        city.findViewById(R.id.city_btn_task).performClick();
        Intent intent = opened(city, KingdomTaskActivity.class);
        intent.putExtra("tabindex", 0);
        KingdomTaskActivity tasks = Robolectric.buildActivity(KingdomTaskActivity.class, intent).setup().get();
        Host.await(() -> Host.texts(tasks).contains("Build a Storage"));
        System.out.println("TEXTS " + Host.texts(tasks));
        System.out.println("REQS " + server.requests());
    }
}
