// Stand-in for AMap's GeocodeSearch (a geocoding server): answers a reverse-geocoding query with an address
// made from the point, e.g. "北纬39.9069度 东经116.3980度附近". getFromLocation answers after a network round
// trip of ROUND_TRIP_MS (or throws AMapException for a point off the globe); getFromLocationAsyn answers the
// listener on the main thread with code 1000 (success), or 1001 with no result for such a point.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    static final long ROUND_TRIP_MS = 300;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        try {
            Thread.sleep(ROUND_TRIP_MS);
        } catch (InterruptedException e) {
            throw new AMapException("interrupted");
        }
        return address(query);
    }

    private static RegeocodeAddress address(RegeocodeQuery query) throws AMapException {
        LatLonPoint p = query.getPoint();
        double lat = p.getLatitude();
        double lon = p.getLongitude();
        if (!(Math.abs(lat) <= 90 && Math.abs(lon) <= 180)) {
            throw new AMapException("invalid point " + lat + "," + lon);
        }
        return new RegeocodeAddress(String.format(Locale.US, "%s%.4f度 %s%.4f度附近",
                lat >= 0 ? "北纬" : "南纬", Math.abs(lat), lon >= 0 ? "东经" : "西经", Math.abs(lon)));
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        RegeocodeResult result;
        try {
            result = new RegeocodeResult(address(query));
        } catch (AMapException e) {
            result = null;
        }
        final RegeocodeResult answer = result;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(answer, answer != null ? 1000 : 1001);
                }
            }
        });
    }
}
