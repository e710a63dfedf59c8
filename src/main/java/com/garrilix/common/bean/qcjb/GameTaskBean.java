package com.garrilix.common.bean.qcjb;

import java.util.List;

public class GameTaskBean {
    public static class Result {
        private List<TaskItemBean> taskList;

        public Result() {
        }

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
        }
    }
}
