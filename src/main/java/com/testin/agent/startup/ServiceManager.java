/*
 * getInstance keeps one shared instance and refreshes its context on every call. start launches a
 * worker unless the previous one is still alive. The worker walks the cached reports in stored
 * order, posting each one to the crash endpoint with the type chosen by typeOf, and removes a
 * report only after it is sent.
 */
package com.testin.agent.startup;

import android.content.Context;

import com.testin.agent.data.ReportCache;
import com.testin.agent.util.ConfigStore;
import com.testin.agent.util.Logger;
import com.testin.agent.util.NetworkUtil;

import org.json.JSONObject;

/** Sends the cached reports on a worker thread, once per start(), when the network is up. */
public class ServiceManager {

	private static ServiceManager instance;
	private Context context;
	private Thread worker;

	public static synchronized ServiceManager getInstance(Context context) {
		if (instance == null) {
			instance = new ServiceManager();
		}
		instance.context = context.getApplicationContext();
		return instance;
	}

	public synchronized void start() {
		// A start while a send is still running is dropped, not queued.
		if (worker != null && worker.isAlive()) {
			return;
		}
		// A local copy, so a later getInstance that changes the context does not change what a
		// running worker uses.
		final Context ctx = context;
		worker = new Thread(new Runnable() {
			@Override
			public void run() {
				sendCache(ctx);
			}
		}, "TestinAgent-Service");
		worker.start();
	}

	private void sendCache(Context ctx) {
		if (!NetworkUtil.isNetworkAvailable(ctx)) {
			return;
		}
		ReportCache cache = new ReportCache(ctx);
		int timeout = ConfigStore.getTimeout(ctx);
		// list() is a snapshot: reports saved during the loop wait for the next start.
		for (String report : cache.list()) {
			String type = typeOf(report);
			if (!HttpClient.send(NetworkUtil.getServerUrl("/cpi/crash"), report, type, timeout)) {
				Logger.debug("Cached " + type + " not sent; kept.");
				// Stopping at the first failure keeps the order. For example, with three cached
				// reports where the second fails, the first is removed and the other two stay.
				return;
			}
			cache.remove(report);
			Logger.debug("Cached " + type + " sent.");
		}
	}

	/** Crash reports carry a stack; the other cached body is the register one (device info). */
	private static String typeOf(String report) {
		try {
			// A body that is not valid JSON, or has no stack, is sent as register.
			return new JSONObject(report).has("stack") ? "crash" : "register";
		} catch (Exception e) {
			return "register";
		}
	}
}
