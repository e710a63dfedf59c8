/*
 * Recycler item delegate that claims any VideoCardItem, inflates an empty card layout and sizes it
 * from the screen width, or from a custom height for card type 3; bind leaves the view untouched.
 * The recycler view, card params and card type must be set before getLayoutId runs, since it reads
 * all three.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.delegate.ViewHolder;
import com.bytedance.sdk.dp.utils.InnerManager;

class EmptyVideoCardItem extends com.bytedance.sdk.dp.proguard.delegate.ItemDelegate {

    private DPWidgetVideoCardParams cardParams;
    private int cardType;
    private RecyclerView recyclerView;

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setCardParams(DPWidgetVideoCardParams cardParams) {
        this.cardParams = cardParams;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    @Override
    public boolean isForItem(Object item, int position) {
        return item instanceof VideoCardItem;
    }

    @Override
    public Object getLayoutId() {
        View view = LayoutInflater.from(InnerManager.getContext()).inflate(
                R.layout.ttdp_video_card_empty_item, recyclerView, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // Width and height both come from mCardHeight, so cardParams must be set first or this
            // dereference fails.
            params.width = cardWidth(cardType, cardParams.mCardHeight);
            params.height = cardHeight(cardType, cardParams.mCardHeight);
            view.setLayoutParams(params);
        }
        return view;
    }

    /**
     * Type 3 with a positive custom height uses that height in dp converted to pixels; every other
     * case derives height from width, e.g. a 711 px width gives (int)(711 × 1.3562753) = 964 px.
     */
    public static int cardHeight(int cardType, int customHeight) {
        if (cardType == 3 && customHeight > 0) {
            // 使用自定义高度
            return com.bytedance.sdk.dp.utils.DensityUtils.dp2px(customHeight);
        }
        return (int) (cardWidth(cardType, customHeight) * 1.3562753f);
    }

    /**
     * Screen width is divided by a divisor that is larger for type 2, giving narrower cards: on a
     * 1080 px screen type 2 gives 417 px and other types 711 px. For type 3 with a custom height,
     * width is back-computed with the same ratio cardHeight uses; the recursion ends because
     * cardHeight returns directly in that case.
     */
    public static int cardWidth(int cardType, int customHeight) {
        float f = 1.5182186f;
        if (cardType == 2) {
            f = 2.586207f;
        }
        if (cardType == 3 && customHeight > 0) {
            // 宽度由自定义高度按比例推出
            return (int) (cardHeight(cardType, customHeight) / 1.3562753f);
        }
        return (int) (com.bytedance.sdk.dp.utils.DensityUtils.getScreenWidth(InnerManager.getContext()) / f);
    }

    @Override
    public void bind(ViewHolder holder, Object item, int position) {

    }
}
