/*
 * Map screen contract: it draws a list of LocusBean points, moves the camera to a point at a zoom
 * level, shows a message, and shows a LocationResponse as the current location.
 */
package com.mivario.circle.view;

import com.amap.api.maps.model.LatLng;
import com.mivario.circle.bean.LocusBean;
import com.mivario.circle.response.LocationResponse;

import java.util.List;

public interface IMapView {

    void showLocus(List<LocusBean> locusBeanList);

    void setMapCamera(LatLng latLng, float level);

    void showToast(String msg);

    void showCurrentLocation(LocationResponse response);
}
