package com.testin.agent.startup;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.testin.agent.util.Logger;

/** Tells foreground from background by the count of started activities. */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

	private int started;

	@Override
	public void onActivityStarted(Activity activity) {
		if (started++ == 0) {
			Logger.debug("App to foreground.");
		}
	}

	@Override
	public void onActivityStopped(Activity activity) {
		// Registered from the init thread, it may miss the first start: the count stays at least 0.
		if (started > 0) {
			started--;
		}
		if (started == 0) {
			Logger.debug("App to background.");
			if (AgentCore.config != null && AgentCore.config.isReportOnBack()) {
				ServiceManager.getInstance(activity).start();
			}
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
