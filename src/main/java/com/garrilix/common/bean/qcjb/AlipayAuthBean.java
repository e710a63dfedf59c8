package com.garrilix.common.bean.qcjb;

public class AlipayAuthBean {
    public static class Result {
    }
}
