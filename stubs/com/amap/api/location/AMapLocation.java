// Stand-in for AMap's AMapLocation: a fix (an android Location) with an error code, 0 when the fix succeeded.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** A non-zero code, given when the device has no position to report. */
    public static final int ERROR_NO_FIX = 1;

    private final int errorCode;

    AMapLocation(Location location) {
        super(location);
        errorCode = 0;
    }

    AMapLocation(String provider, int errorCode) {
        super(provider);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
