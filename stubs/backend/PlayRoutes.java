// Stand-in for the app's server (can't be had here): a small HTTP server on 127.0.0.1 that keeps the user's state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.Json.obj;
import static backend.Json.yuan;

/** The side plays: red packet lists, the cash red video sign, the lottery wheel, the red envelope rain. */
final class PlayRoutes {

    static final int RAIN_ROUNDS = 3;
    static final int LOTTERY_TIMES = 5;
    /** Nine-cell lottery: free draws a day, draws one video adds, videos a day. */
    static final int NINE_FREE_DRAWS = 3;
    static final int NINE_AD_DRAWS = 2;
    static final int NINE_AD_TIMES = 5;
    /** The nine cells, row by row; the centre one (type 0) is the start button. */
    private static final int[] NINE_TYPES = {1, 2, 1, 3, 0, 1, 4, 1, 2};
    private static final double[] NINE_VALUES = {100, 0.3, 300, 0, 0, 500, 0, 200, 1};
    private static final java.util.Random NINE_RANDOM = new java.util.Random();

    private PlayRoutes() {
    }

    static void register(Backend b, UserState s) {
        b.route("api/getList", r -> hongBaoList(s, "1", 1));
        b.route("api/getTypedList", r -> hongBaoList(s, r.str("type", "1"), r.num("page", 1)));
        b.route("api/requestData", r -> hongBao(s, r.need("id")));
        b.route("api/requestList", r -> hongBaoList(s, r.need("id"), 1));
        b.route("api/requestCashRedVideoSign", r -> {
            String id = r.need("id");
            int videoType = r.num("video_type", 1);
            ApiException.check(s.takeOncePerDay("cashRed" + id + "_" + videoType), ApiException.CONFLICT, "今日已签到");
            double money = videoType == 2 ? 0.2 : 0.1;
            s.addMoney(money, "现金红包签到");
            return obj("id", id, "video_type", videoType, "money", yuan(money), "balance", yuan(s.money),
                    "sign_days", s.signStreak("home"));
        });
        b.route("api/requestCircleLotteryPage", r -> {
            int used = GoldRoutes.counted(s, "lottery");
            JsonArray prizes = new JsonArray();
            int[] golds = {50, 100, 200, 500, 1000, 88, 66, 30};
            for (int i = 0; i < golds.length; i++) {
                prizes.add(obj("index", i, "gold", golds[i], "title", golds[i] + "金币"));
            }
            return obj("app_id", r.str("app_id"), "surplus_count", LOTTERY_TIMES - used, "cj_surplus_count",
                    LOTTERY_TIMES - used, "total_count", LOTTERY_TIMES, "user_gold", s.gold, "list", prizes);
        });
        b.route("api/nineLotteryPage", r -> ninePage(s));
        b.route("api/nineLotteryDraw", r -> {
            ApiException.check(nineDrawsLeft(s) > 0, ApiException.FORBIDDEN, "抽奖次数已用完");
            GoldRoutes.count(s, "nine");
            s.progress("抽奖");
            int[] outer = {0, 1, 2, 3, 5, 6, 7, 8};
            int index = outer[NINE_RANDOM.nextInt(outer.length)];
            int type = NINE_TYPES[index];
            JsonObject result = ninePage(s);
            result.remove("list");
            result.remove("lunbo");
            result.addProperty("index", index);
            result.addProperty("type", type);
            if (type == 1) {
                int gold = s.addGold((int) NINE_VALUES[index], "抽现金大奖");
                result.addProperty("gold", gold);
            } else if (type == 2) {
                s.addMoney(NINE_VALUES[index], "抽现金大奖");
                result.add("tixian_gui_ze", obj("money", yuan(NINE_VALUES[index]), "user_money", yuan(s.money), "txType", 2));
            } else {
                result.addProperty("gift_id", s.nextId("G"));
            }
            return result;
        });
        b.route("api/nineLotteryAddTimes", r -> {
            ApiException.check(nineAdTimes(s) < NINE_AD_TIMES, ApiException.FORBIDDEN, "今日次数已领完");
            GoldRoutes.count(s, "nineAd");
            return ninePage(s);
        });
        b.route("api/nineLotteryGift", r -> {
            ApiException.check(s.takeOnce("nineGift" + r.need("gift_id")), ApiException.CONFLICT, "礼包已领取");
            int gold = s.addGold(r.num("video_type", 1) == 1 ? 800 : 300, "抽现金大奖礼包");
            JsonObject result = ninePage(s);
            result.remove("list");
            result.remove("lunbo");
            result.addProperty("type", 1);
            result.addProperty("gold", gold);
            return result;
        });
        b.route("api/redFallInfo", r -> {
            int used = GoldRoutes.counted(s, "rain");
            return obj("count_down", 10, "ad_type", s.wxBound() ? 1 : 2, "shengYuNum", RAIN_ROUNDS - used, "total_num", RAIN_ROUNDS,
                    "taskList", obj("textOne", "今日完成<font color='#FF3B30'>" + RAIN_ROUNDS + "</font>次红包雨",
                            "textTwo", "已完成" + Math.min(used, RAIN_ROUNDS) + "/" + RAIN_ROUNDS));
        });
        b.route("api/hbyMoney", r -> {
            int used = GoldRoutes.counted(s, "rain");
            ApiException.check(used < RAIN_ROUNDS, ApiException.FORBIDDEN, "今日红包雨次数已用完");
            used = GoldRoutes.count(s, "rain");
            s.progress("红包雨");
            int reds = Math.max(0, Math.min(50, r.num("red_num", 0)));
            s.progress("抢", reds);
            int gold = s.addGold(reds * 10, "红包雨");
            String did = s.nextId("D");
            s.goldOrders.put(did, gold);
            return obj("gold", gold, "money", yuan(gold / (double) UserState.GOLD_PER_YUAN), "red_num", reds,
                    "did", did, "user_gold", s.gold, "user_money", yuan(s.money), "shengYuNum", RAIN_ROUNDS - used);
        });
    }

    /** Videos watched today for more draws of the nine-cell lottery. */
    private static int nineAdTimes(UserState s) {
        return GoldRoutes.counted(s, "nineAd");
    }

    /** Draws of the nine-cell lottery left today. */
    static int nineDrawsLeft(UserState s) {
        int used = GoldRoutes.counted(s, "nine");
        return NINE_FREE_DRAWS + nineAdTimes(s) * NINE_AD_DRAWS - used;
    }

    /** NineLotteryBean: the cells, the ticker lines and the draws left. */
    private static JsonObject ninePage(UserState s) {
        JsonArray cells = new JsonArray();
        for (int i = 0; i < NINE_TYPES.length; i++) {
            int type = NINE_TYPES[i];
            String title = type == 0 ? "抽奖" : type == 1 ? "金币" : type == 2 ? "现金" : type == 3 ? "幸运礼包" : "超级礼包";
            String num = type == 1 ? String.valueOf((int) NINE_VALUES[i]) : type == 2 ? yuan(NINE_VALUES[i]) + "元" : "";
            cells.add(obj("index", i, "type", type, "title", title, "num", num));
        }
        JsonArray lunbo = new JsonArray();
        lunbo.add(obj("text", "用户1***8抽中了1元现金"));
        lunbo.add(obj("text", "用户5***2抽中了500金币"));
        boolean adsLeft = nineAdTimes(s) < NINE_AD_TIMES;
        return obj("list", cells, "lunbo", lunbo, "cxjdj_num", nineDrawsLeft(s),
                "lingqu_ad_num", adsLeft ? NINE_AD_DRAWS : 0, "lingqu_ad_type", adsLeft ? 1 : 0);
    }

    /**
     * HongBaoBeanList: the red packets of a type; a packet taken (requestData) shows done, and the
     * group's messages tell of each one taken.
     */
    private static JsonObject hongBaoList(UserState s, String type, int page) {
        JsonArray list = new JsonArray();
        JsonArray messages = new JsonArray();
        boolean fingerShown = false;
        for (int i = 1; i <= 6; i++) {
            String id = type + "_" + ((page - 1) * 6 + i);
            boolean done = s.taken.containsKey("hb" + id);
            list.add(obj("id", id, "name", "红包" + id, "touxiang", "", "done", done,
                    "showFinger", !done && !fingerShown, "money", yuan(0.01 * i)));
            fingerShown |= !done;
            if (done) {
                messages.add(obj("name", s.nickname, "touxiang", s.avatar, "msg", "领取了红包" + id));
            }
        }
        return obj("list", list, "msg_list", messages, "type", type, "page", page);
    }

    /** Opens one red packet of the list. */
    private static JsonObject hongBao(UserState s, String id) throws ApiException {
        ApiException.check(s.takeOnce("hb" + id), ApiException.CONFLICT, "红包已领取");
        int index;
        try {
            index = Integer.parseInt(id.substring(id.lastIndexOf('_') + 1));
        } catch (NumberFormatException e) {
            index = 1;
        }
        double money = 0.01 * (((index - 1) % 6) + 1);
        s.addMoney(money, "红包");
        return obj("id", id, "money", yuan(money), "red", yuan(money), "red_msg", "红包" + id, "balance", yuan(s.money),
                "done", true);
    }
}
