/*
 * Drives the main screen: a toolbar opens a left drawer holding DragFragment, the content area
 * holds MapFragment, and tapping the title drops down a popup list of devices. The injected
 * MainPresenter is started on every resume and reports each load through the listener set in
 * initData. On the first report, onLoadFinish creates both fragments; on later reports it passes
 * the current device to them through onDeviceChange. Item taps in the popup go to the presenter,
 * which can call back dismissPopupWindow, setTitle and onDeviceChange.
 */
package com.mivario.circle.activities;

import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivario.circle.MyApplication;
import com.mivario.circle.R;
import com.mivario.circle.adapter.DeviceListAdapter;
import com.mivario.circle.base.BaseActivityNoActionBar;
import com.mivario.circle.base.BaseAdapter;
import com.mivario.circle.bean.DeviceBean;
import com.mivario.circle.contract.main.DaggerMainComponent;
import com.mivario.circle.contract.main.MainContract;
import com.mivario.circle.contract.main.MainPresenter;
import com.mivario.circle.contract.main.MainPresenterModule;
import com.mivario.circle.fragment.DragFragment;
import com.mivario.circle.fragment.MapFragment;
import com.mivario.circle.utils.AppUpdateUtils;
import com.mivario.circle.utils.SpUtils;
import com.mivario.circle.utils.UIUtils;

import java.util.List;

import javax.inject.Inject;

import static com.mivario.circle.MyConstants.IS_LOAD_DATA_FROM_DB;

/**
 * @see MainPresenter
 */
public class MainActivity extends BaseActivityNoActionBar implements MainContract.View {

  @Bind(R.id.dl_main) protected DrawerLayout mDrawerLayout;
  @Bind(R.id.left_content) protected FrameLayout leftContent;
  @Bind(R.id.toolbar) protected Toolbar toolbar;
  @Bind(R.id.toolbar_title) protected TextView tvTitle;

  private View popupView;
  private PopupWindow popupWindow;
  private ScaleAnimation scaleAnimation;
  private DeviceListAdapter adapter;

  protected DragFragment mDragFragment;
  protected MapFragment mMapFragment;
  private FragmentManager mFragmentManager;

  @Inject public MainPresenter mPresenter;

  private List<DeviceBean> mDeviceList;
  /**
   * Set by the first Back press; a second press while it is true finishes the activity.
   */
  private boolean flag = false; // true则退出APP

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    mFragmentManager = getSupportFragmentManager();
    // Must run before initData, which registers the listener on mPresenter.
    DaggerMainComponent.builder()
        .mainPresenterModule(new MainPresenterModule(this))
        .netComponent(MyApplication.getNetComponent())
        .build()
        .inject(this);
    // Written before the first onResume, so the flag is stored by the time the presenter starts.
    SpUtils.putBoolean(IS_LOAD_DATA_FROM_DB, true);
    initView();
    initData();
  }

  @Override protected void onResume() {
    super.onResume();
    // Runs on every return to the screen, so onLoadFinish can fire many times and must handle
    // repeat loads.
    mPresenter.start();
  }

  private void initView() {
    // Inflated first because initPopupWindow and initRecyclerView both use popupView.
    popupView = View.inflate(this, R.layout.popuplayout_pull_down, null);
    // drawerLayout设置
    toolbar.setNavigationIcon(R.drawable.more);
    ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar,
        R.string.openDrawer, R.string.closeDrawer);
    mDrawerLayout.addDrawerListener(toggle);
    initPopupWindow();
    initAnimation();
    initRecyclerView();
  }

  private void initData() {
    mPresenter.setOnDataLoadListener(new MainPresenter.OnDataLoadListener() {
      @Override public void onLoadStart() {
      }

      @Override public void onLoadFinish(List<DeviceBean> deviceList, DeviceBean currentDevice) {
        mDeviceList = deviceList;
        closeDrawer();

        // With 0 or 1 device the arrow is removed and the title ignores taps; with 2 or more it
        // shows the down arrow and opens the list.
        if (mDeviceList.size() >= 2) {
          setTitleRightDrawable(R.drawable.xiala);
          tvTitle.setClickable(true);
        } else {
          setTitleRightDrawable(-1);
          tvTitle.setClickable(false);
        }

        if (currentDevice != null) {
          tvTitle.setText(currentDevice.getName());
        } else {
          // With no current device the add-device screen is opened, but the code still continues
          // and builds or updates the fragments with null.
          jump2Activity(AddDeviceActivity.class);
          tvTitle.setText("当前无设备");
        }
        // 片段已创建则只切换设备,否则创建片段
        if (mDrawerLayout != null && mDragFragment != null) {
          onDeviceChange(currentDevice);
        } else {
          initFragment(currentDevice);
        }
      }
    });
  }

  /**
   * 初始化传入的当前device
   */
  private void initFragment(DeviceBean deviceBean) {
    // Each fragment receives the device at creation; replace in one transaction swaps both
    // containers together.
    mDragFragment = DragFragment.newInstance(deviceBean);
    mMapFragment = MapFragment.newInstance(deviceBean);
    mFragmentManager.beginTransaction()
        .replace(R.id.left_content, mDragFragment, "DragFragment")
        .replace(R.id.content_container, mMapFragment, "MapFragment")
        .commit();
  }

  private void initPopupWindow() {
    popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    // The popup is given a transparent background drawable, and it can be dismissed by outside
    // touches.
    popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    popupWindow.setOutsideTouchable(true);
    popupWindow.setFocusable(true);
    // Every dismissal, whichever way it happens, restores the down arrow on the title.
    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override public void onDismiss() {
        setTitleRightDrawable(R.drawable.xiala);
      }
    });
    popupWindow.setIgnoreCheekPress();
    popupWindow.setTouchInterceptor(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        // Outside touches are consumed after dismissing, so they do not also reach the views
        // underneath.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
          popupWindow.dismiss();
          return true;
        }
        return false;
      }
    });
  }

  private void initAnimation() {
    // Grows from 0 to full size, pivoting at horizontal centre and top, so the list unfolds
    // downward from the toolbar over 500 ms.
    scaleAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F,
        Animation.RELATIVE_TO_SELF, 0.0F);
    scaleAnimation.setDuration(500);
    scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {
      }

      @Override public void onAnimationEnd(Animation animation) {
        // The up arrow appears only once the popup has fully opened.
        setTitleRightDrawable(R.drawable.shangla);
      }

      @Override public void onAnimationRepeat(Animation animation) {
      }
    });
  }

  private void initRecyclerView() {
    RecyclerView rvDeviceList = (RecyclerView) popupView.findViewById(R.id.device_list);
    rvDeviceList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    // Starts with no data; showPopupWindows loads the latest list on each opening.
    adapter = new DeviceListAdapter(this, null);
    adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
      @Override public void onItemClick(View view, int position) {
        mPresenter.onItemClick(view, position);
      }
    });
    rvDeviceList.setAdapter(adapter);
    rvDeviceList.setItemAnimator(new DefaultItemAnimator());
  }

  @SuppressWarnings("UnusedDeclaration")
  @OnClick(R.id.toolbar_title) public void showPopupWindows() {
    // Refreshes the list from the most recent load each time the popup opens.
    adapter.setItemDataList(mDeviceList);
    Point point = new Point();
    getWindowManager().getDefaultDisplay().getSize(point); // 屏幕宽度
    // The x offset centres a popup about 140 dp wide: on a 1080 px wide screen with dip2px(70)
    // returning 210, x = 540 - 210 = 330 px; the negative y lifts it 8 dp over the toolbar.
    popupWindow.showAsDropDown(toolbar, point.x / 2 - UIUtils.dip2px(70.0F),
        -UIUtils.dip2px(8.0F));
    popupView.startAnimation(scaleAnimation);
  }

  private void setTitleRightDrawable(int rightDrawableID) {
    Drawable drawable = null;
    // -1 means no right drawable; setCompoundDrawables draws using the drawable's bounds, so they
    // are set to its minimum size first.
    if (rightDrawableID != -1) {
      drawable = UIUtils.getDrawable(rightDrawableID);
      drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    }
    tvTitle.setCompoundDrawables(null, null, drawable, null);
  }

  @Override public void closeDrawer() {
    mDrawerLayout.closeDrawer(leftContent, false);
  }

  @Override public void onBackPressed() {
    // The first press shows a toast and opens a 2000 ms window; a second press inside it exits,
    // while a later one starts over.
    if (!flag) {
      new Handler().postDelayed(new Runnable() {
        @Override public void run() {
          // 2000毫秒后将flag设为false
          flag = false;
        }
      }, 2000);
      showToast(R.string.press_again);
      flag = true;
    } else {
      finish();
    }
  }

  @Override public void onDeviceChange(@Nullable DeviceBean device) {
    // The drag fragment gets the full bean or null, while the map gets only the IMEI.
    mDragFragment.setDevice(device);
    if (device != null) {
      mMapFragment.setDevice(device.getImei());
      setTitle(device.getName());
    } else {
      mMapFragment.setDevice(null);
      // A null device shows the has_no_device string as the title.
      setTitle(getString(R.string.has_no_device));
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Pausing here stops an update download from running on after the main screen is gone.
    AppUpdateUtils.pauseDownload();
  }

  @Override public void dismissPopupWindow() {
    popupWindow.dismiss();
  }

  @Override public void setTitle(String title) {
    // Writes to the toolbar's text view, not the window title.
    tvTitle.setText(title);
  }
}
