// Stand-in for the GroMore (msdk) mediation SDK (not served here): only the members this app calls.
package com.bytedance.msdk.api.v2;

/**
 * The app's settings for the mediation SDK, built with Builder and passed to
 * GMMediationAdSdk.initialize.
 */
public class GMAdConfig {
    private String appId;
    private String appName;
    private boolean debug;
    private String publisherDid;

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getPublisherDid() {
        return publisherDid;
    }

    public static class Builder {
        private final GMAdConfig config = new GMAdConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setPublisherDid(String publisherDid) {
            config.publisherDid = publisherDid;
            return this;
        }

        public GMAdConfig build() {
            return config;
        }
    }
}
