/*
 * Plain holder of four strings describing a shown ad. FullScreenAdPresenter fills it from the
 * mediation eCPM info and hands it to OnLoadAdListener.onAdInfo.
 */
package com.garrilix.ad.msdk.bean;

/**
 * Network and price of the ad that was shown: the network's name and code id, the pre-eCPM the
 * mediation reported and the request id.
 */
public class AdInfoEntity {
    private String platformName;
    private String ritId;
    /**
     * Kept as a string, the form in which the mediation eCPM info reports it; nothing here parses
     * it into a number.
     */
    private String ecpm;
    private String requestId;

    /**
     * Leaves every field null until the setters fill them.
     */
    public AdInfoEntity() {
    }

    public AdInfoEntity(String platformName, String ritId, String ecpm, String requestId) {
        this.platformName = platformName;
        this.ritId = ritId;
        this.ecpm = ecpm;
        this.requestId = requestId;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getRitId() {
        return ritId;
    }

    public void setRitId(String ritId) {
        this.ritId = ritId;
    }

    public String getEcpm() {
        return ecpm;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
