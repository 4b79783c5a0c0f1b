/*
 * Sets the layout, injects through the application's component and titles the screen. It then
 * reads the DeviceBean from the BUNDLE_DEVICE extra and shows its IMEI, or a toast when the extra
 * is missing.
 */
package com.mivario.circle.activities;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.mivario.circle.MyApplication;
import com.mivario.circle.R;
import com.mivario.circle.base.BaseActivity;
import com.mivario.circle.bean.DeviceBean;
import com.mivario.circle.utils.ToastUtil;

import static com.mivario.circle.MyConstants.BUNDLE_DEVICE;

/**
 * Shows device details taken from the BUNDLE_DEVICE extra.
 */
public class DeviceMsgActivity extends BaseActivity {
    @Bind(R.id.device_imei)
    TextView tvDeviceIMEI;

    private DeviceBean device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_msg);
        MyApplication.getNetComponent().inject(this);
        initView();
        initData();
    }

    private void initView() {
        titlebarView.setTitle(R.string.title_device_msg);
    }

    private void initData() {
        device = getIntent().getParcelableExtra(BUNDLE_DEVICE);
        if (device != null) {
            // append adds the IMEI after whatever text the view already holds rather than
            // replacing it.
            tvDeviceIMEI.append(device.getImei());
        } else {
            // A missing extra only shows a toast; the screen stays open and the IMEI stays blank.
            ToastUtil.toastShort("数据异常，请返回重试");
        }
    }
}
