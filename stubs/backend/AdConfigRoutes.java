// Stand-in for the app's server (can't be had here): a small HTTP server on 127.0.0.1 that keeps the user's state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import static backend.Json.obj;
import static backend.Json.yuan;

/** App config, ad ids, tabs, guide, TA ads, RTA and the captcha (Yidun) checks. */
final class AdConfigRoutes {

    private AdConfigRoutes() {
    }

    static void register(Backend b, UserState s) {
        b.route("api/adReport", r -> {
            r.need("state");
            s.adReports.add(new java.util.LinkedHashMap<>(r.fields()));
            return obj("count", s.adReports.size());
        });
        b.rawRoute("api/crash/upload", r -> {
            s.crashReports.add(r.body());
            return obj("count", s.crashReports.size());
        });
        b.route("api/getAppConfig", r -> appConfig(s));
        b.route("api/getConfig", r -> appConfig(s));
        b.route("api/requestAdIdConfig", r -> obj("aid_list", obj(
                "splash_id", s.adIds.get("splash"), "reward_id", s.adIds.get("reward_video"),
                "xrhl_reward_id", s.adIds.get("reward_video"), "full_screen_id", s.adIds.get("full_video"),
                "cqp_id", s.adIds.get("full_video"), "feed_id", s.adIds.get("native"),
                "banner_id", s.adIds.get("banner"), "draw_id", s.adIds.get("draw"))));
        b.route("api/requestTabConfig", r -> {
            JsonArray tabs = new JsonArray();
            String[][] names = {{"home", "首页"}, {"answer", "答题"}, {"task", "任务"}, {"me", "我的"}};
            for (int i = 0; i < names.length; i++) {
                tabs.add(obj("id", i + 1, "key", names[i][0], "name", names[i][1], "title", names[i][1],
                        "show", !"answer".equals(names[i][0]) || Integer.valueOf(1).equals(s.appConfig.get("toolSwitch"))));
            }
            return obj("list", tabs);
        });
        b.route("api/requestGuide", r -> {
            boolean first = s.takeOnce("guide");
            return obj("is_guide", first ? 1 : 0, "show", first, "tk_id", r.str("tk_id"), "app_id", r.str("app_id"),
                    "login_id", r.str("login_id", s.uid), "gold", first ? 1000 : 0);
        });
        b.route("api/requestByType", r -> {
            String type = r.need("type");
            s.settings.put("type_" + type, s.now());
            return obj("type", type, "result", true);
        });
        b.route("api/fetchAd", r -> {
            int times = r.num("times", 0);
            ApiException.check(times < 20, ApiException.FORBIDDEN, "今日广告已达上限");
            return obj("ad_id", s.adIds.get("native"), "ip", r.str("ip"), "times", times + 1,
                    "title", "推荐", "image", "", "url", "", "show_time", 5);
        });
        b.route("api/envelopeGetAdType", r -> obj("ad_type", s.wxBound() ? 1 : 2, "type", s.wxBound() ? 1 : 2));
        b.route("api/rtaIsTarget", r -> obj("is_rta_target", Boolean.TRUE.equals(s.appConfig.get("is_rta_target"))));
        // Yidun captcha: the captcha sdk's validate string is checked for presence; errors are counted
        b.route("Yidun/verify", r -> verify(s, r.str("validate")));
        b.route("api/postYiDunVerify", r -> verify(s, r.str("validate")));
        b.route("api/requestVerify", r -> {
            JsonObject v = verify(s, r.str("validate"));
            v.addProperty("out_trade_no", r.str("out_trade_no"));
            return v;
        });
        b.route("Yidun/errRecord", r -> verifyErrors(s));
        b.route("api/getVerifyToken", r -> verifyErrors(s));
        b.route("api/requestCancel", r -> {
            s.settings.remove("verify_errors");
            return obj("result", true);
        });
    }

    /** AppConfigBean: the switches kept in the state and the user's part. */
    static JsonObject appConfig(UserState s) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, Object> e : s.appConfig.entrySet()) {
            c.add(e.getKey(), Json.el(e.getValue()));
        }
        c.add("userData", obj("uid", s.uid, "token", s.token, "wxOpenId", s.wxOpenid, "gold", String.valueOf(s.gold),
                "money", yuan(s.money), "isNew", s.fresh ? 1 : 0, "old", !s.fresh, "video_close", false,
                "bind_wx", s.wxBound(), "bmCgStatus", QuizRoutes.bmCgStatus(s),
                "new_money_text", yuan(s.money)));
        c.add("ad_cddn_list", obj("cddn_ad_qdlxjtc", 1, "cddn_ad_gbqdtc", 1, "cddn_ad_gbcdymljbtc", 1,
                "cddn_ad_cxshbyymfhsy", 1, "cddn_ad_cttchbymfhsy", 1, "cddn_ad_ccxjdjymfhcdy", 1, "cddn_ad_ctchbqfhcdy", 1));
        // one switch per ad slot, 1 on
        JsonObject switches = new JsonObject();
        for (Map.Entry<String, Integer> e : s.adSwitches.entrySet()) {
            switches.addProperty(e.getKey(), e.getValue());
        }
        c.add("ad_switch_list", switches);
        c.add("appAdSwitchMap", switches.deepCopy());
        c.addProperty("newConfig", true);
        c.addProperty("jump_wx_login", !s.wxBound());
        c.addProperty("jump_zfb_login", true);
        c.addProperty("is_show_zfb_sign_in", true);
        c.addProperty("ctivity_rules_link", "http://127.0.0.1/rules.html");
        return c;
    }

    private static JsonObject verify(UserState s, String validate) {
        boolean ok = validate != null && !validate.isEmpty();
        if (ok) {
            s.taken.put("captcha", s.today());
        } else {
            int errors = Integer.parseInt(s.settings.getOrDefault("verify_errors", "0")) + 1;
            s.settings.put("verify_errors", String.valueOf(errors));
        }
        return obj("result", ok);
    }

    /** YiDunVerifyErrorBean: locked out after 5 failed checks. */
    private static JsonObject verifyErrors(UserState s) {
        int errors = Integer.parseInt(s.settings.getOrDefault("verify_errors", "0"));
        boolean out = errors >= 5;
        return obj("captchaVerifyOut", out, "captchaVerifyOutText", out ? "验证失败次数过多，请明天再试" : "",
                "captcha_verify_out", out, "captcha_verify_out_text", out ? "验证失败次数过多，请明天再试" : "",
                "errors", errors);
    }
}
