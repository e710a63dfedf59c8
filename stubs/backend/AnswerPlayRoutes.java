// Stand-in for the app's server (can't be had here): the answer king and the guess-idiom plays.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static backend.Json.obj;
import static backend.Json.yuan;

/**
 * The answer king: one question after another, each the missing character of an idiom of
 * {@link QuizRoutes#IDIOMS}; a right answer pays {@link #KING_GOLD} gold, and every
 * {@link #KING_RED_EVERY} right answers earn a red packet to open. The guess idiom: an idiom with
 * two characters hidden, four idioms to pick from; after each answer the next question opens
 * {@link #GUESS_WAIT_SECONDS} later, and the rankings count the right answers of the day and in all.
 */
final class AnswerPlayRoutes {

    static final int KING_GOLD = 20;
    static final int KING_RED_EVERY = 3;
    static final int GUESS_GOLD = 30;
    static final int GUESS_WAIT_SECONDS = 5;

    private AnswerPlayRoutes() {
    }

    static void register(Backend b, UserState s) {
        b.route("api/answerKingPage", r -> {
            int page = num(s, "king.page", 1);
            String idiom = QuizRoutes.idiom(page);
            int blank = QuizRoutes.blank(page);
            Set<String> options = new LinkedHashSet<>();
            for (int i = 0; options.size() < 4; i += 7) {
                options.add(String.valueOf(QuizRoutes.idiom(page + i).charAt(blank)));
            }
            return obj("page", page, "question", "「" + idiom.substring(0, blank) + "_" + idiom.substring(blank + 1)
                            + "」中空缺的字是？", "options", rotate(new ArrayList<>(options), page),
                    "right_num", num(s, "king.right", 0), "red_need", KING_RED_EVERY - num(s, "king.right", 0) % KING_RED_EVERY,
                    "red_num", kingRedsLeft(s));
        });
        b.route("api/answerKing", r -> {
            int page = num(s, "king.page", 1);
            ApiException.check(r.needNum("page") == page, ApiException.CONFLICT, "题目已更新");
            String answer = QuizRoutes.missing(page);
            boolean right = answer.equals(r.need("answer"));
            s.settings.put("king.page", String.valueOf(page + 1));
            int gold = 0;
            if (right) {
                s.settings.put("king.right", String.valueOf(num(s, "king.right", 0) + 1));
                s.progress("答对");
                gold = s.addGold(KING_GOLD, "答题王奖励");
            }
            return obj("right", right, "answer", answer, "gold", gold);
        });
        b.route("api/openAnswerKingRed", r -> {
            ApiException.check(kingRedsLeft(s) > 0, ApiException.FORBIDDEN, "答对" + KING_RED_EVERY + "题可开红包");
            int opened = num(s, "king.reds", 0) + 1;
            double red = UserState.round(0.1 + 0.01 * opened);
            s.addMoney(red, "答题王红包");
            s.settings.put("king.reds", String.valueOf(opened));
            s.settings.put("king.lastRed", yuan(red));
            return obj("red", yuan(red), "balance", yuan(s.money), "red_msg", "第" + opened + "个答题王红包", "gold", "0");
        });
        b.route("api/answerKingRedRecord", r -> {
            String last = s.settings.get("king.lastRed");
            ApiException.check(last != null, ApiException.NOT_FOUND, "还没有开过红包");
            return obj("red", last, "balance", yuan(s.money), "red_msg", "第" + num(s, "king.reds", 0) + "个答题王红包",
                    "gold", "0");
        });
        b.route("api/guessIdiomPage", r -> {
            long left = Long.parseLong(s.settings.getOrDefault("guess.openAt", "0")) - s.nowMillis();
            return obj("countdown", (int) Math.max(0, (left + 999) / 1000),
                    "today", List.of(obj("name", s.nickname, "num", GoldRoutes.counted(s, "guessRight"))),
                    "total", List.of(obj("name", s.nickname, "num", num(s, "guess.right", 0))));
        });
        b.route("api/guessIdiomQuestion", r -> {
            checkGuessOpen(s);
            int index = num(s, "guess.index", 1);
            String idiom = QuizRoutes.idiom(index);
            int blank = QuizRoutes.blank(index);
            StringBuilder hint = new StringBuilder(idiom);
            hint.setCharAt(blank, '_');
            hint.setCharAt((blank + 2) % 4, '_');
            List<String> options = new ArrayList<>();
            for (int offset : new int[]{0, 5, 11, 17}) {
                options.add(QuizRoutes.idiom(index + offset));
            }
            return obj("id", String.valueOf(index), "question", hint.toString(), "options", rotate(options, index));
        });
        b.route("api/guessIdiomAnswer", r -> {
            checkGuessOpen(s);
            int index = num(s, "guess.index", 1);
            ApiException.check(r.need("question_id").equals(String.valueOf(index)), ApiException.CONFLICT, "题目已更新");
            String answer = QuizRoutes.idiom(index);
            boolean right = answer.equals(r.need("answer"));
            s.settings.put("guess.index", String.valueOf(index + 1));
            s.settings.put("guess.openAt", String.valueOf(s.nowMillis() + GUESS_WAIT_SECONDS * 1000L));
            int gold = 0;
            if (right) {
                GoldRoutes.count(s, "guessRight");
                s.settings.put("guess.right", String.valueOf(num(s, "guess.right", 0) + 1));
                gold = s.addGold(GUESS_GOLD, "猜成语奖励");
            }
            return obj("right", right, "answer", answer, "gold", gold);
        });
    }

    private static int num(UserState s, String key, int fallback) {
        return Integer.parseInt(s.settings.getOrDefault(key, String.valueOf(fallback)));
    }

    /** Red packets the answer king's right answers have earned and that are not opened yet. */
    private static int kingRedsLeft(UserState s) {
        return num(s, "king.right", 0) / KING_RED_EVERY - num(s, "king.reds", 0);
    }

    private static void checkGuessOpen(UserState s) throws ApiException {
        ApiException.check(s.nowMillis() >= Long.parseLong(s.settings.getOrDefault("guess.openAt", "0")),
                ApiException.FORBIDDEN, "下一题还未开始");
    }

    /** The options turned by the question's number, so the right one is not always first. */
    private static List<String> rotate(List<String> options, int by) {
        List<String> turned = new ArrayList<>(options.subList(by % options.size(), options.size()));
        turned.addAll(options.subList(0, by % options.size()));
        return turned;
    }
}
