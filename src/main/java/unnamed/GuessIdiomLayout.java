/*
 * setTitles rebuilds the row with one equal-width text tab per title and marks the first. A tap
 * recolours the tabs so only the tapped one has the marked colour, then posts a GuessIdiomView
 * built from this layout and the position to the view's message queue.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs; a tap marks the tab and hands its position to {@link #listener} through a posted
 * {@link GuessIdiomView} runnable.
 */
public class GuessIdiomLayout extends LinearLayout {

    public EmptyMarker listener;

    public GuessIdiomLayout(Context context) {
        this(context, null);
    }

    public GuessIdiomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTitles(String[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            // The loop index is copied into a local because the lambda can only capture an
            // effectively final value; each tab keeps its own position.
            int position = i;
            tab.setOnClickListener(v -> {
                mark(position);
                post(new GuessIdiomView(this, position));
            });
            // Width 0 with weight 1 splits the row evenly; the height is 40 scaled by screen
            // density, e.g. 80 px at density 2.
            addView(tab, new LayoutParams(0, (int) (40 * getResources().getDisplayMetrics().density), 1f));
        }
        // With an empty titles array there is no child and mark(0) changes nothing.
        mark(0);
    }

    /**
     * Casts every child to TextView, which holds while children come only from setTitles.
     */
    private void mark(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? 0xFF1B5E20 : 0xFF9E9E9E);
        }
    }
}
