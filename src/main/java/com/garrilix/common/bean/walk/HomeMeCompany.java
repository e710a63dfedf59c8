/*
 * Wraps one text string in a DataBean, read as getData() then getText(), where data may be null.
 */
package com.garrilix.common.bean.walk;

public class HomeMeCompany {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String text;

        public String getText() {
            return text;
        }
    }
}
