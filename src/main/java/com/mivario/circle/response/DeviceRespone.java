/*
 * Gson response model that adds one exposed field, the device image URL, to the shared
 * BaseResponse fields.
 */
package com.mivario.circle.response;

import com.google.gson.annotations.Expose;
import com.mivario.circle.base.BaseResponse;

//设备图片响应
public class DeviceRespone extends BaseResponse {

    @Expose
    private String img_url;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
