/*
 * Page-level callbacks; onRewardGold passes the reward type together with its gold amount as text.
 */
package unnamed;

/**
 * Home page actions that do not come from the step list: the help dialog and reward gold.
 */
public interface HomeViewListener {
    void showHelpDialog();

    void onRewardGold(int type, String gold);
}
