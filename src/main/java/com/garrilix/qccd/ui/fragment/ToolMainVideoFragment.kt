/*
 * Runs the video-show home screen: a hot grid and a new grid filled from view model LiveData, a
 * horizontal DIY row loaded from the local database, a preview of the current charge animation and
 * a battery percentage label. VideoPageClicks is bound into the layout for navigation, and a tap
 * on any list item opens ToolVideoListFragment at that position with that list's items. The
 * battery label is set in initData and again on every chargeState event. initView must register
 * the permission launcher before openLocalVideoPicker can use it, and when permission is granted
 * the result handler calls openLocalVideoPicker again, which then opens LocalVideoSelectFragment.
 */
package com.garrilix.qccd.ui.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garrilix.common.app.eventViewModel
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.utils.BatteryUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView
import com.garrilix.mvvm.room.manager.DatabaseManager
import com.garrilix.qccd.charge.ChargeService
import com.garrilix.qccd.databinding.ToolFramgentMainVideoBinding
import com.garrilix.qccd.ui.adapter.ToolMainDiyVideoAdapter
import com.garrilix.qccd.ui.adapter.ToolMainVideoAdapter
import com.garrilix.qccd.viewmodel.ToolMainVideoViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.base.appContext

import unnamed.BarUtils
import unnamed.ImageLoader
import unnamed.SpHelper
import unnamed.StatusBarHelper

/**
 * 视频秀页面主页
 */
class ToolMainVideoFragment : BaseDbFragment<ToolMainVideoViewModel, ToolFramgentMainVideoBinding>() {
    /**
     * The hot and new lists use two separate instances of the same adapter type, and each one
     * shows at most nine items.
     */
    private val videoHotAdapter by lazy { ToolMainVideoAdapter() }
    private val videoNewAdapter by lazy { ToolMainVideoAdapter() }

    /**
     * Position 0 of this adapter is always the DIY entry tile, and saved DIY videos follow it from
     * position 1.
     */
    private val videoDiyAdapter by lazy { ToolMainDiyVideoAdapter() }
    /**
     * This is assigned in initView, and openLocalVideoPicker reads it whenever the media
     * permission is missing.
     */
    private lateinit var diyPermissionLauncher: ActivityResultLauncher<Array<String>>

    /**
     * It is an inner class so it can reach mViewModel and startFragment. initView binds one
     * instance to the layout, and other callers create new instances because the class holds no
     * state.
     */
    inner class VideoPageClicks {


        /**
         * 最新动画
         */
        fun openLatestList() {
            startFragment(
                ToolVideoTypeListFragment.newInstance(
                    mViewModel.secondTypeId.value.toString(),
                    "最新动画"
                )
            )
        }

        /**
         * 充电动画
         */
        fun openChargeVideoList() {
            // The tap does nothing until a charge animation preview has been saved. After that, a
            // one-item list is built from the two stored preference values and the player opens at
            // index 0.
            if (!TextUtils.isEmpty(SpHelper.getString("NOW_CHARGE_VIDEO_PIC"))) {
                val videoList = ArrayList<VideoTypeListBean.Result.Data.Data_2>()
                videoList.add(
                    VideoTypeListBean.Result.Data.Data_2(
                        pic = SpHelper.getString("NOW_CHARGE_VIDEO_PIC"),
                        path =SpHelper.getString("KEY_BATTERY_CHARGE_ANIM_FILE")
                    )
                )
                startFragment(
                    ToolVideoListFragment.newInstance(
                        "",
                        0,
                        0, videoList
                    )
                )
            }
        }

        /**
         * DIY更多
         */
        fun openDiyMore() {
            startFragment(ToolDiyVideoMoreFragment())
        }

        /**
         * 从相册选择视频（检查动态权限后跳转）
         */
        fun openLocalVideoPicker() {
            // Devices on API 33 and above need READ_MEDIA_VIDEO, and older devices need
            // READ_EXTERNAL_STORAGE.
            val perm = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_VIDEO
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }
            if (ContextCompat.checkSelfPermission(
                    mActivity,
                    perm
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // The answer arrives in onPermissionResult, which calls this method again.
                diyPermissionLauncher.launch(arrayOf(perm))
            } else {
                startFragment(LocalVideoSelectFragment())
            }
        }

        /**
         * 热门视频
         */
        fun openHotList() {
            startFragment(
                ToolVideoTypeListFragment.newInstance(
                    mViewModel.firstTypeId.value.toString(),
                    "热门动画"
                )
            )
        }
    }


    override fun createObserver() {
        super.createObserver()
        // The emitted value is not used, and the battery level is read again on each event.
        eventViewModel.chargeState.observeInFragment(this) { isCharge ->
            onChargeStateChanged(isCharge)
        }
        // Because these observers use viewLifecycleOwner, they are dropped when the view is
        // destroyed.
        mViewModel.videoList.observe(viewLifecycleOwner) { videoList ->
            setHotVideos(videoList)
        }
        mViewModel.recommendList.observe(viewLifecycleOwner) { videoList ->
            setNewVideos(videoList)
        }
    }

    override fun initData() {

        // This sets the first battery label before any charge event arrives.
        refreshBatteryPercent()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.click = VideoPageClicks()

        BarUtils.transparentStatusBar(mActivity)
        // The spacer gets the status bar's height so that content starts below the now transparent
        // bar.
        StatusBarHelper.setHeight(
            mDatabind.flTranslucent,
            BarUtils.getStatusBarHeight(mActivity)
        )

        // 设置RecyclerView
        initRecyclerViews()

        // 注册 DIY 视频权限请求 launcher
        diyPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result -> onPermissionResult(result) }

        // The charge service is started each time the view is created.
        ChargeService.startService(mActivity)
    }

    override fun onResume() {
        super.onResume()
        // With no saved preview, the label shows the not-set text. Otherwise the label is cleared
        // and the thumbnail loads with a 24f corner radius.
        val chargePic = SpHelper.getString("NOW_CHARGE_VIDEO_PIC")
        if (TextUtils.isEmpty(chargePic)) {
            mViewModel.settingStatus.value = "暂未\n设置"
        } else {
            mViewModel.settingStatus.value = ""
            ImageLoader.loadRounded(context, chargePic, mDatabind.ivNowSet, 24f)
        }
        // The DIY list is queried again on every resume, so DIY videos saved while this screen was
        // hidden appear when the user returns.
        checkDiyVideoData()
    }

    private fun checkDiyVideoData() {
        // The Room query runs on IO, and the adapter is updated only after switching back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val diyVideoList = DatabaseManager.database().diyVideoDao().getVideoList()

                val diyList = ArrayList<VideoTypeListBean.Result.Data.Data_2>()
                // 第一项为DIY入口
                diyList.add(VideoTypeListBean.Result.Data.Data_2(pic = "diy"))
                // For example, 3 saved videos produce a list of 4 items, with the entry tile
                // first.
                for (i in diyVideoList.indices) {
                    diyList.add(
                        VideoTypeListBean.Result.Data.Data_2(
                            pic = diyVideoList[i].pic,
                            path = diyVideoList[i].path
                        )
                    )
                }
                withContext(Dispatchers.Main) {
                    videoDiyAdapter.setList(diyList)
                }
            } catch (e: Exception) {
                // If the query fails, the error is only logged and the DIY adapter keeps its
                // previous list.
                e.printStackTrace()
            }
        }
    }

    private fun setHotVideos(videoList: List<VideoTypeListBean.Result.Data.Data_2>) {
        // The list is capped at nine items. With 12 items only indices 0 to 8 are shown, and with
        // 5 items all 5 are shown. subList is a view of the LiveData's list, not a copy.
        if (videoList.size >= 9) {
            videoHotAdapter.setList(videoList.subList(0, 9))
        } else {
            videoHotAdapter.setList(videoList)
        }
    }

    /**
     * This uses the same nine-item cap as setHotVideos, applied to the recommend list.
     */
    private fun setNewVideos(videoList: List<VideoTypeListBean.Result.Data.Data_2>) {
        if (videoList.size >= 9) {
            videoNewAdapter.setList(videoList.subList(0, 9))
        } else {
            videoNewAdapter.setList(videoList)
        }
    }

    /**
     * 设置列表
     */
    private fun initRecyclerViews() {
        // 使用扩展方法设置RecyclerView
        mDatabind.rvVideoHot.setupRecyclerView(
            GridLayoutManager(context, 3),
            videoHotAdapter,false
        )
        // The grid position matches the list index directly, and toMutableList hands the next
        // screen its own copy of the items.
        videoHotAdapter.setOnItemClickListener { _, _, position ->
            startFragment(
                ToolVideoListFragment.newInstance(
                    "",
                    0,
                    position, videoHotAdapter.data.toMutableList()
                )
            )
        }

        mDatabind.rvVideoNew.setupRecyclerView(
            GridLayoutManager(context, 3),
            videoNewAdapter,false
        )
        videoNewAdapter.setOnItemClickListener { _, _, position ->
            startFragment(
                ToolVideoListFragment.newInstance(
                    "",
                    0,
                    position, videoNewAdapter.data.toMutableList()
                )
            )
        }

        mDatabind.rvDiyVideo.setupRecyclerView(
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false),
            videoDiyAdapter,false
        )
        // Position 0 is the entry tile, so video positions shift down by one. For example, tapping
        // position 3 opens index 2 of the list that starts at the first saved video.
        videoDiyAdapter.setOnItemClickListener { _, _, position ->
            if (position == 0) {
                VideoPageClicks().openLocalVideoPicker()
            } else {
                startFragment(
                    ToolVideoListFragment.newInstance(
                        "",
                        0,
                        position - 1, videoDiyAdapter.data.subList(1, videoDiyAdapter.data.size)
                    )
                )
            }
        }
    }

    /**
     * The argument is ignored because refreshBatteryPercent reads the current level itself.
     */
    private fun onChargeStateChanged(isCharge: Boolean?) {
        refreshBatteryPercent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onPermissionResult(result: Map<String, Boolean>) {
        // Only granted entries are kept, and mapKeys with the same key leaves the map unchanged.
        // If any requested permission is missing from the granted set, the sizes differ and the
        // toast is shown.
        val granted = result.filter { it.value }.mapKeys { it.key }
        if (granted.size != result.size) {
            ToastUtils.showToast("DIY功能需要读取多媒体文件才能正常使用！")
        } else {
            VideoPageClicks().openLocalVideoPicker()
        }
    }

    /**
     * The level is turned into text for emptyLabel, so a level of 76 becomes "76%".
     */
    private fun refreshBatteryPercent() {
        mViewModel.emptyLabel.value =
            BatteryUtils.getBatteryLevel(appContext).toString() + "%"
    }
}
