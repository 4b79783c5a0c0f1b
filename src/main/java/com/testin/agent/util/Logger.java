package com.testin.agent.util;

import android.util.Log;

import com.testin.agent.startup.AgentCore;

/** info always goes to the log; debug only when the config's logCat flag is on. */
public class Logger {

	private static final String TAG = "TestinAgent";

	public static void info(String msg) {
		Log.i(TAG, msg);
	}

	public static void debug(String msg) {
		if (AgentCore.config != null && AgentCore.config.isLogCat()) {
			Log.d(TAG, msg);
		}
	}
}
