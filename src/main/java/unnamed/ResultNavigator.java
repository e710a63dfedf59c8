/*
 * Navigation callbacks the idiom result page fires; the implementer decides which screen or flow
 * each one opens.
 */
package unnamed;

import com.garrilix.common.bean.ccy.LiveBean;

/** Where the idiom result page sends the user: lives page, the no-lives flow, a red packet opened. */
public interface ResultNavigator {

    void openLifeUrl(String url);

    void onNoLife(LiveBean live);

    void onRedSelected(String index);

    void onLifeAdded();
}
