package com.gallazo;

import android.util.Log;

class Logger {
	private static boolean debugEnabled = false;

	static void debug(String format, Object... args) {
		if (debugEnabled) {
			Log.d("OUSDK", String.format(format, args));
		}
	}

	static void error(Throwable e, String format, Object... args) {
		if (debugEnabled) {
			Log.e("OUSDK", String.format(format, args), e);
		}
	}
}
