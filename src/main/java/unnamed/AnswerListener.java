/*
 * A plain callback interface without default methods; the answer page calls it, and its host
 * implements each method to show the matching dialog or ad.
 */
package unnamed;

import com.garrilix.common.bean.ccy.LiveBean;
import com.garrilix.common.bean.ccy.RedPackageBean;

/** The idiom answer page's requests for dialogs and ads its host shows. */
public interface AnswerListener {

    void onHelp();

    void onAdShow();

    void onRedPack(int levelRate, boolean firstQuestionRed);

    void onTxDialog();

    void onLive(LiveBean live);

    void onRedPackClaim(RedPackageBean bean);
}
