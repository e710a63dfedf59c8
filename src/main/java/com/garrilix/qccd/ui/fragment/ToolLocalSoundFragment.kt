/*
 * Lists the device's local audio files, lets the user preview them and saves the chosen one as the
 * sound for one battery charging event. Loading starts only once the audio read permission is
 * held. The view model loads the files, and its LiveData feeds `updateSoundList`, which fills the
 * adapter. Play taps on the list drive the shared `MusicManager` binder. Its error and finish
 * callbacks, plus `onPause`, clear the row's playing flag. `soundSettingType` is read from
 * preferences once, and it decides which pair of keys `saveSoundSetting` writes.
 */
package com.garrilix.qccd.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.model.walk.ToolLocalSoundModel
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView
import com.garrilix.mvvm.music.MusicManager
import com.garrilix.mvvm.music.PlaybackListener
import com.garrilix.qccd.R
import com.garrilix.qccd.databinding.ToolFragmentLocalSoundBinding
import com.garrilix.qccd.ui.adapter.ToolNewMusicAdapter
import com.garrilix.qccd.utils.PermissionUtils
import com.garrilix.qccd.viewmodel.ToolLocalSoundViewModel
import unnamed.SpHelper

class ToolLocalSoundFragment : BaseDbFragment<ToolLocalSoundViewModel, ToolFragmentLocalSoundBinding>() {

    override fun createObserver() {
        super.createObserver()
        // Observing with `viewLifecycleOwner` stops list updates once the view is destroyed, so
        // the adapter is not touched after that.
        mViewModel.localSounds.observe(viewLifecycleOwner) {
            updateSoundList(it)
        }
    }

    override fun initData() {
        loadSoundsIfPermitted()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.proxyClick = PermissionRequester()
        // The launcher must exist before `PermissionRequester.requestPermission` launches it, or
        // the `lateinit` field throws.
        diyPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { onPermissionResult(it) }
        initRecyclerView()
        // If no binder exists yet, no listener is set, and playback end or error will not reset
        // the play icon.
        MusicManager.getBinder()?.setListener(object : PlaybackListener {
            override fun onError() {
                resetPlayingState()
            }

            override fun onFinish() {
                resetPlayingState()
            }
        })
    }

    /**
     * Leaving the screen pauses any preview and clears its row flag.
     */
    override fun onPause() {
        super.onPause()
        resetPlayingState()
    }

    /**
     * Checking again here picks up a permission granted in system settings. `dataLoaded` keeps
     * each resume from reloading the list.
     */
    override fun onResume() {
        super.onResume()
        loadSoundsIfPermitted()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private lateinit var diyPermissionLauncher: ActivityResultLauncher<Array<String>>
    private val soundAdapter by lazy { ToolNewMusicAdapter() }
    /**
     * Set after the first load request. Only `loadSoundsIfPermitted` checks it.
     */
    private var dataLoaded = false
    /**
     * Read once when the fragment is built. Values 0 to 3 select a key pair, and any other value
     * makes `saveSoundSetting` write nothing.
     */
    private var soundSettingType: Int = SpHelper.getInt("SELECT_SETTING_SOUND_TYPE")
    /**
     * Row of the last play tap. It decides whether a tap toggles pause and resume or starts a new
     * track.
     */
    private var playingPosition: Int = -1
    /**
     * Row whose play flag is cleared when playback stops. It is set only when a new track starts.
     */
    private var selectedPosition: Int = -1

    /**
     * Bound to the layout as `proxyClick`. Unlike `loadSoundsIfPermitted`, it reloads even when
     * `dataLoaded` is already true.
     */
    inner class PermissionRequester {
        fun requestPermission() {
            if (!hasAudioPermission()) {
                diyPermissionLauncher.launch(arrayOf(getAudioPermissionName()))
            } else {
                mViewModel.ready.value = false
                mViewModel.loadSoundsData(mActivity)
                dataLoaded = true
            }
        }
    }

    private fun hasAudioPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            mActivity,
            getAudioPermissionName()
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun getAudioPermissionName(): String {
        // On API 33 and later, audio files need `READ_MEDIA_AUDIO` instead of the storage
        // permission.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_AUDIO
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
    }

    private fun onPermissionResult(result: Map<String, Boolean>) {
        // The grant counts only if every requested permission came back true. On success,
        // `requestPermission` checks again and then loads.
        val permittedList = result.filter { it.value }.keys.toList()
        if (permittedList.size == result.size) {
            PermissionRequester().requestPermission()
        } else {
            ToastUtils.showToast("本地铃声功能需要读取多媒体文件才能正常使用！")
            // On a refusal, the user is sent to the app settings. `onResume` loads the list after
            // they return with the permission.
            PermissionUtils.openAppSettings(mActivity)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView() {
        val rv = mDatabind.rvSound
        rv.setupRecyclerView(LinearLayoutManager(context), soundAdapter, false)
        soundAdapter.apply {
            setOnItemClickListener { _, _, _ -> }
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.tvSetSound -> {
                        saveSoundSetting(data[position].audiourl, data[position].title)
                        ToastUtils.showToast("提示音设置成功！")
                    }
                    R.id.ivPlay -> {
                        // Tapping the same row again pauses or resumes the current track. Tapping
                        // another row clears every flag and plays the new file's `audiourl`.
                        if (playingPosition == position) {
                            if (MusicManager.getBinder()?.isPlaying() == true) {
                                MusicManager.getBinder()?.pause()
                                data[position].isPlay = false
                                notifyDataSetChanged()
                            } else {
                                MusicManager.getBinder()?.start()
                                data[position].isPlay = true
                                notifyDataSetChanged()
                            }
                        } else {
                            data.indices.forEach {
                                data[it].isPlay = false
                            }
                            data[position].isPlay = true
                            notifyDataSetChanged()
                            MusicManager.getBinder()?.play(data[position].audiourl)
                            selectedPosition = position
                        }
                        // Updated in both branches, so the next tap on this row toggles instead of
                        // restarting.
                        playingPosition = position
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun resetPlayingState() {
        if (MusicManager.getBinder()?.isPlaying() == true) {
            MusicManager.getBinder()?.pause()
        }
        // The bounds check matters because `setList` may have replaced the list with a shorter one
        // since the track started.
        if (selectedPosition != -1 && selectedPosition < soundAdapter.data.size) {
            soundAdapter.data[selectedPosition].isPlay = false
            soundAdapter.notifyDataSetChanged()
        }
    }

    private fun loadSoundsIfPermitted() {
        if (hasAudioPermission() && !dataLoaded) {
            mViewModel.ready.value = false
            mViewModel.loadSoundsData(mActivity)
            dataLoaded = true
        }
    }

    private fun updateSoundList(data: List<ToolLocalSoundModel>?) {
        // A null or empty result only shows the empty view and leaves any earlier items in place.
        // Otherwise each model's `path` and `name` go into an adapter item.
        if (data.isNullOrEmpty()) {
            setEmptyState()
        } else {
            val soundList = data.map {
                SoundTypeListBean.Result.Data.Data_2(
                    it.path,
                    it.name
                )
            }
            soundAdapter.setList(soundList)
        }
    }

    private fun setEmptyState() {
        soundAdapter.apply {
            isUseEmpty = true
            setEmptyView(R.layout.layout_empty_page)
        }
    }

    /**
     * Null values are passed straight to `SpHelper`. For example, type 2 stores the file under the
     * `FULL` voice and name keys.
     */
    private fun saveSoundSetting(audiourl: String?, title: String?) {
        when (soundSettingType) {
            0 -> {
                SpHelper.putString("BATTERY_CHARGING_CONNECT_VOICE", audiourl)
                SpHelper.putString("BATTERY_CHARGING_CONNECT_NAME", title)
            }

            1 -> {
                SpHelper.putString("BATTERY_CHARGING_DISCONNECT_VOICE", audiourl)
                SpHelper.putString("BATTERY_CHARGING_DISCONNECT_NAME", title)
            }

            2 -> {
                SpHelper.putString("BATTERY_CHARGING_FULL_VOICE", audiourl)
                SpHelper.putString("BATTERY_CHARGING_FULL_NAME", title)
            }

            3 -> {
                SpHelper.putString("BATTERY_CHARGING_LOW_VOICE", audiourl)
                SpHelper.putString("BATTERY_CHARGING_LOW_NAME", title)
            }
        }
    }
}
