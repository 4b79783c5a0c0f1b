package com.mivario.circle.bean;

/**
 * The logged-in user (table USER_BEAN, key user_id); its devices are DEVICE_BEAN rows with this
 * user_id.
 */
public class UserBean {

    private String user_id;

    public UserBean() {
    }

    public UserBean(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
