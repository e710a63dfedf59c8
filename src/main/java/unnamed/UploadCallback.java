/*
 * Interface a crash report upload uses to deliver its outcome: success, or failure with a code and
 * a message.
 */
package unnamed;

/**
 * Result of one crash report upload. errorCode is the HTTP status, or a negative code when nothing
 * was sent (-1 network not allowed, -2 waiting for Wi-Fi, -3 send failed).
 */
public interface UploadCallback {

    void onSuccess();

    void onFailure(int errorCode, String errorMsg);
}
