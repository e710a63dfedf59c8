/*
 * Repeating task that checks through FrequencyChecker whether eventName is allowed for the
 * session, and turns off AppLog's verification for that event after more than three refusals in a
 * row. execute always returns true, with a 1000 ms interval and a single 1000 ms retry delay.
 */
package unnamed;

import com.apm.applog.AppLog;

/**
 * 数据校验任务
 */
public class RangersEventVerifyTask extends AdRequestResult {
    public final EventSession session;
    public final String eventName;
    public int failCount = 0;
    public final AppLog appLog;

    public RangersEventVerifyTask(EventSession session, String eventName) {
        super(session);
        this.eventName = eventName;
        this.session = session;
        // The AppLog instance is resolved once, from the session host's context.
        this.appLog = AppLog.getInstance(session.host.getContext());
    }

    @Override
    public boolean execute() {
        boolean allowed = FrequencyChecker.isAllowed(session, null, eventName);
        if (!allowed) {
            // A pass resets the count to 0, so the fourth consecutive refusal (count 4) disables
            // verification, and each further refusal disables it again.
            failCount++;
        } else {
            failCount = 0;
        }
        if (failCount > 3) {
            appLog.setRangersEventVerifyEnable(false, eventName);
        }
        return true;
    }

    @Override
    public String getTag() {
        return "RangersEventVerify";
    }

    @Override
    public long getIntervalMs() {
        return 1000;
    }

    @Override
    public long[] getRetryDelays() {
        return new long[]{1000};
    }

    @Override
    public boolean isRetryable() {
        return true;
    }
}
