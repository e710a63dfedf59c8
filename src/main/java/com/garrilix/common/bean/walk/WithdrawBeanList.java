/*
 * Holds a list of withdrawal records. Each record has id, money, title, time and status strings,
 * an int pay_type and a type string. All values are read-only through getters, and list stays null
 * unless filled from outside.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

public class WithdrawBeanList {
    private List<WithdrawInfo> list;

    public List<WithdrawInfo> getList() {
        return list;
    }

    public static class WithdrawInfo {
        private String id;
        /**
         * money and time are plain Strings, so no numeric or date validation happens in this
         * class.
         */
        private String money;
        private String title;
        private String time;
        private String status;
        private int pay_type;
        private String type;

        public String getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getStatus() {
            return status;
        }

        public int getPay_type() {
            return pay_type;
        }

        public String getType() {
            return type;
        }
    }
}
