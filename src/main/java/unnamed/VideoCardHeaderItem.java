package unnamed;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.ar.a;

class VideoCardHeaderItem extends com.bytedance.sdk.dp.proguard.ar.u1637 {

   @Override
   public Object ᘷ() {
      return R.layout.ttdp_video_card_item_header;
   }

   @Override
   public boolean ᚈ(Object data, int position) {
      return data instanceof EmptyHolder3;
   }

   @Override
   public void ᅾ(a holder, Object data, int position) {
   }


}
