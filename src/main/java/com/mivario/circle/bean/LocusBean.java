/*
 * Plain holder for one trace point with boxed numbers, so lon, lat and stamp can each be null when
 * absent. Unlike the Parcelable beans here, it has no Parcel support.
 */
package com.mivario.circle.bean;

/**
 * One trace point (table LOCUS_BEAN). JSON element of LocusListResponse.locus; stamp in seconds.
 */
public class LocusBean {

    private String id;
    /**
     * Longitude comes before latitude here and in the constructor's parameters; passing them the
     * other way round would move the point.
     */
    private Double lon;
    private Double lat;
    /**
     * Seconds; multiply by 1000 for milliseconds, so 1.5 becomes 1500 ms.
     */
    private Double stamp;
    private String device_id;

    public LocusBean() {
    }

    public LocusBean(String id, Double lon, Double lat, Double stamp, String device_id) {
        this.id = id;
        this.lon = lon;
        this.lat = lat;
        this.stamp = stamp;
        this.device_id = device_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getStamp() {
        return stamp;
    }

    public void setStamp(Double stamp) {
        this.stamp = stamp;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
}
