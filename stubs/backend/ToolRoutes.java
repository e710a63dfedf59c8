// Stand-in for the app's server (can't be had here): a small HTTP server on 127.0.0.1 that keeps the user's state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.Json.obj;
import static backend.Json.yuan;

/** The battery tools: charging reward, the tool's "me" page, app update, ring videos and sounds. */
final class ToolRoutes {

    static final int EVERY_REWARD_SECONDS = 60;
    static final int EVERY_REWARD_GOLD = 10;
    static final int DAILY_CHARGE_GOLD = 500;
    /** Items of each video or sound catalogue; pages past the end come back empty with retcode 2000. */
    static final int CATALOGUE_SIZE = 30;

    private ToolRoutes() {
    }

    static void register(Backend b, UserState s) {
        b.route("api/sendRequest", r -> charge(s, r.str("request_id", "2"), r.str("action_type", "1")));
        b.route("ChongdianTool/qccdMy", r -> {
            JsonArray about = new JsonArray();
            // The app's row ids: 2 checks for an update, 3 opens "about", 6/7/9 keep their pages' urls
            // (9, the account deletion page, is not listed); other rows open their url.
            String[][] items = {{"1", "用户协议", "http://127.0.0.1/agreement.html"},
                    {"4", "隐私政策", "http://127.0.0.1/privacy.html"}, {"2", "检查更新", ""},
                    {"3", "关于我们", ""}, {"6", "应用权限说明", "http://127.0.0.1/permissions.html"},
                    {"7", "第三方SDK列表", "http://127.0.0.1/sdk.html"}, {"9", "注销", "http://127.0.0.1/deletion.html"}};
            for (String[] item : items) {
                about.add(obj("id", Integer.parseInt(item[0]), "text", item[1], "img", "", "url", item[2]));
            }
            JsonArray taps = new JsonArray();
            taps.add(obj("id", 1, "text", "充电动画", "img", "", "url", ""));
            taps.add(obj("id", 2, "text", "充电提示音", "img", "", "url", ""));
            return obj("userImg", s.avatar, "nickname", s.nickname, "isVivo", false, "vivo", false, "aboutList", about,
                    "tapList", taps, "gold", s.gold, "money", yuan(s.money));
        });
        b.route("Index/appUpdate", r -> {
            boolean newer = compareVersions(s.appVersion, r.str("version", "0")) > 0;
            return obj("versionname", s.appVersion, "versioncode", s.appVersionCode, "has_update", newer,
                    "message", newer ? "发现新版本" + s.appVersion : "已是最新版本", "is_force", 0,
                    "link", newer ? "http://127.0.0.1/app-" + s.appVersion + ".apk" : "", "apkMd5", "");
        });
        b.route("KeXunShiPing/qcolresvr", r -> catalogue(r, true));
        b.route("KeXunCaiLing/qcolres", r -> catalogue(r, false));
    }

    /**
     * The home's charge reward. Action "1" reports the battery (request_id "1" charging, else not)
     * and answers the gold earned so far: while charging, every EVERY_REWARD_SECONDS earn
     * EVERY_REWARD_GOLD, up to what is left of the day's DAILY_CHARGE_GOLD. Action "2" collects it.
     */
    private static JsonObject charge(UserState s, String battery, String action) throws ApiException {
        long period = EVERY_REWARD_SECONDS * 1000L;
        long start = Long.parseLong(s.settings.getOrDefault("chargeStart", "0"));
        long periods = start == 0 ? 0 : (s.nowMillis() - start) / period;
        int today = GoldRoutes.counted(s, "chargeGold");
        int earned = (int) Math.min(Integer.parseInt(s.settings.getOrDefault("chargeBank", "0"))
                + periods * EVERY_REWARD_GOLD, DAILY_CHARGE_GOLD - today);
        int paid = 0;
        if ("1".equals(action)) {
            boolean on = "1".equals(battery);
            if (on && start == 0) {
                s.settings.put("chargeStart", String.valueOf(s.nowMillis()));
            } else if (!on && start != 0) {
                // unplugged: what was earned waits to be collected
                s.settings.remove("chargeStart");
                s.settings.put("chargeBank", String.valueOf(earned));
            }
        } else if ("2".equals(action)) {
            ApiException.check(earned > 0, ApiException.FORBIDDEN,
                    today >= DAILY_CHARGE_GOLD ? "今日充电奖励已领完" : "充电时间不足");
            paid = s.addGold(earned, "充电奖励");
            s.settings.put("chargeGold@" + s.today(), String.valueOf(today + earned));
            s.settings.put("chargeBank", "0");
            if (start != 0) {
                s.settings.put("chargeStart", String.valueOf(start + periods * period));
            }
            today += paid;
        } else {
            throw ApiException.bad("action_type is 1 or 2");
        }
        return obj("action_type", Integer.parseInt(action), "charging", s.settings.containsKey("chargeStart"),
                "every_reward_gold", EVERY_REWARD_GOLD, "every_reward_time", EVERY_REWARD_SECONDS,
                "reward_gold", "2".equals(action) ? paid : earned, "has_reward_gold", String.valueOf(today),
                "remain_reward_gold", DAILY_CHARGE_GOLD - today, "user_gold", String.valueOf(s.gold),
                "user_money", yuan(s.money));
    }

    /** {"data":{"retcode":..,"data":[...]}} page of a video or sound catalogue. */
    private static JsonObject catalogue(Req r, boolean video) throws ApiException {
        String id = r.need("id");
        int page = Math.max(0, r.num("page", 1));
        int size = Math.max(1, Math.min(50, r.num("page_size", 10)));
        JsonArray items = new JsonArray();
        for (int i = page * size; i < Math.min(CATALOGUE_SIZE, (page + 1) * size); i++) {
            String key = id + "-" + i;
            items.add(video
                    ? obj("id", key, "title", "视频" + key, "nm", "视频" + key, "store_num", String.valueOf(100 + i), "pvurl", "http://127.0.0.1/video/" + key + ".jpg",
                    "url", "http://127.0.0.1/video/" + key + ".mp4")
                    : obj("id", key, "title", "铃声" + key, "audiourl", "http://127.0.0.1/sound/" + key + ".mp3",
                    "imgurl", "http://127.0.0.1/sound/" + key + ".jpg", "singer", "", "duration", 30));
        }
        return obj("data", obj("retcode", items.size() == 0 ? "2000" : "0000", "data", items,
                "page", page, "total", CATALOGUE_SIZE));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
