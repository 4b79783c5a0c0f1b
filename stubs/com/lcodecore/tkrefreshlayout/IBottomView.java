// Small working replacement of TwinklingRefreshLayout's IBottomView (not served here): the load-more footer's callbacks.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IBottomView {
    View getView();

    /** The finger pulls up; fraction = pulled distance / threshold. */
    void onPullingUp(float fraction, float maxHeadHeight, float headHeight);

    /** Loading has started. */
    void startAnim(float maxHeadHeight, float headHeight);

    /** Released short of the threshold. */
    void onPullReleasing(float fraction, float maxHeadHeight, float headHeight);

    /** finishLoadmore() was called. */
    void onFinish();

    /** The footer is hidden again. */
    void reset();
}
