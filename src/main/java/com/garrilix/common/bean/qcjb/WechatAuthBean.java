/*
 * Has no fields, no methods and no nested Result, unlike AlipayAuthBean.
 */
package com.garrilix.common.bean.qcjb;

public class WechatAuthBean {
}
