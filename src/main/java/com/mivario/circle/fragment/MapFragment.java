/*
 * Shows one tracked device on an AMap map: its locus points for the current date as markers, and
 * its latest position as one marker plus a radius circle. The presenter delivers data through the
 * IMapView callbacks showLocus and showCurrentLocation. Each point is reverse-geocoded on its own
 * background thread, and the marker is added back on the UI thread through mHandler. The selected
 * device's IMEI is kept in mImei, with the NO_DEVICE sentinel meaning none, and clearMap resets
 * the map and bumps mClearCount so replies started before it are discarded.
 */
package com.mivario.circle.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.mivario.circle.R;
import com.mivario.circle.activities.MainActivity;
import com.mivario.circle.activities.SafeFenceActivity;
import com.mivario.circle.activities.TraceHistoryListActivity;
import com.mivario.circle.adapter.MarkerInfoAdapter;
import com.mivario.circle.base.BaseFragment;
import com.mivario.circle.bean.DeviceBean;
import com.mivario.circle.bean.LocusBean;
import com.mivario.circle.presenter.DaggerPresenterComponent;
import com.mivario.circle.presenter.MapPresenter;
import com.mivario.circle.response.LocationResponse;
import com.mivario.circle.utils.AppManager;
import com.mivario.circle.utils.DateUtils;
import com.mivario.circle.utils.ToastUtil;
import com.mivario.circle.utils.UIUtils;
import com.mivario.circle.view.IMapView;

import java.util.List;

import javax.inject.Inject;

import static com.mivario.circle.MyConstants.INTENT_IMEI;

/**
 * 地图显示
 */

public class MapFragment extends BaseFragment implements IMapView, AMap.OnMarkerClickListener {
    /**
     * Sentinel IMEI meaning no device is selected. While it is set, the buttons only show a toast
     * and no locations are requested.
     */
    private static final String NO_DEVICE = "NO_DEVICE";
    /**
     * Bundle key under which newInstance stores the IMEI and onCreate reads it back.
     */
    private static final String ARG_DEVICE_IMEI = "device_imei";

    /**
     * 查看轨迹记录
     */
    @Bind(R.id.iv_trace_history)
    ImageView mIvTraceHistory;
    /**
     * 查看安全栅栏
     */
    @Bind(R.id.iv_safe_fence)
    ImageView mIvSafeFence;
    /**
     * 获取当前位置
     */
    @Bind(R.id.iv_location)
    ImageView mIvLocation;

    /**
     * Set by the Dagger component in onViewCreated. setDevice relies on both this field and mAMap,
     * and both are set only in onViewCreated.
     */
    @Inject
    MapPresenter mMapPresenter;

    private AMap mAMap;
    private GeocodeSearch mGeocodeSearch;
    private Marker mCurrentMarker;
    private Circle mCircle;
    private String mImei;
    /**
     * Bound to the looper of the thread that constructs the fragment. Geocode threads post their
     * marker updates through it, and getLocus uses it for its delayed reset.
     */
    private Handler mHandler = new Handler();
    /**
     * False for 3000 ms after each accepted press of the location button.
     */
    private boolean mCanGetLocation = true;
    /**
     * The marker last clicked, which keeps the highlighted icon until another marker is clicked.
     */
    private Marker mMarker;
    /**
     * Decoded once in initMarkerBitmap. The descriptors built from them give the normal and
     * highlighted marker icons, and onDestroyView recycles the bitmaps.
     */
    private Bitmap mPositionBitmap;
    private Bitmap mCurrentPositionBitmap;
    private BitmapDescriptor mPositionDescriptor;
    private BitmapDescriptor mCurrentPositionDescriptor;
    /**
     * Counts clearMap calls. A geocoded marker is added on the UI thread, and only if the map was
     * not cleared since its point arrived, so a previous device's points never reach the map.
     */
    private int mClearCount;

    /**
     * A null deviceBean is stored as NO_DEVICE, so the fragment opens on an empty map and makes no
     * requests.
     */
    public static MapFragment newInstance(DeviceBean deviceBean) {
        MapFragment fragment = new MapFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DEVICE_IMEI, deviceBean == null ? NO_DEVICE : deviceBean.getImei());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mImei = getArguments().getString(ARG_DEVICE_IMEI);
        }
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_map, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The map, icons and geocoder are set up before the presenter is attached and asked for
        // data, because its callbacks draw with all three.
        initMap();
        initMarkerBitmap();
        initGeocodeSearch();
        DaggerPresenterComponent.builder().build().inject(this);
        mMapPresenter.attachView(this);
        // Both requests are made only for a real device: the locus for today and the latest
        // position.
        if (!NO_DEVICE.equals(mImei)) {
            mMapPresenter.getCurrentDateLocus(mImei);
            mMapPresenter.getCurrentLocation(mImei);
        }
    }

    private void initMarkerBitmap() {
        mPositionBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.position1);
        mCurrentPositionBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.position2);
        mPositionDescriptor = BitmapDescriptorFactory.fromBitmap(mPositionBitmap);
        mCurrentPositionDescriptor = BitmapDescriptorFactory.fromBitmap(mCurrentPositionBitmap);
    }

    private void initMap() {
        // Needs a SupportMapFragment child with id map_fragment in the inflated layout; otherwise
        // the cast or the getMap call fails.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_fragment);
        mAMap = mapFragment.getMap();
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mAMap.setInfoWindowAdapter(new MarkerInfoAdapter());
        mAMap.setOnMarkerClickListener(this);
    }

    private void initGeocodeSearch() {
        mGeocodeSearch = new GeocodeSearch(getContext());
    }

    /**
     * The map is cleared first so points of the previous device never mix with the new one (their
     * pending markers are dropped, see mClearCount). A null imei means no device.
     */
    public void setDevice(String imei) {
        clearMap();
        if (imei != null) {
            mImei = imei;
            mMapPresenter.getCurrentDateLocus(mImei);
            mMapPresenter.getCurrentLocation(mImei);
        } else {
            mImei = NO_DEVICE;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bitmaps are recycled together with the view. They are decoded again in onViewCreated
        // when a new view is made.
        if(mCurrentPositionBitmap != null)
            mCurrentPositionBitmap.recycle();
        if(mPositionBitmap != null)
            mPositionBitmap.recycle();
    }

    @OnClick(R.id.iv_safe_fence)
    public void safeFence() {
        // Opens the fence screen with the current IMEI as the INTENT_IMEI extra. With no device,
        // only a toast is shown.
        if (NO_DEVICE.equals(mImei)) {
            ToastUtil.toastShort(UIUtils.getString(R.string.has_no_device));
        } else {
            Intent intent = new Intent(getContext(), SafeFenceActivity.class);
            intent.putExtra(INTENT_IMEI, mImei);
            startActivity(intent);
        }
    }

    @OnClick(R.id.iv_trace_history)
    public void traceHistory() {
        // Same rule as safeFence, but opens the trace history list instead.
        if (NO_DEVICE.equals(mImei)) {
            ToastUtil.toastShort(UIUtils.getString(R.string.has_no_device));
        } else {
            Intent intent = new Intent(getContext(), TraceHistoryListActivity.class);
            intent.putExtra(INTENT_IMEI, mImei);
            startActivity(intent);
        }
    }

    @OnClick(R.id.iv_location)
    public void getLocus() {
        // A delayed post clears the flag after 3000 ms, so it resets even when the press only led
        // to the no-device toast.
        if (mCanGetLocation) {
            // 防止频繁点击
            mCanGetLocation = false;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCanGetLocation = true;
                }
            }, 3000);
            if (NO_DEVICE.equals(mImei)) {
                ToastUtil.toastShort(UIUtils.getString(R.string.has_no_device));
            } else {
                mMapPresenter.getCurrentLocation(mImei);
            }
        }
    }

    @Override
    public void showLocus(List<LocusBean> locusBeanList) {
        // An empty list clears the map and shows a toast. Otherwise the camera centres on the
        // first point at zoom 14, and each point gets its own geocoded marker; the markers may
        // appear in any order as their lookups finish.
        int size = locusBeanList.size();
        if (size == 0) {
            clearMap();
            ToastUtil.toastShort("今天暂无轨迹数据");
        } else {
            LocusBean locusBean = locusBeanList.get(0);
            setMapCamera(new LatLng(locusBean.getLat(), locusBean.getLon()), 14f);
            for (int i = 0; i < size; i++) {
                LocusBean locus = locusBeanList.get(i);
                addMark(locus);
            }
        }
    }

    private void clearMap() {
        // Before the markers and the circle are wiped, the camera moves to a fixed default point
        // at zoom 10.
        setMapCamera(new LatLng(39.906901, 116.397972), 10f);
        mClearCount++;
        mAMap.clear();
        // Both references are nulled because clear removed their objects. The next
        // drawCurrentMarker therefore creates fresh ones instead of updating removed ones.
        mCurrentMarker = null;
        mCircle = null;
    }

    @Override
    public void setMapCamera(LatLng latLng, float level) {
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, level));
    }

    @Override
    public void showToast(String msg) {
        // Toasts only when the last activity from AppManager is exactly MainActivity; subclasses
        // do not match, and in every other case the message is dropped.
        if (AppManager.getLastActivity().getClass() == MainActivity.class) {
            ToastUtil.toastShort(msg);
        }
    }

    @Override
    public void showCurrentLocation(LocationResponse response) {
        // A reply for a device other than the current one is ignored, for example a request made
        // before setDevice switched devices.
        if (mImei.equals(response.getImei()))
            drawCurrentMarker(response);
    }

    private void addMark(final LocusBean locusBean) {
        final double stamp = locusBean.getStamp();
        final LatLng latLng = new LatLng(locusBean.getLat(), locusBean.getLon());
        final LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // 200 is the search radius in metres, and GeocodeSearch.AMAP is the coordinate type of the point.
        final RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        // Snapshot taken on the calling thread and compared later with the live counter. For
        // example, addMark captures 3, the user switches device so the counter becomes 4, and the
        // reply is dropped.
        final int clearCount = mClearCount;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A blocking network lookup, so it runs off the UI thread. If it throws
                    // AMapException, that point gets no marker.
                    final RegeocodeAddress regeocodeAddress = mGeocodeSearch.getFromLocation(query);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // If getView() is null, the view was destroyed while the lookup ran,
                            // so the map is left alone.
                            if (clearCount == mClearCount && getView() != null) {
                                mAMap.addMarker(new MarkerOptions()
                                        .icon(mPositionDescriptor)
                                        .snippet(DateUtils.stamp2Date(stamp) + "\n" + regeocodeAddress.getFormatAddress())
                                        .position(latLng));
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
        // The previous selection gets its normal icon back before the clicked marker is
        // highlighted, so only one marker shows the highlighted icon.
        if (mMarker != null) {
            mMarker.setIcon(mPositionDescriptor);
        }
        mMarker = marker;
        marker.setIcon(mCurrentPositionDescriptor);
        // Returning false leaves the click unconsumed, so the map's default handling, such as
        // showing the info window, still runs.
        return false;
    }

    public void drawCurrentMarker(LocationResponse response) {
        final String stamp = response.getStamp();
        // Latitude and longitude arrive as strings and are parsed here. The stamp is parsed later,
        // on the UI thread.
        final LatLng latLng = new LatLng(Double.parseDouble(response.getLat()),
                Double.parseDouble(response.getLon()));
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        final RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        final int clearCount = mClearCount;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final RegeocodeAddress regeocodeAddress = mGeocodeSearch.getFromLocation(query);
                    // One current-position marker is reused: it is created on the first reply and
                    // moved on later ones, until clearMap nulls it. Both happen on the UI thread.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Replies are discarded under the same rule as in addMark: the map was
                            // cleared meanwhile or the view is gone.
                            if (clearCount != mClearCount || getView() == null) {
                                return;
                            }
                            if (mCurrentMarker == null) {
                                mCurrentMarker = mAMap.addMarker(new MarkerOptions()
                                        .icon(mPositionDescriptor)
                                        .snippet(DateUtils.stamp2Date(Double.parseDouble(stamp)) + "\n" + regeocodeAddress.getFormatAddress())
                                        .position(latLng));
                            } else {
                                mCurrentMarker.setSnippet(DateUtils.stamp2Date(Double.parseDouble(stamp)) + "\n" + regeocodeAddress.getFormatAddress());
                                mCurrentMarker.setPosition(latLng);
                            }
                        }
                    });
                } catch (AMapException e) {
                    e.printStackTrace();
                }
            }
        }).start();

        String radius = response.getRadius();
        // A null or empty radius is drawn as a zero-radius circle. Any other value must be an
        // integer string for parseInt.
        if (radius == null || "".equals(radius))
            radius = "0";

        // The circle is drawn at once, while the marker waits for its geocode, so the circle can
        // show before its marker does.
        if (mCircle == null) {
            // In this ARGB fill colour the alpha byte is 0x44, so the disc is translucent; a
            // stroke width of 0 draws no outline.
            mCircle = mAMap.addCircle(new CircleOptions()
                    .center(latLng)
                    .radius(Integer.parseInt(radius))
                    .fillColor(0x443f51b5)
                    .strokeWidth(0F));
        } else {
            mCircle.setCenter(latLng);
            mCircle.setRadius(Integer.parseInt(radius));
        }
        // Centres on the new position at zoom 14 right away, before the background lookup has
        // added or moved the marker.
        setMapCamera(latLng, 14f);
    }
}
