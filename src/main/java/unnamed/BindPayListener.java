package unnamed;

/**
 * Result of binding a payout account (Alipay) started by {@link WithdrawVerifier}.
 */
public interface BindPayListener {

    /** The account is bound. */
    void onBindSuccess();

    /** Binding failed or was cancelled; {@code msg} says why (may be null). */
    void onBindError(String msg);
}
