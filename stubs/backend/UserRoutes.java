// Stand-in for the app's server (can't be had here): a small HTTP server on 127.0.0.1 that keeps the user's state.
package backend;

import com.google.gson.JsonObject;

import static backend.Json.obj;
import static backend.Json.yuan;

/** Account, profile and bindings: app config's user part, WeChat, Alipay, phone, clearing the account. */
final class UserRoutes {

    private UserRoutes() {
    }

    static void register(Backend b, UserState s) {
        b.route("api/getUserStatus", r -> status(s));
        b.route("Users/clearUser", r -> {
            s.newAccount();
            return obj("uid", s.uid, "token", s.token);
        });
        b.route("Users/hqsjjetxjh", r -> status(s));
        b.route("Users/bindwx", r -> bindWechat(s, r));
        b.route("Yidun/sendCode", r -> sendCode(s, r));
        b.route("Users/bindPhone", r -> bindPhone(s, r));
        b.route("Yidun/oneclick", r -> {
            // one-click login hands over the phone number the operator vouches for
            r.need("access_token");
            // This stub makes the phone number up from the access token's hash and never asks the
            // operator's service, which is where a real one-click check gets the number behind the
            // token.
            if (s.phone == null) {
                s.phone = "138" + String.format("%08d", Math.abs(r.str("access_token").hashCode()) % 100000000);
            }
            return obj("phone", s.phone, "bind_phone", true, "result", true);
        });
        b.route("AliPay/authStr", r -> obj("auth_str", authStr(s)));
        b.route("AliPay/userAuth", r -> {
            s.aliUserId = r.need("user_id");
            s.aliOpenId = r.str("alipay_open_id", s.aliUserId);
            return obj("bind_zfb", true, "user_id", s.aliUserId);
        });
        b.route("api/bindZfb", r -> {
            if (!r.has("auth_code")) {
                // auth still to be done: the app starts Alipay with this string (ZfbAuthBean)
                return obj("auth_str", authStr(s));
            }
            ApiException.check(r.str("auth_result").isEmpty() || r.str("auth_result").contains("9000")
                    || r.str("auth_result").contains("200"), ApiException.BAD_REQUEST, "支付宝授权失败");
            // An Alipay auth code is normally exchanged with Alipay for the user's id; this stub
            // never asks Alipay and takes the sent user_id, or builds one from the code's hash.
            s.aliUserId = r.str("user_id", "2088" + Math.abs(r.str("auth_code").hashCode()));
            s.aliOpenId = s.aliUserId;
            return obj("bind_zfb", true, "bind_ali", true, "user_id", s.aliUserId);
        });
        b.route("api/bindAccount", r -> {
            // binds the Alipay account the user typed in
            s.aliUserId = r.need("account").trim();
            s.aliOpenId = s.aliUserId;
            return obj("bind_zfb", true, "bind_ali", true, "user_id", s.aliUserId);
        });
        b.route("api/submitBindInfo", r -> {
            // Alipay account with the real name and/or WeChat account with its nickname
            ApiException.check(r.has("alipay_no") || r.has("wx_no"), ApiException.BAD_REQUEST, "请填写提现账号");
            ApiException.check(!r.has("alipay_no") || r.has("real_name"), ApiException.BAD_REQUEST, "请填写真实姓名");
            ApiException.check(!r.has("ticket") || s.takeOnce("bind:" + r.str("ticket")),
                    ApiException.CONFLICT, "重复提交");
            if (r.has("alipay_no")) {
                s.aliUserId = r.str("alipay_no").trim();
                s.aliOpenId = s.aliUserId;
            }
            if (r.has("wx_no")) {
                s.wxOpenid = r.str("wx_no").trim();
                s.wxNickname = r.str("wx_nickname", s.wxOpenid);
            }
            return obj("bind_ali", s.aliBound(), "bind_wx", s.wxBound(), "type", r.has("alipay_no") ? 2 : 1,
                    "payType", r.has("alipay_no") ? 2 : 1);
        });
        b.route("api/openNotify", r -> {
            s.settings.put("notify", r.str("state", "1"));
            return obj("state", s.settings.get("notify"));
        });
    }

    /** The user as the home and config replies show it. */
    static JsonObject status(UserState s) {
        return obj("uid", s.uid, "token", s.token, "nickname", s.nickname, "userhead", s.avatar,
                "gold", s.gold, "money", yuan(s.money), "is_new", s.fresh ? 1 : 0,
                "bind_wx", s.wxBound(), "bind_ali", s.aliBound(), "bind_zfb", s.aliBound(),
                "bind_phone", s.phone != null, "phone", s.phone, "wechat", s.wxBound() ? wechat(s) : null);
    }

    private static JsonObject bindWechat(UserState s, Req r) throws ApiException {
        String openid = r.need("openid");
        if (s.wxOpenid != null && !s.wxOpenid.equals(openid)) {
            throw new ApiException(ApiException.CONFLICT, "已绑定其他微信");
        }
        s.wxOpenid = openid;
        s.wxUnionid = r.str("unionid", openid);
        s.wxNickname = r.str("nickname");
        s.wxHeadimgurl = r.str("headimgurl");
        s.wxSex = r.str("sex");
        s.wxProvince = r.str("province");
        s.wxCity = r.str("city");
        if (!s.wxNickname.isEmpty()) {
            s.nickname = s.wxNickname;
        }
        if (!s.wxHeadimgurl.isEmpty()) {
            s.avatar = s.wxHeadimgurl;
        }
        return wechat(s);
    }

    /** The bound WeChat profile (WechatAuthBean). */
    static JsonObject wechat(UserState s) {
        return obj("openid", s.wxOpenid, "unionid", s.wxUnionid, "nickname", s.wxNickname,
                "headimgurl", s.wxHeadimgurl, "sex", s.wxSex, "province", s.wxProvince, "city", s.wxCity,
                "bind_wx", s.wxBound(), "uid", s.uid, "gold", s.gold, "money", yuan(s.money));
    }

    private static JsonObject sendCode(UserState s, Req r) throws ApiException {
        String phone = r.need("phone");
        ApiException.check(phone.matches("1\\d{10}"), ApiException.BAD_REQUEST, "手机号格式不正确");
        String code = String.format("%04d", (int) (Math.random() * 10000));
        s.smsCodes.put(phone, code);
        // no SMS here: the code comes back in the reply
        return obj("phone", phone, "code", code, "expire", 300);
    }

    private static JsonObject bindPhone(UserState s, Req r) throws ApiException {
        String phone = r.need("phone");
        String code = s.smsCodes.get(phone);
        ApiException.check(code != null && code.equals(r.str("yzm")), ApiException.BAD_REQUEST, "验证码错误");
        s.smsCodes.remove(phone);
        s.phone = phone;
        return obj("phone", phone, "bind_phone", true);
    }

    private static String authStr(UserState s) {
        // The string carries fixed app and partner ids and no sign field, so it is not an auth
        // string that Alipay would accept as signed.
        return "apiname=com.alipay.account.auth&app_id=2021000000000000&app_name=mc&auth_type=AUTHACCOUNT"
                + "&biz_type=openservice&method=alipay.open.auth.sdk.code.get&pid=2088000000000000"
                + "&product_id=APP_FAST_LOGIN&scope=kuaijie&target_id=" + s.uid + "&sign_type=RSA2";
    }
}
