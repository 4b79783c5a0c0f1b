/*
 * Gson-filled reply holding the id the server gave a newly added fence.
 */
package com.mivario.circle.response;

import com.google.gson.annotations.Expose;
import com.mivario.circle.base.BaseResponse;

//添加围栏应答: the new fence's id
public class FenceResponse extends BaseResponse {

    @Expose
    private String id;

    public String getId() {
        return id;
    }
}
