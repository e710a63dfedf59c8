/*
 * Vertical layout that builds its tab row and a rows container in the constructor. setPage and
 * select only update state and then call show. show clears every row and rebuilds them from the
 * stored page and the selected tab.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrilix.common.bean.walk.GIPageBean;
import com.garrilix.walk.R;

import java.util.List;

/**
 * The guess-idiom page's ranking: a tab row (today's, total) over the rows of the ranking picked.
 * Holds no anonymous class: its tab listener is the class RankingHeaderView$1.
 */
public class RankingHeaderView extends LinearLayout {

    private final LinearLayout rows;
    private GIPageBean page;
    /**
     * 0 shows today's list and any other value shows the total list; the field starts at 0, so
     * today's list is shown first.
     */
    private int selected;

    public RankingHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        GuessIdiomLayout tabs = new GuessIdiomLayout(context);
        tabs.setTitles(getResources().getStringArray(R.array.guess_idiom_rank_tabs));
        tabs.listener = new RankingHeaderView$1(this);
        addView(tabs);
        rows = new LinearLayout(context);
        rows.setOrientation(VERTICAL);
        addView(rows);
    }

    public void setPage(GIPageBean page) {
        this.page = page;
        show();
    }

    void select(int position) {
        selected = position;
        show();
    }

    private void show() {
        rows.removeAllViews();
        // With no page yet, or with a null list for the tab, the rows stay empty.
        List<GIPageBean.Rank> ranks = page == null ? null : selected == 0 ? page.getToday() : page.getTotal();
        if (ranks == null) {
            return;
        }
        for (int i = 0; i < ranks.size(); i++) {
            TextView row = new TextView(getContext());
            // Ranks count from 1: the first entry is formatted with 1, its name and its num.
            row.setText(getContext().getString(R.string.guess_idiom_rank_row, i + 1, ranks.get(i).getName(),
                    ranks.get(i).getNum()));
            rows.addView(row);
        }
    }
}
