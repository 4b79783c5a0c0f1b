package com.mivario.circle.activities;

import android.os.Bundle;

import com.mivario.circle.R;
import com.mivario.circle.base.BaseActivity;
import com.mivario.circle.fragment.MsgCenterFragment;

/**
 * 消息中心
 */
public class MsgCenterActivity extends BaseActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_msg_center);
    // The override sets this screen's title on top of the base title bar setup.
    initTitleBar();
    // Added without a tag, so the fragment can only be found through its container id. A recreated
    // screen gets its fragment back from the saved state.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .add(R.id.msg_center_container, MsgCenterFragment.newInstance())
          .commit();
    }
  }

  @Override protected void initTitleBar() {
    super.initTitleBar();
    titlebarView.setTitle(R.string.title_msg_center);
  }
}
