/*
 * Either the RTA result bean or the request's error message.
 */
package unnamed;

import com.garrilix.common.bean.RtaIsTargetBean;

/**
 * Result of the RTA target check.
 */
public interface RtaCallback {
    void onRequestFail(String errMsg);

    void onRtaTarget(RtaIsTargetBean bean);
}
