/*
 * Parceling writes and reads the three strings in one fixed order, so adding a field means
 * changing writeToParcel and the Parcel constructor together. The three-argument constructor is
 * the one AmountBeanDao.readEntity uses to build rows from a cursor.
 */
package com.mivario.circle.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A day with trace points (table AMOUNT_BEAN, key id = imei + date). JSON element of
 * LocusAmountsResponse.amounts; date is "yyyyMMdd". Sorts newest date first.
 */
public class AmountBean implements Parcelable, Comparable<AmountBean> {

    /**
     * Primary key of the AMOUNT_BEAN row; AmountBeanDao.hasKey reports false while it is null.
     */
    private String id;
    private String date;
    private String device_id;

    public AmountBean() {
    }

    public AmountBean(String id, String date, String device_id) {
        this.id = id;
        this.date = date;
        this.device_id = device_id;
    }

    /**
     * Reads id, date, device_id in exactly the order writeToParcel writes them; a mismatch would
     * shift values into the wrong fields.
     */
    protected AmountBean(Parcel in) {
        id = in.readString();
        date = in.readString();
        device_id = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild an AmountBean from
     * a Parcel.
     */
    public static final Creator<AmountBean> CREATOR = new Creator<AmountBean>() {
        @Override
        public AmountBean createFromParcel(Parcel in) {
            return new AmountBean(in);
        }

        @Override
        public AmountBean[] newArray(int size) {
            return new AmountBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(date);
        dest.writeString(device_id);
    }

    @Override
    public int compareTo(AmountBean other) {
        // Same-length "yyyyMMdd" strings order as dates; a null date goes last.
        if (date == null) return other.date == null ? 0 : 1;
        if (other.date == null) return -1;
        // Compares other to this, the reverse of natural order: when this day is earlier, its
        // string is smaller, the result is positive and this sorts after the later day.
        return other.date.compareTo(date);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
}
