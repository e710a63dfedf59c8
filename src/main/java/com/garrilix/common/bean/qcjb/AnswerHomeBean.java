/*
 * The outer class is empty; Result holds a rules-link string and two Boolean binding flags that
 * are null, not false, when unset, so unboxing them unchecked throws.
 */
package com.garrilix.common.bean.qcjb;

public class AnswerHomeBean {
    public static class Result {
        private String ctivity_rules_link;
        private Boolean bind_wx;
        private Boolean bind_ali;

        public String getCtivity_rules_link() {
            return ctivity_rules_link;
        }

        public Boolean getBind_wx() {
            return bind_wx;
        }

        public Boolean getBind_ali() {
            return bind_ali;
        }
    }
}
