/*
 * A response counts as normal only when it is non-null and its code is 0.
 */
package com.mivario.circle.utils;

import com.mivario.circle.base.BaseResponse;

public class ResponseUtil {


    public static boolean IsNormal(BaseResponse response) {
        return response != null && response.getCode() == 0;
    }
}
