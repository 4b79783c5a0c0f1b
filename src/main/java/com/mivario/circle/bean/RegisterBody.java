/*
 * Immutable holder for the four register fields, set once in the constructor. It does no checking,
 * so any validation of the fields, including comparing password with confirmPassword, has to
 * happen elsewhere before use.
 */
package com.mivario.circle.bean;

/**
 * The register form's input.
 */
public class RegisterBody {

    private final String phone;
    private final String authcode;
    private final String password;
    private final String confirmPassword;

    public RegisterBody(String phone, String authcode, String password, String confirmPassword) {
        this.phone = phone;
        this.authcode = authcode;
        this.password = password;
        this.confirmPassword = confirmPassword;
    }

    public String getPhone() {
        return phone;
    }

    public String getAuthcode() {
        return authcode;
    }

    public String getPassword() {
        return password;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }
}
