// Stand-in for AMap's AMapLocationClientOption: the kept request settings (single fix, mode).
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Battery_Saving
    }

    private boolean onceLocation;
    private AMapLocationMode locationMode;

    public AMapLocationClientOption setOnceLocation(boolean once) {
        onceLocation = once;
        return this;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        locationMode = mode;
        return this;
    }
}
