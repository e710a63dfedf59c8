/*
 * Wraps ad cells as data, then list; each ListBean extends HomeImageTask.DataBean.ListBean, so it
 * carries that class's url and src getters.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

public class HomeImageAdTask {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /** An ad cell: the link and image of a home image-row cell. */
        public static class ListBean extends HomeImageTask.DataBean.ListBean {
        }
    }
}
