/*
 * A fence crosses Parcels as strings plus a boxed radius, written and read in one fixed order by
 * writeToParcel and the Parcel constructor. Identity rests only on id: equals and hashCode ignore
 * name, position, radius and address, so an edited copy still matches its original in indexOf,
 * remove or contains. Two fences with null ids count as equal.
 */
package com.mivario.circle.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A safe fence (table RAILS_BEAN, key id). JSON element of FenceListResponse.rails; device_id is
 * set locally. Equal by id, so an edited copy finds its original in a list.
 */
public class RailsBean implements Parcelable {

    /**
     * The only field equals and hashCode look at; changing it on a bean already inside a HashSet
     * or HashMap leaves it stored under the old hash, where lookups miss it.
     */
    private String id;
    private String name;
    /**
     * Longitude and latitude kept as strings; they must be parsed to numbers before any map or
     * distance use.
     */
    private String lon;
    private String lat;
    /**
     * Boxed so a missing radius can stay null instead of defaulting to 0.
     */
    private Integer radius;
    private String address;
    private String device_id;

    public RailsBean() {
    }

    public RailsBean(String id, String name, String lon, String lat, Integer radius, String address,
                     String device_id) {
        this.id = id;
        this.name = name;
        this.lon = lon;
        this.lat = lat;
        this.radius = radius;
        this.address = address;
        this.device_id = device_id;
    }

    protected RailsBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        lon = in.readString();
        lat = in.readString();
        // readValue pairs with writeValue below, so a null radius reads back as null; a plain
        // readInt could not carry null.
        radius = (Integer) in.readValue(Integer.class.getClassLoader());
        address = in.readString();
        device_id = in.readString();
    }

    public static final Creator<RailsBean> CREATOR = new Creator<RailsBean>() {
        @Override
        public RailsBean createFromParcel(Parcel in) {
            return new RailsBean(in);
        }

        @Override
        public RailsBean[] newArray(int size) {
            return new RailsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(lon);
        dest.writeString(lat);
        // writeValue records the value's type along with it, which is what lets a null radius
        // travel where writeInt would fail on unboxing.
        dest.writeValue(radius);
        dest.writeString(address);
        dest.writeString(device_id);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RailsBean)) return false;
        String otherId = ((RailsBean) o).id;
        // Null-safe id comparison: null matches only null.
        return id == null ? otherId == null : id.equals(otherId);
    }

    @Override
    public int hashCode() {
        // Built from the same single field as equals, so equal fences always hash alike; a null id
        // hashes to 0.
        return id == null ? 0 : id.hashCode();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public Integer getRadius() {
        return radius;
    }

    public void setRadius(Integer radius) {
        this.radius = radius;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
}
