/*
 * Shows the new user's red-packet offer in a centered popup and reports the choice through
 * onAction, always dismissing the popup before the callback runs. The confirm button's label is
 * the only thing that depends on userData, and the only thing it reads is isVideo_close.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.walk.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * The new user's red packet offer. "领取" closes it and answers 1 (the guide then requests the
 * packet, after a reward video unless the user's data says video_close); "关闭" answers 0.
 */
@SuppressLint("ViewConstructor")
class KNewUserRedPacketDialog(
    activity: Activity,
    private val userData: AppConfigBean.UserDataBean,
    private val onAction: (Int) -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_start_red_packet

    override fun onCreate() {
        super.onCreate()
        // The !! calls mean the layout must contain all four ids; if one is missing, creating the
        // popup throws.
        findViewById<TextView>(R.id.start_dialog_title)!!.setText(R.string.start_new_user_red_title)
        findViewById<TextView>(R.id.start_dialog_content)!!.setText(R.string.start_new_user_red_content)
        val open = findViewById<TextView>(R.id.start_dialog_confirm)!!
        // When isVideo_close is true the button shows the plain open label; when it is false the
        // button shows the video label.
        open.setText(if (userData.isVideo_close) R.string.start_new_user_red_open else R.string.start_new_user_red_video)
        open.setOnClickListener {
            // dismiss runs before onAction, so anything the callback opens appears while this
            // popup is already closing.
            dismiss()
            onAction(1)
        }
        findViewById<TextView>(R.id.start_dialog_close)!!.setOnClickListener {
            dismiss()
            onAction(0)
        }
    }
}
