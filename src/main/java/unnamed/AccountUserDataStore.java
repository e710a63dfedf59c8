/*
 * Keeps string key/value pairs as user data on an Android account through AccountManager. Until
 * setAccount supplies an account, writes and reads go to an in-memory pending map instead.
 * setAccount then posts a task to the inherited handler that copies every buffered pair onto the
 * account and empties the map. Removal clears the key from both the buffer and the account, then
 * forwards it to the inherited delegate store.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AccountUserDataStore extends UserDataStore {

    public final AccountManager accountManager;

    /**
     * Null until setAccount is called, and each method checks it to choose between the pending map
     * and the account.
     */
    public Account account;

    public final ConcurrentHashMap<String, String> pending = new ConcurrentHashMap();

    public AccountUserDataStore(Context context) {
        this.accountManager = AccountManager.get(context);
    }

    @Override
    public void put2(String key, String value) {
        // Before an account exists, the pair is buffered so that a later setAccount can copy it
        // over.
        if (account == null) {
            pending.put(key, value);
        } else {
            // With an account, a null key or value is dropped. Removing any buffered copy first
            // means a flush that is still queued will not later write the stale value over this
            // one.
            if (key != null && value != null) {
                pending.remove(key);
                try {
                    this.accountManager.setUserData(this.account, key, value);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    @Override
    public String get2(String key) {
        if (account == null) {
            return pending.get(key);
        } else {
            try {
                return accountManager.getUserData(account, key);
            } catch (Throwable t) {
                t.printStackTrace();
            }
            // A read that throws returns null, the same result as a missing key.
            return null;
        }
    }

    public void setAccount(final Account account) {
        // A null argument is ignored and the current account stays in place.
        if (account != null) {
            this.account = account;
            if (pending != null && pending.size() > 0) {
                // The flush runs later on the handler, writing each buffered entry to the account
                // passed here.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (pending != null && pending.size() > 0 && accountManager != null) {
                                for (Map.Entry<String, String> entry : pending.entrySet()) {
                                    if (entry == null) {
                                        continue;
                                    }
                                    accountManager.setUserData(account, entry.getKey(), entry.getValue());
                                }
                                // Clearing happens only after the whole loop. If setUserData
                                // throws partway, the buffer keeps every entry, including those
                                // already written.
                                pending.clear();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void remove2(String key) {
        if (pending != null && pending.containsKey(key)) {
            pending.remove(key);
        }

        try {
            if (account != null && accountManager != null) {
                // Writing null clears the stored value, and any exception is swallowed.
                accountManager.setUserData(account, key, null);
            }
        } catch (Exception e) {
        }
        // The delegate field is copied to a local so the null check and the call use the same
        // reference.
        UserDataStore delegate = this.delegate;
        if (delegate != null) {
            delegate.remove2(key);
        }

    }
}
