/*
 * Holds shengYuNum and a nested TaskList of two texts, all read-only.
 */
package com.garrilix.common.bean;

public class RedHomeInfoBean {
    private int shengYuNum;
    /**
     * Null when absent, so check it before reading its texts.
     */
    private TaskList taskList;

    public int getShengYuNum() {
        return shengYuNum;
    }

    public TaskList getTaskList() {
        return taskList;
    }

    public static class TaskList {
        private String textOne;
        private String textTwo;

        public String getTextOne() {
            return textOne;
        }

        public String getTextTwo() {
            return textTwo;
        }
    }
}
