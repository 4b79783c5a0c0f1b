// Stand-in for AMap's Circle (the map renderer cannot run here): keeps centre, radius (metres) and colours.
package com.amap.api.maps.model;

public final class Circle {
    private volatile LatLng center;
    private volatile double radius;
    private final int fillColor;
    private final float strokeWidth;

    /** Made by AMap.addCircle. */
    public Circle(CircleOptions options) {
        center = options.center;
        radius = options.radius;
        fillColor = options.fillColor;
        strokeWidth = options.strokeWidth;
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public int getFillColor() {
        return fillColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }
}
