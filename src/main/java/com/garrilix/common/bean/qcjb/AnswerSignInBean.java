package com.garrilix.common.bean.qcjb;

import java.util.List;

public class AnswerSignInBean {
    public static class Result {
        private Boolean signed_finish;
        private List<Daily_gold> daily_gold;

        public Boolean getSigned_finish() {
            return signed_finish;
        }

        public List<Daily_gold> getDaily_gold() {
            return daily_gold;
        }

        public static class Daily_gold {
        }
    }
}
