/*
 * Grid adapter that registers a pair of item delegates chosen by the card style, then wires the
 * listener, RecyclerView, ad slot and params into them. Style 2 uses VideoGridBinder with
 * GridAdCardBinder; any other style uses GridCardBinder with BottomHelper. The style is read once
 * at construction, and updateParams later pushes new params and ad slots into whichever pair
 * exists.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.proguard.adapter.MultiTypeAdapter2;
import com.bytedance.sdk.dp.proguard.delegate.ItemDelegate;

import java.util.ArrayList;
import java.util.List;

class GridActions extends MultiTypeAdapter2 {
    private final DPWidgetGridParams gridParams;
    /**
     * createDelegates creates only one pair; the fields of the other pair stay null, which is why
     * every use is null-checked.
     */
    private GridAdCardBinder bottomCard;
    private BottomHelper bottomHelper;
    private GridCardBinder cardOne;
    private VideoGridBinder cardTwo;

    public GridActions(Context context, GridItemListener listener, DPWidgetGridParams params, RecyclerView recyclerView,
                       AdSlot gridItem, String channelCategory) {
        this.context = context;
        // gridParams must be assigned before createDelegates runs, because createDelegates reads
        // its mCardStyle.
        gridParams = params;
        addDelegates(createDelegates());
        if (gridParams.mCardStyle == 2) {
            if (cardTwo != null) {
                cardTwo.setListener(listener);
                cardTwo.setRecyclerView(recyclerView);
                cardTwo.bindParams(params, channelCategory);
            }
            if (bottomCard != null) {
                bottomCard.setAdSlot(gridItem);
                bottomCard.setRecyclerView(recyclerView);
                bottomCard.setListener(listener);
            }
        } else {
            if (cardOne != null) {
                cardOne.setListener(listener);
                cardOne.setRecyclerView(recyclerView);
                cardOne.bindParams(params, channelCategory);
            }
            if (bottomHelper != null) {
                bottomHelper.setAdSlot(gridItem);
                bottomHelper.setRecyclerView(recyclerView);
                bottomHelper.setListener(listener);
            }
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public void updateParams(DPWidgetGridParams params, String channelCategory, AdSlot gridItem) {
        // An empty or null channel category makes the update a no-op, leaving params and slot
        // unchanged.
        if (TextUtils.isEmpty(channelCategory)) {
            return;
        }
        // Branches on the style saved at construction, not on the incoming params, so the delegate
        // pair never changes after creation.
        if (gridParams.mCardStyle == 2) {
            if (cardTwo != null) {
                cardTwo.bindParams(params, channelCategory);
            }
            // A null gridItem keeps the previously set ad slot.
            if (bottomCard != null && gridItem != null) {
                bottomCard.setAdSlot(gridItem);
            }
        } else {
            if (cardOne != null) {
                cardOne.bindParams(params, channelCategory);
            }
            if (bottomHelper != null && gridItem != null) {
                bottomHelper.setAdSlot(gridItem);
            }
        }
    }

    @Override
    protected List<ItemDelegate> createDelegates() {
        List<ItemDelegate> delegates = new ArrayList<>();
        if (gridParams.mCardStyle == 2) {
            cardTwo = new VideoGridBinder();
            bottomCard = new GridAdCardBinder();
            delegates.add(cardTwo);
            delegates.add(bottomCard);
        } else {
            cardOne = new GridCardBinder();
            bottomHelper = new BottomHelper();
            delegates.add(cardOne);
            delegates.add(bottomHelper);
        }
        return delegates;
    }

    public interface GridItemListener {
        /**
         * Reports a card click with the clicked view, i and the item.
         */
        void onCardClick(View view, int i, ContentItem item);
    }
}
