// Stand-in for AMap's CircleOptions: the settings of a circle to add (centre, radius in metres, colours).
package com.amap.api.maps.model;

public final class CircleOptions {
    LatLng center;
    double radius;
    int fillColor;
    float strokeWidth;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public CircleOptions strokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }
}
