/*
 * Keeps a server-issued AES key and its timestamp, and encrypts or decrypts strings with them.
 * init stores the context and app id, loads any key saved in SpStore, and starts
 * requestEncryptKey. requestEncryptKey fetches a key on the TaskExecutor and flushes the queued
 * KeyCallbacks once the outcome is known. encrypt and decrypt read only the in-memory key fields.
 * init must run before any fetch, because fetchKeyFromServer uses context and appId.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class EncryptUtils {
    private String appId;

    private Context context;

    private String encryptKey = "";

    private long encryptTimestamp = 0;

    /**
     * Counts fetches started. It is compared against 3 and never reset in this class, so after
     * three fetches every later request reports failure at once.
     */
    private int requestCount = 0;

    /**
     * True while a fetch runs. Concurrent requests return early, and the fetch's follow-up call
     * flushes their queued callbacks.
     */
    private boolean requesting = false;

    /**
     * Set after a successful fetch; from then on, requests report success without contacting the
     * server.
     */
    private boolean hasNewestKey = false;

    private final ArrayList<KeyCallback> mCallback = new ArrayList<>();

    @SuppressLint({"LINT_TYPE", "StaticFieldLeak"})
    private static EncryptUtils instance;

    private SecretKeySpec getKeySpec() {
        // The key and IV hash the same two values in opposite orders. Each keeps the first 16
        // characters of DiagnosticUtils.md5's string, lower-cased, as UTF-8 bytes, which gives 16
        // bytes for single-byte characters: an AES-128 key and a full IV.
        String keySource = encryptKey + encryptTimestamp;
        return new SecretKeySpec(DiagnosticUtils.md5(keySource).substring(0, 16).toLowerCase().getBytes(Charset.forName("UTF-8")), "AES");
    }

    private IvParameterSpec getIvSpec() {
        String ivSource = encryptTimestamp + encryptKey;
        return new IvParameterSpec(DiagnosticUtils.md5(ivSource).substring(0, 16).toLowerCase().getBytes(Charset.forName("UTF-8")));
    }

    private void fetchKeyFromServer(KeyCallback keyCallback) {
        try {
            String url = AmiiboServer.url("api/secret") + "?app_id=" + this.appId + "&app_bundle_id=" + this.context.getPackageName();
            AdApiClient apiClient = AdApiClient.getInstance(this.appId);
            HttpResponse httpResponse = apiClient.get(url, 500);
            if (200 != httpResponse.getStatusCode()) {
                keyCallback.onComplete(false);
                return;
            }
            // The outer data field holds a JSON object as a string, so it is parsed twice. A
            // non-200 status or any parse error reports false.
            JSONObject jSONObject = new JSONObject(new JSONObject(httpResponse.getBody()).optString("data", ""));
            saveKey(jSONObject.optString("key", ""), jSONObject.optLong("ts", 0L));
            keyCallback.onComplete(true);
        } catch (Exception e) {
            keyCallback.onComplete(false);
        }
    }

    private void saveKey(String key, long serverTime) {
        SpStore.getInstance().putString2("encryptKey", key);
        SpStore.getInstance().putLong2("encryptTimeStamp", serverTime);
    }

    private void loadKeyFromPrefs() {
        this.encryptKey = SpStore.getInstance().getString("encryptKey", "");
        this.encryptTimestamp = SpStore.getInstance().getLong("encryptTimeStamp", 0L);
    }

    public static EncryptUtils getInstance() {
        if (instance == null) {
            instance = new EncryptUtils();
        }
        return instance;
    }

    public void addCallbackAndRequest(KeyCallback keyCallback) {
        this.mCallback.add(keyCallback);
        requestEncryptKey();
    }

    private void notifyCallbacks(boolean success) {
        // saveKey writes only to SpStore. A fetched key replaces the in-memory one only when that
        // one is missing (empty key or zero timestamp), so a key that is already loaded stays in
        // use.
        if (isKeyExpired() && this.hasNewestKey) {
            loadKeyFromPrefs();
        }
        Iterator<KeyCallback> it = this.mCallback.iterator();
        // Every queued callback gets the same result, and then the queue is emptied, so each
        // callback fires once.
        while (it.hasNext()) {
            it.next().onComplete(success);
        }
        this.mCallback.clear();
    }

    public void requestEncryptKey() {
        DebugLogger.debug("EncryptUtils", "requestEncryptKey");
        if (this.requesting) {
            return;
        }
        int i = this.requestCount;
        if (i >= 3) {
            DebugLogger.debug("EncryptUtils", "needRequest");
            notifyCallbacks(false);
        } else if (this.hasNewestKey) {
            DebugLogger.debug("EncryptUtils", "isNewestEncrypt");
            notifyCallbacks(true);
        } else {
            // fetchKeyFromServer calls its callback synchronously, so the follow-up
            // requestEncryptKey runs inside the executor task. After a success it takes the
            // hasNewestKey branch and reports true. After a failure it fetches again until
            // requestCount reaches 3, then reports false.
            this.requesting = true;
            this.requestCount = i + 1;
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    EncryptUtils.this.fetchKeyFromServer(new KeyCallback() {
                        @Override
                        public void onComplete(boolean success) {
                            EncryptUtils.this.requesting = false;
                            if (success) {
                                EncryptUtils.this.hasNewestKey = true;
                            }
                            EncryptUtils.this.requestEncryptKey();
                        }
                    });
                }
            });
        }
    }

    public boolean isKeyExpired() {
        // Expired means only missing; the timestamp is never compared with the clock.
        return TextUtils.isEmpty(this.encryptKey) || this.encryptTimestamp == 0;
    }

    public long getEncryptTimestamp() {
        return this.encryptTimestamp;
    }

    public void clearKey() {
        // Clears memory only. The saved values stay in SpStore, so with hasNewestKey set the next
        // requestEncryptKey reloads them.
        this.encryptKey = "";
        this.encryptTimestamp = 0L;
    }

    public String encrypt(String plainText) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, getKeySpec(), getIvSpec());
            // Output is URL-safe Base64 with no line breaks, which is the alphabet decrypt
            // expects. Failures are reported and return null.
            return Base64.encodeToString(cipher.doFinal(plainText.getBytes(Charset.forName("UTF-8"))), Base64.URL_SAFE | Base64.NO_WRAP).trim();
        } catch (Exception e) {
            CrashConfigHolder.getInstance().reportException(e);
            e.printStackTrace();
            return null;
        }
    }

    public String decrypt(String cipherText) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, getKeySpec(), getIvSpec());
            return new String(cipher.doFinal(Base64.decode(cipherText, Base64.URL_SAFE)), Charset.forName("UTF-8")).trim();
        } catch (Exception e) {
            DebugLogger.error("EncryptUtils", "Key parsing failed !!!!!!");
            CrashConfigHolder.getInstance().reportException(e);
            e.printStackTrace();
            return null;
        }
    }

    public void init(Context context, String appId) {
        this.context = context;
        this.appId = appId;
        loadKeyFromPrefs();
        requestEncryptKey();
    }
}
