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

    /** Home page: user header (1), title (8), tasks (4), video task (15), daily withdraw (17), divider (6). */
    static JsonObject home(UserState s) {
        JsonArray list = new JsonArray();
        list.add(obj("type", 1, "data", obj("gold", s.gold, "nickname", s.nickname, "pfhbIcon", "",
                "pfhb_icon", "", "cgpfrk_icon", "", "residuetime", 0, "sqhb_residuetime", 0,
                "baiYuanFinish", s.money + s.goldMoney() >= 100, "baiyuan_is_finish", s.money + s.goldMoney() >= 100,
                "baiyuan_is_join", s.taken.containsKey("baiyuan"), "baiyuan_guide", !s.taken.containsKey("baiyuan"),
                "oldUser", !s.fresh, "yundongRedTime", 0, "yundong_red_time", 0,
                "sign_hot", s.signedToday("home") ? "" : "签到", "sign_tips", s.signedToday("home"),
                "bind_wx", s.wxBound(), "bind_ali", s.aliBound(), "first_tx_switch", s.withdraws.isEmpty(),
                "sjtx_switch", true, "rhzq_url", "", "kf_url", "", "showGuideLmk", false, "app_lunbo_time", 5, "cdljb_cqp_num", 0, "jump_app_data", new JsonArray()),
                "taskBeanList", headerTasks(s)));
        list.add(obj("type", 8, "data", obj("text", "每日任务")));
        list.add(obj("type", 4, "data", obj("list", homeTasks(s))));
        int videos = GoldRoutes.counted(s, "video");
        list.add(obj("type", 15, "data", obj("status", videos >= GoldRoutes.DAILY_LIMIT ? 1 : 0, "icon", "",
                "rand_str", s.token.substring(0, 8), "money", "0.30", "title", "看视频赚金币",
                "describe", "每天" + GoldRoutes.DAILY_LIMIT + "次", "btn_name", "去观看",
                "video_total", GoldRoutes.DAILY_LIMIT, "video_num", videos, "remain_time", 0)));
        list.add(obj("type", 17, "data", obj())); // the daily withdraw (ATM) banner
        list.add(obj("type", 6));
        return obj("list", list);
    }

    /** "Me" page: user info (2), divider (6), tasks (4). */
    static JsonObject me(UserState s) {
        JsonArray list = new JsonArray();
        double withdrawn = 0;
        for (UserState.Withdraw w : s.withdraws) {
            withdrawn += w.money;
        }
        list.add(obj("type", 2, "data", obj("gold", s.gold, "nickname", s.nickname, "userhead", s.avatar,
                "regTime", s.regTime, "money", yuan(s.money), "withdraw", yuan(withdrawn),
                "ad_word", new JsonArray())));
        list.add(obj("type", 6));
        list.add(obj("type", 4, "data", obj("list", homeTasks(s))));
        return obj("list", list);
    }

    /** HomeTask.DataBean.ListBean rows of the withdraw tasks ("home" kind). */
    static JsonArray homeTasks(UserState s) {
        JsonArray list = new JsonArray();
        for (UserState.Task t : s.tasks.values()) {
            if ("home".equals(t.kind)) {
                JsonObject row = GoldRoutes.task(t);
                row.addProperty("type", 1);
                row.addProperty("url", "");
                row.addProperty("apkPackagename", "");
                row.addProperty("countdown", 0);
                row.addProperty("lives", s.lives);
                row.addProperty("bmCgStatus", s.signedUpActivity ? 1 : 0);
                row.addProperty("captcha_id", "");
                row.addProperty("verify_mode", "");
                row.addProperty("is_verify_phone", false);
                row.addProperty("is_verify_captcha", false);
                list.add(row);
            }
        }
        return list;
    }

    /** MainHeaderTaskBean rows ("header" kind): times left today, their gold as money. */
    static JsonArray headerTasks(UserState s) {
        JsonArray list = new JsonArray();
        int position = 0;
        for (UserState.Task t : s.tasks.values()) {
            if ("header".equals(t.kind)) {
                boolean taken = s.today().equals(s.taken.get("task" + t.id));
                list.add(obj("type", String.valueOf(t.id), "position", position++, "times", taken ? 0 : 1,
                        "name", t.name, "money", String.valueOf(t.gold), "withdraw_id", 0, "task_id", t.id,
                        "remain_num", taken ? 0 : 1, "jlsp_num", 0, "qpgg", "", "captcha_id", "",
                        "verify_mode", "", "is_verify_phone", false, "is_verify_captcha", false,
                        "bind_zfb", s.aliBound()));
            }
        }
        return list;
    }
}
