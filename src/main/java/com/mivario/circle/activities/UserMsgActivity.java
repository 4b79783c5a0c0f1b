/*
 * Shows one device's avatar and name and lets the user rename it, change its avatar from the
 * camera or album, open its details, or delete it. The device arrives through the intent, is kept
 * in mCurrentDevice, is saved and restored under BUNDLE_DEVICE, and is handed to the injected
 * presenter for each upload or delete. The presenter answers through the view methods: setDevice,
 * refreshUI, and the dialog methods that move one reused SweetAlertDialog from warning to progress
 * to success. Rename and avatar results come back through onActivityResult, and the camera path
 * may first go through a runtime permission request.
 */
package com.mivario.circle.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mivario.circle.MyApplication;
import com.mivario.circle.R;
import com.mivario.circle.base.BaseActivity;
import com.mivario.circle.bean.DeviceBean;
import com.mivario.circle.contract.usermessage.DaggerUserMsgComponent;
import com.mivario.circle.contract.usermessage.UserMsgContract;
import com.mivario.circle.contract.usermessage.UserMsgPresenter;
import com.mivario.circle.contract.usermessage.UserMsgPresenterModule;
import com.mivario.circle.customview.SlideFromBottomPopup;
import com.mivario.circle.utils.AvatarUtil;
import com.mivario.circle.utils.PermissionUtil;
import com.mivario.circle.utils.RoundedImageViewUtils;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import static com.mivario.circle.MyConstants.BUNDLE_DEVICE;
import static com.mivario.circle.MyConstants.INTENT_DEVICE_NAME;

public class UserMsgActivity extends BaseActivity implements UserMsgContract.View {

    /**
     * Marks the rename result in onActivityResult; every other request code is treated as an
     * avatar result.
     */
    private static final int REQUEST_CODE_NICK_NAME = 40;

    @Bind(R.id.user_nick_name)
    public LinearLayout llNickName;

    @Bind(R.id.user_head)
    public ImageView ivHead;

    @Bind(R.id.user_device_msg)
    public TextView tvDeviceMsg;

    @Bind(R.id.user_btn_delete)
    public Button btnDelete;

    @Bind(R.id.user_device_name)
    public TextView tvDeviceName;

    /**
     * Handles the camera, album and crop flow; it is created in onCreate before any click can
     * reach it.
     */
    private AvatarUtil avatarUtil;

    @Inject
    UserMsgPresenter mPresenter;

    @Inject
    Picasso picasso;

    /**
     * The device shown and edited here. When it is null there is nothing to show, and refreshUI
     * disables every action.
     */
    private DeviceBean mCurrentDevice;
    private SweetAlertDialog mSweetDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_msg);

        // Injection must come before initData, because refreshUI loads the avatar through the
        // injected picasso. The module is built around this activity.
        DaggerUserMsgComponent.builder().netComponent(MyApplication.getNetComponent())
                .userMsgPresenterModule(new UserMsgPresenterModule(this))
                .build()
                .inject(this);

        avatarUtil = new AvatarUtil(this);

        initView();

        initData();

        initDialog();

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // keep the device from the intent when nothing was saved
        DeviceBean savedDevice = savedInstanceState.getParcelable(BUNDLE_DEVICE);
        if(savedDevice != null) {
            mCurrentDevice = savedDevice;
            refreshUI();
        }
    }

    private void initView() {
        titlebarView.setTitle(R.string.title_person_msg);
    }

    private void initData() {
        // Reads the device from the intent only if none is already set, then draws it.
        if(mCurrentDevice == null)
            mCurrentDevice = getIntent().getParcelableExtra(BUNDLE_DEVICE);
        refreshUI();
    }

    private void initDialog(){
        mSweetDialog = new SweetAlertDialog(this);
    }

    @OnClick({R.id.user_head, R.id.user_nick_name, R.id.user_device_msg, R.id.user_btn_delete})
    public void onClick(View view) {
        // One handler serves all four bound views. The device-dependent cases read mCurrentDevice,
        // which stays non-null here because refreshUI disables these views when it is null.
        switch (view.getId()) {
            case R.id.user_head:
                showDialogFra();
                break;
            case R.id.user_nick_name:
                // AlterNameActivity receives the current name, and its reply comes back with
                // REQUEST_CODE_NICK_NAME.
                Intent intent1 = new Intent(this, AlterNameActivity.class);
                intent1.putExtra(INTENT_DEVICE_NAME, mCurrentDevice.getName());
                startActivityForResult(intent1,REQUEST_CODE_NICK_NAME);
                break;
            case R.id.user_device_msg:
                Intent intent = new Intent(this,DeviceMsgActivity.class);
                intent.putExtra(BUNDLE_DEVICE, mCurrentDevice);
                startActivity(intent);
                break;
            case R.id.user_btn_delete:
                // The shared dialog is reset to a warning with confirm and cancel buttons.
                // Confirming hands the device to the presenter's delete, whose progress and
                // success states later reuse this same dialog.
                mSweetDialog
                        .setTitleText("删除当前设备？")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                mPresenter.deleteDevice(mCurrentDevice);
                            }
                        })
                        .setCancelText("取消")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        })
                        .changeAlertType(SweetAlertDialog.WARNING_TYPE);
                mSweetDialog.show();
                break;
        }
    }

    private void showDialogFra(){
        SlideFromBottomPopup pop = new SlideFromBottomPopup(this);
        pop.setOnItemClickListener(new SlideFromBottomPopup.OnItemClickListener() {
            @Override
            public void onTakeListener(SlideFromBottomPopup pop) {
                // REQUEST_CAMERA ties into onRequestPermissionsResult. If permission is not yet
                // held, the camera opens there after the grant.
                if(PermissionUtil.CameraPermission(UserMsgActivity.this, PermissionUtil.REQUEST_CAMERA)) {
                    avatarUtil.Camera();
                }
                pop.dismiss();
            }

            @Override
            public void onAlumListener(SlideFromBottomPopup pop) {
                // The album opens without a permission check here; both choices dismiss the popup.
                avatarUtil.Album();
                pop.dismiss();
            }
        }).showPopupWindow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any reply that carries data, whatever its result code, renames the device locally and
        // then uploads it.
        if(requestCode == REQUEST_CODE_NICK_NAME){
            if(data != null) {
                mCurrentDevice.setName(data.getStringExtra("nickname"));
                mPresenter.uploadName(mCurrentDevice);
            }
        }else{
            // Every other code goes to the crop helper, which returns a Uri to upload or null when
            // there is nothing to upload.
            Uri uri = avatarUtil.resultWithCropper(requestCode, resultCode, data);
            if(uri != null)
                mPresenter.uploadAvatar(mCurrentDevice, uri);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Any request code other than REQUEST_CAMERA, or any denied permission, shows the info dialog instead.
        if(requestCode == PermissionUtil.REQUEST_CAMERA && PermissionUtil.hasAllPermissionsGranted(grantResults)){
            avatarUtil.Camera();
        }else{
            PermissionUtil.showInfoDialog(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public void refreshUI() {
        // A null device blanks both views and disables all four tap targets, which keeps onClick
        // from reading a null device.
        if(mCurrentDevice != null) {
            picasso.load(mCurrentDevice.getImg_url())
                    .placeholder(R.drawable.touxiang_default)
                    .fit()
                    .transform(RoundedImageViewUtils.getTransformation())
                    .into(ivHead);
            tvDeviceName.setText(mCurrentDevice.getName());
        }else{
            ivHead.setImageBitmap(null);
            tvDeviceName.setText("");
            setAllViewClickable(false);
        }
    }

    private void setAllViewClickable(boolean able){
        llNickName.setClickable(able);
        btnDelete.setClickable(able);
        ivHead.setClickable(able);
        tvDeviceMsg.setClickable(able);
    }

    /**
     * Only stores the device; refreshUI must be called to draw it.
     */
    @Override
    public void setDevice(DeviceBean device) {
        mCurrentDevice = device;
    }

    @Override
    public void setImageUri(Uri uri) {
        ivHead.setImageURI(uri);
    }

    @Override
    public void doingDialog(String title) {
        // Shows the dialog first if needed, then switches it to a spinner with the given title, so
        // it works whether or not the confirm dialog is already open.
        if(!mSweetDialog.isShowing())
            mSweetDialog.show();
        mSweetDialog
                .setTitleText(title)
                .changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
    }

    @Override
    public void successDialog(String title) {
        // Turns the open dialog into a success message with only a confirm button; confirming
        // closes it and leaves the screen through back.
        mSweetDialog
                .setTitleText(title)
                .showCancelButton(false)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        mSweetDialog.dismiss();
                        UserMsgActivity.this.onBackPressed();
                    }
                })
                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
    }

    @Override
    public void dismissDialog() {
        // Does nothing when the dialog is already hidden.
        if(mSweetDialog.isShowing())
            mSweetDialog.dismiss();
    }

    /**
     * Returns this screen to contract callers that need an Activity.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Saves the device under BUNDLE_DEVICE, the same key onRestoreInstanceState reads.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null device is stored as null, which onRestoreInstanceState skips.
        outState.putParcelable(BUNDLE_DEVICE, mCurrentDevice);
    }
}
