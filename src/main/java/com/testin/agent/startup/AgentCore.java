package com.testin.agent.startup;

import android.content.Context;

import com.testin.agent.TestinAgentConfig;

public class AgentCore {

	private static final AgentCore INSTANCE = new AgentCore();

	public static volatile TestinAgentConfig config;
	/** The application (set by TestinAgent.init). */
	public static volatile Context application;
	/** True once every start step has passed. */
	public static volatile boolean initialized;
	/** The resumed activity and the last touch, put in crash reports. */
	public static volatile String page;
	public static volatile String lastTouch;

	public static AgentCore getInstance() {
		return INSTANCE;
	}

	/** Clears what a former start kept. */
	public void prepare() {
		page = null;
		lastTouch = null;
	}
}
