/*
 * Result wraps a list of TaskItemBean entries. The list is either given to the constructor or left
 * null by the no-argument one. Each entry carries an id, a type, a title, red text and finish and
 * need counts as read-only fields. Only status can be changed through a setter.
 */
package com.garrilix.common.bean.qcjb;

import java.util.List;

public class GameTaskBean {
    public static class Result {
        private List<TaskItemBean> taskList;

        public Result() {
        }

        /**
         * Stores the given list reference as is, so later changes to that list show through
         * getTaskList.
         */
        public Result(List<TaskItemBean> taskList) {
            this.taskList = taskList;
        }

        public List<TaskItemBean> getTaskList() {
            return taskList;
        }

        public static class TaskItemBean {
            private int id;
            private int status;
            private int type;
            private String title;
            /**
             * red is a String rather than a number, so a caller must parse it before using it as
             * an amount.
             */
            private String red;
            private int finish_num;
            private int need_num;

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getRed() {
                return red;
            }

            public int getFinish_num() {
                return finish_num;
            }

            public int getNeed_num() {
                return need_num;
            }
        }
    }
}
