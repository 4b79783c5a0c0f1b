// Stand-in for AMap's AMap (a map renderer, which cannot run here): keeps the markers, circles, camera and
// listeners the code sets, and like a renderer takes changes on the main (UI) thread only. Tests read them
// (getMapScreenMarkers, getCircles, getCameraPosition, getInfoWindow) and act as the user's touch would
// (longClick, clickMarker, dragMarker), reaching the code's listeners.
package com.amap.api.maps;

import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    // Tests read them from their own thread, hence the thread-safe lists.
    private final List<Marker> markers = new CopyOnWriteArrayList<>();
    private final List<Circle> circles = new CopyOnWriteArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private volatile CameraPosition camera;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerClickListener markerClickListener;
    private OnMapLongClickListener longClickListener;
    private OnMarkerDragListener dragListener;
    private Marker infoWindowMarker;
    private View infoWindow;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        longClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        dragListener = listener;
    }

    /** The renderer's rule: its state changes on the main thread only. */
    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("map changed off the main thread");
        }
    }

    public Marker addMarker(MarkerOptions options) {
        checkMainThread();
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        checkMainThread();
        Circle circle = new Circle(options);
        circles.add(circle);
        return circle;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
    }

    /** Removes every marker and circle (and the shown info window). */
    public void clear() {
        checkMainThread();
        markers.clear();
        circles.clear();
        infoWindowMarker = null;
        infoWindow = null;
    }

    // ---- read by tests ----

    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Circle> getCircles() {
        return new ArrayList<>(circles);
    }

    /** The last camera set by moveCamera, or null before any. */
    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** The view the InfoWindowAdapter made for the marker whose window is shown, or null. */
    public View getInfoWindow() {
        return infoWindow;
    }

    public Marker getInfoWindowMarker() {
        return infoWindowMarker;
    }

    // ---- user input, as the renderer would report it (call on the main thread) ----

    /** A long press on the map at latLng. */
    public void longClick(LatLng latLng) {
        if (longClickListener != null) {
            longClickListener.onMapLongClick(latLng);
        }
    }

    /** A tap on a marker: the click listener first; unless it returns true, the marker's info window shows. */
    public boolean clickMarker(Marker marker) {
        if (!markers.contains(marker)) {
            return false;
        }
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
            marker.showInfoWindow();
        }
        return true;
    }

    /** Drags a draggable marker on the map to latLng: onMarkerDragStart, onMarkerDrag, onMarkerDragEnd. */
    public boolean dragMarker(Marker marker, LatLng latLng) {
        if (!markers.contains(marker) || !marker.isDraggable()) {
            return false;
        }
        if (dragListener != null) {
            dragListener.onMarkerDragStart(marker);
        }
        marker.setPosition(latLng);
        if (dragListener != null) {
            dragListener.onMarkerDrag(marker);
            dragListener.onMarkerDragEnd(marker);
        }
        return true;
    }

    /** Called by Marker.showInfoWindow. */
    public void showInfoWindow(Marker marker) {
        View view = null;
        if (infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoWindow(marker);
            if (view == null) {
                view = infoWindowAdapter.getInfoContents(marker);
            }
        }
        infoWindowMarker = marker;
        infoWindow = view;
    }
}
