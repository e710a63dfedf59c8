// Stand-in for the app's server (can't be had here): a small HTTP server on 127.0.0.1 that keeps the user's state.
package backend;

import com.google.gson.JsonObject;

import static backend.Json.obj;

/**
 * WeChat's open API (api.weixin.qq.com) as the app calls it: sns/oauth2/access_token trades the
 * login code for a token and the user's openid/unionid (derived from the code, so the same code
 * gives the same user), sns/userinfo gives that user's profile. Replies are WeChat's own JSON
 * (no envelope); errors come as {"errcode":..,"errmsg":..}.
 */
final class WechatRoutes {

    /**
     * Serves WeChat's two login routes from UserState's token map. Any non-empty code may be
     * traded any number of times, and a token keeps working with no time limit, unlike WeChat,
     * where a code works only once and a token lapses after expires_in.
     */
    private WechatRoutes() {
    }

    static void register(Backend b, UserState s) {
        b.rawRoute("sns/oauth2/access_token", r -> {
            String code = r.str("code");
            if (code.isEmpty()) {
                return obj("errcode", 40029, "errmsg", "invalid code");
            }
            String openid = openid(code);
            String token = "AT_" + Integer.toHexString(code.hashCode()) + "_" + s.nextId("");
            s.wxTokens.put(token, openid);
            return obj("access_token", token, "expires_in", 7200, "refresh_token", "RT_" + token,
                    "openid", openid, "scope", "snsapi_userinfo", "unionid", unionid(openid));
        });
        b.rawRoute("sns/userinfo", r -> {
            String openid = s.wxTokens.get(r.str("access_token"));
            if (openid == null || !openid.equals(r.str("openid"))) {
                return obj("errcode", 40001, "errmsg", "invalid credential, access_token is invalid or not latest");
            }
            return profile(openid);
        });
    }

    static String openid(String code) {
        return "o" + Integer.toHexString(("openid:" + code).hashCode());
    }

    static String unionid(String openid) {
        return "u" + Integer.toHexString(("unionid:" + openid).hashCode());
    }

    /** The profile WeChat gives for an openid (WechatBean). */
    static JsonObject profile(String openid) {
        String tail = openid.substring(Math.max(1, openid.length() - 4));
        return obj("openid", openid, "nickname", "微信用户" + tail, "sex", 1, "language", "zh_CN",
                "province", "广东", "city", "深圳", "country", "中国",
                "headimgurl", "http://127.0.0.1/head/" + openid + ".png", "privilege", new com.google.gson.JsonArray(),
                "unionid", unionid(openid));
    }
}
