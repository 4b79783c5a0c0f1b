package com.testin.agent.startup;

import android.content.Context;
import android.util.Log;

import com.testin.agent.data.ReportCache;
import com.testin.agent.util.ConfigStore;
import com.testin.agent.util.DeviceUtil;
import com.testin.agent.util.Logger;
import com.testin.agent.util.NetworkUtil;

import org.json.JSONObject;

/** Reports an uncaught exception (or caches it), then hands it on to the former default handler. */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private final Context context;
	private final Thread.UncaughtExceptionHandler previous;

	private CrashHandler(Context context, Thread.UncaughtExceptionHandler previous) {
		this.context = context;
		this.previous = previous;
	}

	public static CrashHandler create(Context context) {
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		if (previous instanceof CrashHandler) {
			// A new start replaces the former agent handler instead of chaining to it.
			previous = ((CrashHandler) previous).previous;
		}
		return new CrashHandler(context.getApplicationContext(), previous);
	}

	@Override
	public void uncaughtException(final Thread thread, final Throwable e) {
		// Sent from a thread of its own: the main thread may not use the network.
		Thread sender = new Thread(new Runnable() {
			@Override
			public void run() {
				report(context, thread, e);
			}
		}, "TestinAgent-Crash");
		sender.start();
		try {
			sender.join();
		} catch (InterruptedException ignored) {
		}
		if (previous != null) {
			previous.uncaughtException(thread, e);
		}
	}

	/** Reports a caught exception, when the config asks for exceptions to be captured. */
	public static void reportException(Throwable e) {
		Context context = AgentCore.application;
		if (context != null && AgentCore.config != null && AgentCore.config.isOpenEx()) {
			report(context, Thread.currentThread(), e);
		}
	}

	private static void report(Context context, Thread thread, Throwable e) {
		try {
			JSONObject json = new JSONObject();
			json.put("time", System.currentTimeMillis());
			json.put("thread", thread.getName());
			json.put("exception", e.getClass().getName());
			json.put("message", e.getMessage());
			json.put("stack", Log.getStackTraceString(e));
			json.put("page", AgentCore.page);
			json.put("lastTouch", AgentCore.lastTouch);
			json.put("device", new JSONObject(DeviceUtil.getDeviceInfo(context)));
			json.put("app", new JSONObject(DeviceUtil.getAppInfo(context)));
			String body = json.toString();
			if (!NetworkUtil.isNetworkAvailable(context)
					|| !HttpClient.send(NetworkUtil.getServerUrl("/cpi/crash"), body, "crash", ConfigStore.getTimeout(context))) {
				new ReportCache(context).save(body);
				Logger.info("Crash report cached.");
			} else {
				Logger.info("Crash report sent.");
			}
		} catch (Exception ex) {
			Logger.info("Crash report failed. " + ex);
		}
	}
}
