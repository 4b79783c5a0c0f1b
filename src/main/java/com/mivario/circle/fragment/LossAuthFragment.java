/*
 * First step of recovering a lost password: collects a phone number and an SMS code and passes
 * them to LossAuthPresenter. A tap on the countdown view asks the presenter for a code.
 * startCountDown, a view callback, hands the number to the countdown view, which has this fragment
 * as its listener. onCountDownStart forwards the number to sendAuthCode, while onCountDownHasRun
 * only shows a toast. commit sends both strings to the presenter, and jump2NextStep swaps in
 * LossConfirmFragment through LossActivity.
 */
package com.mivario.circle.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivario.circle.R;
import com.mivario.circle.activities.LossActivity;
import com.mivario.circle.base.BaseFragment;
import com.mivario.circle.customview.CountDownText;
import com.mivario.circle.presenter.DaggerPresenterComponent;
import com.mivario.circle.presenter.LossAuthPresenter;
import com.mivario.circle.utils.ToastUtil;
import com.mivario.circle.view.ILossAuthView;

import javax.inject.Inject;

public class LossAuthFragment extends BaseFragment implements ILossAuthView, CountDownText.OnCountDownListener {

    @Bind(R.id.loss_num)
    protected EditText etPhoneNum;

    @Bind(R.id.loss_auth_code)
    protected EditText etAuthCode;

    @Bind(R.id.loss_count_down)
    CountDownText mCountDownText;

    @Inject
    LossAuthPresenter mLossAuthPresenter;

    /**
     * Set in onActivityCreated, after onViewCreated, so it is null until then. jump2NextStep
     * depends on it.
     */
    private LossActivity mActivity;

    public static LossAuthFragment newInstance() {
        return new LossAuthFragment();
    }


    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_loss_auth, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each new view gets a freshly built component that injects the presenter. The presenter
        // is attached before any click can reach it.
        DaggerPresenterComponent.builder().build().inject(this);
        mLossAuthPresenter.attachView(this);
        mCountDownText.setOnCountDownListener(this);
        // Caps the phone field at 11 characters.
        etInputLimit(etPhoneNum, 11);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = (LossActivity) getActivity();
    }

    @OnClick(R.id.loss_btn_ok)
    public void commit(){
        // No checks happen here; both strings are sent as typed, possibly empty.
        mLossAuthPresenter.commit(getPhoneNumber(), getAuthCode());
    }

    @OnClick(R.id.loss_count_down)
    public void getAuthCodeFromNet(){
        mLossAuthPresenter.getAuthCode(getPhoneNumber());
    }

    @Override
    public String getPhoneNumber() {
        return etPhoneNum.getText().toString();
    }

    @Override
    public String getAuthCode() {
        return etAuthCode.getText().toString();
    }

    @Override
    public void startCountDown() {
        // The countdown view receives the phone number and hands it back in the listener callbacks
        // below.
        mCountDownText.countDownStart(getPhoneNumber());
    }

    @Override
    public void jump2NextStep(String phoneNum, String authCode) {
        // LossActivity receives the tag "LossConfirmFragment" along with the new fragment.
        mActivity.jump2fragment(LossConfirmFragment.newInstance(phoneNum, authCode), "LossConfirmFragment");
    }

    @Override
    public void onCountDownStart(String phoneNum) {
        mLossAuthPresenter.sendAuthCode(phoneNum);
    }

    @Override
    public void onCountDownHasRun(String phoneNum) {
        // Called when a countdown is already running. Only a repeat-request toast is shown, and no
        // new code is sent.
        ToastUtil.toastShort("重复请求");
    }

    /**
     * Nothing needs to happen when the countdown finishes.
     */
    @Override
    public void onCountDownEnd(String phoneNum) {

    }

    /**
     * beforeTextChanged keeps the text as it was before the edit. If onTextChanged finds it longer
     * than the limit, the old text is put back and the cursor is moved to the edit's start. For
     * example, with 11 digits, pasting "123" at position 11 gives length 14 > 11, so the 11 digits
     * return with the cursor at 11. The setText call fires the watcher again, but the restored
     * text is within the limit, so it stops there.
     */
    private void etInputLimit(final EditText et, final int limit) {
        et.addTextChangedListener(new TextWatcher() {
            // Text before the current edit, used to undo edits that go over the limit.
            String str;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                str = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > limit) {
                    et.setText(str);
                    Editable editable = et.getText();
                    Selection.setSelection(editable, start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


}
