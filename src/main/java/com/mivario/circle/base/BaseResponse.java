package com.mivario.circle.base;

import com.google.gson.annotations.Expose;

/**
 * Every server reply: {"code":<int>,"msg":"<text>"}; code 0 means success, otherwise msg says why.
 */
public class BaseResponse {

    @Expose
    private int code;

    @Expose
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
