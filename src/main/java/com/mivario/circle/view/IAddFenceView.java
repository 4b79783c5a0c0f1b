/*
 * Fence adding contract: name, range and address as raw text, a RailsBean result, camera moves.
 */
package com.mivario.circle.view;

import com.amap.api.maps.model.LatLng;
import com.mivario.circle.bean.RailsBean;

public interface IAddFenceView {

    String getName();

    String getRange();

    String getAddress();

    void sendResult(RailsBean railsBean);

    void setMapCamera(LatLng latLng, float zoom);
}
