/*
 * Starts the agent: start() launches InitThread and, when the config enables it, opens a QAMaster
 * session right away on the caller's thread. InitThread checks permissions, prepares AgentCore,
 * refreshes server settings into ConfigStore when needed, and stops if the MAU check fails. It
 * then registers device info, installs Java and native crash monitoring per config, starts the
 * service and hooks activity lifecycle callbacks. AgentCore.initialized is set only when every
 * step succeeds.
 */
package com.testin.agent.startup;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.qamaster.android.QAMaster;
import com.testin.agent.TestinAgentConfig;
import com.testin.agent.data.ReportCache;
import com.testin.agent.util.ConfigStore;
import com.testin.agent.util.DeviceUtil;
import com.testin.agent.util.Logger;
import com.testin.agent.util.NdkCrashMonitor;
import com.testin.agent.util.NetworkUtil;
import com.testin.agent.util.PermissionUtil;

import org.json.JSONObject;

public class AgentStarter {

	private void startService(Context context){
		ServiceManager.getInstance(context).start();
	}
	
	/**
	 * 检查普通权限
	 */
	private boolean checkPermissions(Context context){
		// Returns at the first missing permission, so only that one is logged; an empty permission
		// list passes.
		for(int i = 0, l = TestinAgentConfig.permissions.length; i < l; i++){
			if(!PermissionUtil.hasPermission(context, TestinAgentConfig.permissions[i])){
				Logger.info(TestinAgentConfig.permissions[i] + " is missing!!!");
				return false;
			}
		}
		return true;
	}

	public void start(Context context) {
		InitThread initThread = new InitThread(context);
		initThread.start();
		// Runs alongside InitThread without waiting for it, so the session opens even if the
		// permission or MAU checks later stop initialization.
		if (AgentCore.config.isOpenQAMaster()) {
			Logger.debug("QAMaster start.");
			QAMaster.startNewSession(context, AgentCore.config.getAppKey(), PermissionUtil.getAppId(context),
					AgentCore.config.enableCloseOption());
		}
	}

	@SuppressLint("NewApi")
	private class InitThread extends Thread {
		private Context context;
		
		private InitThread(Context context) {
			this.context = context;
		}
		
		@Override
		public void run() {
			// Any exception leaves AgentCore.initialized false and is reported through
			// CrashHandler instead of being thrown.
			try {
				//先检查权限，没用的话不初始化sdk
				if (!checkPermissions(this.context)) {
					Logger.info("TestinAgent Init Failed.");
					return;
				}
				AgentCore.getInstance().prepare();
				if (ConfigStore.needsConfigUpdate(this.context)) {
					updateConfig(this.context);
					Logger.debug("Get server configuration finished.");
				}
				// An early return here skips registration, crash monitoring, the service and
				// lifecycle tracking.
				if (!ConfigStore.isMauAllowed(this.context)) {
					Logger.info("Your MAU over limit.");
					return;
				}
				register(context);
				Logger.debug("Regist finished.");

				/* 1. collect java crash */
				if (AgentCore.config.isOpenCrash()) {
					Logger.debug("Monitor java code crash.");
					// Replaces the process-wide default handler.
					Thread.setDefaultUncaughtExceptionHandler(CrashHandler.create(this.context));
				}

				/* 2. collect ndk crash */
				if (AgentCore.config.isCollectNDKCrash()) {
					Logger.debug("Monitor native code crash.");
					NdkCrashMonitor.init(context);
				}

				/* 3. start service */
				startService(this.context);

				/* 4. for background monitoring */
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					((Application) AgentCore.application).registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
				} else {
					Logger.info("API Level is less than 14. App on background don't report data function can not be used!!!");
				}

				// Reached only when none of the steps above returned early or threw.
				AgentCore.initialized = true;
				Logger.info("TestinAgent Init Successed");
			} catch (Exception e) {
				Logger.info("TestinAgent Init Failed. " + e.toString());
				CrashHandler.reportException(e);
			}
			super.run();
		}
	}

	public void register(Context context) {
		String info = DeviceUtil.getDeviceInfo(context);
		ReportCache cache = new ReportCache(context);
		// Device info is saved to ReportCache both when offline and when the send returns false.
		if (!NetworkUtil.isNetworkAvailable(context)) {
			cache.save(info);
		} else {
			// The last argument is 30 * 1000 = 30000.
			boolean result = HttpClient.send(NetworkUtil.getServerUrl("/cpi/crash"), info, "register", 30 * 1000);
			if (!result) {
				cache.save(info);
			}
		}
	}

	public void updateConfig(Context context) {
		String appInfo = DeviceUtil.getAppInfo(context);
		if (NetworkUtil.isNetworkAvailable(context)) {
			try {
				String configResult = HttpClient.request(NetworkUtil.getServerUrl(), appInfo, "config", 30 * 1000);
				// A null or empty response leaves all stored settings, including the last update
				// time, unchanged.
				if (!TextUtils.isEmpty(configResult)) {
					JSONObject json = new JSONObject(configResult);
					// optInt gives 0 for a missing key, so a reply without "en" counts as success;
					// likewise a missing "up" enables auto update, since only -1 disables it.
					if (json.optInt("en") == 0) {
						ConfigStore.setCacheVersion(context, json.optInt("cv"));
						ConfigStore.setAutoUpdate(context, json.optInt("up") != -1);
						// "to" is scaled by 1000, so to=15 is stored as 15000.
						ConfigStore.setTimeout(context, json.optInt("to") * 1000);
						ConfigStore.setRetryCount(context, json.optInt("rc"));
						ConfigStore.setLastUpdateTime(context, System.currentTimeMillis());
						Logger.info("Update configuration successed!");
					} else {
						Logger.info("Update configuration failed!");
					}
				}
			} catch (Exception e) {
				CrashHandler.reportException(e);
			}
		}
	}
}
