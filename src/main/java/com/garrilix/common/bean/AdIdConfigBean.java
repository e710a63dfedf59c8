/*
 * Holds one set of six ad id strings, nested under aid_list. Both classes are Serializable, so an
 * instance can be stored or passed whole.
 */
package com.garrilix.common.bean;

import java.io.Serializable;

public class AdIdConfigBean implements Serializable {
    /**
     * Fixed at 1L, because changing it makes copies serialized earlier fail to read.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null until filled, so getAid_list can return null and callers must check it before reading
     * an id.
     */
    private AidListBean aid_list;

    public AidListBean getAid_list() {
        return aid_list;
    }

    public static class AidListBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String reward_id;
        private String splash_id;
        private String cqp_id;
        private String full_screen_id;
        private String feed_id;
        private String xrhl_reward_id;

        public String getReward_id() {
            return reward_id;
        }

        public String getSplash_id() {
            return splash_id;
        }

        public String getCqp_id() {
            return cqp_id;
        }

        public String getFull_screen_id() {
            return full_screen_id;
        }

        public String getFeed_id() {
            return feed_id;
        }

        public String getXrhl_reward_id() {
            return xrhl_reward_id;
        }
    }
}
