/*
 * Nests three levels: AnswerBackBean holds an Outres, which holds is_show, p and a TipObj with a
 * date and two title strings. All fields are read-only. A missing level yields null, so callers
 * must check getOutres and getTip_obj before chaining further calls.
 */
package com.garrilix.common.bean.qcjb;

public class AnswerBackBean {
    private Outres outres;

    public Outres getOutres() {
        return outres;
    }

    public static class Outres {
        /**
         * is_show is an int rather than a boolean, so values other than 0 and 1 can be stored.
         */
        private int is_show;
        private int p;
        private TipObj tip_obj;

        public int getIs_show() {
            return is_show;
        }

        public int getP() {
            return p;
        }

        public TipObj getTip_obj() {
            return tip_obj;
        }

        public static class TipObj {
            /**
             * date is kept as a String and is never parsed into a date type here.
             */
            private String date;
            private String title_msg;
            private String title_msg_sub;

            public String getDate() {
                return date;
            }

            public String getTitle_msg() {
                return title_msg;
            }

            public String getTitle_msg_sub() {
                return title_msg_sub;
            }
        }
    }
}
