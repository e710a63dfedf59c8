/*
 * Callback with one hook for cancel and one for confirm.
 */
package unnamed;

public interface BannerCallback {
    void onCancel();

    void onConfirm();
}
