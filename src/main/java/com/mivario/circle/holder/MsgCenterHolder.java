/*
 * Shows one message-center entry. bindData fills the alert text and time from a MsgResponse, using
 * the views its binder attached to the three fields.
 */
package com.mivario.circle.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mivario.circle.R;
import com.mivario.circle.base.BaseHolder;
import com.mivario.circle.response.MsgResponse;
import com.mivario.circle.utils.DateUtils;
import com.mivario.circle.utils.LogUtils;

public class MsgCenterHolder extends BaseHolder<MsgResponse> {
    @Bind(R.id.tv_alert_msg)
    TextView mTvAlertMsg;
    @Bind(R.id.tv_alert_time)
    TextView mTvAlertTime;
    @Bind(R.id.item_message_center)
    RelativeLayout mRlItem;

    public MsgCenterHolder(View itemView) {
        super(itemView);
    }

    /**
     * Only messages of type "rail" fill the row. For any other type, the two text views are
     * cleared, so a recycled row shows nothing of its previous message.
     */
    @Override
    public void bindData(MsgResponse dataModel) {
        String type = dataModel.getType();
        if ("rail".equals(type)) {
            LogUtils.d(dataModel.getRail_id());
            // Only the actions "leave" and "enter" choose a label, which sits between the device
            // name and the rail name in full-width brackets. For example, device "Watch A", action
            // "enter" and rail "Home" give "Watch A" + enter label + "（Home）!".
            String msgType = null;
            if ("leave".equals(dataModel.getAction())) {
                msgType = "超出安全围栏";
            } else if ("enter".equals(dataModel.getAction())) {
                msgType = "进入安全围栏";
            }
            mTvAlertMsg.setText(dataModel.getDevice_name() + msgType + "（" + dataModel.getRail_name() + "）!");
            // DateUtils.getMsgCenterTime turns the stamp into the displayed time text.
            mTvAlertTime.setText(DateUtils.getMsgCenterTime(dataModel.getStamp()));
        } else {
            mTvAlertMsg.setText("");
            mTvAlertTime.setText("");
        }
    }
}
