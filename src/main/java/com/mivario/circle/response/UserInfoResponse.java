/*
 * Reply whose devices list is decoded by Gson straight into DeviceBean objects, the same type that
 * DeviceBeanDao stores.
 */
package com.mivario.circle.response;

import com.google.gson.annotations.Expose;
import com.mivario.circle.base.BaseResponse;
import com.mivario.circle.bean.DeviceBean;

import java.util.List;

//用户信息应答
public class UserInfoResponse extends BaseResponse {

    @Expose
    private List<DeviceBean> devices;

    public List<DeviceBean> getDevices() {
        return devices;
    }
}
