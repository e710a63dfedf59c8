/*
 * Holds one auth_str string, readable only, with no setter here.
 */
package com.garrilix.common.bean.walk;

public class ZfbAuthBean {
    private String auth_str;

    public String getAuth_str() {
        return auth_str;
    }
}
