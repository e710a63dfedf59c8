/*
 * Shows a paged list of online sounds for one category, plays previews through the shared
 * BackgroundMusicManager and saves a chosen sound as the alert for the setting type read from
 * SpHelper. A tap on ivPlay makes the lazy creator the player's source. The player then pulls the
 * next item through getSoundData and, at the end of the list, calls isAvailable, which asks for
 * another page. Pages arrive through dataObserver, which appends them and resumes playback only
 * when isAvailable started that load. The isPlaying observer keeps the item flags in step with the
 * player and clears them once another source or item takes over.
 */
package com.garrilix.qccd.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.walk.BatteryChangeEvent
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.addSoundData
import com.garrilix.mvvm.ext.setupRecyclerView
import com.garrilix.qccd.R
import com.garrilix.qccd.databinding.ToolFragmentOnlineSoundBinding
import com.garrilix.qccd.ui.adapter.ToolNewMusicAdapter
import com.garrilix.qccd.viewmodel.ToolOnlineSoundViewModel
import com.scwang.smart.refresh.header.MaterialHeader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BackgroundMusicManager
import unnamed.PageResult
import unnamed.SpHelper

class ToolOnlineSoundFragment :
    BaseDbFragment<ToolOnlineSoundViewModel, ToolFragmentOnlineSoundBinding>() {

    /**
     * Kept in a field so onDestroyView can remove it, because it is registered with
     * observeForever, which is not bound to a lifecycle.
     */
    private var dataObserver: Observer<PageResult<SoundTypeListBean.Result.Data.Data_2>>? = null

    /**
     * Read once when the fragment is created; saveRingtone picks its key pair from this value.
     */
    private var soundSettingType = SpHelper.getInt("SELECT_SETTING_SOUND_TYPE")
    private val player: BackgroundMusicManager = BackgroundMusicManager
    /**
     * Index whose isPlay flag stopPlaying must clear; -1 means there is nothing to stop.
     */
    private var currentPlayPosition = -1
    /**
     * Index highlighted in the list; getSoundData advances from it, so at -1 the next automatic
     * item is index 0.
     */
    private var selectedPosition = -1
    private val soundAdapter: ToolNewMusicAdapter by lazy { ToolNewMusicAdapter() }
    /**
     * Set by isAvailable and cleared by dataObserver, so only that load resumes playback.
     */
    private var isLoadingMore: Boolean = false
    private var categoryId: String = "242249"

    /**
     * The same instance is compared with getCurrentSource, so it must stay a single lazy object
     * for this fragment.
     */
    private val creator by lazy {
        object : BackgroundMusicManager.PlayingSource {
            /**
             * Returns null at the end of the loaded list and leaves both positions unchanged,
             * which lets the player fall back to isAvailable.
             */
            override fun getSoundData(): SoundTypeListBean.Result.Data.Data_2? =
                soundAdapter.data.getOrNull(selectedPosition + 1)?.also {
                    // Example: with five items and selectedPosition 3, item 4 is returned, item 3
                    // loses isPlay, and selectedPosition becomes 4.
                    currentPlayPosition = selectedPosition
                    soundAdapter.data[currentPlayPosition].isPlay = false
                    // 更新已选择的音频位置
                    selectedPosition += 1
                    // When the page view is gone, the index still advances but the
                    // highlight is not redrawn.
                    if (isViewDestroyed()) return@also
                    updateSelection(selectedPosition)
                }

            /**
             * Returns false once the view is destroyed, since loadSounds touches mDatabind;
             * otherwise it flags the load so dataObserver resumes playback when the page arrives.
             */
            override fun isAvailable(): Boolean {
                if (isViewDestroyed()) return false
                isLoadingMore = true
                loadSounds(false)
                return true
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun stopPlaying() {
        // With nothing playing this does nothing, so onPause, a refresh or a battery event can
        // call it at any time.
        if (currentPlayPosition != -1) {
            player.stopPlayback()
            soundAdapter.data[currentPlayPosition].isPlay = false
            soundAdapter.notifyDataSetChanged()
            currentPlayPosition = -1
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView() {
        mDatabind.rvSound.setupRecyclerView(
            LinearLayoutManager(context),
            soundAdapter,
            false
        )

        soundAdapter.setOnItemClickListener { _, _, _->
            //点击事件 不做处理
        }
        // tvSetSound only saves the sound and leaves playback untouched; ivPlay toggles the
        // selected item or switches to another one.
        soundAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tvSetSound) {
                saveRingtone(soundAdapter.data[position].audiourl, soundAdapter.data[position].title)
                ToastUtils.showToast("提示音设置成功！")
            }else if (view.id == R.id.ivPlay) {
                val item = soundAdapter.data[position]
                // The player is shared with other sound sources. Claiming it here makes getSoundData
                // and isAvailable come from this list.
                if (creator != BackgroundMusicManager.getCurrentSource()) {
                    // 当前正在播放的不是在线的声音，那么切换一下原始数据
                    BackgroundMusicManager.setSource(creator)
                }
                // A tap on the selected item toggles pause and play; a tap on any other item
                // starts that item.
                if (selectedPosition == position) {
                    // 选择的声音和当前一致，直接更改暂停和播放状态
                    if (player.isPlaying()) {
                        player.stopPlayback()
                        soundAdapter.data[position].isPlay = false
                    } else {
                        player.restartPlayback()
                        soundAdapter.data[position].isPlay = true
                    }
                    soundAdapter.notifyItemChanged(position)
                } else {
                    // 选择了其他音频
                    // 播放并更新选择状态
                    player.playSound(AppConstants.instance, item)
                    player.restartPlayback()
                    soundAdapter.data[position].isPlay = true
                    selectedPosition = position
                    // updateSelection rebuilds every isSelect flag, so the previous highlight is
                    // cleared.
                    updateSelection(position)
                }
                // This is set in both branches, so even after a pause this index is the one
                // stopPlaying clears.
                currentPlayPosition = position
            }

        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSelection(position: Int) {
        soundAdapter.data.run {
            forEachIndexed { _, item ->
                item.isSelect = false
            }
            getOrNull(position)?.isSelect = true
        }
        soundAdapter.notifyDataSetChanged()
    }

    private fun loadSounds(isRefresh: Boolean) {
        if (isRefresh) {
            mDatabind.refreshLayout.finishRefresh(8000, false, null)
            // A refresh also stops the preview, because currentPlayPosition points into the list
            // that is being reloaded.
            stopPlaying()
        } else {
            mDatabind.refreshLayout.finishLoadMore(8000,  false, false)
        }

        // Results reach the fragment only through soundList and dataObserver.
        mViewModel.getSoundTypeList(isRefresh, categoryId, "12")
    }

    private fun saveRingtone(audioUrl: String, title: String) {
        // Each setting type writes its own pair of URL and title keys; any value outside 0 to 3
        // writes nothing.
        when (soundSettingType) {
            0 -> {
                SpHelper.putString("BATTERY_CHARGING_CONNECT_VOICE", audioUrl)
                SpHelper.putString("BATTERY_CHARGING_CONNECT_NAME", title)
            }
            1 -> {
                SpHelper.putString("BATTERY_CHARGING_DISCONNECT_VOICE", audioUrl)
                SpHelper.putString("BATTERY_CHARGING_DISCONNECT_NAME", title)
            }
            2 -> {
                SpHelper.putString("BATTERY_CHARGING_FULL_VOICE", audioUrl)
                SpHelper.putString("BATTERY_CHARGING_FULL_NAME", title)
            }
            3 -> {
                SpHelper.putString("BATTERY_CHARGING_LOW_VOICE", audioUrl)
                SpHelper.putString("BATTERY_CHARGING_LOW_NAME", title)
            }
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        // Runs on every change of the shared player's playing state while this fragment is active.
        player.getPlayer().isPlaying.observe(this) {
            // Only the selected item is updated; with selectedPosition at -1 this observer does
            // nothing.
            soundAdapter.data.getOrNull(selectedPosition)?.let { current ->
                if (creator != BackgroundMusicManager.getCurrentSource() ||
                    current != BackgroundMusicManager.getCurrentData()
                ) {
                    // The flags are checked first, so changes from another source only cause a
                    // redraw when this list still shows something as selected or playing.
                    if (current.isSelect || current.isPlay) {
                        // 切换其他音频了，或者之前选中过，重置选中的状态
                        current.isPlay = false
                        updateSelection(-1)
                    }
                    return@let
                }

                // The value is nullable; anything but true counts as not playing.
                current.isPlay = it == true
                // 更新正在播放的item状态
                soundAdapter.notifyDataSetChanged()
            }
        }

        dataObserver = Observer { value ->
            if (isViewDestroyed()) return@Observer
            addSoundData(value, soundAdapter, mDatabind.refreshLayout)
            // Only a load that isAvailable asked for resumes playback. A load started by the user
            // scrolling leaves the player alone.
            if (isLoadingMore) {
                isLoadingMore = false
                // Playback resumes only if this list still owns the player and nothing is playing
                // already.
                if (creator == BackgroundMusicManager.getCurrentSource() && !player.isPlaying()) {
                    // If no item follows selectedPosition after the new page is added, the
                    // category is exhausted.
                    soundAdapter.data.getOrNull(selectedPosition + 1) ?: run {
                        ToastUtils.showToast("已经是最后一首了")
                        return@Observer
                    }
                    // The item after selectedPosition now exists, so getSoundData can return it.
                    player.playIfAvailable()
                }
            }
        }
        // observeForever keeps delivering after the view is gone, which is why the observer checks
        // isViewDestroyed and onDestroyView removes it.
        mViewModel.soundList.observeForever(dataObserver!!)
    }

    override fun initData() {
        loadSounds(true)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ClickProxy()
        // initView runs again each time the view is recreated, and EventBus throws if the same
        // subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // 初始化RecyclerView
        initRecyclerView()

        mDatabind.refreshLayout.apply {
            setOnRefreshListener { loadSounds(true) }
            setOnLoadMoreListener { loadSounds(false) }
            setRefreshHeader(
                MaterialHeader(this.context).apply {
                    setShowBezierWave(true)
                    setScrollableWhenRefreshing(true)
                    setPrimaryColors(Color.TRANSPARENT)
                }
            )
        }

    }

    inner class ClickProxy {

    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBatteryChangeEvent(event: BatteryChangeEvent?) {
        event?.let {
            if (it.isBatteryChanging && it.status == 4) {
                stopPlaying()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
        dataObserver?.also {
            mViewModel.soundList.removeObserver(it)
        }
        // Playback stops when the view goes, whichever item was playing.
        player.stopPlayback()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the page stops the preview and clears the playing item's flag.
        stopPlaying()
    }

    override fun onResume() {
        super.onResume()
        // Retries the first load whenever the list is still empty when the page comes back.
        if (soundAdapter.data.isEmpty()) loadSounds(true)
    }

}
