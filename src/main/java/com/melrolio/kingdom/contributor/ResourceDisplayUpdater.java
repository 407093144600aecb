/*
 * Keeps a city's resource counters ticking between server syncs. Each refresh extrapolates current
 * amounts from the values at ContributorManager.lastSyncTime plus per-hour rates, caps them, and
 * writes them back onto the current CityDetailUnit. Once views are bound, it also shows the
 * amounts in TextViews. One shared instance owns a ResourceTickHandler, which calls refreshDisplay
 * about once per second from start until stop. The usual order is getInstance, then bindViews,
 * then start. Refreshes before the first sync do nothing.
 */
package com.melrolio.kingdom.contributor;

import android.os.Handler;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.CityDetailUnit;
import com.melrolio.kingdom.log.KingdomLog;

public class ResourceDisplayUpdater {
    private static ResourceDisplayUpdater instance = null;

    /**
     * This field is set in the private constructor. The handler's implicit no-argument Handler
     * constructor binds it to the Looper of the thread that first calls getInstance, so that
     * thread needs a Looper. The ticks and their TextView updates then run on that thread.
     */
    static Handler handler;

    private static double populationRate = 0.0D;
    private static double woodRate = 0.0D;
    private static double stoneRate = 0.0D;
    private static double ironRate = 0.0D;
    private static double foodRate = 0.0D;
    private static double coinRate = 0.0D;
    private static double secondsPerHour = 3600.0D;

    /**
     * The tick handler reads this flag to decide whether to schedule another tick.
     */
    boolean running = false;
    /**
     * Holds the sync time seen at the previous refresh. A different value triggers reinitialize
     * once for each new sync.
     */
    private long lastUpdateTime = 0L;
    private boolean viewsBound = false;
    private TextView foodText;
    private TextView woodText;
    private TextView stoneText;
    private TextView ironText;
    private TextView peopleText;
    private TextView goldText;
    private TextView prestigeText;
    private TextView extraText;

    public static ResourceDisplayUpdater getInstance() {
        if (instance == null) {
            instance = new ResourceDisplayUpdater();
        }
        return instance;
    }

    private ResourceDisplayUpdater() {
        handler = new ResourceTickHandler(this);
    }

    /**
     * Holds the city's monitor while it reads and rewrites the counters, so other code that
     * synchronizes on the same CityDetailUnit sees them as one consistent set.
     */
    final void refreshDisplay() {
        CityDetailUnit city = ContributorManager.getCurrentCity();
        if (city != null) {
            synchronized (city) {
                if (ContributorManager.lastSyncTime > 0L) {
                    if (lastUpdateTime != ContributorManager.lastSyncTime) {
                        reinitialize();
                        lastUpdateTime = ContributorManager.lastSyncTime;
                    }
                    // Whole seconds since the sync, truncated, so 2.9 s gives 2.
                    int deltaSeconds = (int) ((System.currentTimeMillis() - ContributorManager.lastSyncTime) / 1000L);
                    // Each amount is base + rate × seconds / 3600, then capped. With wood 100,
                    // durability 360 and 600 seconds, the value is 100 + 216000/3600 = 160 before
                    // Math.min against towerLevel. Multiplying first keeps small gains that
                    // dividing the rate by 3600 first would round to 0.
                    city.population = Math.min(city.wood + city.durability * deltaSeconds / 3600, city.towerLevel);
                    city.maxPop = Math.min(city.stone + city.maxDurability * deltaSeconds / 3600, city.towerLevel);
                    city.prestige = Math.min(city.iron + city.repairTime * deltaSeconds / 3600, city.towerLevel);
                    city.shield = Math.min(city.food + city.rank * deltaSeconds / 3600, city.towerLevel);
                    // rank can be negative (see the red colour below), so this value can shrink,
                    // and it is floored at 0.
                    if (city.shield < 0)
                        city.shield = 0;
                    // This value is capped by gateLevel instead of towerLevel.
                    city.level = Math.min(city.gold + city.flag * deltaSeconds / 3600, city.gateLevel);
                    // Gold sits on the cities object rather than the city, and it is not capped.
                    ContributorManager.getCities().gold = ContributorManager.getCities().baseGold + deltaSeconds * ContributorManager.getCities().goldPerHour / 3600;
                    // Without bindViews the city fields still advance, and only the text updates
                    // are skipped.
                    if (viewsBound) {
                        foodText.setText(String.format(" %1$d", Integer.valueOf(city.population)));
                        woodText.setText(String.format(" %1$d", Integer.valueOf(city.maxPop)));
                        stoneText.setText(String.format(" %1$d", Integer.valueOf(city.prestige)));
                        ironText.setText(String.format(" %1$d", Integer.valueOf(city.shield)));
                        peopleText.setText(String.format(" %1$d", Integer.valueOf(city.level)));
                        goldText.setText(String.format(" %1$d", Long.valueOf(ContributorManager.getCities().gold)));
                        prestigeText.setText(" " + String.valueOf(ContributorManager.getCities().prestige));
                        if (city.rank < 0) {
                            ironText.setTextColor(ironText.getResources().getColor(R.color.red));
                        } else {
                            ironText.setTextColor(ironText.getResources().getColor(R.color.gold));
                        }
                    }
                }
            }
        }
    }

    public void bindViews(TextView foodText, TextView woodText, TextView stoneText, TextView ironText, TextView peopleText, TextView goldText, TextView prestigeText, TextView extraText) {
        this.foodText = foodText;
        this.woodText = woodText;
        this.stoneText = stoneText;
        this.ironText = ironText;
        this.peopleText = peopleText;
        this.goldText = goldText;
        this.prestigeText = prestigeText;
        this.extraText = extraText;
        viewsBound = true;
    }

    /**
     * Only writes a log line, and only when a current city exists.
     */
    public void reinitialize() {

        if (ContributorManager.getCurrentCity() != null)
            KingdomLog.info("reinit");
    }

    public void start() {
        if (!running) {
            running = true;
            // The running guard keeps a second start from queueing a parallel chain of ticks.
            handler.sendEmptyMessage(1048577);
        }
    }

    public void stop() {
        // The next pending tick still refreshes once but schedules no further tick.
        running = false;
    }
}
