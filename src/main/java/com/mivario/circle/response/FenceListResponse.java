/*
 * Gson response model carrying the fence list as RailsBean entries; when the payload has no rails
 * key the list stays null.
 */
package com.mivario.circle.response;

import com.google.gson.annotations.Expose;
import com.mivario.circle.base.BaseResponse;
import com.mivario.circle.bean.RailsBean;

import java.util.List;

//围栏列表应答
public class FenceListResponse extends BaseResponse {

    @Expose
    private List<RailsBean> rails;

    public List<RailsBean> getRails() {
        return rails;
    }

    public void setRails(List<RailsBean> rails) {
        this.rails = rails;
    }
}
