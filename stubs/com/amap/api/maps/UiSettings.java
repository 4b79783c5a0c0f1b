// Stand-in for AMap's UiSettings: keeps whether the zoom buttons are shown.
package com.amap.api.maps;

public final class UiSettings {
    private boolean zoomControlsEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }
}
