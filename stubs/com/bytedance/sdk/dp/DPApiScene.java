// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp;

public enum DPApiScene {
    WINDOW("window"),
    API_STREAM("api_stream");

    private final String scene;

    DPApiScene(String scene) {
        this.scene = scene;
    }

    public String getScene() {
        return scene;
    }
}
