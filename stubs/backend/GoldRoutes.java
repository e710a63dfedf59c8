// Stand-in for the app's server (can't be had here): a small HTTP server on 127.0.0.1 that keeps the user's state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.Json.obj;
import static backend.Json.yuan;

/** Gold rewards, their doubling, the home page lists and the task lists. */
final class GoldRoutes {

    /** Times a day the repeatable gold rewards (steps, floating red packet, videos, the gold tile) can be taken. */
    static final int DAILY_LIMIT = 10;
    /** Seconds between two claims of the header's gold tile, and between two reward videos. */
    static final int WALK_GOLD_COOLDOWN = 300;
    static final int VIDEO_COOLDOWN = 60;
    /** The zero-threshold red packet: yuan a packet, packets a day. */
    static final double LMK_MONEY = 0.1;
    static final int LMK_TIMES = 3;

    private GoldRoutes() {
    }

    static void register(Backend b, UserState s) {
        b.route("api/requestAddGold", r -> reward(s, r.str("did"), 100 + Math.abs(r.str("code").hashCode()) % 200, "金币奖励"));
        b.route("api/postAddGold", r -> reward(s, r.str("did"), 200, "红包奖励"));
        b.route("api/postTaskGold", r -> {
            // the header's gold tile (its task id as did): paid again once its cooldown has run
            UserState.Task t = s.tasks.get(r.num("did", -1));
            ApiException.check(t != null && "header".equals(t.kind), ApiException.NOT_FOUND, "任务不存在");
            ApiException.check(cooling(s, "walkGold", WALK_GOLD_COOLDOWN) == 0, ApiException.FORBIDDEN, "红包冷却中，请稍后再来");
            JsonObject g = limited(s, "walkGold", t.gold, t.name);
            s.settings.put("walkGoldAt", String.valueOf(s.nowMillis()));
            return g;
        });
        b.route("api/postAddGoldDouble", r -> {
            Integer gold = s.goldOrders.remove(r.need("order_no"));
            ApiException.check(gold != null, ApiException.CONFLICT, "该奖励不能翻倍或已翻倍");
            JsonObject g = goldBean(s, s.addGold(gold, "翻倍奖励"), r.str("order_no"));
            g.addProperty("fanbei_text", "翻倍成功");
            return g;
        });
        b.route("api/requestGold", r -> {
            // the zero-threshold (零门槛) red packet: cash into the balance, LMK_TIMES a day
            ApiException.check(counted(s, "lmk") < LMK_TIMES, ApiException.FORBIDDEN, "今日红包已领完，明日再来");
            count(s, "lmk");
            s.addMoney(LMK_MONEY, "零门槛红包");
            return obj("gold", 0, "did", s.nextId("D"), "hongbao", 0, "money", LMK_MONEY, "user_hongbao", 0,
                    "user_money", s.money, "user_gold", s.gold, "fanbei_text", "", "reward", true);
        });
        b.route("api/requestSportGold", r -> limited(s, "sport", 80, "走路奖励"));
        b.route("api/requestFloatingHb", r -> limited(s, "floating", 120, "悬浮红包"));
        b.route("api/requestHomeMainReward", r -> reward(s, "main" + r.need("unique"), 300, "首页奖励"));
        b.route("api/postHomeInfo", r -> goldBean(s, 0, null));
        b.route("api/getRewardVideo", r -> {
            ApiException.check(cooling(s, "video", VIDEO_COOLDOWN) == 0, ApiException.FORBIDDEN, "视频冷却中，请稍后再来");
            int n = count(s, "video");
            ApiException.check(n <= DAILY_LIMIT, ApiException.FORBIDDEN, "今日视频次数已用完");
            s.settings.put("videoAt", String.valueOf(s.nowMillis()));
            s.progress("视频");
            return obj("randStr", s.nextId("RV"), "rand_str", s.nextId("RV"), "videoNum", n,
                    "video_num", n, "video_total", DAILY_LIMIT, "video_name", r.str("video_name"));
        });
        b.route("api/getRedPacket", r -> {
            ApiException.check(s.takeOnce("newUserRed"), ApiException.CONFLICT, "新人红包已领取");
            int gold = s.addGold(3000, "新人红包");
            String did = s.nextId("D");
            s.goldOrders.put(did, gold);
            return obj("did", did, "hongbao_gold", gold, "gold", gold, "tgid", r.str("tgid"), "user_gold", s.gold);
        });
        b.route("api/requestBaiYuan", r -> {
            boolean join = s.takeOnce("baiyuan");
            return obj("is_join", true, "first_join", join, "money", yuan(s.money + s.goldMoney()),
                    "target", "100.00", "finish", s.money + s.goldMoney() >= 100, "list", new JsonArray());
        });
        b.route("api/requestSubsidy", r -> {
            ApiException.check(s.takeOncePerDay("subsidy"), ApiException.CONFLICT, "今日补贴已领取");
            int gold = s.addGold(200, "签到提醒补贴");
            return obj("gold", gold, "user_gold", s.gold, "user_money", yuan(s.money));
        });
        b.route("api/postExchangeFlow", r -> {
            ApiException.check(s.takeOncePerDay("flow" + r.str("ad_id") + "_" + r.str("game_id")),
                    ApiException.CONFLICT, "今日已兑换");
            int gold = s.addGold(100, "流量兑换");
            return obj("gold", gold, "times", 0, "user_gold", s.gold, "flow", 100);
        });
        b.route("api/getDpReward", r -> {
            // the video page's reward circle: paid once per round of red_need_news_num videos played
            ApiException.check(Integer.parseInt(s.settings.getOrDefault("dpPlays", "0")) >= dpNeed(s),
                    ApiException.CONFLICT, "继续看视频领取奖励");
            s.settings.put("dpPlays", "0");
            int gold = s.addGold(50, "阅读奖励");
            String taskId = s.nextId("DP");
            return obj("gold", gold, "taskId", taskId, "task_id", taskId, "user_gold", s.gold);
        });
        b.route("api/queryDpReward", r -> {
            s.settings.merge("dpPlays", "1", (a, one) -> String.valueOf(Integer.parseInt(a) + 1));
            s.progress("视频");
            return dpReward(s, false);
        });
        b.route("api/submitDpReward", r -> dpReward(s, true));
        b.route("api/getHomeTasks", r -> HomeLists.home(s));
        b.route("api/getHomeData", r -> HomeLists.home(s));
        b.route("api/getHomeList", r -> HomeLists.me(s));
        b.route("api/getHeaderTasks", r -> {
            JsonArray list = HomeLists.headerTasks(s);
            return obj("list", list, "data", list);
        });
        b.route("api/submitTask", r -> {
            UserState.Task t = s.tasks.get(r.needNum("rule_id"));
            ApiException.check(t != null, ApiException.NOT_FOUND, "任务不存在");
            return claim(s, t);
        });
        b.route("api/recordTask", r -> {
            UserState.Task t = s.tasks.get(r.num("type", -1));
            if (t != null && t.progress < t.need) {
                t.progress++;
            } else if (t == null) {
                s.progress(r.need("type"));
            }
            return obj("type", r.str("type"), "result", true);
        });
        b.route("Task/taskList", r -> {
            // is_new 1 is the new-user tab, 2 the challenge tab
            JsonArray list = tasks(s, "2".equals(r.str("is_new")) ? "cg" : "game");
            for (int i = 0; i < list.size(); i++) {
                JsonObject task = list.get(i).getAsJsonObject();
                if (task.get("name").getAsString().startsWith("闯过")) {
                    task.addProperty("type", 2); // the game-task dialog's "go answering" kind
                } else if (task.get("name").getAsString().startsWith("闯关提现")) {
                    task.addProperty("type", 8); // its "go withdrawing" kind: the wallet page
                }
            }
            return obj("taskList", list);
        });
        b.route("Task/getTaskRed", r -> {
            UserState.Task t = s.tasks.get(r.needNum("task_id"));
            ApiException.check(t != null, ApiException.NOT_FOUND, "任务不存在");
            claim(s, t);
            return obj("red", yuan(t.money), "gold", t.gold, "balance", yuan(s.money));
        });
    }

    /** GoldBean of a reward that was just added (gold 0 for a plain read). */
    static JsonObject goldBean(UserState s, int gold, String did) {
        return obj("gold", gold, "did", did, "hongbao", 0, "money", (double) gold / UserState.GOLD_PER_YUAN,
                "user_hongbao", 0, "user_money", s.money, "user_gold", s.gold,
                "fanbei_text", gold > 0 ? "看视频翻倍" : "", "type", 0, "qpgg", "", "msg", gold > 0 ? "领取成功" : "",
                "reward", gold > 0);
    }

    /** A one-time reward under key (refused when taken); its gold can be doubled once by its did. */
    static JsonObject reward(UserState s, String key, int gold, String title) throws ApiException {
        if (key != null && !key.isEmpty()) {
            ApiException.check(s.takeOnce("reward:" + key), ApiException.CONFLICT, "奖励已领取");
        }
        int added = s.addGold(gold, title);
        String did = key != null && !key.isEmpty() ? key : s.nextId("D");
        s.goldOrders.put(did, added);
        return goldBean(s, added, did);
    }

    private static JsonObject limited(UserState s, String kind, int gold, String title) throws ApiException {
        ApiException.check(count(s, kind) <= DAILY_LIMIT, ApiException.FORBIDDEN, "今日次数已用完");
        return reward(s, null, gold, title);
    }

    /** Counts a daily use of kind; returns the count including this one. */
    static int count(UserState s, String kind) {
        int n = counted(s, kind) + 1;
        s.settings.put(kind + "@" + s.today(), String.valueOf(n));
        return n;
    }

    /** Today's uses of kind so far, as {@link #count} keeps them. */
    static int counted(UserState s, String kind) {
        return Integer.parseInt(s.settings.getOrDefault(kind + "@" + s.today(), "0"));
    }

    /** Seconds left of the cooldown that followed the last use of kind (kept as kind + "At"), 0 when over. */
    static int cooling(UserState s, String kind, int seconds) {
        long at = Long.parseLong(s.settings.getOrDefault(kind + "At", "0"));
        long left = at + seconds * 1000L - s.nowMillis();
        return at == 0 || left <= 0 ? 0 : (int) ((left + 999) / 1000);
    }

    /** Videos the video page's reward circle needs per round (the config's red_need_news_num). */
    private static int dpNeed(UserState s) {
        return ((Number) s.appConfig.getOrDefault("red_need_news_num", 3)).intValue();
    }

    /** Gives a finished task's reward once. */
    static JsonObject claim(UserState s, UserState.Task t) throws ApiException {
        ApiException.check(t.done(), ApiException.FORBIDDEN, "任务未完成");
        ApiException.check(!t.rewarded, ApiException.CONFLICT, "奖励已领取");
        t.rewarded = true;
        if (t.gold > 0) {
            s.addGold(t.gold, t.name);
        }
        if (t.money > 0) {
            s.addMoney(t.money, t.name);
        }
        return task(t).deepCopy();
    }

    static JsonArray tasks(UserState s, String kind) {
        JsonArray list = new JsonArray();
        for (UserState.Task t : s.tasks.values()) {
            if (t.kind.equals(kind)) {
                list.add(task(t));
            }
        }
        return list;
    }

    /** A task as the task lists show it; status 0 doing, 1 reward ready, 2 rewarded. */
    static JsonObject task(UserState.Task t) {
        int status = t.rewarded ? 2 : t.done() ? 1 : 0;
        return obj("id", t.id, "task_id", t.id, "rule_id", t.id, "name", t.name, "title", t.name,
                "type", t.id, "status", status, "gold", t.gold, "money", t.money, "red", yuan(t.money),
                "finish_num", t.progress, "need_num", t.need, "is_tx", t.rewarded, "done", t.done());
    }

    private static JsonObject dpReward(UserState s, boolean read) {
        int need = dpNeed(s);
        int n = counted(s, "dp");
        int gold = 0;
        if (read && n < need) {
            n = count(s, "dp");
            if (n == need) {
                gold = s.addGold(300, "阅读红包");
            }
        }
        return obj("gold", gold, "redAmount", n, "redNeedNewsNum", need, "finish", n >= need, "user_gold", s.gold);
    }
}
