// Stand-in for AMap's AMapLocationClient (a location device): startLocation gives the listener one fix on the
// main thread (the code asks for a single fix): the newest last known location of Android's LocationManager
// over its enabled providers, or an AMapLocation with error code ERROR_NO_FIX when there is none (or the app
// may not read it).
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        final AMapLocation fix = lastFix();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(fix);
                }
            }
        });
    }

    /** Drops fixes not yet delivered. */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    private AMapLocation lastFix() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager != null) {
            for (String provider : manager.getProviders(true)) {
                try {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                } catch (SecurityException e) {
                    // no permission for this provider
                }
            }
        }
        return best != null ? new AMapLocation(best) : new AMapLocation("lbs", AMapLocation.ERROR_NO_FIX);
    }
}
