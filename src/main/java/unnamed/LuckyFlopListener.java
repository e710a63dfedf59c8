/*
 * Callbacks for a lucky flop request: start, success with info data, failure and completion.
 */
package unnamed;

import com.garrilix.common.bean.walk.LuckyFlopInfoData;

public interface LuckyFlopListener {

    void onComplete();

    void onStart(String toastMsg);

    void onSuccess(LuckyFlopInfoData info);

    void onFailure(String errorMsg, String codeMsg);

}
