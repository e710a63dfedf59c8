/*
 * Holds one money value as text, null when absent.
 */
package com.garrilix.common.bean;

public class RandomTxResultBean {
    private String money;

    public String getMoney() {
        return money;
    }
}
