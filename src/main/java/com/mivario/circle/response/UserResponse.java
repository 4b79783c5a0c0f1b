package com.mivario.circle.response;

import com.google.gson.annotations.Expose;
import com.mivario.circle.base.BaseResponse;

//用户应答: user_id is null when the phone is not registered
public class UserResponse extends BaseResponse {

    @Expose
    private String user_id;

    @Expose
    private String token;

    public String getUser_id() {
        return user_id;
    }

    public String getToken() {
        return token;
    }
}
