/*
 * Binds sound rows: three text fields, a play or pause icon chosen from isPlay, and the switch's
 * selected state from isSelect.
 */
package com.garrilix.qccd.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.walk.ToolMainSoundModel
import com.garrilix.qccd.R
import unnamed.ImageLoader

class ToolMainSoundAdapter : BaseQuickAdapter<ToolMainSoundModel,BaseViewHolder>(R.layout.tool_item_main_sound){

    init {
        // Registering these ids routes taps on the play icon, switch and content text to the
        // adapter's child-click listener, so callers can tell the three apart by view id.
        addChildClickViewIds(R.id.ivPlay,R.id.tvSwitch,R.id.tvContent)
    }
    override fun convert(holder: BaseViewHolder, item: ToolMainSoundModel) {
        holder.setText(R.id.tvTitle,item.title)
        holder.setText(R.id.tvSubTitle,item.subTitle)
        holder.setText(R.id.tvContent,item.content)
        // The icon reflects only the model's isPlay flag, so callers must update the item and
        // rebind it to change the icon.
        if(item.isPlay){
            ImageLoader.load(context,R.drawable.ic_pause, holder.getView<ImageView>(R.id.ivPlay))
        }else{
            ImageLoader.load(context,R.drawable.ic_play, holder.getView<ImageView>(R.id.ivPlay))
        }
        holder.getView<TextView>(R.id.tvSwitch).isSelected = item.isSelect
    }
}
