/*
 * The outer class has no members of its own; its nested Result holds the single auth_str value.
 */
package com.garrilix.common.bean.qcjb;

public class AlipayAuthBean {
    public static class Result {
        /** The string the Alipay SDK's authorisation starts with. */
        private String auth_str;

        public String getAuth_str() {
            return auth_str;
        }
    }
}
