// Stand-in for the app's server (can't be had here): the idiom challenge's prize wheel.
package backend;

import com.google.gson.JsonObject;

import java.util.Random;

import static backend.Json.obj;

/**
 * The challenge's prize wheel: {@link #DRAWS_PER_DAY} draws a day, {@link #COOLDOWN_SECONDS}
 * apart. Slots: 4, 8, 6 give 1, 5, 10 lives at the draw (claimed again once when doubled by video),
 * 1 a fast pass at the draw; 2 a speed-up of life recovery and 7 a timed sprint, given when claimed.
 */
final class AnswerLotteryRoutes {

    static final int DRAWS_PER_DAY = 5;
    static final int COOLDOWN_SECONDS = 60;
    static final int SPEED_UP_SECONDS = 300;
    static final int SPRINT_SECONDS = 120;
    /** Slot, weight, lives, name. */
    private static final Object[][] PRIZES = {
            {4, 30, 1, "能量+1"}, {8, 20, 5, "能量+5"}, {6, 5, 10, "能量+10"},
            {2, 20, 0, "时间加速包"}, {1, 15, 0, "快速过关卡"}, {7, 10, 0, "限时冲刺"}};
    private static final Random RANDOM = new Random();

    private AnswerLotteryRoutes() {
    }

    static void register(Backend b, UserState s) {
        b.route("chuangguan/lotteryPage", r -> obj("cd_time", cooldown(s), "cj_surplus_count", drawsLeft(s),
                "is_not_skip_ad", false));
        b.route("chuangguan/lottery", r -> {
            ApiException.check(drawsLeft(s) > 0, ApiException.FORBIDDEN, "今日抽奖次数已用完");
            ApiException.check(cooldown(s) == 0, ApiException.FORBIDDEN, "抽奖冷却中");
            GoldRoutes.count(s, "answerLottery.draws");
            s.settings.put("answerLottery.cdUntil", String.valueOf(s.nowMillis() + COOLDOWN_SECONDS * 1000L));
            Object[] prize = pick();
            int slot = (Integer) prize[0];
            int lives = (Integer) prize[2];
            s.lives += lives;
            if (slot == 1) {
                s.fastPasses--; // the fast-pass card: one more quick pass
            }
            s.settings.put("answerLottery.last", String.valueOf(slot));
            s.settings.put("answerLottery.claimed", "0");
            return result(prize, slot == 4 || slot == 6 || slot == 8 ? 1 : 0);
        });
        b.route("chuangguan/lotteryAward", r -> {
            String last = s.settings.get("answerLottery.last");
            ApiException.check(last != null, ApiException.FORBIDDEN, "请先抽奖");
            ApiException.check(!"1".equals(s.settings.get("answerLottery.claimed")), ApiException.CONFLICT, "奖励已领取");
            Object[] prize = prize(Integer.parseInt(last));
            int slot = (Integer) prize[0];
            boolean doubled = "1".equals(r.str("is_double", "0"));
            if (doubled) {
                s.lives += (Integer) prize[2];
            }
            long now = s.nowMillis();
            if (slot == 2) {
                s.settings.put("answerLottery.speedUntil", String.valueOf(now + SPEED_UP_SECONDS * 1000L));
            } else if (slot == 7) {
                s.settings.put("answerLottery.sprintUntil", String.valueOf(now + SPRINT_SECONDS * 1000L));
            }
            s.settings.put("answerLottery.claimed", "1");
            return result(prize, doubled ? 1 : 0);
        });
    }

    static int drawsLeft(UserState s) {
        return DRAWS_PER_DAY - GoldRoutes.counted(s, "answerLottery.draws");
    }

    /** Seconds until the next draw is allowed. */
    static int cooldown(UserState s) {
        return secondsUntil(s, "answerLottery.cdUntil");
    }

    /** Seconds of life-recovery speed-up left. */
    static int speedUp(UserState s) {
        return secondsUntil(s, "answerLottery.speedUntil");
    }

    /** Seconds of the timed sprint left. */
    static int sprint(UserState s) {
        return secondsUntil(s, "answerLottery.sprintUntil");
    }

    private static int secondsUntil(UserState s, String key) {
        long until = Long.parseLong(s.settings.getOrDefault(key, "0"));
        return (int) Math.max(0, (until - s.nowMillis() + 999) / 1000);
    }

    private static Object[] pick() {
        int total = 0;
        for (Object[] p : PRIZES) {
            total += (Integer) p[1];
        }
        int n = RANDOM.nextInt(total);
        for (Object[] p : PRIZES) {
            n -= (Integer) p[1];
            if (n < 0) {
                return p;
            }
        }
        return PRIZES[0];
    }

    private static Object[] prize(int slot) {
        for (Object[] p : PRIZES) {
            if ((Integer) p[0] == slot) {
                return p;
            }
        }
        return PRIZES[0];
    }

    private static JsonObject result(Object[] prize, int isDouble) {
        return obj("jp_pos", prize[0], "jp_str", prize[3], "is_double", isDouble, "energy", prize[2]);
    }
}
