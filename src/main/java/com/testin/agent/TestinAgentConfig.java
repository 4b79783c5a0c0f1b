/*
 * Holds the crash agent's settings, filled in through the nested Builder. The caller makes new
 * Builder(context), chains the with* calls, then calls build(). Once TestinAgent.init has stored
 * the config, other classes read it: Logger checks isLogCat, CrashHandler checks isOpenEx, the
 * lifecycle listener checks isReportOnBack, and DeviceUtil reads getAppChannel. Flags with no
 * setter call keep their false default.
 */
package com.testin.agent;

import android.content.Context;

public class TestinAgentConfig {

	/** Permissions the agent needs; the app's manifest declares both. */
	public static String[] permissions = {"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE"};

	private Context context;
	private String appChannel;
	private boolean debugModel;
	private boolean errorActivity;
	private boolean collectNDKCrash;
	private boolean openCrash;
	private boolean openEx;
	private boolean reportOnBack;
	private boolean logCat;
	// No with* call of the app sets these, so QAMaster stays off.
	private boolean openQAMaster;
	private String appKey;
	private boolean closeOption;

	/**
	 * The constructor is private, so only Builder creates a config; it starts with false flags and
	 * null strings.
	 */
	private TestinAgentConfig() {
	}

	public Context getContext() {
		return context;
	}

	public String getAppChannel() {
		return appChannel;
	}

	public boolean isCollectNDKCrash() {
		return collectNDKCrash;
	}

	public boolean isOpenCrash() {
		return openCrash;
	}

	public boolean isOpenEx() {
		return openEx;
	}

	public boolean isReportOnBack() {
		return reportOnBack;
	}

	public boolean isLogCat() {
		return logCat;
	}

	public boolean isOpenQAMaster() {
		return openQAMaster;
	}

	public String getAppKey() {
		return appKey;
	}

	public boolean enableCloseOption() {
		return closeOption;
	}

	public static class Builder {
		/**
		 * The builder writes straight into this one config, and build returns it without copying.
		 * So with* calls made after build still change the returned object, and a second build
		 * returns the same instance.
		 */
		private final TestinAgentConfig config = new TestinAgentConfig();

		public Builder(Context context) {
			config.context = context;
		}

		public Builder withAppChannel(String channel) {
			config.appChannel = channel;
			return this;
		}

		public Builder withDebugModel(boolean on) {
			config.debugModel = on;
			return this;
		}

		public Builder withErrorActivity(boolean on) {
			config.errorActivity = on;
			return this;
		}

		public Builder withCollectNDKCrash(boolean on) {
			config.collectNDKCrash = on;
			return this;
		}

		public Builder withOpenCrash(boolean on) {
			config.openCrash = on;
			return this;
		}

		public Builder withOpenEx(boolean on) {
			config.openEx = on;
			return this;
		}

		public Builder withReportOnBack(boolean on) {
			config.reportOnBack = on;
			return this;
		}

		public Builder withLogCat(boolean on) {
			config.logCat = on;
			return this;
		}

		public TestinAgentConfig build() {
			return config;
		}
	}
}
