/*
 * Has two outcomes: an error message, or the WithdrawResult of a completed request.
 */
package unnamed;

import com.garrilix.common.bean.walk.WithdrawResult;

/**
 * Result of a withdraw payment request.
 */
public interface PayResultListener {
    void onError(String errMsg);

    void onWithdrawResult(WithdrawResult result);
}
