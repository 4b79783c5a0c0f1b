/*
 * Second step of recovering a lost password. The phone number and code from the first step come in
 * as arguments, and the user types the new password twice. commit sends all four strings to
 * LossConfirmPresenter. Arguments are read in onCreate; the presenter is injected and attached in
 * onViewCreated. setResult2LoginActivity, a view callback, returns the phone number and new
 * password as the host's result and finishes the host.
 */
package com.mivario.circle.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivario.circle.R;
import com.mivario.circle.activities.LoginActivity;
import com.mivario.circle.base.BaseFragment;
import com.mivario.circle.presenter.DaggerPresenterComponent;
import com.mivario.circle.presenter.LossConfirmPresenter;
import com.mivario.circle.utils.ToastUtil;
import com.mivario.circle.view.ILossConfirmView;

import javax.inject.Inject;

/**
 * A simple {@link BaseFragment} subclass.
 * Use the {@link LossConfirmFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LossConfirmFragment extends BaseFragment implements ILossConfirmView {
    private static final String ARG_PHONE_NUMBER = "phone_number";
    private static final String ARG_AUTH_CODE = "auth_code";

    private String mPhoneNumber;
    private String mAuthCode;

    @Bind(R.id.loss_password)
    protected EditText etPassword;

    @Bind(R.id.loss_confirm_password)
    protected EditText etConfirmPassword;

    @Inject
    LossConfirmPresenter mLossConfirmPresenter;


    public static LossConfirmFragment newInstance(String phoneNum, String authCode) {
        LossConfirmFragment fragment = new LossConfirmFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PHONE_NUMBER, phoneNum);
        args.putString(ARG_AUTH_CODE, authCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, both values stay null and go to the presenter as null.
        if (getArguments() != null) {
            mPhoneNumber = getArguments().getString(ARG_PHONE_NUMBER);
            mAuthCode = getArguments().getString(ARG_AUTH_CODE);
        }
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_loss_confirm, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new component is built for each view. The presenter is attached before the OK button
        // can call commit.
        DaggerPresenterComponent.builder().build().inject(this);
        mLossConfirmPresenter.attachView(this);
    }


    @OnClick(R.id.loss_btn_ok)
    public void commit() {
        // Order matters: phone, code, new password, confirmation. The two passwords are read at
        // click time.
        mLossConfirmPresenter.commit(mPhoneNumber, mAuthCode, getNewPassword(), getConfirmPassword());
    }

    @Override
    public String getNewPassword() {
        return etPassword.getText().toString();
    }

    @Override
    public String getConfirmPassword() {
        return etConfirmPassword.getText().toString();
    }

    @Override
    public void setResult2LoginActivity(String phoneNum, String password) {
        // The extras use LoginActivity's own key constants, so whoever reads the result with those
        // keys gets the phone number and password.
        Intent intent = new Intent();
        intent.putExtra(LoginActivity.LOGIN_PHONE, phoneNum);
        intent.putExtra(LoginActivity.LOGIN_PASSWORD, password);
        // RESULT_OK and the intent become the host's result. finish then delivers it to the
        // activity that started the host for a result.
        getActivity().setResult(Activity.RESULT_OK,intent);
        getActivity().finish();
    }

    @Override
    public void toastLong(String msg) {
        // Lets the presenter show a long toast without holding a Context.
        ToastUtil.toastLong(getContext(), msg);
    }
}
