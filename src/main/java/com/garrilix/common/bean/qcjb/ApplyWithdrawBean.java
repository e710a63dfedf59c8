/*
 * Result declares no members, so an instance holds nothing.
 */
package com.garrilix.common.bean.qcjb;

public class ApplyWithdrawBean {
    public static class Result {
    }
}
