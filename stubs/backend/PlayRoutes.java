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
            int used = Integer.parseInt(s.settings.getOrDefault("lottery@" + s.today(), "0"));
            JsonArray prizes = new JsonArray();
            int[] golds = {50, 100, 200, 500, 1000, 88, 66, 30};
            for (int i = 0; i < golds.length; i++) {
                prizes.add(obj("index", i, "gold", golds[i], "title", golds[i] + "金币"));
            }
            return obj("app_id", r.str("app_id"), "surplus_count", LOTTERY_TIMES - used, "cj_surplus_count",
                    LOTTERY_TIMES - used, "total_count", LOTTERY_TIMES, "user_gold", s.gold, "list", prizes);
        });
        b.route("api/redFallInfo", r -> {
            int used = Integer.parseInt(s.settings.getOrDefault("rain@" + s.today(), "0"));
            return obj("count_down", 10, "ad_type", s.wxBound() ? 1 : 2, "shengYuNum", RAIN_ROUNDS - used, "total_num", RAIN_ROUNDS);
        });
        b.route("api/hbyMoney", r -> {
            int used = GoldRoutes.count(s, "rain");
            ApiException.check(used <= RAIN_ROUNDS, ApiException.FORBIDDEN, "今日红包雨次数已用完");
            int reds = Math.max(0, Math.min(50, r.num("red_num", 0)));
            int gold = s.addGold(reds * 10, "红包雨");
            String did = s.nextId("D");
            s.goldOrders.put(did, gold);
            return obj("gold", gold, "money", yuan(gold / (double) UserState.GOLD_PER_YUAN), "red_num", reds,
                    "did", did, "user_gold", s.gold, "user_money", yuan(s.money), "shengYuNum", RAIN_ROUNDS - used);
        });
    }

    /** HongBaoBeanList: the red packets of a type; a packet taken (requestData) shows done. */
    private static JsonObject hongBaoList(UserState s, String type, int page) {
        JsonArray list = new JsonArray();
        boolean fingerShown = false;
        for (int i = 1; i <= 6; i++) {
            String id = type + "_" + ((page - 1) * 6 + i);
            boolean done = s.taken.containsKey("hb" + id);
            list.add(obj("id", id, "name", "红包" + id, "touxiang", "", "done", done,
                    "showFinger", !done && !fingerShown, "money", yuan(0.01 * i)));
            fingerShown |= !done;
        }
        return obj("list", list, "type", type, "page", page);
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
        return obj("id", id, "money", yuan(money), "balance", yuan(s.money), "done", true);
    }
}
