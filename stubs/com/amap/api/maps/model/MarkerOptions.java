// Stand-in for AMap's MarkerOptions: the settings of a marker to add (icon, snippet, position, draggable).
package com.amap.api.maps.model;

public final class MarkerOptions {
    BitmapDescriptor icon;
    String snippet;
    LatLng position;
    boolean draggable;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}
