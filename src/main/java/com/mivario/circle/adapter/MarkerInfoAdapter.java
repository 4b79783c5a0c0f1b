/*
 * Builds a map marker's info window from item_marker_view, showing the marker's snippet;
 * getInfoWindow supplies the whole window, so getInfoContents returns null.
 */
package com.mivario.circle.adapter;

import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.mivario.circle.MyApplication;
import com.mivario.circle.R;

public class MarkerInfoAdapter implements AMap.InfoWindowAdapter {

    @Override
    public View getInfoWindow(Marker marker){
        // A fresh view is inflated with the application context and no parent on each call.
        View infowindow = View.inflate(MyApplication.getContext(), R.layout.item_marker_view, null);
        TextView textView=(TextView) infowindow.findViewById(R.id.text_content);
        textView.setText(marker.getSnippet());
        return infowindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
