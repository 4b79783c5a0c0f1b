package com.testin.agent;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;

import com.testin.agent.startup.AgentCore;
import com.testin.agent.startup.AgentStarter;

public class TestinAgent {

	/** Keeps the config and the application, then starts the agent (its steps run on a thread). */
	public static void init(TestinAgentConfig config) {
		Context context = config.getContext();
		AgentCore.initialized = false;
		AgentCore.config = config;
		AgentCore.application = context.getApplicationContext();
		new AgentStarter().start(context);
	}

	// The activity hooks keep the page and the last touch for crash reports; nothing before init ends.
	public static void onResume(Activity activity) {
		if (AgentCore.initialized) {
			AgentCore.page = activity.getClass().getName();
		}
	}

	public static void onPause(Activity activity) {
		if (AgentCore.initialized) {
			AgentCore.page = null;
		}
	}

	public static void onDispatchTouchEvent(Activity activity, MotionEvent ev) {
		if (AgentCore.initialized && ev.getAction() == MotionEvent.ACTION_DOWN) {
			AgentCore.lastTouch = activity.getClass().getSimpleName() + "@" + (int) ev.getX() + "," + (int) ev.getY();
		}
	}
}
