package com.garrilix.common.bean.walk;

import java.util.List;

public class WithdrawBeanList {
    private List<WithdrawInfo> list;

    public List<WithdrawInfo> getList() {
        return list;
    }

    public static class WithdrawInfo {
    }
}
