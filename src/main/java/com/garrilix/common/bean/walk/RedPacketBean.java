/*
 * Holds a did string and an int hongbao_gold, both readable but never set in this class.
 */
package com.garrilix.common.bean.walk;

public class RedPacketBean {
    private String did;
    private int hongbao_gold;

    public String getDid() {
        return did;
    }

    public int getHongbao_gold() {
        return hongbao_gold;
    }
}
