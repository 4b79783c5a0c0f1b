/*
 * Reply whose locus list is decoded by Gson straight into LocusBean objects for display or
 * storage.
 */
package com.mivario.circle.response;

import com.google.gson.annotations.Expose;
import com.mivario.circle.base.BaseResponse;
import com.mivario.circle.bean.LocusBean;

import java.util.List;

//足迹列表应答
public class LocusListResponse extends BaseResponse {

    @Expose
    private List<LocusBean> locus;

    public List<LocusBean> getLocus() {
        return locus;
    }
}
