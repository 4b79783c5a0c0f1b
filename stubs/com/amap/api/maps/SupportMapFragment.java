// Stand-in for AMap's SupportMapFragment (a map renderer, which cannot run here): a support Fragment that
// shows an empty FrameLayout and holds the screen's AMap.
package com.amap.api.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {
    private final AMap map = new AMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public AMap getMap() {
        return map;
    }
}
