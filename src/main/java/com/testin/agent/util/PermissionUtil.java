package com.testin.agent.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtil {

	/** Whether the app holds the permission (as granted to its package). */
	public static boolean hasPermission(Context context, String permission) {
		return context.getPackageManager().checkPermission(permission, context.getPackageName())
				== PackageManager.PERMISSION_GRANTED;
	}

	/** The app's id: its package name. */
	public static String getAppId(Context context) {
		return context.getPackageName();
	}
}
