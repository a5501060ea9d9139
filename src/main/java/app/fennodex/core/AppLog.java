package app.fennodex.core;

import android.util.Log;

/**
 * Log calls that are written only while debug is on.
 */
public class AppLog {

	public static boolean debug = true;

	public static void logError(String tag, Object msg) {
		if (debug)
			Log.e(tag, String.valueOf(msg));
	}

	public static void error(String tag, Object msg) {
		logError(tag, msg);
	}

	public static void logInfo(String tag, Object msg) {
		if (debug)
			Log.i(tag, String.valueOf(msg));
	}

	public static void log(String tag, Object msg) {
		if (debug)
			Log.d(tag, String.valueOf(msg));
	}

	public static void print(String tag, Object msg) {
		if (debug)
			Log.v(tag, String.valueOf(msg));
	}
}
