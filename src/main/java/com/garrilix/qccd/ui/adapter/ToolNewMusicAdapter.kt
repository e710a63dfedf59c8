package com.garrilix.qccd.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.qccd.R
import unnamed.ImageLoader

class ToolNewMusicAdapter :
    BaseQuickAdapter<SoundTypeListBean.Result.Data.Data_2, BaseViewHolder>(R.layout.tool_item_online_music) {

    init {
        // The set-sound and play button ids are registered, so clicks on those two views go through
        // the adapter's child-click handling rather than the whole row.
        addChildClickViewIds(R.id.tvSetSound, R.id.ivPlay)
    }

    override fun convert(holder: BaseViewHolder, item: SoundTypeListBean.Result.Data.Data_2) {
        holder.setText(R.id.tvTitle, "提示音-"+item.getTitle())

        // The play button icon follows item.isPlay(), so toggling that flag and refreshing the row
        // swaps pause and play.
        if (item.isPlay()) {
            //播放状态
            ImageLoader.load(context, R.drawable.ic_pause, holder.getView<ImageView>(R.id.ivPlay))
        } else {
            ImageLoader.load(context, R.drawable.ic_play, holder.getView<ImageView>(R.id.ivPlay))
        }
    }
}
