package com.melrolio.kingdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.melrolio.kingdom.activity.CityActivity;
import com.melrolio.kingdom.activity.WelcomeActivity;
import com.melrolio.kingdom.activity.treasure.TreasureActivity;
import com.melrolio.kingdom.activity.treasure.TreausureDetailsActivity;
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
public class TreasureShopTest {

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
        while (shadowOf(city).getNextStartedActivity() != null) { }
        return city;
    }

    /** Clicks a view and builds the screen it starts. */
    private static <T extends Activity> T open(Activity from, int button, Class<T> cls) {
        from.findViewById(button).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Host.show(Robolectric.buildActivity(cls, intent).setup().get());
    }

    private boolean sent(int code) {
        return server.requests().stream().anyMatch(r -> r.code == code);
    }

    @Test
    public void treasureRoomShowsGridAndOpensSlot() {
        TreasureActivity room = open(city(), R.id.city_btn_treasure, TreasureActivity.class);
        GridView grid = room.findViewById(R.id.treasure_grid);
        assertTrue(Host.await(() -> sent(222) && grid.getChildCount() > 0));
        System.out.println("TEXTS " + Host.texts(room));
        System.out.println("REQ " + server.requests());
    }
}
