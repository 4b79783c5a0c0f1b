package com.mivario.circle.view;

import com.mivario.circle.response.MsgResponse;

import java.util.List;

/**
 * Message list contract: refresh the list with MsgResponse items or show a message.
 */
public interface IMsgCenterView {

    void refreshList(List<MsgResponse> responseList);

    void showToast(String msg);
}
