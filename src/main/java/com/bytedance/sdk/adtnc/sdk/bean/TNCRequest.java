/*
 * Pairs a request's url with the ip it went to; both are set once in the constructor and only read
 * afterwards.
 */
package com.bytedance.sdk.adtnc.sdk.bean;

/**
 * A request the TNC code is told about: its url and the ip it was sent to.
 */
public class TNCRequest {
    private String url;
    private String ip;

    public TNCRequest(String url, String ip) {
        this.url = url;
        this.ip = ip;
    }

    public String getUrl() {
        return url;
    }

    public String getIp() {
        return ip;
    }
}
