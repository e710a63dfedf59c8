/*
 * Result holds a boxed Boolean, so a null must be handled before it is unboxed.
 */
package com.garrilix.common.bean.qcjb;

public class YiDunVerifyBean {
    public static class Result {
        private Boolean result;

        public Boolean getResult() {
            return result;
        }
    }
}
