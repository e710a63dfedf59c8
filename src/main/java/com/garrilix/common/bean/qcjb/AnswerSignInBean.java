/*
 * Result holds a Boolean signed_finish and a list of Daily_gold entries. In each entry callers can
 * rewrite is_signed and status through setters; day, is_today and gold are read-only.
 */
package com.garrilix.common.bean.qcjb;

import java.util.List;

public class AnswerSignInBean {
    public static class Result {
        /**
         * A boxed Boolean, so it is null when unset and unboxing it directly throws
         * NullPointerException.
         */
        private Boolean signed_finish;
        private List<Daily_gold> daily_gold;

        public Boolean getSigned_finish() {
            return signed_finish;
        }

        public List<Daily_gold> getDaily_gold() {
            return daily_gold;
        }

        /** One day of the sign-in cycle. */
        public static class Daily_gold {
            private int day;
            /**
             * is_today is a boolean while is_signed is an int, so the signed state is tested as a
             * number and may hold values beyond 0 and 1.
             */
            private boolean is_today;
            private int is_signed;
            /**
             * status is free text; nothing keeps it consistent with is_signed when either setter
             * is called.
             */
            private String status;
            private int gold;

            public int getDay() {
                return day;
            }

            public boolean isIs_today() {
                return is_today;
            }

            public int getIs_signed() {
                return is_signed;
            }

            public void setIs_signed(int is_signed) {
                this.is_signed = is_signed;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public int getGold() {
                return gold;
            }
        }
    }
}
