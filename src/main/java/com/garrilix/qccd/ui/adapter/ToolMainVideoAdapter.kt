/*
 * Binds video-type entries to rounded previews exactly like the DIY adapter, but inflates a
 * different item layout; a pvurl of "diy" again selects the bundled picture.
 */
package com.garrilix.qccd.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.qccd.R
import unnamed.ImageLoader

class ToolMainVideoAdapter : BaseQuickAdapter<VideoTypeListBean.Result.Data.Data_2,BaseViewHolder>(R.layout.tool_item_main_video){

    override fun convert(holder: BaseViewHolder, item: VideoTypeListBean.Result.Data.Data_2) {
        if(item.pvurl =="diy"){
            ImageLoader.loadRounded(
                context,
                R.drawable.pic_zdy,
                holder.getView<ImageView>(R.id.ivPic),
                24f
            )
        }else{
            ImageLoader.loadRounded(
                context,
                item.pvurl,
                holder.getView<ImageView>(R.id.ivPic),
                24f
            )
        }

    }
}
