/*
 * Binds each About item to a row of the user list, putting its text in the title and loading its
 * image into the icon view. Every row shows its divider line except the last. With 4 items,
 * positions 0 to 2 show the line and position 3 hides it.
 */
package com.garrilix.qccd.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.walk.ToolWalkUserModel
import com.garrilix.qccd.R
import unnamed.ImageLoader

class ToolUserAdapter :
    BaseQuickAdapter<ToolWalkUserModel.Result.About, BaseViewHolder>(R.layout.tool_item_user) {


    override fun convert(holder: BaseViewHolder, item: ToolWalkUserModel.Result.About) {
        holder.setText(R.id.tvUserTitle, item.getText())
        ImageLoader.load(context,item.getImg(),holder.getView<ImageView>(R.id.ivUserSetting))
        holder.setVisible(R.id.v_line_one, holder.layoutPosition != itemCount-1)
    }
}
