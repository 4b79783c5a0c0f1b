/*
 * Shows DeviceBean entries as item_device_list rows, each with a name and a divider line.
 * BaseAdapter holds the list and the inflater and asks getHolder for each new row. After the base
 * binding, every row's divider is made visible. A row's name is enabled only when its IMEI equals
 * the string stored in SpUtils under the current user id.
 */
package com.mivario.circle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.mivario.circle.R;
import com.mivario.circle.base.BaseAdapter;
import com.mivario.circle.base.BaseHolder;
import com.mivario.circle.bean.DeviceBean;
import com.mivario.circle.utils.SpUtils;
import com.mivario.circle.utils.UserInfoUtils;

import java.util.List;

public class DeviceListAdapter extends BaseAdapter<DeviceBean> {

    public DeviceListAdapter(Context ctx, List<DeviceBean> list) {
        super(ctx, list);
    }

    @Override
    protected BaseHolder getHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_device_list, parent, false);
        return new DeviceDetailHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The cast holds because getHolder only ever creates DeviceDetailHolder.
        // Every bound row shows its divider, including the last one.
        ((DeviceDetailHolder) holder).displayLine();
    }

    static class DeviceDetailHolder extends BaseHolder<DeviceBean> {

        @Bind(R.id.tv_device_name)
        public TextView tvDeviceName;
        @Bind(R.id.translate_line)
        public View vLine;

        public DeviceDetailHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(DeviceBean dataModel) {
            // The lookup uses the user id as key and an empty default. A null IMEI throws here.
            if (dataModel.getImei().equals(SpUtils.getString(UserInfoUtils.getUserId(),""))) {
                tvDeviceName.setEnabled(true);
            } else {
                tvDeviceName.setEnabled(false);
            }
            tvDeviceName.setText(dataModel.getName());
        }

        /**
         * The divider is only ever set visible here, never hidden.
         */
        public void displayLine() {
            vLine.setVisibility(View.VISIBLE);
        }
    }
}
