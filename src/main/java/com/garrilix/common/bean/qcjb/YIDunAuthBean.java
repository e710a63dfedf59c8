/*
 * Result declares nothing, so an instance holds no data.
 */
package com.garrilix.common.bean.qcjb;

public class YIDunAuthBean {
    public static class Result {
    }
}
