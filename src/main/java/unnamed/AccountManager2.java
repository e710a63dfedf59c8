/*
 * A lazily created process-wide singleton whose methods all synchronise on the instance, so the
 * credentials, the stored registration and its expiry are read and changed together.
 * getAccountInfo falls back to the SDK's DevInfo values when no account was set. setAdResult turns
 * the record's lifetime into a deadline on the elapsedRealtime clock, and getAccessToken checks
 * that deadline on every read.
 */
package unnamed;

import android.os.SystemClock;

import com.bytedance.sdk.dp.core.DevInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the content SDK's account: the partner credentials requests are signed with and the
 * access token the server handed out at registration (see AdLoader / AdPreloadLimiter).
 */
public class AccountManager2 {
    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile AccountManager2 instance;

    private AccountInfo accountInfo;
    private AdResult adResult;
    /**
     * elapsedRealtime at which the current token expires; 0 while there is none.
     */
    private long expireAt;

    private AccountManager2() {
    }

    public static AccountManager2 getInstance() {
        if (instance == null) {
            synchronized (AccountManager2.class) {
                if (instance == null) {
                    instance = new AccountManager2();
                }
            }
        }
        return instance;
    }

    /**
     * The account credentials; until set explicitly they come from the SDK init values (partner
     * and secure key in DevInfo).
     */
    public synchronized AccountInfo getAccountInfo() {
        // The DevInfo values are copied once. A later change to them is not seen until
        // setAccountInfo(null) clears the cached info.
        if (accountInfo == null) {
            AccountInfo info = new AccountInfo();
            info.setPartnerId(DevInfo.sPartner);
            info.setSecret(DevInfo.sSecureKey);
            accountInfo = info;
        }
        return accountInfo;
    }

    public synchronized void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    /**
     * Stores a successful registration; its record carries the token and its lifetime in seconds.
     */
    public synchronized void setAdResult(AdResult result) {
        this.adResult = result;
        FileRecord record = result == null ? null : result.getData();
        if (record != null && record.getTimestamp() > 0) {
            // For example, a lifetime of 7200 s stored when elapsedRealtime is 10,000 ms gives a
            // deadline of 7,210,000 ms. This clock does not jump with wall-clock changes and keeps
            // counting during sleep.
            expireAt = SystemClock.elapsedRealtime() + record.getTimestamp() * 1000L;
        } else {
            // A missing record, or a lifetime of 0 or less, leaves no deadline, so a stored token
            // then never expires.
            expireAt = 0;
        }
    }

    /**
     * The current access token, or null when none was registered or it has expired.
     */
    public synchronized String getAccessToken() {
        if (adResult == null || adResult.getData() == null) {
            return null;
        }
        // From the deadline on, the token is no longer returned, although adResult itself is kept.
        if (expireAt > 0 && SystemClock.elapsedRealtime() >= expireAt) {
            return null;
        }
        return adResult.getData().getName();
    }

    /**
     * The user id the token was issued to, or null.
     */
    public synchronized String getUserId() {
        return adResult == null || adResult.getData() == null ? null : adResult.getData().getPath();
    }

    /**
     * Partner credentials sent with the token registration.
     */
    public static class AccountInfo {
        private String secret;
        private String partnerId;
        /**
         * Created empty with each AccountInfo and handed out live, so callers add fields to this
         * map directly.
         */
        private final Map<String, Object> extraParams = new HashMap<>();

        public String getSecret() {
            return secret;
        }

        public void setSecret(String secret) {
            this.secret = secret;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        /**
         * Extra form fields of the registration; values are sent as strings.
         */
        public Map<String, Object> getExtraParams() {
            return extraParams;
        }
    }
}
