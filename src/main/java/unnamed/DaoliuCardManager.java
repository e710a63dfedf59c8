/*
 * Opens a card by running a new UniversalCardRequest under the fixed "open_sv_daoliu_card" name,
 * with the caller's widget params and factory callback.
 */
package unnamed;

import com.bytedance.sdk.dp.DPWidgetUniversalParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

public class DaoliuCardManager {

    private DaoliuCardManager() {
    }

    /**
     * Returns a new instance on each call; no state is shared between them.
     */
    public static DaoliuCardManager getInstance() {
        return new DaoliuCardManager();
    }

    public void openDaoliuCard(DPWidgetUniversalParams param, IDPWidgetFactory.Callback callback) {
        UniversalCardRequest request = new UniversalCardRequest(
                "open_sv_daoliu_card",
                param,
                callback);
        request.initPresenter();
    }
}
