// Stand-in for the QAMaster SDK's QAMaster (an in-app QA tool, not served here): startNewSession only logs.
package com.qamaster.android;

import android.content.Context;
import android.util.Log;

public class QAMaster {

	public static void startNewSession(Context context, String appKey, String appId, boolean enableCloseOption) {
		Log.i("QAMaster", "startNewSession appId=" + appId + " closeOption=" + enableCloseOption);
	}
}
