package com.testin.agent.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The agent's server config, in a preferences file of its own. */
public class ConfigStore {

	private static final long DAY = 24 * 60 * 60 * 1000L;
	private static final int DEFAULT_TIMEOUT = 30 * 1000;

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("testin_agent_config", Context.MODE_PRIVATE);
	}

	/** Never updated, or the last update is older than a day. */
	public static boolean needsConfigUpdate(Context context) {
		long last = prefs(context).getLong("lastUpdateTime", 0);
		return last == 0 || System.currentTimeMillis() - last > DAY;
	}

	/** True unless a limit flag was stored as false; the config reply carries none. */
	public static boolean isMauAllowed(Context context) {
		return prefs(context).getBoolean("mauAllowed", true);
	}

	public static void setCacheVersion(Context context, int version) {
		prefs(context).edit().putInt("cacheVersion", version).apply();
	}

	public static void setAutoUpdate(Context context, boolean on) {
		prefs(context).edit().putBoolean("autoUpdate", on).apply();
	}

	public static void setTimeout(Context context, int ms) {
		prefs(context).edit().putInt("timeout", ms).apply();
	}

	/** The stored timeout in ms; 30 s when none (or 0) is stored. */
	public static int getTimeout(Context context) {
		int ms = prefs(context).getInt("timeout", 0);
		return ms > 0 ? ms : DEFAULT_TIMEOUT;
	}

	public static void setRetryCount(Context context, int count) {
		prefs(context).edit().putInt("retryCount", count).apply();
	}

	public static void setLastUpdateTime(Context context, long time) {
		prefs(context).edit().putLong("lastUpdateTime", time).apply();
	}
}
