// Stand-in for the app's server (can't be had here): a small HTTP server on 127.0.0.1 that keeps the user's state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import static backend.Json.obj;
import static backend.Json.yuan;

/**
 * The idiom quiz: one question per level, drawn from {@link #IDIOMS}. Each answer spends a life
 * (energy), and answering the current question right advances the level; with no life left answers
 * are refused (403) until addLife, the sign-in, the prize wheel, the free lives of the day or time
 * bring one back. Every
 * {@link #RED_EVERY} levels a red packet can be taken once (passRed).
 */
final class QuizRoutes {

    static final String[] IDIOMS = {"一心一意", "三心二意", "画蛇添足", "守株待兔", "亡羊补牢", "对牛弹琴",
            "井底之蛙", "狐假虎威", "掩耳盗铃", "刻舟求剑", "叶公好龙", "杯弓蛇影", "卧薪尝胆", "破釜沉舟",
            "胸有成竹", "画龙点睛", "望梅止渴", "闻鸡起舞", "精卫填海", "愚公移山"};
    static final int RED_EVERY = 5;
    static final int CHALLENGE_DAYS = 7;
    /** Quick passes a player has (the prize wheel's quick-pass card adds one). */
    static final int FAST_PASSES = 3;
    /** Levels a day that can be passed by watching a video. */
    static final int SKIPS_PER_DAY = 3;
    /** Row of the 9x9 board the idiom is laid on. */
    static final int ROW = 4;

    private QuizRoutes() {
    }

    static void register(Backend b, UserState s) {
        b.route("api/questionIdiom", r -> question(s));
        b.route("api/getAnswerUserInfo", r -> obj("live", live(s), "level", s.level, "gold", s.gold,
                "money", yuan(s.money)));
        b.route("api/answer", r -> {
            boolean right = r.need("questions_id").equals(String.valueOf(s.level));
            // a level passed by a video uses one of the day's skips
            boolean video = "1".equals(r.str("video"));
            ApiException.check(!video || skipsLeft(s) > 0, ApiException.FORBIDDEN, "今日机会已用完");
            answered(s, right);
            if (video) {
                GoldRoutes.count(s, "skip");
            }
            return answerResult(s, right);
        });
        // The idiom answer page (IdiomAnswerPresenter): the level whose board the user has filled.
        b.route("api/postAnswer", r -> {
            boolean right = r.needNum("level") == s.level;
            answered(s, right);
            return answerResult(s, right);
        });
        b.route("api/answerConfig", r -> obj("red_every", RED_EVERY, "max_lives", UserState.MAX_LIVES,
                "life_recover_seconds", UserState.LIFE_RECOVER_SECONDS));
        b.route("api/addLife", r -> {
            s.recoverLives();
            ApiException.check(s.lives < UserState.MAX_LIVES, ApiException.CONFLICT, "体力已满");
            s.lives++;
            if (s.lives == UserState.MAX_LIVES) {
                s.lifeSpentAt = 0;
            }
            return live(s);
        });
        b.route("getuserlive", r -> {
            ApiException.check(!s.today().equals(s.freeLivesTaken), ApiException.CONFLICT, "今日免费体力已领取");
            s.freeLivesTaken = s.today();
            s.lives = UserState.MAX_LIVES;
            s.lifeSpentAt = 0;
            return live(s);
        });
        Backend.Route passRed = r -> {
            int passLevel = r.num("pass_level", s.level - 1);
            ApiException.check(passLevel > 0 && passLevel < s.level, ApiException.FORBIDDEN, "未通过该关");
            int block = passLevel / RED_EVERY * RED_EVERY;
            ApiException.check(block > 0, ApiException.FORBIDDEN, "再闯" + (RED_EVERY - passLevel % RED_EVERY) + "关可领红包");
            ApiException.check(s.levelReds.add(block), ApiException.CONFLICT, "红包已领取");
            double red = 0.05 + 0.01 * (block / RED_EVERY);
            s.addMoney(red, "闯关红包");
            // the cash packet dialog shows "gold" as the packet's yuan
            return obj("red", yuan(red), "balance", yuan(s.money), "red_msg", "第" + block + "关红包", "gold", yuan(red));
        };
        b.route("api/passRed", passRed);
        // The idiom answer page's level red packet (IdiomAnswerPresenter): the last level block passed.
        b.route("api/requestAnswerKingRed", passRed);
        // A quick pass reveals the blanks; the page then submits the filled board as its answer.
        b.route("api/fastAdPass", r -> {
            ApiException.check(fastPassesLeft(s) > 0, ApiException.FORBIDDEN, "快速过关次数已用完");
            s.fastPasses++;
            return obj("level", s.level, "fastNum", fastPassesLeft(s));
        });
        b.route("api/answerBack", r -> answerBack(s));
        b.route("chuangguan/userindex", r -> obj("ctivity_rules_link", "http://127.0.0.1/rules.html",
                "level", s.level, "lives", s.lives, "money", yuan(s.money), "gold", s.gold,
                "bmCgStatus", bmCgStatus(s), "bind_wx", s.wxBound(), "bind_zfb", s.aliBound(),
                "bind_ali", s.aliBound()));
        b.route("chuangguan/getcgresult", r -> obj("level", s.level, "cgNum", s.level - 1, "answered", s.answered,
                "right", s.rightAnswers, "wrong", s.wrongAnswers, "money", yuan(s.money), "gold", s.gold,
                "finish", s.level > IDIOMS.length));
        b.route("chuangguan/broadcast", r -> {
            List<String> lines = new ArrayList<>();
            for (UserState.Withdraw w : s.withdraws) {
                lines.add(s.nickname + " 提现了" + yuan(w.money) + "元");
            }
            lines.add(s.nickname + " 闯到了第" + s.level + "关");
            return obj("broadcastList", lines);
        });
        b.route("Ranking/getRank", r -> rank(s));
        b.route("chuangguan/baoming", r -> {
            ApiException.check(!s.signedUpActivity, ApiException.CONFLICT, "已报名");
            s.signedUpActivity = true;
            return obj("bm_is_success", "1", "msg", "报名成功");
        });
        b.route("api/requestRedList", r -> {
            JsonArray list = new JsonArray();
            for (int i = 1; i <= 6; i++) {
                int level = i * RED_EVERY;
                list.add(obj("index", i, "level", level,
                        // As the result page reads it: 1 can be opened, 0 opened or not reached yet.
                        "status", s.level > level && !s.levelReds.contains(level) ? 1 : 0));
            }
            return obj("list", list);
        });
        // AnswerPageBean of the idiom answer page: lives and the level red packets passed but not opened.
        b.route("api/answerIdiomPage", r -> obj("live", live(s), "remove_red_num", redsLeft(s), "withdrawalLimit", "0.30"));
        // A level red packet picked on the older result page by its index (the index-th block of RED_EVERY levels).
        b.route("api/openRed", r -> {
            int block = r.needNum("index") * RED_EVERY;
            ApiException.check(block > 0 && block < s.level, ApiException.FORBIDDEN, "未通过第" + block + "关");
            ApiException.check(s.levelReds.add(block), ApiException.CONFLICT, "红包已领取");
            double red = 0.05 + 0.01 * (block / RED_EVERY);
            s.addMoney(red, "闯关红包");
            return obj("red", yuan(red), "balance", yuan(s.money), "red_msg", "第" + block + "关红包", "gold", "0");
        });
        PlayRoutes.register(b, s);
        AnswerLotteryRoutes.register(b, s);
        AnswerPlayRoutes.register(b, s);
    }

    /**
     * AnswerBackBean: the prompt shown once a day when the player leaves; p picks it: 4 sign in
     * (not signed today), 5 open notifications with the time to the next life ("mm:ss"), 3 watch
     * a video (a withdrawal is near), 2 the lottery.
     */
    private static JsonObject answerBack(UserState s) {
        boolean show = s.takeOncePerDay("answerBack");
        double[] next = nextRule(s);
        int toNext = next == null ? Integer.MAX_VALUE : (int) next[2] - (s.level - 1);
        int p;
        String title;
        String sub;
        if (!s.signedToday("answer")) {
            p = 4;
            title = "今日还未签到";
            sub = "签到可领能量+" + UserState.signGold(s.signCycleToday("answer"));
        } else if (s.lives < UserState.MAX_LIVES && !"1".equals(s.settings.get("notify"))) {
            int left = s.nextLifeSeconds();
            p = 5;
            title = String.format("体力恢复还需 %02d:%02d", left / 60, left % 60);
            sub = "打开通知，体力恢复时提醒你";
        } else if (toNext <= 3) {
            p = 3;
            title = "再闯" + toNext + "关即可提现";
            sub = "看视频可直接过关";
        } else {
            p = 2;
            title = "还有抽奖机会";
            sub = "去抽奖领金币";
        }
        return obj("outres", obj("is_show", show ? 1 : 0, "p", p,
                "tip_obj", obj("date", s.today().toString(), "title_msg", title, "title_msg_sub", sub)));
    }

    static String idiom(int level) {
        return IDIOMS[(level - 1) % IDIOMS.length];
    }

    /** Index of the blank character of a level's idiom. */
    static int blank(int level) {
        return (level * 7) % 4;
    }

    static String missing(int level) {
        return String.valueOf(idiom(level).charAt(blank(level)));
    }

    /** An answer spends a life (none during the prize wheel's sprint); a right one passes the level. */
    static void answered(UserState s, boolean right) throws ApiException {
        s.recoverLives();
        boolean sprint = AnswerLotteryRoutes.sprint(s) > 0;
        ApiException.check(sprint || s.lives > 0, ApiException.FORBIDDEN, "体力不足");
        s.answered++;
        if (!sprint) {
            s.spendLife();
        }
        if (right) {
            s.rightAnswers++;
            s.progress("答对");
            advance(s);
        } else {
            s.wrongAnswers++;
        }
    }

    static void advance(UserState s) {
        s.level++;
        for (UserState.Task t : s.tasks.values()) {
            if (t.name.startsWith("闯过")) {
                t.progress = Math.min(t.need, s.level - 1);
            }
        }
    }

    static JsonObject live(UserState s) {
        s.recoverLives();
        return obj("lives", s.lives, "next_live_time", s.nextLifeSeconds());
    }

    private static JsonObject answerResult(UserState s, boolean right) {
        int passed = s.level - 1;
        double[] next = nextRule(s);
        double[] target = ruleReached(s);
        return obj("right", right, "finishCg", passed >= IDIOMS.length, "user_live", live(s),
                "withdraw_rule_msg", next == null ? "" : "再闯" + (int) (next[2] - passed) + "关可提现" + yuan(next[1]) + "元",
                "level_rate_start", passed % RED_EVERY == 0 && passed > 0 ? RED_EVERY : passed % RED_EVERY,
                "level_rate_end", RED_EVERY,
                "withdraw_rate_start", target == null ? 0 : passed, "withdraw_rate_end", target == null ? 0 : (int) target[2],
                "level_video_switch", 0, "question_red_record", s.levelReds.contains(passed / RED_EVERY * RED_EVERY),
                "is_first_get_question_red", s.levelReds.isEmpty());
    }

    static double[] nextRule(UserState s) {
        for (double[] rule : WithdrawRoutes.LEVEL_RULES) {
            if (s.level - 1 < rule[2]) {
                return rule;
            }
        }
        return null;
    }

    /** The withdraw rule the progress bar runs to: the next one, or the one whose level was just reached. */
    private static double[] ruleReached(UserState s) {
        for (double[] rule : WithdrawRoutes.LEVEL_RULES) {
            if (s.level - 1 <= rule[2]) {
                return rule;
            }
        }
        return null;
    }

    /** 1 the limited activity is offered ({@link #CHALLENGE_DAYS} days from registration), 2 signed up, 0 over. */
    static int bmCgStatus(UserState s) {
        String end = LocalDateTime.parse(s.regTime, UserState.TIME).plusDays(CHALLENGE_DAYS).format(UserState.TIME);
        return s.signedUpActivity ? 2 : s.now().compareTo(end) < 0 ? 1 : 0;
    }

    static int fastPassesLeft(UserState s) {
        return Math.max(0, FAST_PASSES - s.fastPasses);
    }

    /** Free refills of the lives left today (getuserlive). */
    static int freeLivesLeft(UserState s) {
        return s.today().equals(s.freeLivesTaken) ? 0 : 1;
    }

    static int skipsLeft(UserState s) {
        return SKIPS_PER_DAY - GoldRoutes.counted(s, "skip");
    }

    /** Level red packets passed but not opened. */
    static int redsLeft(UserState s) {
        int left = 0;
        for (int level = RED_EVERY; level < s.level; level += RED_EVERY) {
            left += s.levelReds.contains(level) ? 0 : 1;
        }
        return left;
    }

    /** Seconds left of the challenge, which runs {@link #CHALLENGE_DAYS} days from the first question. */
    static int challengeSeconds(UserState s) {
        long start = Long.parseLong(s.settings.computeIfAbsent("answer.cgStart", k -> String.valueOf(s.nowMillis())));
        long left = start + CHALLENGE_DAYS * 24L * 3600 * 1000 - s.nowMillis();
        return (int) Math.max(0, left / 1000);
    }

    /** QuestionIdiomBean of the current level. */
    private static JsonObject question(UserState s) {
        int level = s.level;
        String idiom = idiom(level);
        int blank = blank(level);
        JsonArray chars = new JsonArray();
        JsonArray grids = new JsonArray();
        for (int i = 0; i < 4; i++) {
            String c = String.valueOf(idiom.charAt(i));
            chars.add(c);
            grids.add(obj("id", ROW * 9 + 2 + i, "idiom", i == blank ? "" : c, "rightKey", c, "space", i == blank));
        }
        List<String> choices = new ArrayList<>();
        choices.add(missing(level));
        Random random = new Random(level);
        while (choices.size() < 4) {
            String other = idiom(1 + random.nextInt(IDIOMS.length));
            String c = String.valueOf(other.charAt(random.nextInt(4)));
            if (!choices.contains(c)) {
                choices.add(c);
            }
        }
        Collections.shuffle(choices, random);
        double[] next = nextRule(s);
        double[] target = ruleReached(s);
        JsonObject gk = obj("gkNum", level, "gkStatus", 0, "withdraMsg", next == null ? "" : yuan(next[1]) + "元",
                "currentGk", level);
        return obj("questions", obj("id", level, "question_num", level, "answer_str", choices,
                        "idiom", Collections.singletonList(obj("chars", chars, "grids", grids, "complete", false,
                                "hasSpace", true))),
                "live", live(s), "user_profile", obj("close_red_num", 0),
                "cgInfo", obj("remainingTime", challengeSeconds(s), "partTime", AnswerLotteryRoutes.sprint(s),
                        "partTimeMax", AnswerLotteryRoutes.SPRINT_SECONDS, "cj_surplus_count", AnswerLotteryRoutes.drawsLeft(s),
                        "cj_cd_time", AnswerLotteryRoutes.cooldown(s), "sjjsb_time", AnswerLotteryRoutes.speedUp(s), "fastNum", fastPassesLeft(s),
                        "isSign", s.signedToday("answer") ? 1 : 0,
                        "distanceGk", next == null ? 0 : (int) next[2] - (level - 1), "cgNum", level - 1,
                        "cashMoney", next == null ? "0" : yuan(next[1]), "is_disable", s.lives <= 0,
                        "disable_msg", s.lives <= 0 ? "体力不足" : "",
                        "adReward", obj("cgLookSkipCd", 0, "cgLookSkipDayNum", skipsLeft(s), "gqNum", 1), "gkList", Collections.singletonList(gk)),
                "level_rate_start", (level - 1) % RED_EVERY, "level_rate_end", RED_EVERY,
                "withdraw_rate_start", level - 1, "withdraw_rate_end", target == null ? 0 : (int) target[2],
                "withdraw_rule_num", next == null ? 0 : (int) next[2],
                "withdraw_rule_money", next == null ? "0" : yuan(next[1]), "withdrawal_limit", "0.30",
                "remove_red_num", redsLeft(s), "user_flow_Nums", 0, "level_video_switch", 0,
                "question_red_record", false, "is_first_get_question_red", s.levelReds.isEmpty(), "ti_li_url", "");
    }

    /** RankBean.Result: the user among generated players, by level and by gold. */
    private static JsonObject rank(UserState s) {
        List<JsonObject> byLevel = new ArrayList<>();
        List<JsonObject> byGold = new ArrayList<>();
        Random random = new Random(42);
        int userLevelRank = 1;
        int userGoldRank = 1;
        for (int i = 0; i < 10; i++) {
            int level = 100 - i * 9 - random.nextInt(5);
            int gold = 50000 - i * 4500 - random.nextInt(500);
            if (level >= s.level) {
                userLevelRank++;
            }
            if (gold >= s.gold) {
                userGoldRank++;
            }
            byLevel.add(obj("pic", "", "uname", "玩家" + (1001 + i), "guan", "第" + level + "关", "gold", String.valueOf(gold)));
            byGold.add(obj("pic", "", "uname", "玩家" + (1001 + i), "guan", "第" + level + "关", "gold", String.valueOf(gold)));
        }
        JsonObject me = obj("pic", s.avatar, "uname", s.nickname, "guan", "第" + (s.level - 1) + "关",
                "gold", String.valueOf(s.gold));
        JsonObject levelMe = me.deepCopy();
        levelMe.addProperty("rank", userLevelRank);
        JsonObject goldMe = me.deepCopy();
        goldMe.addProperty("rank", userGoldRank);
        return obj("level_user_rank", levelMe, "user_gold_rank", goldMe, "level_list", byLevel, "gold_list", byGold);
    }
}
