/*
 * Turns a roll list into rows that seem to repeat without end, each row showing an avatar and a
 * line of text. getItemCount reports Int.MAX_VALUE, and onBindViewHolder wraps every adapter
 * position back onto the list with a modulo. setRollList replaces the list and redraws every bound
 * row. Until setRollList is called the list is empty, so rows bind nothing.
 */
package com.garrilix.walk.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.walk.R

import unnamed.ImageLoader

class BaiYuanTKAdapter : RecyclerView.Adapter<BaiYuanTKAdapter.ViewHolder>() {

    private var rollList: List<BaiYuanListBean.RollData> = listOf()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val activityIcon: ImageView = view.findViewById(R.id.huo_dong_iv)!!
        val activityText: TextView = view.findViewById(R.id.huo_dong_tv)!!

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_bai_yuan_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Without this guard the modulo below would divide by zero while the list is still empty.
        // Rows then keep whatever the layout or an earlier bind left in them.
        if (rollList.isEmpty()) return

        // For example, with 3 entries, position 7 shows entry 1 and position 9 shows entry 0.
        val realPos = position % rollList.size
        val item = rollList[realPos]

        // A null avatar is passed as an empty string.
        ImageLoader.load(
            AppConstants.instance,
            item.touxiang ?: "",
            holder.activityIcon
        )
        holder.activityText.text = item.text
    }

    override fun getItemCount(): Int {
        return Int.MAX_VALUE
    }


    fun setRollList(data: List<BaiYuanListBean.RollData>) {
        rollList = data
        notifyDataSetChanged()
    }
}
