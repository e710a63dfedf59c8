/*
 * Read-only page values: the ints cd_time and cj_surplus_count and the is_not_skip_ad flag, which
 * read 0 or false when absent.
 */
package com.garrilix.common.bean.ccy;

public class AnswerLotteryPageBean {
    private int cd_time;
    private int cj_surplus_count;
    private boolean is_not_skip_ad;

    public int getCd_time() {
        return cd_time;
    }

    public int getCj_surplus_count() {
        return cj_surplus_count;
    }

    public boolean getIs_not_skip_ad() {
        return is_not_skip_ad;
    }
}
