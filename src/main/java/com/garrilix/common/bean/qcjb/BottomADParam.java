/*
 * Bundles a show flag with scene and extra strings, all fixed by the constructor; with no setters,
 * a changed value needs a new instance.
 */
package com.garrilix.common.bean.qcjb;

public class BottomADParam {
    private boolean show;
    private String scene;
    private String extra;

    public BottomADParam(boolean show, String scene, String extra) {
        this.show = show;
        this.scene = scene;
        this.extra = extra;
    }

    public boolean isShow() {
        return show;
    }

    public String getScene() {
        return scene;
    }

    public String getExtra() {
        return extra;
    }
}
