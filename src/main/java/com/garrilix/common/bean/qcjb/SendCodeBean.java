/*
 * Result has no members, so an instance holds no data.
 */
package com.garrilix.common.bean.qcjb;

public class SendCodeBean {
    public static class Result {
    }
}
