/*
 * Receives a request's start, its LuckyRedGoBean reward, or an error message.
 */
package unnamed;

import com.garrilix.common.bean.walk.LuckyRedGoBean;

public interface LuckyRedGoCallback {

    void onStart();

    void onReward(LuckyRedGoBean response);

    void onError(String message);

}
