package com.mivario.circle.view;

import com.mivario.circle.bean.RailsBean;

import java.util.List;

/**
 * Fence list contract: remove a row by position, show RailsBean data, end refresh.
 */
public interface ISafeFenceView {

    void deleteItem(int position);

    void updateData(List<RailsBean> railsBeanList);

    void finishRefresh();
}
