/*
 * Describes an app to jump to: pkg_name, down_link, desc, an int yd_app_id, logo and btn_text,
 * plus four online_ flags, one per name in the field. Every field is read-only through getters.
 */
package com.garrilix.common.bean.walk;

public class JumpAppDataBean {
    private String pkg_name;
    private String down_link;
    private String desc;
    private int yd_app_id;
    private String logo;
    private String btn_text;
    private boolean online_xiaomi;
    private boolean online_huawei;
    private boolean online_oppo;
    private boolean online_vivo;

    public String getPkg_name() {
        return pkg_name;
    }

    public String getDown_link() {
        return down_link;
    }

    public String getDesc() {
        return desc;
    }

    public int getYd_app_id() {
        return yd_app_id;
    }

    public String getLogo() {
        return logo;
    }

    public String getBtn_text() {
        return btn_text;
    }

    /**
     * These boolean getters use get rather than is, and JavaBeans introspection still reads them
     * as properties such as online_xiaomi.
     */
    public boolean getOnline_xiaomi() {
        return online_xiaomi;
    }

    public boolean getOnline_huawei() {
        return online_huawei;
    }

    public boolean getOnline_oppo() {
        return online_oppo;
    }

    public boolean getOnline_vivo() {
        return online_vivo;
    }
}
