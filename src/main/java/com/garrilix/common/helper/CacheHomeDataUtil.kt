/*
 * Keeps the home page list both as a raw JSON string in the Room cache table and as a parsed
 * in-memory list of row beans. saveHomeData writes the string into the first cache row on a
 * background coroutine and then parses it, while loadCachedData reads that row back and parses it
 * on the caller's thread. parseHomeData is the shared step: it rebuilds cachedItems from scratch,
 * picks a bean class from each entry's numeric "type" and, for the user entry, also updates
 * residueTime, userInfo and several SpHelper keys. Because both paths end in parseHomeData, the
 * most recent parse wins.
 */
package com.garrilix.common.helper

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.walk.ATMTaskInfo
import com.garrilix.common.bean.walk.HomeImageTask
import com.garrilix.common.bean.walk.HomeLotteryTask
import com.garrilix.common.bean.walk.HomeMeDivider
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import com.garrilix.common.bean.walk.HomeToolImageTask
import com.garrilix.common.bean.walk.HomeWifi
import com.garrilix.common.bean.walk.MainHeaderTaskBeanList
import com.garrilix.common.bean.walk.NewHomeDoubleTask
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.NewHomeSingleTask
import com.garrilix.common.bean.walk.VideoTaskInfo
import com.garrilix.common.utils.AdUtils
import com.garrilix.common.utils.AppInstallUtils
import com.garrilix.mvvm.room.manager.DatabaseManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.HomeCacheEntity
import unnamed.LogUtil
import unnamed.SpHelper

/**
 * @description: 缓存首页任务列表
 */
object CacheHomeDataUtil {
    // 缓存的数据
    var cachedItems: MutableList<Any>? = null
        /**
         * Only parseHomeData replaces this list, and if parsing throws partway through, it keeps
         * the items added before the failure.
         */
        private set

    /**
     * Taken from the user entry's residuetime, and it keeps its old value when a parse contains no
     * usable type 1 entry.
     */
    var residueTime: Int = 0
        private set

    // 用户信息
    var userInfo: NewHomeMainUserInfo? = null
        /**
         * Like residueTime, it is set only by a type 1 entry whose data is non-null, and otherwise
         * stays from the previous parse.
         */
        private set

    /**
     * 解析首页数据
     */
    fun parseHomeData(result: String?): List<Any>? {
        // A null or empty input returns before cachedItems is touched, so the previous list
        // survives.
        if(TextUtils.isEmpty(result)) return null
        try {
            // The list is reset before the "list" check, so input without a "list" field returns
            // null but leaves cachedItems empty.
            cachedItems = ArrayList()
            // When "list" holds a JSON array, optString returns its text, which is then re-parsed
            // with Gson, e.g. {"list":[{"type":3}]} yields the text [{"type":3}].
            val jsonResult = JSONObject(result!!).optString("list", "")
            if (TextUtils.isEmpty(jsonResult)) {
                return null
            }

            val gson = Gson()
            // If "list" is not an array, asJsonArray throws and the catch below returns the still
            // empty cachedItems.
            val jsonArray = JsonParser().parse(jsonResult).asJsonArray
            val len = jsonArray.size()
            for (i in 0..<len) {
                // An element that is not an object makes asJsonObject throw, which ends the whole
                // loop rather than skipping that element.
                val jsonObject = jsonArray[i].asJsonObject
                if (jsonObject == null || jsonObject.isJsonNull) continue
                if (jsonObject.get("type") == null) continue
                val type = jsonObject.get("type").asInt
                LogUtil.d("HomeNetSpeedModel", "type = " + type)
                // Any type not listed here, such as 5, is dropped without notice.
                when (type) {
                    3 -> {
                        // 图片布局
                        val homeImageTask = gson.fromJson<HomeImageTask>(jsonObject, HomeImageTask::class.java)
                        if (homeImageTask != null) {
                            cachedItems?.add(homeImageTask)
                        }
                    }

                    8 -> {
                        val task = gson.fromJson<HomeTaskCategoryTitle>(jsonObject, HomeTaskCategoryTitle::class.java)
                        if (task != null) {
                            cachedItems?.add(task)
                        }
                    }

                    4 -> {
                        // 赚钱任务
                        val homeTaskInfo = gson.fromJson<HomeTask>(jsonObject, HomeTask::class.java)
                        // A missing or empty task list is skipped here, before the last-index lookup.
                        if (homeTaskInfo == null || homeTaskInfo.data == null || homeTaskInfo.data.list.isNullOrEmpty()) {
                            continue
                        }

                        // The last task in the list gets isHideDivider, so for three tasks index 2
                        // draws no divider.
                        val size = homeTaskInfo.data.list.size
                        val listBean = homeTaskInfo.data.list[size - 1] as HomeTask.DataBean.ListBean?
                        if (listBean != null) {
                            listBean.isHideDivider = true
                        }

                        if (homeTaskInfo == null || homeTaskInfo.data == null || homeTaskInfo.data.list == null) {
                            continue
                        }

                        // The tasks are added one by one instead of the HomeTask wrapper, and
                        // first/last use the original index. For three tasks with index 0 already
                        // installed, only indexes 1 and 2 are added, and none of the added tasks
                        // is marked first.
                        for (j in 0..<homeTaskInfo.data.list.size) {
                            val bean = homeTaskInfo.data.list[j] as HomeTask.DataBean.ListBean?
                            if (bean == null) continue
                            val apkName = bean.apkPackagename
                            // A task whose apkPackagename belongs to an installed app is not
                            // shown.
                            if (!TextUtils.isEmpty(apkName) && AppInstallUtils.isAppInstalled(
                                    AppConstants.instance, apkName
                                )
                            ) {
                                continue
                            }
                            bean.setFirst(j == 0)
                            bean.setLast(j == homeTaskInfo.data.list.size - 1)
                            cachedItems?.add(bean)
                        }
                    }

                    // Types 16 and 9 are both read as HomeLotteryTask.
                    16, 9 -> {
                        val homeLotteryTask = gson.fromJson<HomeLotteryTask>(jsonObject, HomeLotteryTask::class.java)
                        if (homeLotteryTask != null) {
                            cachedItems?.add(homeLotteryTask)
                        }
                    }

                    17 -> {
                        val atmTaskInfo = gson.fromJson<ATMTaskInfo>(jsonObject, ATMTaskInfo::class.java)
                        if (atmTaskInfo != null) {
                            cachedItems?.add(atmTaskInfo)
                        }
                    }

                    15 -> {
                        val task = gson.fromJson<VideoTaskInfo>(jsonObject, VideoTaskInfo::class.java)
                        if (task != null) {
                            cachedItems?.add(task)
                        }
                    }

                    19 -> {
                        // 工具图片布局
                        val homeToolImageTask = gson.fromJson<HomeToolImageTask?>(jsonObject, HomeToolImageTask::class.java)
                        if (homeToolImageTask != null) {
                            cachedItems?.add(homeToolImageTask)
                        }
                    }

                    21 -> {
                        // 新首页单条
                        val homeTaskInfo = gson.fromJson<NewHomeSingleTask>(jsonObject, NewHomeSingleTask::class.java)
                        if (homeTaskInfo != null) {
                            cachedItems?.add(homeTaskInfo)
                        }
                    }

                    22 -> {
                        // 新首页双条
                        val homeTaskInfo = gson.fromJson<NewHomeDoubleTask>(jsonObject, NewHomeDoubleTask::class.java)
                        if (homeTaskInfo != null) {
                            cachedItems?.add(homeTaskInfo)
                        }
                    }

                    // The user header is added to the list only when it has data, and it also
                    // writes gold, nickname and the old-user flag to SpHelper.
                    1 -> {
                        var userInfo = gson.fromJson<NewHomeMainUserInfo>(jsonObject, NewHomeMainUserInfo::class.java)
                        var data = userInfo.data
                        if (data != null) {
                            cachedItems?.add(userInfo)
                            residueTime = data.residuetime
                            val isOldUser = data.isOldUser
                            SpHelper.putBoolean("KEY_IS_OLD_USER", isOldUser)
                            LogUtil.d("HomeNetSpeedModel", "AdCodeUtils isOldUser = " + isOldUser)
                            SpHelper.putString("KEY_USER_GOLD", data.gold.toString() + "")
                            SpHelper.putString("myname", data.nickname)
                            // When AdUtils.isRecordedToday(36) reports false, the stored
                            // KEY_XXL_STEP goes back to DEFAULT_XXL_STEP before it is read below.
                            if (!AdUtils.isRecordedToday(36)) {
                                SpHelper.putInt("KEY_XXL_STEP", AppConstants.DEFAULT_XXL_STEP)
                            }
                            val xxlStep = SpHelper.getInt("KEY_XXL_STEP", AppConstants.DEFAULT_XXL_STEP)
                            val toDay = AdUtils.getCurrentDate()
                            SpHelper.putString("KEY_XXL_STEP_DATE", toDay)
                            // The header shows the stored step count rather than a value from the
                            // JSON.
                            userInfo.setStepSum(xxlStep)
                            // The qualifier is required because the local userInfo shadows the
                            // property.
                            this.userInfo = userInfo
                        }
                    }

                    12 -> {
                        // WIFI
                        val wifi = HomeWifi()
                        cachedItems?.add(wifi)
                    }

                    6 -> {
                        // 我的分割线
                        val divider = gson.fromJson<HomeMeDivider>(jsonObject, HomeMeDivider::class.java)
                        if (divider != null) {
                            cachedItems?.add(divider)
                        }
                    }

                    2 -> {
                        val task = gson.fromJson<MainHeaderTaskBeanList>(jsonObject, MainHeaderTaskBeanList::class.java)
                        if (task != null) {
                            cachedItems?.add(task)
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            // Any parse error stops processing, and the items collected so far are still returned
            // below.
            e.printStackTrace()
        }
        return cachedItems
    }

    /**
     * 保存首页数据到本地
     */
    fun saveHomeData(result: String?) {
        // 空数据不处理
        if (result == null || result.isEmpty()) return

        // 存储任务列表到数据库
        GlobalScope.launch {
            // The database work runs in a GlobalScope coroutine so it stays off the calling
            // thread, which means the caller returns before the write or the parse finishes.
            try {
                // Only the first row is used as the single cache slot, and any later rows are
                // ignored.
                val list = DatabaseManager.database().cacheDao().getAll()

                if (list == null || list.isEmpty()) {
                    // 缓存为空存储插入
                    DatabaseManager.database().cacheDao().insertAll(HomeCacheEntity(result))
                } else {
                    // A null first row is overwritten with update using a new entity instead of
                    // inserting a second row.
                    if (list[0] == null) {
                        // 异常处理下，缓存为空的异常数据的修复更新
                        DatabaseManager.database().cacheDao().update(HomeCacheEntity(result))
                    } else {
                        // 缓存不为空，更新
                        list[0]?.data = result

                        // Updating the existing row object keeps its identity, so the slot is
                        // replaced rather than duplicated.
                        list[0]?.let { DatabaseManager.database().cacheDao().update(it) }
                    }
                }

                // Parsing after the write refreshes cachedItems, residueTime and userInfo on the
                // coroutine's thread, and the returned list is discarded.
                parseHomeData(result)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 加载缓存的数据
     */
    fun loadCachedData(): List<Any>? {
        // This path queries the database on the caller's thread. It returns null when there is no
        // first row or when an exception occurs, and otherwise returns whatever parseHomeData
        // gives, which can also be null.
        return try {
            val all = DatabaseManager.database().cacheDao().getAll()
            if (all != null && !all.isEmpty() && all[0] != null) {
                val cacheEntity = all[0]
                parseHomeData(cacheEntity?.data)
            }else null
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }

    }

}
