package com.mivario.circle.response;

import com.google.gson.annotations.Expose;
import com.mivario.circle.base.BaseResponse;

/**
 * A device's last position, from location/last or from a location push. Numbers are kept as text:
 * lat/lon decimal degrees, stamp seconds, radius whole metres.
 */
public class LocationResponse extends BaseResponse {

    @Expose
    private String imei;

    @Expose
    private String lat;

    @Expose
    private String lon;

    @Expose
    private String stamp;

    @Expose
    private String radius;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getStamp() {
        return stamp;
    }

    public String getRadius() {
        return radius;
    }
}
