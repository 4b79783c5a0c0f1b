package com.testin.agent.util;

import android.content.Context;

/** The app ships no native code, so there is nothing native to watch (no JNI). */
public class NdkCrashMonitor {

	public static void init(Context context) {
		Logger.debug("No native code in this app; NDK crash monitoring has nothing to do.");
	}
}
