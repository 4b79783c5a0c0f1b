/*
 * Gson fills each field from the JSON key of the same name. Only device_name has a setter, so it
 * is the one field changed after decoding.
 */
package com.mivario.circle.response;

import com.google.gson.annotations.Expose;

/**
 * One message of MsgListResponse.messages, e.g. a fence enter/leave. device_name is filled locally.
 * Sorts newest first by stamp (seconds).
 */
public class MsgResponse implements Comparable<MsgResponse> {

    @Expose
    private String type;

    @Expose
    private String action;

    @Expose
    private String rail_id;

    @Expose
    private String rail_name;

    @Expose
    private double stamp;

    @Expose
    private String device_name;

    @Override
    public int compareTo(MsgResponse other) {
        // Operands are swapped from ascending order: this stamp 100 against other 200 gives a
        // positive result, so the older message sorts after the newer one.
        return Double.compare(other.stamp, stamp);
    }

    public String getType() {
        return type;
    }

    public String getAction() {
        return action;
    }

    public String getRail_id() {
        return rail_id;
    }

    public String getRail_name() {
        return rail_name;
    }

    public double getStamp() {
        return stamp;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }
}
