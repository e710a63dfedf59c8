/*
 * Callback with a single no-argument method, invoked on confirmation.
 */
package unnamed;

public interface ConfirmListener
{
    void onConfirm();
}
