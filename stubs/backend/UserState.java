// Stand-in for the app's server (can't be had here): a small HTTP server on 127.0.0.1 that keeps the user's state.
package backend;

import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

/**
 * Everything the server knows of its one user, kept in memory. Routes read and change it while
 * holding its lock (the Backend takes it around each route). Money is in yuan; gold converts at
 * {@link #GOLD_PER_YUAN}.
 */
public class UserState {

    public static final int GOLD_PER_YUAN = 10000;
    public static final int MAX_LIVES = 5;
    /** Seconds until a spent life comes back. */
    public static final int LIFE_RECOVER_SECONDS = 600;
    public static final int SIGN_CYCLE_DAYS = 7;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A task of the task lists: its reward, how far it is and whether its reward was taken. */
    public static class Task {
        public final int id;
        public final String name;
        /** "daily", "home" (home page only), "game" (new-user game tasks), "cg" (challenge game tasks), "header" */
        public final String kind;
        public final int gold;
        public final double money;
        public final int need;
        public int progress;
        public boolean rewarded;

        Task(int id, String name, String kind, int gold, double money, int need) {
            this.id = id;
            this.name = name;
            this.kind = kind;
            this.gold = gold;
            this.money = money;
            this.need = need;
        }

        public boolean done() {
            return progress >= need;
        }
    }

    /** A withdrawal the user asked for. */
    public static class Withdraw {
        public final String id;
        public final double money;
        /** 1 WeChat, 2 Alipay */
        public final int payType;
        public final String title;
        public final String time;
        public String status = "已到账";

        Withdraw(String id, double money, int payType, String title, String time) {
            this.id = id;
            this.money = money;
            this.payType = payType;
            this.title = title;
            this.time = time;
        }
    }

    /** A gold or money income. */
    public static class Income {
        public final String title;
        public final int gold;
        public final double money;
        public final String time;

        Income(String title, int gold, double money, String time) {
            this.title = title;
            this.gold = gold;
            this.money = money;
            this.time = time;
        }
    }

    private Clock clock = Clock.systemDefaultZone();
    private int nextId = 1000;

    // account
    public String uid;
    public String token;
    public String nickname = "游客";
    public String avatar = "";
    public String regTime;
    public boolean fresh = true;

    // wallet
    public int gold;
    public double money;
    /** Risk level of the account's withdrawals: 2 blocks them (with riskTips), 0 lets them through. */
    public int risk;
    public String riskTips = "";
    /** The status a new withdrawal gets: 已到账 (paid at once), or 审核中 while the server holds it for review. */
    public String withdrawStatus = "已到账";

    // bindings
    public String wxOpenid;
    public String wxUnionid;
    public String wxNickname;
    public String wxHeadimgurl;
    public String wxSex;
    public String wxProvince;
    public String wxCity;
    public String aliUserId;
    public String aliOpenId;
    public String phone;
    /** Last code sent by SMS, per phone. */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** WeChat codes handed to sns/oauth2/access_token: access token per code. */
    public final Map<String, String> wxTokens = new LinkedHashMap<>();

    // sign-in: signed dates per kind ("home", "answer")
    public final Map<String, TreeSet<LocalDate>> signs = new LinkedHashMap<>();

    // tasks, by id
    public final Map<Integer, Task> tasks = new LinkedHashMap<>();

    // idiom quiz
    public int lives = MAX_LIVES;
    public long lifeSpentAt;
    public int level = 1;
    public int answered;
    public int rightAnswers;
    public int wrongAnswers;
    public LocalDate freeLivesTaken;
    /** Levels whose red packet was taken. */
    public final TreeSet<Integer> levelReds = new TreeSet<>();
    public boolean signedUpActivity;
    public int fastPasses;

    // withdrawals and incomes, newest last
    public final List<Withdraw> withdraws = new ArrayList<>();
    public final List<Income> incomes = new ArrayList<>();
    /** Crash reports the app uploaded, as their JSON text. */
    public final List<String> crashReports = new ArrayList<>();
    /** Ad show/click reports (eCPM), as the fields the app sent. */
    public final List<Map<String, String>> adReports = new ArrayList<>();

    /** Gold of pending reward orders (order no / did -> gold), for doubling. */
    public final Map<String, Integer> goldOrders = new LinkedHashMap<>();
    /** One-time rewards already taken (key -> date taken). */
    public final Map<String, LocalDate> taken = new LinkedHashMap<>();

    // settings and config
    public final Map<String, String> settings = new LinkedHashMap<>();
    public final Map<String, Object> appConfig = new LinkedHashMap<>();
    public final Map<String, String> adIds = new LinkedHashMap<>();
    /** On (1) or off (0) per ad slot of {@link #adIds}, and per ad place (everytimecp: an interstitial on each resume). */
    public final Map<String, Integer> adSwitches = new LinkedHashMap<>();
    public String appVersion = "1.0.0";
    public int appVersionCode = 1;

    public UserState() {
        newAccount();
        appConfig.put("adSwitch", 1);
        appConfig.put("toolSwitch", 1);
        appConfig.put("redSwitch", 0);
        appConfig.put("adHeGui", 0);
        appConfig.put("shop_switch", 0);
        appConfig.put("rewardGoldAdSwitch", 0);
        appConfig.put("red_need_news_num", 3);
        appConfig.put("useTestAd", false);
        appConfig.put("is_guide", "1");
        appConfig.put("videoTextTipsSwitch", 1);
        appConfig.put("app_cp_cd_time", 60);
        appConfig.put("nuser_double_red_packet", 1);
        appConfig.put("ssp_cp_rate", 0);
        appConfig.put("ssp_cp_switch", false);
        appConfig.put("useRewardSdkCache", false);
        appConfig.put("cd_reward_ad", true);
        appConfig.put("rta_is_tx", false);
        appConfig.put("zfb_rta_switch", false);
        appConfig.put("is_rta_target", false);
        appConfig.put("rta_money", 1.0f);
        appConfig.put("splashScreenPicUrl", "");
        appConfig.put("yiDunOneClickBusinessId", "");
        adIds.put("splash", "887000001");
        adIds.put("reward_video", "945000001");
        adIds.put("full_video", "946000001");
        adIds.put("banner", "947000001");
        adIds.put("native", "948000001");
        adIds.put("draw", "949000001");
        for (String slot : adIds.keySet()) {
            adSwitches.put(slot, 1);
        }
        adSwitches.put("everytimecp", 1);
    }

    /** Starts over with a new account (first start, or after clearUser). */
    public void newAccount() {
        uid = String.valueOf(100000 + (int) (Math.random() * 900000));
        token = UUID.randomUUID().toString().replace("-", "");
        nickname = "游客" + uid.substring(uid.length() - 4);
        avatar = "";
        regTime = now();
        fresh = true;
        gold = 0;
        money = 0;
        wxOpenid = wxUnionid = wxNickname = wxHeadimgurl = wxSex = wxProvince = wxCity = null;
        aliUserId = aliOpenId = phone = null;
        smsCodes.clear();
        signs.clear();
        tasks.clear();
        lives = MAX_LIVES;
        lifeSpentAt = 0;
        level = 1;
        answered = rightAnswers = wrongAnswers = 0;
        freeLivesTaken = null;
        levelReds.clear();
        signedUpActivity = false;
        fastPasses = 0;
        withdraws.clear();
        incomes.clear();
        goldOrders.clear();
        taken.clear();
        settings.clear();
        // the daily withdraw tasks, by the rule ids the task pages route: 1 the idiom quiz, 2 the
        // video tab (the home page's only), 3 the red envelope rain's rounds, 4 the red envelopes
        // caught in it, 6 the nine-cell lottery (the task tab's only)
        addTask(1, "答对10题", "daily", 0, 0.5, 10);
        addTask(2, "观看5个视频", "home", 0, 0.3, 5);
        addTask(3, "红包雨", "daily", 0, 0.3, PlayRoutes.RAIN_ROUNDS);
        addTask(4, "抢30个红包", "daily", 0, 0.2, 30);
        addTask(6, "幸运抽奖3次", "daily", 0, 0.2, 3);
        addTask(11, "闯过5关", "game", 0, 0.3, 5);
        addTask(12, "闯过20关", "game", 0, 1.0, 20);
        addTask(13, "邀请好友", "game", 0, 0.5, 1);
        addTask(14, "闯过10关", "cg", 0, 0.5, 10);
        addTask(15, "闯过15关", "cg", 0, 0.8, 15);
        addTask(16, "闯关提现1次", "game", 0, 0.3, 1);
        addTask(21, "走路领金币", "header", 100, 0, 1);
    }

    private void addTask(int id, String name, String kind, int gold, double money, int need) {
        tasks.put(id, new Task(id, name, kind, gold, money, need));
    }

    // ------------------------------------------------------------------ time

    public void setClock(Clock clock) {
        this.clock = clock;
    }

    public LocalDate today() {
        return LocalDate.now(clock);
    }

    public long nowMillis() {
        return clock.millis();
    }

    public String now() {
        return LocalDateTime.now(clock).format(TIME);
    }

    public String nextId(String prefix) {
        return prefix + (++nextId);
    }

    // ------------------------------------------------------------------ wallet

    /** Adds gold (and the income record); returns the gold added. */
    public int addGold(int amount, String title) {
        gold += amount;
        incomes.add(new Income(title, amount, 0, now()));
        return amount;
    }

    public void addMoney(double amount, String title) {
        money = round(money + amount);
        incomes.add(new Income(title, 0, amount, now()));
    }

    /** Money the gold is worth. */
    public double goldMoney() {
        return round((double) gold / GOLD_PER_YUAN);
    }

    /** Lowers the balance by a withdrawal and records it; refuses a short balance or missing binding. */
    public Withdraw withdraw(double amount, int payType, String title) throws ApiException {
        ApiException.check(amount > 0, ApiException.BAD_REQUEST, "提现金额不正确");
        ApiException.check(payType != 2 || aliUserId != null, ApiException.FORBIDDEN, "请先绑定支付宝");
        ApiException.check(payType == 2 || wxOpenid != null, ApiException.FORBIDDEN, "请先绑定微信");
        if (money + 1e-9 < amount && round(money + goldMoney()) + 1e-9 >= amount) {
            // the gold makes up the shortfall: change it into money first
            int needGold = (int) Math.ceil((amount - money) * GOLD_PER_YUAN - 1e-6);
            gold -= needGold;
            money = round(money + (double) needGold / GOLD_PER_YUAN);
        }
        ApiException.check(money + 1e-9 >= amount, ApiException.FORBIDDEN, "余额不足");
        money = round(money - amount);
        Withdraw w = new Withdraw(nextId("TX"), round(amount), payType, title, now());
        w.status = withdrawStatus;
        withdraws.add(w);
        return w;
    }

    public static double round(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    /** A withdrawal asks for the captcha until one is passed that day. */
    public boolean captchaDue() {
        return !today().equals(taken.get("captcha"));
    }

    /** A withdrawal asks for the phone check until a phone is bound. */
    public boolean phoneDue() {
        return phone == null;
    }

    public boolean wxBound() {
        return wxOpenid != null;
    }

    public boolean aliBound() {
        return aliUserId != null;
    }

    // ------------------------------------------------------------------ sign-in

    public TreeSet<LocalDate> signs(String kind) {
        return signs.computeIfAbsent(kind, k -> new TreeSet<>());
    }

    public boolean signedToday(String kind) {
        return signs(kind).contains(today());
    }

    /** Days signed in a row up to today (or up to yesterday when today is not signed yet). */
    public int signStreak(String kind) {
        TreeSet<LocalDate> days = signs(kind);
        LocalDate d = days.contains(today()) ? today() : today().minusDays(1);
        int n = 0;
        while (days.contains(d)) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    /** Day of the 7-day cycle that today is (1..7). */
    public int signCycleToday(String kind) {
        int streak = signStreak(kind);
        int before = signedToday(kind) ? streak - 1 : streak;
        return before % SIGN_CYCLE_DAYS + 1;
    }

    /** Gold of a sign-in day of the cycle. */
    public static int signGold(int day) {
        return day == SIGN_CYCLE_DAYS ? 1000 : 100 * day;
    }

    /** Signs today in; refuses a second sign-in the same day. Returns the cycle day signed. */
    public int signIn(String kind) throws ApiException {
        ApiException.check(!signedToday(kind), ApiException.CONFLICT, "今天已经签到过了");
        int day = signCycleToday(kind);
        signs(kind).add(today());
        return day;
    }

    // ------------------------------------------------------------------ lives

    /** Brings back lives whose recovery time has passed. */
    public void recoverLives() {
        while (lives < MAX_LIVES && lifeSpentAt > 0 && nowMillis() - lifeSpentAt >= LIFE_RECOVER_SECONDS * 1000L) {
            lives++;
            lifeSpentAt = lives < MAX_LIVES ? lifeSpentAt + LIFE_RECOVER_SECONDS * 1000L : 0;
        }
    }

    public void spendLife() {
        recoverLives();
        if (lives > 0) {
            if (lives == MAX_LIVES || lifeSpentAt == 0) {
                lifeSpentAt = nowMillis();
            }
            lives--;
        }
    }

    /** Seconds until the next life comes back, 0 when lives are full. */
    public int nextLifeSeconds() {
        recoverLives();
        if (lives >= MAX_LIVES || lifeSpentAt == 0) {
            return 0;
        }
        long left = LIFE_RECOVER_SECONDS * 1000L - (nowMillis() - lifeSpentAt);
        return (int) Math.max(0, (left + 999) / 1000);
    }

    /** Counts progress on the tasks of a kind whose name contains the word. */
    public void progress(String word) {
        progress(word, 1);
    }

    /** Counts n steps of progress on the tasks whose name contains the word. */
    public void progress(String word, int n) {
        for (Task t : tasks.values()) {
            if (t.name.contains(word)) {
                t.progress = Math.min(t.need, t.progress + n);
            }
        }
    }

    /** A one-time reward per key and day: false when already taken today. */
    public boolean takeOncePerDay(String key) {
        if (today().equals(taken.get(key))) {
            return false;
        }
        taken.put(key, today());
        return true;
    }

    /** A one-time reward per key ever: false when already taken. */
    public boolean takeOnce(String key) {
        if (taken.containsKey(key)) {
            return false;
        }
        taken.put(key, today());
        return true;
    }
}
