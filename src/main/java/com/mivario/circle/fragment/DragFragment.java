/*
 * Side-drawer panel for the main screen. It shows the current device's name and round head image
 * and leads to adding a device, the about page, the message center, the person-info screen and
 * logging out. The device comes in through the arguments, is read in onViewCreated and can later
 * be replaced by setDevice; both paths end in refreshUI, which needs the bound views and the
 * injected Picasso. onCreate casts the host to MainActivity and injects the fields, so the
 * fragment works only inside a MainActivity. Clicks go through jump2fragment, which blocks the
 * device-dependent screens while no device is set.
 */
package com.mivario.circle.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mivario.circle.MyApplication;
import com.mivario.circle.R;
import com.mivario.circle.activities.AboutActivity;
import com.mivario.circle.activities.AddDeviceActivity;
import com.mivario.circle.activities.LoginActivity;
import com.mivario.circle.activities.MainActivity;
import com.mivario.circle.activities.MsgCenterActivity;
import com.mivario.circle.activities.UserMsgActivity;
import com.mivario.circle.base.BaseFragment;
import com.mivario.circle.bean.DeviceBean;
import com.mivario.circle.utils.JPushAliasUtil;
import com.mivario.circle.utils.LogUtils;
import com.mivario.circle.utils.RoundedImageViewUtils;
import com.mivario.circle.utils.SpUtils;
import com.mivario.circle.utils.ToastUtil;
import com.mivario.circle.utils.UIUtils;
import com.mivario.circle.utils.UserInfoUtils;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import org.greenrobot.greendao.async.AsyncSession;

import static com.mivario.circle.MyConstants.BUNDLE_DEVICE;
import static com.mivario.circle.MyConstants.KEY_TOKEN;

/**
 * 主页DragLayout布局中需要填入的Fragment
 */
public class DragFragment extends BaseFragment {

    @Bind(R.id.image_head)
    public ImageView ivHead;
    @Bind(R.id.tv_device_name)
    public TextView tvDeviceName;

    /**
     * Filled in onCreate by the application's net component. refreshUI loads through it, so no
     * refresh may happen before onCreate.
     */
    @Inject
    Picasso picasso; //加载封装
    @Inject
    AsyncSession asyncSession; //异步查询封装
    @Inject
    SharedPreferences sp;

    /**
     * Set in onCreate; every navigation, the quit dialog and the drawer closing go through this
     * host.
     */
    private MainActivity mActivity;
    /**
     * Null means no device. It is read from the arguments on each view creation and replaced by
     * setDevice.
     */
    private DeviceBean mCurrentDevice;

    /**
     * The device goes into the arguments under BUNDLE_DEVICE and may be null. A null device makes
     * refreshUI show the "no device" text and the default head image.
     */
    public static DragFragment newInstance(DeviceBean bean) {
        DragFragment dragFragment = new DragFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_DEVICE, bean);
        dragFragment.setArguments(bundle);
        return dragFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is attached to any other activity
        // type.
        mActivity = (MainActivity) getActivity();
        // Injection has to happen here, before onViewCreated calls refreshUI, which uses picasso.
        MyApplication.getNetComponent().inject(this);
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_drag, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The device is taken from the arguments every time the view is created. setDevice does
        // not update the arguments, so a device set later is swapped back for the argument's
        // device when the view is rebuilt.
        mCurrentDevice = getArguments().getParcelable(BUNDLE_DEVICE);
        refreshUI();
    }

    @OnClick({R.id.tv_add_device, R.id.tv_about, R.id.tv_msg_center, R.id.tv_quit, R.id.ll_person_msg})
    public void jump2fragment(View v) {
        // Chooses the action by the clicked view's id. Unknown ids fall to default and do nothing.
        switch (v.getId()) {
            case R.id.tv_add_device:
                mActivity.jump2Activity(AddDeviceActivity.class);
                break;
            case R.id.tv_about:
                mActivity.jump2Activity(AboutActivity.class);
                break;
            case R.id.tv_msg_center:
                // The message center and the person-info screen need a device. With none, a
                // has_no_device toast is shown and break leaves the switch without navigating.
                if (mCurrentDevice == null) {
                    ToastUtil.toastShort(UIUtils.getString(R.string.has_no_device));
                    break;
                }
                mActivity.jump2Activity(MsgCenterActivity.class);
                break;
            case R.id.ll_person_msg:
                if (mCurrentDevice == null) {
                    ToastUtil.toastShort(UIUtils.getString(R.string.has_no_device));
                    break;
                }
                // An explicit Intent is built here, unlike the other branches, because this screen
                // must carry the device as an extra.
                Intent intent = new Intent(mActivity, UserMsgActivity.class);
                // UserMsgActivity receives the current device under the same BUNDLE_DEVICE key used for
                // the arguments.
                intent.putExtra(BUNDLE_DEVICE, mCurrentDevice);
                mActivity.startActivity(intent);
                break;
            case R.id.tv_quit:
                quit();
                break;
            default:
                break;
        }
    }

    /**
     * Closes the drawer first, then asks for confirmation. Nothing is cleared unless the user
     * confirms.
     */
    private void quit() {
        mActivity.closeDrawer();
        SweetAlertDialog sd = new SweetAlertDialog(mActivity)
                .setTitleText(UIUtils.getString(R.string.is_quit))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // On confirm, the stamp is set to Integer.MAX_VALUE, the token is removed
                        // from preferences and the push alias is cleared. Then the dialog is
                        // dismissed, the login screen is opened and MainActivity is finished, so
                        // back cannot return to it.
                        UserInfoUtils.setStamp(Integer.MAX_VALUE);
                        SpUtils.remove(KEY_TOKEN);
                        JPushAliasUtil.clearAlias(0);
                        sweetAlertDialog.dismiss();
                        mActivity.jump2Activity(LoginActivity.class);
                        mActivity.finish();
                    }
                }).setCancelText("取消").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
        // The back key dismisses the dialog like cancel, but a touch outside it does not.
        sd.setCancelable(true);
        sd.setCanceledOnTouchOutside(false);
        sd.show();
    }


    /**
     * Uses ivHead and tvDeviceName, so it is only valid while the views are bound. For example, a
     * device named "A" with an image URL shows "A" and loads that URL into the head view. The
     * image is fitted to the view's size and rounded, with the default head shown while it loads.
     */
    public void refreshUI() {
        if (mCurrentDevice != null) {
            tvDeviceName.setText(mCurrentDevice.getName());
            LogUtils.e("image url: " + mCurrentDevice.getImg_url());
            picasso.load(mCurrentDevice.getImg_url()).placeholder(R.drawable.touxiang_default)
                    .fit().transform(RoundedImageViewUtils.getTransformation()).into(ivHead);
        } else {
            // With no device, fixed text and the default head image are set directly, without
            // Picasso.
            tvDeviceName.setText("当前无设备");
            ivHead.setImageResource(R.drawable.touxiang_default);
        }
    }

    /**
     * Passing null clears the device and shows the no-device state. The call must come after the
     * views are bound, since it refreshes right away.
     */
    public void setDevice(DeviceBean device) {
        mCurrentDevice = device;
        refreshUI();
    }
}
