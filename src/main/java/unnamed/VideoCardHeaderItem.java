/*
 * List delegate that supplies the video card header layout for EmptyHolder3 items; bind does
 * nothing, so the inflated header is shown unchanged.
 */
package unnamed;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.delegate.ViewHolder;

class VideoCardHeaderItem extends com.bytedance.sdk.dp.proguard.delegate.ItemDelegate {

   @Override
   public Object getLayoutId() {
      return R.layout.ttdp_video_card_item_header;
   }

   @Override
   public boolean isForItem(Object data, int position) {
      return data instanceof EmptyHolder3;
   }

   @Override
   public void bind(ViewHolder holder, Object data, int position) {
   }


}
