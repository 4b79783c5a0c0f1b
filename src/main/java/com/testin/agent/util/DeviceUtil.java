/*
 * Builds the device and app JSON that CrashHandler nests in each crash report. Both methods catch
 * any exception and return the fields put before it, so the result is still valid JSON, at worst
 * {}.
 */
package com.testin.agent.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.testin.agent.startup.AgentCore;

import org.json.JSONObject;

/** Device and app info as JSON strings (the register and config bodies). */
public class DeviceUtil {

	public static String getDeviceInfo(Context context) {
		JSONObject json = new JSONObject();
		try {
			json.put("appId", PermissionUtil.getAppId(context));
			json.put("brand", Build.BRAND);
			json.put("manufacturer", Build.MANUFACTURER);
			json.put("model", Build.MODEL);
			json.put("sdk", Build.VERSION.SDK_INT);
			json.put("release", Build.VERSION.RELEASE);
		} catch (Exception e) {
			Logger.debug("Device info: " + e);
		}
		return json.toString();
	}

	public static String getAppInfo(Context context) {
		JSONObject json = new JSONObject();
		try {
			json.put("appId", PermissionUtil.getAppId(context));
			// The channel is written only once init has stored a config; with org.json, a null
			// channel adds no key.
			if (AgentCore.config != null) {
				json.put("channel", AgentCore.config.getAppChannel());
			}
			// If the package lookup fails, the catch leaves both version fields out.
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			json.put("versionName", info.versionName);
			json.put("versionCode", info.versionCode);
		} catch (Exception e) {
			Logger.debug("App info: " + e);
		}
		return json.toString();
	}
}
