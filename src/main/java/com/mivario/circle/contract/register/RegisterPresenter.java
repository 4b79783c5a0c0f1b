/*
 * Drives phone registration as a small state machine. authPhoneNum checks the number locally, then
 * asks the server whether it is taken before starting the countdown; sendAuthCodeToPhone requests
 * a code. testAuthCode validates the form and verifies the code, and a correct code makes
 * setRegistState call regist(), which sends the phone, the MD5 hash of the password and the code.
 * Every outcome passes through setRegistState, which stores the state, updates isRegist and tells
 * the view what to show.
 */
package com.mivario.circle.contract.register;

import android.text.TextUtils;

import com.mivario.circle.MyApplication;
import com.mivario.circle.R;
import com.mivario.circle.base.BaseCallback;
import com.mivario.circle.base.BaseResponse;
import com.mivario.circle.bean.RegisterBody;
import com.mivario.circle.response.UserResponse;
import com.mivario.circle.retrofit.NetApi;
import com.mivario.circle.utils.MD5Utils;
import com.mivario.circle.utils.UIUtils;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class RegisterPresenter implements RegisterContract.Presenter {
    /**
     * State codes returned by getRegistState and dispatched in setRegistState; 4 means nothing has
     * been attempted yet.
     */
    private static final int REGISTER_ILLEGAL = 8;
    private static final int REGISTER_NET_ERROR = 7;
    private static final int REGISTER_AUTHCODE_RIGHT = 6;
    private static final int REGISTER_AUTHCODE_ERROR = 5;
    private static final int REGISTER_UNDO = 4;
    private static final int REGISTER_DOING = 3;
    private static final int REGISTER_FAILURE = 2;
    private static final int REGISTER_SUCCESS = 1;
    private RegisterContract.View view;
    /**
     * Form snapshot taken by testAuthCode; regist() and the success step read this copy, not the
     * live form.
     */
    private RegisterBody registerBody;
    /**
     * True while the code check or the registration is in flight (states 3 and 6); testAuthCode
     * ignores calls while it is set.
     */
    private boolean isRegist = false;

    private int register_state = REGISTER_UNDO;
    @Inject
    NetApi api;

    @Inject
    RegisterPresenter(RegisterContract.View view) {
        this.view = view;
        // Also passes itself to the application's NetComponent; when built through
        // RegisterPresenter_Factory, the members injector sets api again right after this
        // constructor.
        MyApplication.getNetComponent().inject(this);
    }

    @Override
    public void start() {
        // Replays the stored state through setRegistState so the view matches it; in the initial
        // state 4 nothing is shown.
        setRegistState(register_state);
    }

    @Override
    public void testAuthCode() {
        if (!isRegist) {
            // State 3 sets isRegist and opens the progress dialog before the form is read, so a
            // second tap is already blocked.
            register_state = REGISTER_DOING;
            setRegistState(register_state);
            registerBody = getRegisterBody();
            //检测用户注册信息是否合法
            if (!checkRegisterBody(registerBody) && registerBody != null) {
                // Phone and code are read again from the view here, not from registerBody, and the
                // purpose is sent as "regist".
                api.checkAuthCode(view.getPhoneNumText(), view.getAuthCode(), "regist").enqueue(new BaseCallback<BaseResponse>() {

                    @Override
                    public void onResponseNormal(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // State 6 keeps isRegist true and makes setRegistState start regist(), so
                        // the dialog stays open.
                        register_state = REGISTER_AUTHCODE_RIGHT;
                        setRegistState(register_state);
                    }

                    @Override
                    public void onResponseAbnormal(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // After the base class's handling, state 5 clears isRegist and closes the
                        // dialog.
                        super.onResponseAbnormal(call, response);
                        register_state = REGISTER_AUTHCODE_ERROR;
                        setRegistState(register_state);
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // State 7 clears isRegist, closes the dialog and shows the network error
                        // toast.
                        register_state = REGISTER_NET_ERROR;
                        setRegistState(register_state);
                    }
                });
            } else {
                // State 2 clears isRegist and closes the dialog; the reason toast was already
                // shown during validation.
                register_state = REGISTER_FAILURE;
                setRegistState(register_state);
            }
        }
    }

    /**
     * Reads registerBody, so it depends on testAuthCode having filled it, which the state 6 path
     * guarantees.
     */
    @Override
    public void regist() {
        //发送注册信息
        api.regist(registerBody.getPhone(),
                MD5Utils.getMD5String(registerBody.getPassword()),
                registerBody.getAuthcode()).enqueue(new BaseCallback<UserResponse>() {
            @Override
            public void onResponseNormal(Call<UserResponse> call, Response<UserResponse> response) {
                // State 1 shows the success toast, closes the dialog and hands registerBody to
                // finishSelf.
                register_state = REGISTER_SUCCESS;
                setRegistState(register_state);
            }

            @Override
            public void onResponseAbnormal(Call<UserResponse> call, Response<UserResponse> response) {
                super.onResponseAbnormal(call, response);
                // The server refused the registration: state 8 closes the dialog and shows the
                // illegal-registration toast.
                register_state = REGISTER_ILLEGAL;
                setRegistState(register_state);
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                register_state = REGISTER_NET_ERROR;
                setRegistState(register_state);
            }
        });
    }

    private RegisterBody getRegisterBody() {
        String phoneNum = view.getPhoneNumText();
        String authCode = view.getAuthCode();
        String password = view.getPasswordText();
        String confirmPassword = view.getConfirmPassword();
        return new RegisterBody(phoneNum, authCode, password, confirmPassword);
    }

    /**
     * True when the password and its confirmation differ.
     */
    private boolean isPasswordDef(RegisterBody registerBody) {
        return !registerBody.getPassword().equals(registerBody.getConfirmPassword());
    }

    /**
     * Returns true for an invalid form after toasting the first failing rule, checked in order:
     * empty phone, bad phone format, empty code, empty password, length, pattern, mismatch. For
     * example, "abc12" has 5 characters and fails the length rule, which needs at least 6, before
     * the pattern is checked.
     */
    private boolean checkRegisterBody(RegisterBody registerBody) {

        if (TextUtils.isEmpty(registerBody.getPhone())) {
            view.showToast(UIUtils.getString(R.string.register_phone_empty));
        } else if (!UIUtils.isPhoneNum(registerBody.getPhone())) {
            view.showToast(R.string.register_wrong_phone_num);
        } else if (TextUtils.isEmpty(registerBody.getAuthcode())) {
            view.showToast(UIUtils.getString(R.string.register_authcode_empty));
        } else if (TextUtils.isEmpty(registerBody.getPassword())) {
            view.showToast(UIUtils.getString(R.string.register_input_password));
        } else if (registerBody.getPassword().length() <= 5) {
            view.showToast(R.string.register_wrong_password);
        } else if (!UIUtils.isPasswordMatch(registerBody.getPassword())) {
            view.showToast(R.string.register_wrong_password);
        } else if (isPasswordDef(registerBody)) {
            view.showToast(R.string.register_password_def);
        } else {
            return false;
        }

        return true;
    }

    @Override
    public void authPhoneNum() {
        final String phoneNum = view.getPhoneNumText();
        //检测电话号码有效性
        if (TextUtils.isEmpty(phoneNum)) {
            view.showToast(UIUtils.getString(R.string.register_phone_empty));
        } else if (UIUtils.isPhoneNum(phoneNum)) {
            //检测手机号码是否已经注册
            api.checkNumber(phoneNum).enqueue(new BaseCallback<UserResponse>() {
                @Override
                public void onResponseNormal(Call<UserResponse> call, Response<UserResponse> response) {
                    // A null user id in the reply starts the countdown for this number; any id
                    // means the number is taken.
                    if (response.body().getUser_id() == null) {
                        view.startCountDown(phoneNum);
                    } else {
                        view.showToast(R.string.register_phone_registed);
                    }
                }
            });
        } else {
            view.showToast(R.string.register_wrong_phone_num);
        }
    }

    @Override
    public void sendAuthCodeToPhone(String num) {
        //发送验证信息到手机
        api.sendAuthCode(num, "regist").enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void onResponseNormal(Call<BaseResponse> call, Response<BaseResponse> response) {
                view.showToast(R.string.register_authcode_sended);
            }
        });
    }

    @Override
    public void cancelRegister() {

    }

    @Override
    public int getRegistState() {
        return register_state;
    }

    private void setRegistState(int register_state) {
        // Registering from the check of the auth code until its outcome; testAuthCode waits until then.
        isRegist = register_state == REGISTER_DOING || register_state == REGISTER_AUTHCODE_RIGHT;
        // Only state 6 triggers no view update of its own; it starts regist() instead. State 4
        // does nothing at all.
        switch (register_state) {
            case REGISTER_SUCCESS:
                view.showToast(R.string.register_success);
                view.dismissDialog();
                view.finishSelf(registerBody);
                break;
            case REGISTER_FAILURE:
                view.dismissDialog();
                break;
            case REGISTER_DOING:
                view.showRegisterDialog(UIUtils.getString(R.string.register_doing));
                break;
            case REGISTER_UNDO:
                break;
            case REGISTER_AUTHCODE_ERROR:
                view.dismissDialog();
                break;
            case REGISTER_AUTHCODE_RIGHT:
                regist();
                break;
            case REGISTER_NET_ERROR:
                view.dismissDialog();
                view.showToast(R.string.register_wrong_network);
                break;
            case REGISTER_ILLEGAL:
                view.dismissDialog();
                view.showToast(R.string.register_illegal);
        }
    }
}
