/*
 * Result declares no fields or methods and carries no data.
 */
package com.garrilix.common.bean.qcjb;

public class BindMobileBean {
    public static class Result {
    }
}
