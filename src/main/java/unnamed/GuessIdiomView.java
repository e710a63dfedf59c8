/*
 * Runnable that, when run, casts the layout's listener to RankingHeaderView$1 and passes the
 * stored position to onItemSelected; a null listener makes it do nothing.
 */
package unnamed;

public class GuessIdiomView implements Runnable {
    public final GuessIdiomLayout view;
    public final int position;

    public GuessIdiomView(GuessIdiomLayout view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void run() {
        EmptyMarker listener = view.listener;
        if (listener != null) {
            RankingHeaderView$1 rankingHeaderListener = (RankingHeaderView$1) listener;
            int i = this.position;
            rankingHeaderListener.onItemSelected(i);
        }

    }
}
