// Stand-in for the app's server (can't be had here): a small HTTP server on 127.0.0.1 that keeps the user's state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.Json.obj;
import static backend.Json.yuan;

/** The typed row lists of the home and "me" pages: {"list":[{"type":n,"data":{...}},...]}. */
final class HomeLists {

    private HomeLists() {
    }

    /**
     * Home page: user header (1), its tiles (2), play icons (21), banners (22), title (8), tasks (4),
     * video task (15), the daily withdraw (ATM) banner (17), the nine-cell lottery while it has draws (9), divider (6).
     */
    static JsonObject home(UserState s) {
        JsonArray list = new JsonArray();
        list.add(obj("type", 1, "data", obj("gold", s.gold, "nickname", s.nickname, "pfhbIcon", "",
                "pfhb_icon", "", "cgpfrk_icon", "", "residuetime", 0, "sqhb_residuetime", 0,
                "baiYuanFinish", s.money + s.goldMoney() >= 100, "baiyuan_is_finish", s.money + s.goldMoney() >= 100,
                "baiyuan_is_join", s.taken.containsKey("baiyuan"), "baiyuan_guide", !s.taken.containsKey("baiyuan"),
                "oldUser", !s.fresh, "yundongRedTime", 0, "yundong_red_time", 0,
                "sign_hot", s.signedToday("home") ? "" : "签到", "sign_tips", s.signedToday("home"),
                "bind_wx", s.wxBound(), "bind_ali", s.aliBound(), "first_tx_switch", s.withdraws.isEmpty(),
                "sjtx_switch", true, "rhzq_url", "http://127.0.0.1/help.html", "kf_url", "", "showGuideLmk", false, "app_lunbo_time", 5, "cdljb_cqp_num", 0, "jump_app_data", new JsonArray())));
        list.add(obj("type", 2, "data", headerTasks(s)));
        // the plays' icons, with the draws, lives and rounds left as their badges
        JsonArray plays = new JsonArray();
        plays.add(play("幸运抽奖", "index_guideLottery", PlayRoutes.nineDrawsLeft(s)));
        plays.add(play("成语闯关", "idionsPuzzle", s.lives));
        plays.add(play("红包群", "qunhongbao", 0));
        plays.add(play("限时红包雨", "http://127.0.0.1/hby", PlayRoutes.RAIN_ROUNDS - GoldRoutes.counted(s, "rain")));
        list.add(obj("type", 21, "data", obj("list", plays)));
        // banners: the idiom game, and the hundred-yuan cash packet until it is reached
        JsonArray banners = new JsonArray();
        banners.add(obj("url", "app://page=chengyu", "icon", ""));
        if (s.money + s.goldMoney() < 100) {
            banners.add(obj("url", "app://page=byxjhb", "icon", ""));
        }
        list.add(obj("type", 22, "data", obj("list", banners)));
        list.add(obj("type", 8, "data", obj("text", "每日任务")));
        list.add(obj("type", 4, "data", obj("list", homeTasks(s))));
        // status 1 offers the next video (after its cooldown), 0 says all are watched today
        int videos = GoldRoutes.counted(s, "video");
        list.add(obj("type", 15, "data", obj("status", videos < GoldRoutes.DAILY_LIMIT ? 1 : 0, "icon", "",
                "rand_str", s.token.substring(0, 8), "money", "0.30", "title", "看视频赚金币",
                "describe", "每天" + GoldRoutes.DAILY_LIMIT + "次", "btn_name", "去观看",
                "video_total", GoldRoutes.DAILY_LIMIT, "video_num", videos,
                "remain_time", GoldRoutes.cooling(s, "video", GoldRoutes.VIDEO_COOLDOWN))));
        list.add(obj("type", 17, "data", obj())); // the daily withdraw (ATM) banner
        if (PlayRoutes.nineDrawsLeft(s) > 0) {
            list.add(obj("type", 9, "data", obj("src", "", "url", "")));
        }
        list.add(obj("type", 6));
        return obj("list", list);
    }

    /**
     * "Me" page: user info (2), divider (6), tasks (4), features (5): the app keeps the agreement,
     * privacy, about, update and service rows on the page and moves the others to its settings.
     */
    static JsonObject me(UserState s) {
        JsonArray list = new JsonArray();
        double withdrawn = 0;
        // the marquee's lines: the latest withdrawals, newest first
        JsonArray adWords = new JsonArray();
        for (int i = s.withdraws.size() - 1; i >= 0; i--) {
            UserState.Withdraw w = s.withdraws.get(i);
            withdrawn += w.money;
            if (adWords.size() < 5) {
                adWords.add(obj("text", s.nickname + " " + w.title + yuan(w.money) + "元" + w.status, "url", ""));
            }
        }
        list.add(obj("type", 2, "data", obj("gold", s.gold, "nickname", s.nickname, "userhead", s.avatar,
                "regTime", s.regTime, "money", yuan(s.money), "withdraw", yuan(withdrawn),
                "ad_word", adWords)));
        list.add(obj("type", 6));
        list.add(obj("type", 4, "data", obj("list", homeTasks(s))));
        JsonArray features = new JsonArray();
        String[][] rows = {{"用户协议", "http://127.0.0.1/agreement.html"}, {"隐私政策", "http://127.0.0.1/privacy.html"},
                {"版本更新", "appUpgrade"}, {"关于我们", "http://127.0.0.1/about.html"}, {"联系客服", "http://127.0.0.1/service.html"},
                {"应用权限说明", "http://127.0.0.1/permissions.html"}, {"第三方SDK列表", "http://127.0.0.1/sdk.html"}};
        for (String[] row : rows) {
            features.add(obj("text", row[0], "url", row[1], "notice", ""));
        }
        list.add(obj("type", 5, "data", obj("list", features)));
        return obj("list", list);
    }

    /** HomeTask.DataBean.ListBean rows of the withdraw tasks whose rules the home page's taps route (1 to 4). */
    static JsonArray homeTasks(UserState s) {
        JsonArray list = new JsonArray();
        for (UserState.Task t : s.tasks.values()) {
            if (t.id <= 4) {
                JsonObject row = GoldRoutes.task(t);
                row.addProperty("type", 1);
                row.addProperty("url", "");
                row.addProperty("apkPackagename", "");
                row.addProperty("countdown", 0);
                row.addProperty("lives", s.lives);
                row.addProperty("bmCgStatus", QuizRoutes.bmCgStatus(s));
                list.add(WithdrawRoutes.checks(s, row));
            }
        }
        return list;
    }

    /**
     * MainHeaderTaskBean tiles of the header's four slots, at the positions 1 to 4 the binder reads:
     * the zero-threshold red packet, the gold tile (its cooldown as times), the random withdraw and
     * the sign-in, with what is left of each today.
     */
    static JsonArray headerTasks(UserState s) {
        JsonArray list = new JsonArray();
        UserState.Task walk = s.tasks.get(21);
        list.add(tile(s, 1, "lmkhb", "零门槛红包", 0, yuan(GoldRoutes.LMK_MONEY),
                GoldRoutes.LMK_TIMES - GoldRoutes.counted(s, "lmk"), 0));
        list.add(tile(s, 2, "gold", walk.name, walk.id, String.valueOf(walk.gold),
                GoldRoutes.DAILY_LIMIT - GoldRoutes.counted(s, "walkGold"),
                GoldRoutes.cooling(s, "walkGold", GoldRoutes.WALK_GOLD_COOLDOWN)));
        // the random withdraw's route keeps its day as "randomTx" + the tile's type
        list.add(tile(s, 3, "random", "随机提现", 0, yuan(WithdrawRoutes.randomMoney(s)),
                s.today().equals(s.taken.get("randomTxrandom")) ? 0 : 1, 0));
        list.add(tile(s, 4, "signed", "签到领现金", 0, yuan(SignInRoutes.DAY_MONEY[s.signCycleToday("home") - 1]),
                s.signedToday("home") ? 0 : 1, 0));
        return list;
    }

    private static JsonObject tile(UserState s, int position, String type, String name, int taskId, String money,
                                   int left, int cooling) {
        return WithdrawRoutes.checks(s, obj("type", type, "position", position, "times", cooling, "name", name,
                "money", money, "withdraw_id", 0, "task_id", taskId, "remain_num", Math.max(0, left), "jlsp_num", 0,
                "qpgg", "", "bind_zfb", s.aliBound()));
    }

    /** A NewHomeSingleTask icon; left is its badge. */
    private static JsonObject play(String title, String url, int left) {
        return obj("title", title, "url", url, "icon", "", "tag_icon", "", "remain_num", Math.max(0, left),
                "countdown", 0);
    }
}
