// Stand-in for the app's server (can't be had here): a small HTTP server on 127.0.0.1 that keeps the user's state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.Json.obj;
import static backend.Json.yuan;

/**
 * Sign-in: the home page's 7-day sign-in that pays money out ("home"), the answer game's sign-in
 * that pays energy ("answer"), and the daily location sign reward. A second sign-in on the same day
 * is refused with 409.
 */
final class SignInRoutes {

    /** Money of each day of the home sign-in cycle. */
    static final double[] DAY_MONEY = {0.3, 0.5, 1.0, 0.5, 0.5, 0.5, 2.0};

    private SignInRoutes() {
    }

    static void register(Backend b, UserState s) {
        b.route("api/signIn", r -> homePage(s));
        b.route("api/answerSignIn", r -> {
            int payType = r.num("pay_type", 1);
            ApiException.check(payType != 2 || s.aliBound(), ApiException.FORBIDDEN, "请先绑定支付宝");
            ApiException.check(payType == 2 || s.wxBound(), ApiException.FORBIDDEN, "请先绑定微信");
            if ("1".equals(r.str("prepay"))) {
                // Round 1 only checks: it answers what today's sign-in would pay, and changes nothing.
                ApiException.check(!s.signedToday("home"), ApiException.CONFLICT, "今日已签到");
                int next = s.signCycleToday("home");
                return obj("money", yuan(DAY_MONEY[next - 1]), "errorInfo", "", "day", next, "withdraw_id",
                        r.str("withdraw_id"), "pay_type", payType);
            }
            int day = s.signIn("home");
            double money = DAY_MONEY[day - 1];
            s.addMoney(money, "签到第" + day + "天");
            UserState.Withdraw w = s.withdraw(money, payType, "签到提现");
            return obj("money", yuan(w.money), "errorInfo", "", "day", day, "withdraw_id", r.str("withdraw_id"),
                    "out_trade_no", w.id, "pay_type", payType);
        });
        b.route("chuangguan/signinpage", r -> answerPage(s));
        b.route("Sign/cycgqdym", r -> answerPage(s));
        b.route("Sign/cycgqd", r -> {
            int today = s.signCycleToday("answer");
            ApiException.check(!r.has("day") || r.num("day", today) == today || s.signedToday("answer"),
                    ApiException.BAD_REQUEST, "今天是第" + today + "天");
            int day = s.signIn("answer");
            // the answer game's sign-in pays energy (lives); the page reads "gold" as the energy added
            int energy = UserState.signGold(day) * ("2".equals(r.str("type")) ? 2 : 1);
            s.lives += energy;
            return obj("gold", energy, "day", day, "lives", s.lives, "user_gold", s.gold);
        });
        b.route("chuangguan/signed", r -> obj("gold", 0, "day", s.signCycleToday("answer"),
                "signed", s.signedToday("answer")));
        b.route("api/postSignReward", r -> {
            ApiException.check(s.takeOncePerDay("signReward"), ApiException.CONFLICT, "今日已领取");
            int gold = s.addGold(200, "打卡奖励");
            return obj("gold", gold, "times", 0, "user_gold", s.gold, "lng", r.str("lng"), "lat", r.str("lat"));
        });
    }

    /** SignInDataHomeBean: the home cycle's days. */
    private static JsonObject homePage(UserState s) {
        JsonArray days = cycle(s, "home", true);
        return obj("signed_finish", s.signedToday("home"), "bind_ali", s.aliBound(), "bind_wx", s.wxBound(),
                "sign_days", s.signStreak("home"), "daily_gold", days);
    }

    /** AnswerSignInBean.Result: the answer game's cycle. */
    private static JsonObject answerPage(UserState s) {
        return obj("signed_finish", s.signedToday("answer"), "sign_days", s.signStreak("answer"),
                "daily_gold", cycle(s, "answer", false));
    }

    private static JsonArray cycle(UserState s, String kind, boolean money) {
        int today = s.signCycleToday(kind);
        boolean signedToday = s.signedToday(kind);
        JsonArray days = new JsonArray();
        for (int day = 1; day <= UserState.SIGN_CYCLE_DAYS; day++) {
            boolean signed = day < today || (day == today && signedToday);
            String status = signed ? (money ? "已提现" : "已签到") : day == today ? "待签到" : "待解锁";
            // today's cash waits for a reward video while the reward video slot is on
            boolean video = money && day == today && !signed && s.adSwitches.getOrDefault("reward_video", 0) == 1;
            days.add(WithdrawRoutes.checks(s, obj("day", day, "today", today, "is_today", day == today,
                    "is_signed", signed ? 1 : 0,
                    "status", status, "gold", UserState.signGold(day), "type", money ? 2 : 1,
                    "money", money ? yuan(DAY_MONEY[day - 1]) : "0", "max_money", yuan(DAY_MONEY[day - 1]),
                    "jiaobiao", day == UserState.SIGN_CYCLE_DAYS ? "大奖" : "", "withdraw_id", day,
                    "jlsp_num", video ? 1 : 0)));
        }
        return days;
    }
}
