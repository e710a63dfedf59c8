/*
 * Groups a title, a description and a list of UserWalletRuleListBean entries; the getter returns
 * the stored list itself, so changes made through it alter this bean.
 */
package com.garrilix.common.bean.tx;

import java.util.List;

public class UserWalletItemBean {
    private String title;
    private String desc;
    private List<UserWalletRuleListBean> rule_list;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public List<UserWalletRuleListBean> getRule_list() {
        return rule_list;
    }
}
