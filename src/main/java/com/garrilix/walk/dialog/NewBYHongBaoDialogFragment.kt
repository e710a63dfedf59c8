/*
 * Builds the 百元红包 invitation on the simple home dialog. setData must run before the views are
 * bound, because bindViews reads the stored title and roll list. The confirm button starts
 * CashRedEnvelopeActivity from the hosting activity.
 */
package com.garrilix.walk.dialog

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.walk.R
import com.garrilix.walk.home.adapter.BaiYuanTKAdapter
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity

/**
 * The 百元红包 activity invitation: who recently took part (an endless scrolling list of avatars
 * and texts) and "立即参与", which opens the activity page.
 */
class NewBYHongBaoDialogFragment : HomeSimpleDialogFragment() {

    private var title = ""
    private var type = 0
    private var data: BaiYuanListBean? = null

    fun setData(title: String?, type: Int, data: BaiYuanListBean?) {
        this.title = title ?: ""
        this.type = type
        this.data = data
    }

    override fun bindViews() {
        // An empty title falls back to the default title resource; a null title counts as empty,
        // because setData turns it into "".
        if (title.isEmpty()) titleView.setText(R.string.home_baiyuan_title) else titleView.text = title
        contentView.setText(R.string.home_baiyuan_content)
        confirmView.setText(R.string.home_baiyuan_join)
        val rolls = data?.getList()
        // With no rolls, the list view gets no adapter and its visibility is left untouched; only
        // a non-empty list is attached and made visible.
        if (!rolls.isNullOrEmpty()) {
            val adapter = BaiYuanTKAdapter()
            listView.layoutManager = LinearLayoutManager(requireContext())
            listView.adapter = adapter
            adapter.setRollList(rolls)
            listView.visibility = android.view.View.VISIBLE
        }
    }

    override fun onConfirm() {
        // Without a hosting activity, the click starts nothing.
        val context = activity ?: return
        context.startActivity(Intent(context, CashRedEnvelopeActivity::class.java))
    }

    companion object {
        @JvmStatic
        fun newInstance(): NewBYHongBaoDialogFragment = NewBYHongBaoDialogFragment()
    }
}
