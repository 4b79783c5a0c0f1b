/*
 * Shows one day's location trace for a device as markers on an AMap map. onCreate reads an
 * AmountBean from the arguments. onViewCreated then sets up the map, the two marker icons and the
 * geocoder, injects and attaches the MapPresenter, and requests the locus for the bean's device id
 * and date. When the point list arrives through showLocus, the camera centres on the first point
 * and each point becomes a marker once its address has been reverse geocoded. Tapping a marker
 * gives it the highlighted icon and restores the plain icon on the previous selection.
 */
package com.mivario.circle.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.mivario.circle.R;
import com.mivario.circle.adapter.MarkerInfoAdapter;
import com.mivario.circle.base.BaseFragment;
import com.mivario.circle.bean.AmountBean;
import com.mivario.circle.bean.LocusBean;
import com.mivario.circle.presenter.DaggerPresenterComponent;
import com.mivario.circle.presenter.MapPresenter;
import com.mivario.circle.response.LocationResponse;
import com.mivario.circle.utils.DateUtils;
import com.mivario.circle.utils.ToastUtil;
import com.mivario.circle.view.IMapView;

import java.util.List;

import javax.inject.Inject;

public class TraceHistoryFragment extends BaseFragment implements IMapView,AMap.OnMarkerClickListener {


    /**
     * Plain icon for every trace marker; the next field is the highlighted icon for the tapped
     * marker.
     */
    private BitmapDescriptor mPositionDescriptor;
    private BitmapDescriptor mCurrentPositionDescriptor;
    /**
     * The decoded bitmaps behind the two descriptors are kept so onDestroyView can recycle them.
     */
    private Bitmap mPositionBitmap;
    private Bitmap mCurrentPositionBitmap;
    private AMap mAMap;
    /**
     * Bundle key that newInstance writes the AmountBean under and onCreate reads it back from.
     */
    private static final String ARG_TRACE_DATE = "amount_bean";
    private AmountBean mAmountBean;
    /**
     * Package-visible so TraceHistoryFragment_MembersInjector can assign it; filled in
     * onViewCreated before attachView is called.
     */
    @Inject
    MapPresenter mMapPresenter;
    private GeocodeSearch mGeocodeSearch;
    /**
     * Marker that currently shows the highlighted icon; null until the first tap.
     */
    private Marker mMarker;
    /**
     * Built without a Looper argument, so it posts to the thread that constructs the fragment;
     * addMark uses it to hand geocode results back for marker creation.
     */
    private Handler mHandler = new Handler();

    /**
     * Storing the bean in the arguments Bundle lets the framework restore it when the fragment is
     * re-created.
     */
    public static TraceHistoryFragment newInstance(AmountBean amountBean) {
        TraceHistoryFragment fragment = new TraceHistoryFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_TRACE_DATE, amountBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Build this fragment with newInstance, because onViewCreated reads mAmountBean without a
        // null check.
        if (getArguments() != null) {
            mAmountBean= getArguments().getParcelable(ARG_TRACE_DATE);
        }
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trace_history, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The map, the descriptors and the geocoder must exist before getLocus, since showLocus
        // and addMark use mAMap, mPositionDescriptor and mGeocodeSearch; injection must also come
        // before attachView.
        initMap();
        initMarkerBitmap();
        initGeocodeSearch();
        DaggerPresenterComponent.builder().build().inject(this);
        mMapPresenter.attachView(this);
        mMapPresenter.getLocus(mAmountBean.getDevice_id(), mAmountBean.getDate());
    }

    private void initMap() {
        // The map is a child fragment inside the layout from getRootView, so it is looked up
        // through the child fragment manager after the view exists.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_fragment);
        mAMap = mapFragment.getMap();
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        mAMap.setInfoWindowAdapter(new MarkerInfoAdapter());
        // MarkerInfoAdapter renders the info windows, whose snippets addMark fills; taps go to
        // onMarkerClick.
        mAMap.setOnMarkerClickListener(this);
    }


    private void initMarkerBitmap() {
        mPositionBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.position1);
        mCurrentPositionBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.position2);
        mPositionDescriptor = BitmapDescriptorFactory.fromBitmap(mPositionBitmap);
        mCurrentPositionDescriptor = BitmapDescriptorFactory.fromBitmap(mCurrentPositionBitmap);
    }

    private void initGeocodeSearch() {
        mGeocodeSearch = new GeocodeSearch(getContext());
    }
    @Override
    public void showLocus(List<LocusBean> locusBeanList) {
        // An empty list only shows a short toast and leaves the map unchanged.
        int size = locusBeanList.size();
        if (size == 0) {
            ToastUtil.toastShort("数据出错");
        } else {
            LocusBean locusBean = locusBeanList.get(0);
            LatLng latLng = new LatLng(locusBean.getLat(), locusBean.getLon());
            // The camera moves to the first point at zoom 14 before any marker exists; markers
            // appear later, in whatever order their lookups finish.
            setMapCamera(latLng, 14);
            for (int i = 0; i < size; i++) {
                LocusBean locus = locusBeanList.get(i);
                addMark(locus);
            }
        }
    }

    @Override
    public void setMapCamera(LatLng latLng, float zoomLevel) {
            CameraUpdate cameraUpdate=CameraUpdateFactory.newLatLngZoom(latLng,zoomLevel);
            // moveCamera jumps straight to the position without animating.
            mAMap.moveCamera(cameraUpdate);
    }

    @Override
    public void showToast(String msg) {
            ToastUtil.toastShort(getContext(),msg);
    }

    @Override
    public void showCurrentLocation(LocationResponse response) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null checks cover a view destroyed before initMarkerBitmap ran.
        if(mCurrentPositionBitmap!=null) {
            mCurrentPositionBitmap.recycle();
        }
        if(mPositionBitmap!=null) {
            mPositionBitmap.recycle();
        }
    }

    private void addMark(final LocusBean locusBean ) {
        final double stamp = locusBean.getStamp();
        final LatLng latLng=new LatLng(locusBean.getLat(),locusBean.getLon());
        final LatLonPoint latLonPoint=new LatLonPoint(latLng.latitude,latLng.longitude);
        // The second argument is the search radius around the point; GeocodeSearch.AMAP selects
        // the coordinate type of the point.
        final RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                GeocodeSearch.AMAP);
        // Reverse geocoding is a blocking network call, so it runs off the UI thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                // One thread starts per point, so N points mean N lookups at once; a point whose
                // lookup throws gets no marker. The marker is added on the UI thread, and only
                // while the map's view lives.
                try {
                    final RegeocodeAddress regeocodeAddress = mGeocodeSearch.getFromLocation(query);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() != null) {
                                // The snippet is the formatted timestamp, a newline, then the
                                // address, which is the text the info window shows.
                                mAMap.addMarker(new MarkerOptions().icon(mPositionDescriptor).snippet(DateUtils.stamp2Date(stamp) + '\n' + regeocodeAddress.getFormatAddress()).position(latLng));
                            }
                        }
                    });
                } catch (AMapException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only one marker is highlighted at a time: the previous selection goes back to the plain
        // icon before the tapped one is highlighted.
        if(mMarker!=null){
            mMarker.setIcon(mPositionDescriptor);
        }
        mMarker = marker;
        marker.setIcon(mCurrentPositionDescriptor);
        // Returning false keeps AMap's default click handling, such as showing the marker's info
        // window.
        return false;
    }
}
