// Stand-in for the app's server (can't be had here): a small HTTP server on 127.0.0.1 that keeps the user's state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Json.obj;
import static backend.Json.yuan;

/**
 * Withdrawals: each lowers the balance (gold makes up a shortfall at 10000 gold a yuan) and adds a
 * record; a short balance, a missing binding or an unmet level is refused with 403.
 */
final class WithdrawRoutes {

    /** Withdraw rules of the answer game: id, money, level needed. */
    static final double[][] LEVEL_RULES = {{1, 0.3, 5}, {2, 1, 20}, {3, 5, 50}, {4, 20, 100}};
    /** The answer game's balance withdrawals: id, yuan, no level needed. */
    static final double[][] NORMAL_RULES = {{11, 0.3, 0}, {12, 1, 0}, {13, 5, 0}};
    /**
     * Registers the withdrawal, record and task routes on Backend, and each of them reads and
     * changes the shared UserState. A pay type of 2 needs Alipay bound and any other needs WeChat
     * bound. Where a route gets prepay "1", it only runs its checks, and a second call withdraws
     * through s.withdraw and answers with result. Once-only keys in s.taken stop a repeat. A level
     * withdrawal looks up its row in LEVEL_RULES or NORMAL_RULES through rule() and needs s.level
     * above the row's level.
     */
    static final int PAGE_SIZE = 20;
    /** The Yidun captcha the withdraw checks show. */
    static final String CAPTCHA_ID = "walk-withdraw-captcha";
    private static final java.util.Random RANDOM = new java.util.Random();

    private WithdrawRoutes() {
    }

    static void register(Backend b, UserState s) {
        b.route("api/withdraw", r -> {
            UserState.Task t = s.tasks.get(r.num("rule_id", -1));
            int payType = r.num("pay_type", 1);
            if (t != null) {
                // a task's reward, paid out once it is done
                ApiException.check(t.done(), ApiException.FORBIDDEN, "任务未完成");
                ApiException.check(!t.rewarded, ApiException.CONFLICT, "已提现");
            }
            double amount = t != null ? t.money : r.money("money", 0);
            ApiException.check(payType != 2 || s.aliBound(), ApiException.FORBIDDEN, "请先绑定支付宝");
            ApiException.check(payType == 2 || s.wxBound(), ApiException.FORBIDDEN, "请先绑定微信");
            if ("1".equals(r.str("prepay"))) {
                // the first call only checks; the app calls again with prepay 2 to withdraw
                return obj("money", yuan(amount), "payType", payType, "pay_type", payType, "type", payType,
                        "prepay", "1", "balance", yuan(s.money));
            }
            if (t == null) {
                return result(s, s.withdraw(amount, payType, "提现"));
            }
            s.addMoney(t.money, t.name);
            UserState.Withdraw w = s.withdraw(t.money, payType, t.name);
            t.rewarded = true;
            return result(s, w);
        });
        b.route("api/requestNewMoneyWithdraw", r -> s.risk == 2 ? obj("risk", 2, "riskTips", s.riskTips)
                : result(s, s.withdraw(r.money("pid", 0.3), r.num("type", 1), "零钱提现")));
        b.route("api/requestNewWithdraw", r -> {
            int payType = r.num("type", 1);
            if (r.has("mobile")) {
                checkPhone(s, r.str("mobile"), r.str("verify_code"));
            }
            ApiException.check(!r.has("unique") || s.takeOnce("withdraw:" + r.str("unique")),
                    ApiException.CONFLICT, "重复提交");
            return result(s, s.withdraw(r.money("pid", 0.3), payType, "提现"));
        });
        b.route("api/cashOut", r -> {
            // the withdraw page's amount to the bound account: Alipay when only Alipay is bound, else WeChat
            String ticket = "withdraw:" + r.str("ticket");
            ApiException.check(!r.has("ticket") || !s.taken.containsKey(ticket), ApiException.CONFLICT, "重复提交");
            int payType = s.aliBound() && !s.wxBound() ? 2 : 1;
            UserState.Withdraw w = s.withdraw(r.money("money", 0), payType, "提现");
            if (r.has("ticket")) {
                s.takeOnce(ticket);
            }
            return result(s, w);
        });
        // the whole withdrawable balance (gold makes up money) goes, without a threshold
        b.route("api/requestWithdrawMoney", r -> checks(s, obj("money", UserState.round(s.money + s.goldMoney()),
                "balance", yuan(s.money), "gold", s.gold, "txType", s.aliBound() && !s.wxBound() ? 2 : 1,
                "bind_ali", s.aliBound(), "bind_wx", s.wxBound())));
        b.route("api/requestRandomWithdraw", r -> {
            ApiException.check(s.takeOncePerDay("randomTx"), ApiException.CONFLICT, "今日已领取");
            double money = 0.1 + (Math.round(Math.random() * 40) / 100.0);
            s.addMoney(UserState.round(money), "随机提现红包");
            return obj("money", yuan(money), "balance", yuan(s.money), "bind_zfb", s.aliBound(),
                    "bind_wx", s.wxBound(), "captcha_verify_out", false, "captcha_verify_out_text", "");
        });
        b.route("api/randomWithdraw", r -> {
            // the home header's random withdraw: round 1 only checks, round 2 pays the amount out
            int payType = r.num("pay_type", 2);
            ApiException.check(payType != 2 || s.aliBound(), ApiException.FORBIDDEN, "请先绑定支付宝");
            ApiException.check(payType == 2 || s.wxBound(), ApiException.FORBIDDEN, "请先绑定微信");
            String key = "randomTx" + r.str("type");
            ApiException.check(!s.today().equals(s.taken.get(key)), ApiException.CONFLICT, "今日已领取");
            double money = randomMoney(s);
            if ("1".equals(r.str("prepay"))) {
                return obj("money", yuan(money));
            }
            s.takeOncePerDay(key);
            s.addMoney(money, "随机提现红包");
            UserState.Withdraw w = s.withdraw(money, payType, "随机提现");
            return obj("money", yuan(w.money), "out_trade_no", w.id);
        });
        b.route("api/requestWithdrawStatus", r -> {
            UserState.Withdraw last = s.withdraws.isEmpty() ? null : s.withdraws.get(s.withdraws.size() - 1);
            return obj("has_withdraw", last != null, "status", last == null ? "" : last.status,
                    "money", last == null ? "0.00" : yuan(last.money), "count", s.withdraws.size());
        });
        b.route("api/requestWithdrawRecords", r -> obj("list", page(records(s), r.num("verify_code", 1))));
        b.route("api/getWithdrawRecords", r -> obj("list", records(s)));
        b.route("api/getRecords", r -> {
            JsonArray list = new JsonArray();
            boolean goldOnly = "1".equals(r.str("types"));
            boolean moneyOnly = "2".equals(r.str("types"));
            for (int i = s.incomes.size() - 1; i >= 0; i--) {
                UserState.Income in = s.incomes.get(i);
                if ((goldOnly && in.gold == 0) || (moneyOnly && in.money == 0)) {
                    continue;
                }
                list.add(obj("title", in.title, "gold", in.gold, "money", yuan(in.money),
                        "time", in.time, "type", in.gold != 0 ? 1 : 2));
            }
            return obj("list", list);
        });
        // the answer game's withdrawal page and withdrawal
        b.route("Withdraw/cgtxym", r -> answerPage(s));
        b.route("Withdraw/cycgtx", r -> {
            double[] rule = rule(r.needNum("withdraw_id"));
            ApiException.check(s.level > rule[2], ApiException.FORBIDDEN, "闯过" + (int) rule[2] + "关可提现");
            // each level's prize is withdrawn once
            ApiException.check(rule[2] == 0 || !s.taken.containsKey(levelKey(rule)), ApiException.CONFLICT, "已提现");
            if ("1".equals(r.str("prepay"))) {
                // the pre-withdraw only checks; the app submits again with prepay 2 to withdraw
                ApiException.check(s.money + s.goldMoney() + 1e-9 >= rule[1], ApiException.FORBIDDEN, "余额不足");
                return obj("prepay", "1", "money", yuan(rule[1]));
            }
            UserState.Withdraw w = s.withdraw(rule[1], r.num("pay_type", 1), "闯关提现");
            if (rule[2] > 0) {
                s.takeOnce(levelKey(rule));
                s.progress("闯关提现");
            }
            return obj("withdraw_tips_title", "提现成功", "withdraw_tips", yuan(w.money) + "元已到账",
                    "money", yuan(w.money), "prepay", r.str("prepay"), "contact_tips", "已到账".equals(w.status) ? 1 : 0);
        });
        b.route("chuangguan/txapply", r -> {
            String phone = r.need("phone");
            ApiException.check(phone.matches("1\\d{10}"), ApiException.BAD_REQUEST, "手机号格式不正确");
            double[] big = LEVEL_RULES[LEVEL_RULES.length - 1];
            UserState.Withdraw w = s.withdraw(big[1], r.num("pay_type", 1), "大额提现申请");
            w.status = "审核中";
            return obj("status", w.status, "money", yuan(w.money), "phone", phone, "out_trade_no", w.id);
        });
        // daily withdraw tasks
        b.route("api/dailyTaskList", r -> {
            JsonArray list = new JsonArray();
            for (UserState.Task t : s.tasks.values()) {
                if ("daily".equals(t.kind)) {
                    JsonObject row = GoldRoutes.task(t);
                    row.addProperty("money", yuan(Math.max(t.money, t.gold / (double) UserState.GOLD_PER_YUAN)));
                    row.addProperty("url", "");
                    row.addProperty("rewardGold", t.gold);
                    row.addProperty("viewTime", 0);
                    row.addProperty("hasGot", t.rewarded);
                    row.addProperty("bmCgStatus", QuizRoutes.bmCgStatus(s));
                    row.addProperty("lives", s.lives);
                    row.addProperty("video_day_num", QuizRoutes.freeLivesLeft(s));
                    row.addProperty("countdown", 0);
                    // the free lives of the day, which the energy dialog's button takes (free_power_num_admin "1")
                    row.addProperty("free_power_num", QuizRoutes.freeLivesLeft(s));
                    row.addProperty("free_power_num_admin", "1");
                    list.add(checks(s, row));
                }
            }
            return obj("bind_ali", s.aliBound(), "bind_wx", s.wxBound(), "list", list);
        });
        b.route("Withdraw/mrrwtxInfo", r -> obj(
                "zqrwtx", progress(s.tasks.get(2)), "xjdrwtx", progress(s.tasks.get(6)),
                "hbyrwtx", progress(s.tasks.get(3)), "cgrwtx", progress(s.tasks.get(1))));
    }

    /** The checks a withdrawal of the row asks for first: the captcha until one passed today, the phone until one is bound. */
    static JsonObject checks(UserState s, JsonObject row) {
        row.addProperty("captcha_id", CAPTCHA_ID);
        row.addProperty("verify_mode", "");
        row.addProperty("is_verify_captcha", s.captchaDue());
        row.addProperty("is_verify_phone", s.phoneDue());
        return row;
    }

    /** Today's random withdraw amount (0.10 to 0.50 yuan), drawn once a day. */
    static double randomMoney(UserState s) {
        return Double.parseDouble(s.settings.computeIfAbsent("randomTxMoney@" + s.today(),
                k -> yuan(0.1 + RANDOM.nextInt(41) / 100.0)));
    }

    /** WithdrawResult of a done withdrawal. */
    static JsonObject result(UserState s, UserState.Withdraw w) {
        return obj("money", yuan(w.money), "payType", w.payType, "pay_type", w.payType, "type", w.payType,
                "out_trade_no", w.id, "status", w.status, "balance", yuan(s.money), "user_gold", s.gold,
                "isShowCalendarRemind", true, "showCalendarRemind", true, "result", true,
                "risk", 0, "riskTips", "", "contact_tips", "已到账".equals(w.status) ? 1 : 0);
    }

    private static JsonObject progress(UserState.Task t) {
        return t == null ? obj("finish_num", 0, "need_num", 0, "is_tx", false)
                : obj("finish_num", t.progress, "need_num", t.need, "is_tx", t.rewarded);
    }

    private static String levelKey(double[] rule) {
        return "cgtx" + (int) rule[0];
    }

    private static double[] rule(int id) throws ApiException {
        for (double[] rule : LEVEL_RULES) {
            if ((int) rule[0] == id) {
                return rule;
            }
        }
        for (double[] rule : NORMAL_RULES) {
            if ((int) rule[0] == id) {
                return rule;
            }
        }
        throw new ApiException(ApiException.NOT_FOUND, "提现档位不存在");
    }

    /** AnswerWithdrawBean.Result. */
    private static JsonObject answerPage(UserState s) {
        JsonArray rules = new JsonArray();
        for (double[] rule : LEVEL_RULES) {
            // withdraw_status: 1 not reached, 2 can be withdrawn, 3 withdrawn
            rules.add(obj("withdraw_id", (int) rule[0], "money", yuan(rule[1]), "money_text", yuan(rule[1]) + "元",
                    "level", (int) rule[2], "user_level", s.level - 1, "describe", "闯过" + (int) rule[2] + "关",
                    "withdraw_status", s.taken.containsKey(levelKey(rule)) ? 3 : s.level > rule[2] ? 2 : 1,
                    "captcha_id", CAPTCHA_ID, "verify_mode", "", "is_verify_captcha", s.captchaDue(),
                    "is_verify_phone", s.phoneDue() ? 1 : 0, "jlsp_num", 0));
        }
        JsonArray normal = new JsonArray();
        for (double[] rule : NORMAL_RULES) {
            normal.add(obj("withdraw_id", (int) rule[0], "money", yuan(rule[1]), "captcha_id", CAPTCHA_ID, "verify_mode", "",
                    "is_verify_captcha", s.captchaDue(), "is_verify_phone", s.phoneDue() ? 1 : 0, "jlsp_num", 0));
        }
        // the target under the rules: the next prize, its bar over levels (that level, the levels still to pass)
        double[] next = QuizRoutes.nextRule(s);
        int toNext = next == null ? 0 : (int) next[2] - (s.level - 1);
        return obj("money", yuan(s.money), "bind_wx", s.wxBound(), "bind_zfb", s.aliBound(),
                "normal_withdraw", obj("title", "零钱提现", "desc", "", "rule_list", normal),
                "withdraw_rule", next == null ? null : obj("msg", "再闯" + toNext + "关可提现" + yuan(next[1]) + "元",
                        "cashMoney", (int) next[2], "distanceGk", toNext),
                "bmCgStatus", QuizRoutes.bmCgStatus(s), "lives", s.lives, "video_day_num", QuizRoutes.freeLivesLeft(s),
                "ctivity_rules_link", "http://127.0.0.1/rules.html",
                "level_withdraw", obj("title", "闯关提现", "desc", "当前第" + s.level + "关", "rule_list", rules));
    }

    private static List<JsonObject> records(UserState s) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = s.withdraws.size() - 1; i >= 0; i--) {
            UserState.Withdraw w = s.withdraws.get(i);
            list.add(obj("id", w.id, "money", yuan(w.money), "title", w.title, "time", w.time,
                    "status", w.status, "pay_type", w.payType, "type", w.payType == 2 ? "支付宝" : "微信"));
        }
        return list;
    }

    private static JsonArray page(List<JsonObject> all, int page) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        for (int i = from; i < Math.min(all.size(), from + PAGE_SIZE); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static void checkPhone(UserState s, String phone, String code) throws ApiException {
        String sent = s.smsCodes.get(phone);
        ApiException.check(phone.equals(s.phone) || (sent != null && sent.equals(code)),
                ApiException.BAD_REQUEST, "验证码错误");
    }
}
