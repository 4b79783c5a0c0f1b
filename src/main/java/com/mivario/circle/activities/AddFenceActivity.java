/*
 * Lets the user place or edit a circular geofence for a device on an AMap map. onCreate reads the
 * device IMEI and an optional RailsBean from the intent; the bean's presence picks modify mode
 * over add mode. It then injects and attaches the presenter and fills the inputs. On each resume
 * the map is centred, either on the saved fence or through the presenter. A long press or a marker
 * drag moves the marker and circle, keeps the coordinates as strings in mLat/mLon, and starts an
 * async reverse geocode that fills the address field. Changing the range text redraws the circle,
 * and the title bar's save button hands the IMEI and coordinates to the presenter.
 */
package com.mivario.circle.activities;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.mivario.circle.R;
import com.mivario.circle.base.BaseActivity;
import com.mivario.circle.bean.RailsBean;
import com.mivario.circle.customview.TitlebarView;
import com.mivario.circle.presenter.AddFencePresenter;
import com.mivario.circle.presenter.DaggerPresenterComponent;
import com.mivario.circle.utils.LogUtils;
import com.mivario.circle.utils.PermissionUtil;
import com.mivario.circle.view.IAddFenceView;

import javax.inject.Inject;

import static com.mivario.circle.MyConstants.INTENT_IMEI;

/**
 * The activity implements the geocode, long-press, title bar, marker-drag and text-change
 * callbacks itself, so every listener it registers is this.
 */
public class AddFenceActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener,
        AMap.OnMapLongClickListener, TitlebarView.BtnClickListener, IAddFenceView,
        AMap.OnMarkerDragListener,TextWatcher {
    /**
     * Intent extra key for the RailsBean; when the extra is present the screen edits that fence
     * instead of creating one.
     */
    public static final String EXTRA_RAILS_BEAN = "RAILS_BEAN";
    @Bind(R.id.mv_map)
    MapView mMapView;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_address)
    EditText mEtAddress;
    @Bind(R.id.ll_safe_range)
    LinearLayout mLlSafeRange;
    @Bind(R.id.tv_safe_range)
    TextView mTvSafeRange;
    @Inject
    AddFencePresenter mAddFencePresenter;
    /**
     * Created on the first drawMarker call and only moved after that, so the map shows one marker
     * at most.
     */
    private Marker mMarker;

    /**
     * Created on the first drawCircle call; later calls move and resize this same circle.
     */
    private Circle mCircle;

    /**
     * Marker icon, decoded only when the marker is first created; onDestroy recycles it if it
     * exists.
     */
    private Bitmap mPositionBitmap;

    private AMap mAMap;

    private GeocodeSearch mGeocodeSearch;

    private RailsBean mRailsBean;

    private String mImei;

    /**
     * Fence centre kept as strings. It is null until a long press or drag sets it, or until
     * initAMap copies it from the bean in modify mode; while it is null, afterTextChanged draws
     * nothing.
     */
    private String mLat;
    private String mLon;
    /**
     * Set only in onCreate, and only when a RailsBean was passed.
     */
    private boolean mIsModifyRails;
    /**
     * The fence name as loaded, passed to modifyFence next to the id.
     */
    private String mOldName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fence);
        LogUtils.d("AddFenceActivity: onCreate");

        // The request code must match the check in onRequestPermissionsResult.
        PermissionUtil.PermissionRequest(
                this,
                PermissionUtil.REQUEST_COARSE_LOCATION,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION});

        mImei = getIntent().getStringExtra(INTENT_IMEI);
        // getParcelableExtra yields null when the extra is absent, which means add mode.
        mRailsBean = getIntent().getParcelableExtra(EXTRA_RAILS_BEAN);

        //如果围栏数据不为空，那么说明是修改围栏
        if (null != mRailsBean) {
            mIsModifyRails = true;

            // 进入界面时隐藏软键盘
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        // Injection must come before attachView here and before initAMap, which calls the
        // presenter in add mode.
        DaggerPresenterComponent.builder()
                .build()
                .inject(this);
        mAddFencePresenter.attachView(this);

        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mMapView.onCreate(savedInstanceState);
        //初始化titlebar
        initTitleBar();
        // 设置name 和range
        initInput();
        //初始化地图搜索工具
        initGeocodeSearch();
        // The listener is added after initInput, so the initial setText of the range does not fire
        // afterTextChanged.
        mTvSafeRange.addTextChangedListener(this);
    }

    /**
     * In modify mode, fills the name, address and radius from the bean and keeps the old name;
     * otherwise the radius starts at 300.
     */
    private void initInput() {
        if (mIsModifyRails) {
            mOldName = mRailsBean.getName();
            mEtName.setText(mOldName);
            mEtAddress.setText(mRailsBean.getAddress());
            mTvSafeRange.setText(String.valueOf(mRailsBean.getRadius()));
        } else {
            mTvSafeRange.setText(String.valueOf(300));
        }
    }


    /**
     * 初始化地图检索工具
     */
    private void initGeocodeSearch() {
        //初始化地图检索工具
        mGeocodeSearch = new GeocodeSearch(this);
        //设置地图检索监听
        mGeocodeSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * 初始化AMap对象
     */
    private void initAMap() {
        // onResume can run many times. The map object is fetched once, but the listeners and the
        // edit-mode camera, marker and circle are applied again on each resume, at the current
        // center: the saved one until the user moves it.
        if (mAMap == null) {
            //初始化地图
            mAMap = mMapView.getMap();
        }
        //设置地图长按监听
        mAMap.setOnMapLongClickListener(this);
        // In modify mode the camera zooms to level 14 on the centre, and the marker and circle are
        // drawn there.
        if (mIsModifyRails) {
            if (mLat == null) {
                mLat = mRailsBean.getLat();
                mLon = mRailsBean.getLon();
            }

            //根据经纬度设置中心点之地图
            LatLng latLng = new LatLng(Double.parseDouble(mLat), Double.parseDouble(mLon));
            setMapCamera(latLng, 14);
            //绘制小蓝点
            drawMarker(latLng);
            //绘制围栏
            drawCircle(latLng);
        } else {
            //设置默认的中心点
            mAddFencePresenter.setMapCamera(this, mImei);
        }

        //设置标记拖拽监听
        mAMap.setOnMarkerDragListener(this);

    }

    /**
     * 方法在activity执行onResume时执行mMapView.onResume () ，重新绘制加载地图
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d("AddFenceActivity: onResume");
        //初始化
        initAMap();
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d("AddFenceActivity: onPause");
        mMapView.onPause();
    }

    /**
     * 方法必须重写
     *
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.d("AddFenceActivity: onSaveInstanceState");
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d("AddFenceActivity: onDestroy");
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图 必须要有
        mMapView.onDestroy();
        // Releases the presenter's location client together with the map.
        mAddFencePresenter.destroyLocationClient();
        if (mPositionBitmap != null) {
            mPositionBitmap.recycle();
        }
    }

    /**
     * 逆地理编码查询回调
     *
     * @param regeocodeResult
     * @param i
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Any code other than 1000, or a result without a formatted address, leaves the address
        // field as it was.
        if (i == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                //显示获得的地址
                mEtAddress.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
            }
        }

    }

    /**
     * 地图检索回调监听
     *
     * @param geocodeResult 检索结果
     * @param i
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {


    }

    /**
     * 地图长按监听
     *
     * @param latLng
     */
    @Override
    public void onMapLongClick(LatLng latLng) {
        // 根据地理坐标点获取地址名称
        RegeocodeQuery query = new RegeocodeQuery(
                new LatLonPoint(latLng.latitude, latLng.longitude), 200,
                GeocodeSearch.AMAP);
        // 异步查询
        mGeocodeSearch.getFromLocationAsyn(query);

        //绘制小蓝点和围栏
        drawMarker(latLng);
        // The lookup is asynchronous, so the marker and circle move at once and the address
        // arrives later in onRegeocodeSearched.
        drawCircle(latLng);

        //获取经纬度
        mLat = String.valueOf(latLng.latitude);
        // These coordinates become the ones saved by rightClick and the centre used when the range
        // changes.
        mLon = String.valueOf(latLng.longitude);

    }

    /**
     * 绘制小蓝点
     *
     * @param latlng
     */
    public void drawMarker(LatLng latlng) {
        //判断小蓝点是否为空，如果为空，那么初始化，不为空，那么设置相关属性即可
        if (null == mMarker) {
            mPositionBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.position);
            BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(mPositionBitmap);
            // The marker is draggable, so onMarkerDragEnd can move the fence afterwards.
            mMarker = mAMap.addMarker(new MarkerOptions().icon(des).position(latlng).draggable(true));
        } else {
            mMarker.setPosition(latlng);
        }
    }

    /**
     * 绘制圆Circle
     *
     * @param latlng
     */
    public void drawCircle(LatLng latlng) {
        // The radius is read from the displayed text and must be a plain integer, for example
        // "500" gives 500; empty text counts as 0.
        String range = mTvSafeRange.getText().toString();
        if ("".equals(range)) {
            range = "0";
        }
        //判断圆是否为空，如果为空，那么初始化，不为空，那么设置相关属性即可
        if (null == mCircle) {
            // The fill is translucent (alpha 68 of 255) and there is no outline stroke.
            mCircle = mAMap.addCircle(new CircleOptions().center(latlng)
                    .radius(Integer.parseInt(range)).fillColor(Color.argb(68,63,81,181)).strokeWidth(0));
        } else {
            mCircle.setCenter(latlng);
            mCircle.setRadius(Integer.parseInt(range));
        }

    }


    /**
     * 初始化Title Bar
     */
    @Override
    protected void initTitleBar() {
        super.initTitleBar();

        // The title depends on whether a fence was passed in, the same test that set
        // mIsModifyRails.
        if (mRailsBean != null) {
            titlebarView.setTitle(R.string.title_modify_safe_fence);
        } else {
            titlebarView.setTitle(R.string.title_add_safe_fence);
        }

        titlebarView.setRightBtnText(true, R.string.fence_save);
        titlebarView.setRightTextColor(ContextCompat.getColor(this, R.color.Title_bar_blue));

        // Routes the title bar buttons to leftClick and rightClick below.
        titlebarView.setTitleBarClickListener(this);
    }

    @Override
    public void leftClick() {

    }

    @Override
    public void rightClick() {
        // In modify mode the presenter gets the fence id and the loaded name. The coordinates are
        // either the saved ones or the user's new ones, whichever initAMap, a long press or a drag
        // set last.
        if (mIsModifyRails) {
            mAddFencePresenter.modifyFence(mImei, mRailsBean.getId(), mLon, mLat, mOldName);
        } else {
            mAddFencePresenter.addFenceToDevice(mImei, mLon, mLat);
        }
    }

    @OnClick(R.id.ll_safe_range)
    void chooseSafeRange() {
        // Passing -1 preselects no item. Setting the text fires afterTextChanged, which resizes
        // the circle around the current centre.
        new AlertDialog.Builder(this)
                .setTitle("安全范围")
                .setSingleChoiceItems(new CharSequence[]{
                        "300", "500", "1000"}, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The item index maps to a string resource: 0 to range_300, 1 to
                        // range_500, 2 to range_1000. Any other index leaves the text unchanged.
                        switch (which) {
                            case 0:
                                mTvSafeRange.setText(R.string.range_300);
                                break;
                            case 1:
                                mTvSafeRange.setText(R.string.range_500);
                                break;
                            case 2:
                                mTvSafeRange.setText(R.string.range_1000);
                                break;
                            default:
                                break;
                        }
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Return the current field text as entered, with no trimming or validation.
     */
    @Override
    public String getName() {
        return mEtName.getText().toString();
    }

    @Override
    public String getAddress() {
        return mEtAddress.getText().toString();
    }

    @Override
    public String getRange() {
        return mTvSafeRange.getText().toString();
    }

    @Override
    public void sendResult(RailsBean railsBean) {

        // The caller receives the fence under the "fence" key with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("fence",railsBean);
        setResult(Activity.RESULT_OK,intent);

        finish();
    }

    /**
     * Requires mAMap, which is set at the start of initAMap before either caller reaches this.
     */
    @Override
    public void setMapCamera(LatLng latLng, float zoom) {
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,zoom));
    }

    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        // The marker already sits at the dropped position, so only the circle is redrawn here.
        LatLng latLng = marker.getPosition();

        RegeocodeQuery query = new RegeocodeQuery(
                new LatLonPoint(latLng.latitude, latLng.longitude), 200,
                GeocodeSearch.AMAP);
        // 异步查询
        mGeocodeSearch.getFromLocationAsyn(query);

        //绘制围栏
        drawCircle(latLng);

        //获取经纬度
        mLat = String.valueOf(latLng.latitude);
        mLon = String.valueOf(latLng.longitude);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Nothing is drawn until a centre exists; in add mode that means until the first long
        // press or drag.
        if(mLat != null && mLon != null){
            LatLng latLng = new LatLng(Double.valueOf(mLat),Double.valueOf(mLon));
            drawCircle(latLng);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any other request code also triggers the warning, since the check treats a mismatched
        // code as not granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 定位权限未全部授予时提示用户
        if (requestCode != PermissionUtil.REQUEST_COARSE_LOCATION || !PermissionUtil.hasAllPermissionsGranted(grantResults)) {
            PermissionUtil.showWarmingDialog(this);
        }
    }
}
