/*
 * Read-only: every field has only a getter. Its three Integer counts match the parameters of
 * NineLotteryBean.setCounts.
 */
package com.garrilix.common.bean;

/** Answer of a nine-cell lottery draw (or of a gift claimed): the prize and the draws left. */
public class NineLotteryResultBean {
    /** the cell that won */
    private int index;
    /** 1 gold, 2 cash, 3 lucky gift, 4 big gift */
    private int type;
    /**
     * Reads 0 when absent, like any int field.
     */
    private int gold;
    /** the cash won, to withdraw */
    private WithdrawInfoData tixian_gui_ze;
    /** the gift to claim after its video */
    private String gift_id;
    /**
     * Integer rather than int, so a count missing from the answer reads as null; pass it on
     * unchanged or check it before unboxing.
     */
    private Integer cxjdj_num;
    private Integer lingqu_ad_num;
    private Integer lingqu_ad_type;

    public int getIndex() {
        return index;
    }

    public int getType() {
        return type;
    }

    public int getGold() {
        return gold;
    }

    public WithdrawInfoData getTixian_gui_ze() {
        return tixian_gui_ze;
    }

    public String getGift_id() {
        return gift_id;
    }

    public Integer getCxjdj_num() {
        return cxjdj_num;
    }

    public Integer getLingqu_ad_num() {
        return lingqu_ad_num;
    }

    public Integer getLingqu_ad_type() {
        return lingqu_ad_type;
    }
}
