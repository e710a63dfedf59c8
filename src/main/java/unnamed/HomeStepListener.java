/*
 * Implemented by the page hosting the home step view; each method opens one dialog or page, with
 * gold amounts passed as strings, or forwards a refresh request.
 */
package unnamed;

import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo;
import com.garrilix.common.bean.walk.MainHeaderTaskBean;

/**
 * What the home step view asks of its page: dialogs and pages it cannot open itself.
 */
public interface HomeStepListener {
    void showSignGold(String gold, boolean isSign);

    void showRedPackAnswerDialog();

    void openCcyPage();

    void openInnerSplash();

    void onHomeRefresh();

    void showRtaDialog(MainHeaderTaskBean bean);

    void showGold(String gold);

    void showRandomTxRewardDialog();

    void showMoneyWithdraw(HomeWithdrawMoneyInfo info);
}
