/*
 * Tells whether a network is connected and builds the agent's server URLs; CrashHandler and
 * ServiceManager check and use both before sending.
 */
package com.testin.agent.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

	/**
	 * Used when the testin.server_url property is not set.
	 */
	private static final String DEFAULT_SERVER_URL = "https://agent.service.example";

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// Returns false when there is no connectivity service, no active network, or one that is
		// not connected.
		return info != null && info.isConnected();
	}

	/** The agent's server: system property testin.server_url. */
	public static String getServerUrl() {
		return System.getProperty("testin.server_url", DEFAULT_SERVER_URL);
	}

	public static String getServerUrl(String path) {
		// The path is appended as is, so "/cpi/crash" needs a base without a trailing slash.
		return getServerUrl() + path;
	}
}
