/*
 * Binds and creates ad cards for a two-column grid. createItemView inflates the card layout and
 * sizes it from the width of the parent container. bindViewHolder runs the base binding and then
 * clips the card's ad frame to 6 dp rounded corners.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.delegate.ViewHolder;

class GridAdCardBinder extends BaseGridBinder {

    @Override
    public void bindViewHolder(ViewHolder holder, Object data, int position) {
        super.bindViewHolder(holder, data, position);

        FrameLayout adFrame = (FrameLayout) holder.getView(R.id.ttdp_grid_item_ad_frame);
        // Outline providers and outline clipping exist only from Lollipop (API 21), so on older
        // devices the ad frame keeps square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            adFrame.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The outline is rebuilt from the view's current size each time it is
                    // requested, so it follows later size changes.
                    outline.setRoundRect(new Rect(0, 0, view.getWidth(), view.getHeight()),
                            com.bytedance.sdk.dp.utils.DensityUtils.dp2px(6.0F));
                }
            });
            adFrame.setClipToOutline(true);
        }
    }

    @Override
    public Object createItemView() {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.ttdp_item_grid_ad_card, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            int recyclerWidth = parent.getWidth();
            // A width of zero means the parent has not been laid out yet, so the layout's own size
            // is kept. Example: width 1080 and dp2px(12) = 36 give a card width of 540 and a
            // height of (int)((540 − 36) × 1.6149733 + 36) = 849.
            if (recyclerWidth > 0) {
                // two columns; height follows the card's aspect ratio
                params.width = recyclerWidth / 2;
                params.height = (int) ((params.width - com.bytedance.sdk.dp.utils.DensityUtils.dp2px(12.0F)) * 1.6149733F
                        + com.bytedance.sdk.dp.utils.DensityUtils.dp2px(12.0F));
            }
            view.setLayoutParams(params);
        }
        return view;
    }

}
