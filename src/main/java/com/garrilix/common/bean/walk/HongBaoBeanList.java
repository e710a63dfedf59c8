/*
 * Holds two separate lists, msg_list of HongBaoMessage1Bean and list of HongBaoBean; nothing here
 * ties their indexes together.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

/** The red-packet group's chat: the members' messages and their red packets. */
public class HongBaoBeanList {
    private List<HongBaoMessage1Bean> msg_list;
    private List<HongBaoBean> list;

    public List<HongBaoMessage1Bean> getMsg_list() {
        return msg_list;
    }

    public List<HongBaoBean> getList() {
        return list;
    }
}
