/*
 * Holds the header it was built for and forwards the chosen tab position to the header's select
 * method.
 */
package unnamed;

/**
 * The ranking header's tab listener: the tab picked shows its ranking. It bears the name the tab
 * row's runnable ({@link GuessIdiomView}) casts its listener to.
 */
class RankingHeaderView$1 implements EmptyMarker {

    private final RankingHeaderView header;

    RankingHeaderView$1(RankingHeaderView header) {
        this.header = header;
    }

    public void onItemSelected(int position) {
        header.select(position);
    }
}
