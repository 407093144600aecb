/*
 * Static logging front end over android.util.Log with four levels. Each level is gated by a bit
 * flag tested against enabledMask. Null messages are dropped, and the one-argument forms use the
 * category "Kingdom".
 */
package com.melrolio.kingdom.log;

import android.util.Log;

public class KingdomLog {
    private static int maskHigh = 0xFF;
    private static int maskElevated = 0x1F;
    private static int maskNormal = 0x0F;
    private static int maskLow = 0x07;
    private static int maskMinimal = 0x03;
    private static int maskNone = 0x00;

    private static int flagInfo = 16;
    private static int flagDebug = 8;
    private static int flagWarn = 4;
    private static int flagError = 2;

    /**
     * With maskNone (0) every flag test fails, so no method writes anything. For example,
     * maskNormal 0x0F enables debug (8), warn (4) and error (2) but not info (16). Masks above
     * 0x1F add nothing, because the highest flag is 16.
     */
    private static final int enabledMask = maskNone;

    public static void info(String message) {
        info("Kingdom", message);
    }

    public static void info(String category, String message) {
        if ((enabledMask & flagInfo) != 0) {
            if (message != null) {
                Log.i(category, message);
            }
        }
    }

    public static void error(String message) {
        error("Kingdom", message);
    }
    /**
     * Tests the error flag before delegating, and the three-argument form tests it again, so both
     * entry points follow the mask.
     */
    public static void error(String category, String message) {
        if ((enabledMask & flagError) != 0) {
            error(category, message, null);
        }
    }
    public static void error(String category, String message, Exception err) {
        if ((enabledMask & flagError) != 0) {
            if (message != null) {
                Log.e(category, message);
            }
        }
    }
    public static void debug(String message) {
        debug("Kingdom", message);
    }

    public static void debug(String category, String message) {
        if ((enabledMask & flagDebug) != 0) {
            if (message != null) {
                Log.d(category, message);
            }
        }
    }

    public static void warn(String message) {
        warn("Kingdom", message);
    }
    public static void warn(String category, String message) {
        if ((enabledMask & flagWarn) != 0) {
            if (message != null) {
                Log.w(category, message);
            }
        }
    }
}
