/*
 * Implemented by the host, which must supply all three methods, since none has a default body.
 */
package unnamed;

import com.garrilix.common.bean.ccy.RuleBean;

/** The wallet view's requests to its host: the rule dialog, the rule page, a video before a withdraw. */
public interface AnswerViewListener {

    void showRuleDialog(RuleBean rule);

    void showAd();

    void openRuleUrl(String url);
}
