// Stand-in for AMap's Marker (the map renderer cannot run here): keeps position, icon, snippet and
// draggability; showInfoWindow asks the map's InfoWindowAdapter for the window view (see AMap.getInfoWindow).
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Marker {
    private final AMap map;
    private volatile LatLng position;
    private volatile BitmapDescriptor icon;
    private volatile String snippet;
    private final boolean draggable;

    /** Made by AMap.addMarker. */
    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        icon = options.icon;
        snippet = options.snippet;
        draggable = options.draggable;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        AMap.checkMainThread();
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        AMap.checkMainThread();
        this.snippet = snippet;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return map.getInfoWindowMarker() == this;
    }
}
