/*
 * Gson response model holding MsgResponse items under the messages key; when that key is absent
 * the list stays null.
 */
package com.mivario.circle.response;

import com.google.gson.annotations.Expose;
import com.mivario.circle.base.BaseResponse;

import java.util.List;

//消息列表应答
public class MsgListResponse extends BaseResponse {

    @Expose
    private List<MsgResponse> messages;

    public List<MsgResponse> getMessages() {
        return messages;
    }

    public void setMessages(List<MsgResponse> messages) {
        this.messages = messages;
    }
}
