/*
 * Result pairs two RankItemBean lists, level_list and gold_list, with single level_user_rank and
 * user_gold_rank entries. Each item holds pic, uname, guan and gold strings plus an int rank. None
 * of these can be changed once the item is filled.
 */
package com.garrilix.common.bean.qcjb;

import java.util.List;

public class RankBean {
    public static class Result {
        private RankItemBean level_user_rank;
        private RankItemBean user_gold_rank;
        private List<RankItemBean> level_list;
        private List<RankItemBean> gold_list;

        public RankItemBean getLevel_user_rank() {
            return level_user_rank;
        }

        public RankItemBean getUser_gold_rank() {
            return user_gold_rank;
        }

        public List<RankItemBean> getLevel_list() {
            return level_list;
        }

        public List<RankItemBean> getGold_list() {
            return gold_list;
        }

        public static class RankItemBean {
            private String pic;
            private String uname;
            private String guan;
            private String gold;
            /**
             * rank is the only numeric field; guan and gold are Strings, so sorting by them
             * compares text, where "10" sorts before "9".
             */
            private int rank;

            public String getPic() {
                return pic;
            }

            public String getUname() {
                return uname;
            }

            public String getGuan() {
                return guan;
            }

            public String getGold() {
                return gold;
            }

            public int getRank() {
                return rank;
            }
        }
    }
}
