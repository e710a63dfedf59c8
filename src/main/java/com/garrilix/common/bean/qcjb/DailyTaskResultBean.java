/*
 * Result holds four Task entries of the same shape, each with a finish count, a needed count and
 * an is_tx flag. The Task fields are primitives. A missing Task is therefore null, while a present
 * one reports 0 or false for any absent value.
 */
package com.garrilix.common.bean.qcjb;

public class DailyTaskResultBean {
    public static class Result {
        private Task zqrwtx;
        private Task xjdrwtx;
        private Task hbyrwtx;
        private Task cgrwtx;

        public Task getZqrwtx() {
            return zqrwtx;
        }

        public Task getXjdrwtx() {
            return xjdrwtx;
        }

        public Task getHbyrwtx() {
            return hbyrwtx;
        }

        public Task getCgrwtx() {
            return cgrwtx;
        }

        public static class Task {
            private int finish_num;
            /**
             * Nothing ties finish_num to need_num, so a Task may report a finish count above its
             * need, for example 5 of 3.
             */
            private int need_num;
            private boolean is_tx;

            public int getFinish_num() {
                return finish_num;
            }

            public int getNeed_num() {
                return need_num;
            }

            public boolean is_tx() {
                return is_tx;
            }
        }
    }
}
