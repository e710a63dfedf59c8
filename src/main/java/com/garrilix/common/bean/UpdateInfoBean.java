/*
 * Describes an available build: a name, a message, a link, an apkMd5 text, an is_force int and a
 * version code, all read-only.
 */
package com.garrilix.common.bean;

public class UpdateInfoBean {
    private String versionname;
    private String message;
    private String link;
    private String apkMd5;
    private int is_force;
    private int versioncode;

    public String getVersionname() {
        return versionname;
    }

    public String getMessage() {
        return message;
    }

    public String getLink() {
        return link;
    }

    public String getApkMd5() {
        return apkMd5;
    }

    public int getIs_force() {
        return is_force;
    }

    /** Version code of the newest build, compared with the installed one. */
    public int getVersion() {
        // Read through getVersion, not a getVersioncode; reads 0 when absent.
        return versioncode;
    }
}
