/*
 * Counts failures and asks the base strategy to notify its listener once they pile up. HTTP error
 * responses and request errors are tracked separately by count, distinct URLs and distinct log
 * ids, and either set fires when all three reach the TNCConfig thresholds. A successful response
 * clears both sets.
 */
package unnamed;

import com.bytedance.sdk.adtnc.sdk.inter.ITNCDepend;

import java.util.HashMap;

public class NetErrorStrategy extends NetStrategyBase {
    /**
     * Passed to the listener on each trigger: true on the first trigger after construction or a
     * success, false on later ones until the next success.
     */
    private boolean canTrigger = true;
    private int reqCount ;
    private HashMap<String, Integer> reqUrls;
    private HashMap<String, Integer> reqIds;

    private int errCount ;
    private HashMap<String, Integer> errUrls;
    private HashMap<String, Integer> errIds;

    public NetErrorStrategy(ITNCDepend tncDepend) {
        super(tncDepend);
        reqCount = 0;
        reqUrls = new HashMap<>();
        reqIds = new HashMap<>();

        errCount = 0;
        errUrls = new HashMap<>();
        errIds = new HashMap<>();
    }

    private void triggerTNC() {
        TNCLog.logValue("NetErrorStrategy","triggerTNC","strategy trigger focus: ", canTrigger);
        notifyListener(canTrigger);
        // Both sets are cleared after a trigger, so the next trigger needs its thresholds met
        // again from zero.
        resetState();
        canTrigger = false;
    }

    private void resetState() {
        TNCLog.log("NetErrorStrategy","resetTNCControlState", "reset data");
        if (reqCount <= 0 && errCount <= 0) {
            return;
        }

        reqCount = 0;
        reqUrls.clear();
        reqIds.clear();

        errCount = 0;
        errUrls.clear();
        errIds.clear();
    }

    public void onResponse(int code, String url, String logId, TNCConfig config) {
        // Codes of zero or below are ignored entirely, counting as neither success nor error.
        if (code <= 0) {
            return;
        }
        if(code >= 200 && code < 400){
            TNCLog.log("NetErrorStrategy","onResponse","success");
            resetState();
            canTrigger = true;
        } else {
            errCount ++ ;
            errUrls.put(url, 0);
            errIds.put(logId, 0);
            TNCLog.logValue("NetErrorStrategy","onResponse", "net error mReqToCnt:" , reqCount);
            // Example with thresholds 3, 2, 2: errors on URLs A, A, B with log ids x, y, z give
            // count 3, 2 URLs and 3 ids, so the third error triggers.
            if(errCount >= config.errorCountThreshold && errUrls.size() >= config.errorUrlThreshold && errIds.size() >= config.errorIdThreshold){
                triggerTNC();
            }
        }
    }

    public void onError(String url, String logId, TNCConfig config) {
        reqCount ++ ;
        reqUrls.put(url, 0);
        reqIds.put(logId, 0);
        TNCLog.logValue("NetErrorStrategy","onError", "net error  mReqToCnt:" , reqCount);
        if(reqCount >= config.failCountThreshold && reqUrls.size() >= config.failUrlThreshold && reqIds.size() >= config.failIdThreshold){
            triggerTNC();
        }
    }
}
