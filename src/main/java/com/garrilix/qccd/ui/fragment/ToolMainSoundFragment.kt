/*
 * Shows four battery-event tone rows (connect, disconnect, full, low) and plays the matching tone
 * when a battery event arrives. Each row's name, sound URL and on/off switch are stored in
 * SpHelper under per-event keys: refreshSoundList reads them into the adapter on every resume, and
 * applyVoiceSwitch writes them back when a switch is tapped. Row taps drive the shared
 * MusicManager binder, with lastClickedPosition and playingPosition tracking the active row. The
 * PlaybackListener set in onResume clears that row's playing flag when playback ends or fails, and
 * battery events are received over EventBus from initView until onDestroyView.
 */
package com.garrilix.qccd.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.common.bean.walk.BatteryChangeEvent
import com.garrilix.common.model.walk.ToolMainSoundModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView
import com.garrilix.mvvm.music.MusicManager
import com.garrilix.mvvm.music.PlaybackListener
import com.garrilix.qccd.R
import com.garrilix.qccd.databinding.ToolFragmentMainSoundBinding
import com.garrilix.qccd.ui.adapter.ToolMainSoundAdapter
import com.garrilix.qccd.viewmodel.ToolMainSoundViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BackgroundMusicManager
import unnamed.BarUtils
import unnamed.SpHelper
import unnamed.StatusBarHelper

class ToolMainSoundFragment :
    BaseDbFragment<ToolMainSoundViewModel, ToolFragmentMainSoundBinding>() {

    /**
     * Created on first use, which is the setupRecyclerView call in initRecyclerView; every other
     * method reads and mutates its data list in place.
     */
    private val soundAdapter by lazy { ToolMainSoundAdapter() }
    /**
     * -1 means no play button has been tapped yet, so the first tap always takes the "different
     * row" branch and starts playback instead of toggling pause.
     */
    private var lastClickedPosition = -1
    /**
     * Row whose tone was last started from a tap; the playback listener uses it to clear that
     * row's isPlay flag, and -1 means nothing has been started.
     */
    private var playingPosition = -1

    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView() {
        mDatabind.rvSound.setupRecyclerView(
            GridLayoutManager(context, 1),
            soundAdapter,
            false
        )
        // Whole-row taps do nothing; only the child views handled below react.
        soundAdapter.setOnItemClickListener { _, _, _ -> }
        soundAdapter.setOnItemChildClickListener { _, view, position ->
            when(view.id){
                // Example: the first tap on row 2 finds lastClickedPosition at -1, clears every
                // isPlay flag, marks row 2 and plays its URL. A second tap on row 2 pauses if the
                // binder reports playing, otherwise resumes, flipping only that row's flag.
                R.id.ivPlay -> {
                    //保存id和播放的position
                    if(lastClickedPosition == position){
                        // 点击了同一个列表项
                        if (MusicManager.getBinder()?.isPlaying() == true) {
                            // 暂停
                            MusicManager.getBinder()?.pause()
                            soundAdapter.data[position].isPlay = false
                            soundAdapter.notifyDataSetChanged()
                        } else {
                            // 播放
                            MusicManager.getBinder()?.start()
                            soundAdapter.data[position].isPlay = true
                            soundAdapter.notifyDataSetChanged()
                        }
                    }else{
                        // Clearing every row first keeps at most one row marked as playing,
                        // because the binder plays one URL at a time.
                        for (index in soundAdapter.data.indices) {
                            soundAdapter.data[index].isPlay = false
                        }
                        soundAdapter.data[position].isPlay = true
                        soundAdapter.notifyDataSetChanged()
                        MusicManager.getBinder()?.play(soundAdapter.data[position].url)

                        // Only a fresh play updates this; pause and resume on the same row keep
                        // the earlier value, which already points at that row.
                        playingPosition = position
                    }
                    // 更新记录的position
                    lastClickedPosition = position
                }
                R.id.tvSwitch -> {
                    // The flag is flipped in the list before persisting, so the notify at the end
                    // of this listener shows the new switch state without rereading storage.
                    soundAdapter.data[position].isSelect = !soundAdapter.data[position].isSelect
                    applyVoiceSwitch(position, soundAdapter.data[position].isSelect)
                }
                R.id.tvContent -> {
                    // The tapped index (0 to 3, in refreshSoundList's row order) is stored before
                    // the next fragment opens.
                    SpHelper.putInt("SELECT_SETTING_SOUND_TYPE",position)
                    startFragment(ToolSelectSoundFragment())
                }
            }

            // Runs after every child click, including the switch branch, which has no refresh of
            // its own.
            soundAdapter.notifyDataSetChanged()

        }
    }

    /**
     * Positions 0 to 3 map to the CONNECT, DISCONNECT, FULL and LOW keys in the same order as
     * refreshSoundList's rows; any other position writes nothing.
     */
    private fun applyVoiceSwitch(position: Int, select: Boolean) {
        when(position){
            0 -> {
                // A default voice and name are written only when no voice is stored yet, so a
                // sound picked earlier is never overwritten. It also leaves a non-empty voice for
                // onBatteryChangeEvent's check once the switch is on.
                if(TextUtils.isEmpty(SpHelper.getString("BATTERY_CHARGING_CONNECT_VOICE"))){
                    SpHelper.putString("BATTERY_CHARGING_CONNECT_VOICE","http://oss.kuyinyun.com/11W2MYCO/rescloud1/d6a9648887574d6cb9d379b0a0fdd6da.aac")
                    SpHelper.putString("BATTERY_CHARGING_CONNECT_NAME","支付宝到账500万元")
                }
                SpHelper.putBoolean("BATTERY_CHARGING_CONNECT_SWITCH",select)

            }
            1 -> {
                if(TextUtils.isEmpty(SpHelper.getString("BATTERY_CHARGING_DISCONNECT_VOICE"))){
                    SpHelper.putString("BATTERY_CHARGING_DISCONNECT_VOICE","http://oss.kuyinyun.com/11W2MYCO/rescloud1/d6a9648887574d6cb9d379b0a0fdd6da.aac")
                    SpHelper.putString("BATTERY_CHARGING_DISCONNECT_NAME","支付宝到账500万元")
                }
                SpHelper.putBoolean("BATTERY_CHARGING_DISCONNECT_SWITCH",select)

            }
            2 -> {
                if(TextUtils.isEmpty(SpHelper.getString("BATTERY_CHARGING_FULL_VOICE"))){
                    SpHelper.putString("BATTERY_CHARGING_FULL_VOICE","http://oss.kuyinyun.com/11W2MYCO/rescloud1/d6a9648887574d6cb9d379b0a0fdd6da.aac")
                    SpHelper.putString("BATTERY_CHARGING_FULL_NAME","支付宝到账500万元")
                }
                SpHelper.putBoolean("BATTERY_CHARGING_FULL_SWITCH",select)

            }
            3 -> {
                if(TextUtils.isEmpty(SpHelper.getString("BATTERY_CHARGING_LOW_VOICE"))){
                    SpHelper.putString("BATTERY_CHARGING_LOW_VOICE","http://oss.kuyinyun.com/11W2MYCO/rescloud1/d6a9648887574d6cb9d379b0a0fdd6da.aac")
                    SpHelper.putString("BATTERY_CHARGING_LOW_NAME","支付宝到账500万元")
                }
                SpHelper.putBoolean("BATTERY_CHARGING_LOW_SWITCH",select)

            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshSoundList() {
        // The rebuilt list replaces the adapter's data each time, so isPlay flags set by earlier
        // taps are not carried over.
        val data = mutableListOf<ToolMainSoundModel>()
        data.add(
            ToolMainSoundModel(
                name = "充电提示音",
                content = SpHelper.getString("BATTERY_CHARGING_CONNECT_NAME","支付宝到账500万元"),
                url = SpHelper.getString("BATTERY_CHARGING_CONNECT_VOICE","http://oss.kuyinyun.com/11W2MYCO/rescloud1/d6a9648887574d6cb9d379b0a0fdd6da.aac"),
                isSelect = SpHelper.getBoolean("BATTERY_CHARGING_CONNECT_SWITCH")
            )
        )
        data.add(
            ToolMainSoundModel(
                name = "断电提示音",
                content = SpHelper.getString("BATTERY_CHARGING_DISCONNECT_NAME","支付宝到账500万元"),
                url = SpHelper.getString("BATTERY_CHARGING_DISCONNECT_VOICE","http://oss.kuyinyun.com/11W2MYCO/rescloud1/d6a9648887574d6cb9d379b0a0fdd6da.aac"),
                isSelect = SpHelper.getBoolean("BATTERY_CHARGING_DISCONNECT_SWITCH")
            )
        )
        data.add(
            ToolMainSoundModel(
                name = "充满提示音",
                content = SpHelper.getString("BATTERY_CHARGING_FULL_NAME","支付宝到账500万元"),
                url = SpHelper.getString("BATTERY_CHARGING_FULL_VOICE","http://oss.kuyinyun.com/11W2MYCO/rescloud1/d6a9648887574d6cb9d379b0a0fdd6da.aac"),
                isSelect = SpHelper.getBoolean("BATTERY_CHARGING_FULL_SWITCH")
            )
        )
        data.add(
            ToolMainSoundModel(
                name = "低电量提示音",
                content = SpHelper.getString("BATTERY_CHARGING_LOW_NAME","支付宝到账500万元"),
                url = SpHelper.getString("BATTERY_CHARGING_LOW_VOICE","http://oss.kuyinyun.com/11W2MYCO/rescloud1/d6a9648887574d6cb9d379b0a0fdd6da.aac"),
                isSelect = SpHelper.getBoolean("BATTERY_CHARGING_LOW_SWITCH")
            )
        )
        soundAdapter.setList(data)
        soundAdapter.notifyDataSetChanged()
    }

    override fun initView(savedInstanceState: Bundle?) {
        //需要绑定view-model变量，此处不可删除
        mDatabind.vm = mViewModel
        mDatabind.click = ClickProxy()

        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The binder is started and bound only once; later calls reuse the existing binder that
        // the rest of the class reads through getBinder().
        if (MusicManager.getBinder() == null) {
            MusicManager.startAndBind(mActivity.applicationContext)
        }
        val flTranslucent = mDatabind.flTranslucent
        // Sizes the translucent top view to the status bar height so the content is laid out below
        // it.
        StatusBarHelper.setHeight(flTranslucent, BarUtils.getStatusBarHeight(mActivity))
        initRecyclerView()
    }



    /**
     * Assigned to the binding's click variable in initView; it has no members.
     */
    inner class ClickProxy {

    }


    //监听电池状态变化
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBatteryChangeEvent(event: BatteryChangeEvent?) {
        // Null events and statuses other than the four handled below are ignored.
        if(event != null){
            when(event.status){
                // 连接充电
                4 -> {
                    // Any current playback is paused first, so tapping a row and a battery event
                    // never play two tones through the binder at once.
                    MusicManager.getBinder()?.pause()
                    val voice = SpHelper.getString("BATTERY_CHARGING_CONNECT_VOICE")
                    val select = SpHelper.getBoolean("BATTERY_CHARGING_CONNECT_SWITCH")
                    // The tone plays only when a voice URL is stored and that event's switch is
                    // on. After play is called, background music is stopped.
                    if(!TextUtils.isEmpty(voice) && select){
                        MusicManager.getBinder()?.play(voice)
                        BackgroundMusicManager.stopPlayback()
                    }
                }
                // 断开充电
                5 -> {
                    MusicManager.getBinder()?.pause()
                    val voice = SpHelper.getString("BATTERY_CHARGING_DISCONNECT_VOICE")
                    val select = SpHelper.getBoolean("BATTERY_CHARGING_DISCONNECT_SWITCH")
                    if(!TextUtils.isEmpty(voice) && select){
                        MusicManager.getBinder()?.play(voice)
                        BackgroundMusicManager.stopPlayback()
                    }
                }
                // 已充满
                2 -> {
                    MusicManager.getBinder()?.pause()
                    val voice = SpHelper.getString("BATTERY_CHARGING_FULL_VOICE")
                    val select = SpHelper.getBoolean("BATTERY_CHARGING_FULL_SWITCH")
                    if(!TextUtils.isEmpty(voice) && select){
                        MusicManager.getBinder()?.play(voice)
                        BackgroundMusicManager.stopPlayback()
                    }
                }
                // 低电量
                7 -> {
                    MusicManager.getBinder()?.pause()
                    val voice = SpHelper.getString("BATTERY_CHARGING_LOW_VOICE")
                    val select = SpHelper.getBoolean("BATTERY_CHARGING_LOW_SWITCH")
                    if(!TextUtils.isEmpty(voice) && select){
                        MusicManager.getBinder()?.play(voice)
                        BackgroundMusicManager.stopPlayback()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in initView, so battery events are handled only while this
        // fragment's view exists.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Rereading storage on every resume makes the rows show whatever names, URLs and switches
        // are currently saved, including changes made elsewhere.
        refreshSoundList()
        // The listener is set again on each resume, but only if the binder is already bound; when
        // getBinder() returns null no listener is attached.
        MusicManager.getBinder()?.setListener(object : PlaybackListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onError() {
                // A failed tone shows as stopped, as when it finishes.
                if (playingPosition != -1 && playingPosition < soundAdapter.data.size) {
                    // The size check guards against a playingPosition left over from a list that
                    // has since been rebuilt shorter.
                    soundAdapter.data[playingPosition].isPlay = false
                    soundAdapter.notifyDataSetChanged()
                }
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onFinish() {
                // Runs when the binder reports that playback has finished. playingPosition is only
                // set from a clicked row, and refreshSoundList always sets four rows.
                if (playingPosition != -1 && playingPosition < soundAdapter.data.size) {
                    soundAdapter.data[playingPosition].isPlay = false
                    soundAdapter.notifyDataSetChanged()
                }
            }
        })
    }


}
