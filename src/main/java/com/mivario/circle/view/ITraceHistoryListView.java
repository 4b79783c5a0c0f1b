package com.mivario.circle.view;

import com.mivario.circle.bean.AmountBean;

import java.util.List;

/**
 * History list contract: show AmountBean items and end the refresh indicator.
 */
public interface ITraceHistoryListView {

    void updateData(List<AmountBean> responseList);

    void finishRefresh();
}
