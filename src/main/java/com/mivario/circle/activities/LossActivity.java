/*
 * Hosts the password-recovery flow in one container: creation shows the title and places
 * LossAuthFragment in loss_content. Later steps are swapped into the same container through the
 * public jump2fragment.
 */
package com.mivario.circle.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.mivario.circle.R;
import com.mivario.circle.base.BaseActivity;
import com.mivario.circle.fragment.LossAuthFragment;

/**
 * 密码找回界面
 */
public class LossActivity extends BaseActivity {
  private FragmentManager mFragmentManager;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_loss);
    mFragmentManager = getSupportFragmentManager();
    initView();
  }

  private void initView() {
    titlebarView.setTitle(R.string.title_loss_password);
    // replace, not add, so a recreated activity does not stack a second copy over a restored
    // fragment.
    mFragmentManager.beginTransaction()
        .replace(R.id.loss_content, LossAuthFragment.newInstance(), "LossAuthFragment")
        .commit();
  }

  /**
   * 跳转的fragment的切换方法
   */
  public void jump2fragment(Fragment toFragment, String TAG) {
    // The transaction is not added to the back stack, so Back leaves the activity instead of
    // returning to the previous step.
    mFragmentManager.beginTransaction().replace(R.id.loss_content, toFragment, TAG).commit();
  }
}
