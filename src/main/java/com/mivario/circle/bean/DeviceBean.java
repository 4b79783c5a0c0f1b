/*
 * Carries one tracker through Parcels as four strings in the fixed order imei, name, img_url,
 * user_id, so the Parcel constructor and writeToParcel must change together. The four-argument
 * constructor takes the same order, which also matches the field order.
 */
package com.mivario.circle.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tracker (table DEVICE_BEAN, key imei). JSON element of UserInfoResponse.devices; user_id is
 * set locally to the owner.
 */
public class DeviceBean implements Parcelable {

    /**
     * Identifies the tracker and is the DEVICE_BEAN key; AmountBean.device_id holds this value for
     * the tracker's trace days.
     */
    private String imei;
    private String name;
    private String img_url;
    private String user_id;

    public DeviceBean() {
    }

    public DeviceBean(String imei, String name, String img_url, String user_id) {
        this.imei = imei;
        this.name = name;
        this.img_url = img_url;
        this.user_id = user_id;
    }

    /**
     * Same order as writeToParcel; reading fewer or more strings than were written would misalign
     * every later field.
     */
    protected DeviceBean(Parcel in) {
        imei = in.readString();
        name = in.readString();
        img_url = in.readString();
        user_id = in.readString();
    }

    /**
     * Android finds this field by its exact name CREATOR to recreate DeviceBean instances, so it
     * must stay public, static and final.
     */
    public static final Creator<DeviceBean> CREATOR = new Creator<DeviceBean>() {
        @Override
        public DeviceBean createFromParcel(Parcel in) {
            return new DeviceBean(in);
        }

        @Override
        public DeviceBean[] newArray(int size) {
            return new DeviceBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imei);
        dest.writeString(name);
        dest.writeString(img_url);
        dest.writeString(user_id);
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
