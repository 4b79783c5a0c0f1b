/*
 * Reply whose amounts list is decoded by Gson straight into AmountBean objects, one per day.
 */
package com.mivario.circle.response;

import com.google.gson.annotations.Expose;
import com.mivario.circle.base.BaseResponse;
import com.mivario.circle.bean.AmountBean;

import java.util.List;

//足迹每日次数应答
public class LocusAmountsResponse extends BaseResponse {

    @Expose
    private List<AmountBean> amounts;

    public List<AmountBean> getAmounts() {
        return amounts;
    }
}
