/*
 * Result holds a success indicator and a message, both Strings, so success is tested by comparing
 * text rather than as a boolean.
 */
package com.garrilix.common.bean.qcjb;

public class SignupActivityBean {
    public static class Result {
        private String bm_is_success;
        private String msg;

        public String getBm_is_success() {
            return bm_is_success;
        }

        public String getMsg() {
            return msg;
        }
    }
}
