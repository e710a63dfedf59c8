/*
 * Carries one user profile: openid and unionid, nickname, sex as an int, province, city and
 * headimgurl. No method here changes a field, so unset Strings read as null and sex reads as 0.
 */
package com.garrilix.common.bean.tx;

public class WechatBean {
    private String openid;
    private String nickname;
    private int sex;
    private String province;
    private String city;
    private String headimgurl;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }
}
