/*
 * Holds a lottery page: its cells, its lunbo texts and three draw counts kept as Integer, so each
 * count can be null when absent.
 */
package com.garrilix.common.bean;

import java.util.List;

public class NineLotteryBean {
    private List<LotteryData> list;
    private List<Lunbo> lunbo;
    private Integer cxjdj_num;
    private Integer lingqu_ad_num;
    private Integer lingqu_ad_type;

    public List<LotteryData> getList() {
        return list;
    }

    public List<Lunbo> getLunbo() {
        return lunbo;
    }

    /**
     * Unboxing a null count to int throws, so check for null first.
     */
    public Integer getCxjdj_num() {
        return cxjdj_num;
    }

    public Integer getLingqu_ad_num() {
        return lingqu_ad_num;
    }

    public Integer getLingqu_ad_type() {
        return lingqu_ad_type;
    }

    /** Takes the draw counts of a later answer (a draw, or draws added). */
    public void setCounts(Integer cxjdj_num, Integer lingqu_ad_num, Integer lingqu_ad_type) {
        // All three counts are replaced together, nulls included, matching the three counts
        // NineLotteryResultBean carries.
        this.cxjdj_num = cxjdj_num;
        this.lingqu_ad_num = lingqu_ad_num;
        this.lingqu_ad_type = lingqu_ad_type;
    }

    public static class Lunbo {
        private String text;

        public String getText() {
            return text;
        }
    }
}
