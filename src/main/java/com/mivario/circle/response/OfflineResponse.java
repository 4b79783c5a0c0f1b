package com.mivario.circle.response;

/**
 * The forced-logout push {"identify":"login","stamp":<int seconds>}.
 */
public class OfflineResponse {

    private String stamp;

    public String getStamp() {
        return stamp;
    }
}
