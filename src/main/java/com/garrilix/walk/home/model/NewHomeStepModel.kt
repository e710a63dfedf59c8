/*
 * loadPageData sends the home request with this model as its callback, so onSuccess and onFailed
 * are the only paths back to the presenter. onSuccess serialises the answer to JSON and hands it
 * to parseRows. It then sends the rows and, if the first row is a header with a positive residue
 * time, a second result for the countdown. Failures reach onError only under the header request
 * type. parseRows keeps no state of its own apart from the SpHelper writes for the header row.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.ATMTaskInfo
import com.garrilix.common.bean.walk.HomeImageTask
import com.garrilix.common.bean.walk.HomeLotteryTask
import com.garrilix.common.bean.walk.HomeMeDivider
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import com.garrilix.common.bean.walk.HomeToolImageTask
import com.garrilix.common.bean.walk.MainHeaderTaskBeanList
import com.garrilix.common.bean.walk.NewHomeDoubleTask
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.NewHomeSingleTask
import com.garrilix.common.bean.walk.VideoTaskInfo
import com.garrilix.common.network.NetworkClient
import com.garrilix.common.network.NetworkClient.ResponseCallback
import com.garrilix.walk.consdef.ModelRequestType
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import unnamed.LogUtil
import unnamed.SpHelper
import unnamed.WithdrawCallback

/**
 * 首页列表Model: loads the home page rows and turns each typed entry into the row bean its binder
 * is registered for. The rows go back under headerRequestType, the header's residue time (seconds)
 * under countdownRequestType.
 */
class NewHomeStepModel(
    //callback
    private val presenter: WithdrawCallback<Any>
) : ResponseCallback<Any> {

    /**
     * Enum ordinals serve as request codes; the presenter's onResult and onError receive them to
     * tell row lists from the countdown.
     */
    val headerRequestType: Int = ModelRequestType.NEW_HOME_STEP_MODEL_DATA.ordinal

    val countdownRequestType: Int = ModelRequestType.NEW_HOME_STEP_MODEL_COUNTDOWN.ordinal

    private val network: NetworkClient = NetworkClient()

    override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) {
        LogUtil.d("NewHomeStepModel", "serverError = $serverError errCode = $errCode errMsg = $errMsg")
        // A failure carries headerRequestType, so the countdown never gets an error of its own.
        presenter.onError(errMsg, headerRequestType)
    }

    override fun onSuccess(data: Any?, status: Int, msg: String?) {
        if (data == null) {
            // A null answer still sends an empty row list, so the list can be cleared; no
            // countdown is sent.
            presenter.onResult(arrayListOf<Any>(), headerRequestType)
            return
        }
        // The answer arrives untyped, and serialising it with Gson gives parseRows one JSON string
        // to walk.
        val rows = parseRows(Gson().toJson(data))
        presenter.onResult(rows, headerRequestType)
        // Only a header in the first position counts. If the first row is anything else, the
        // countdown is zero and none is sent.
        val header = rows.firstOrNull() as? NewHomeMainUserInfo
        val residueTime = header?.getData()?.getResiduetime() ?: 0
        if (residueTime > 0) {
            presenter.onResult(residueTime, countdownRequestType)
        }
    }

    fun loadPageData(uid: String?) {
        network.getHomeData(uid, this)
    }

    companion object {
        /**
         * {"list":[{"type":n,"data":{...}},...]} to row beans; entries with no or an unknown type
         * are skipped. A task group (type 4) is flattened into its task rows, the first and last
         * marked and the last one without a divider.
         */
        @JvmStatic
        fun parseRows(json: String?): MutableList<Any> {
            val rows = mutableListOf<Any>()
            if (json.isNullOrEmpty()) {
                return rows
            }
            // Malformed JSON is logged and gives an empty list instead of throwing.
            val root = try {
                JsonParser.parseString(json)
            } catch (e: Exception) {
                LogUtil.e("NewHomeStepModel", "bad home data: ${e.message}")
                return rows
            }
            if (!root.isJsonObject) {
                return rows
            }
            val list = root.asJsonObject.get("list")
            if (list == null || !list.isJsonArray) {
                return rows
            }
            val gson = Gson()
            for (element in list.asJsonArray) {
                if (!element.isJsonObject) {
                    continue
                }
                val item: JsonObject = element.asJsonObject
                val type = item.get("type")
                if (type == null || type.isJsonNull) {
                    continue
                }
                // Types with no branch here, such as 5, 7 or 10, add nothing.
                when (type.asInt) {
                    1 -> {
                        val info = gson.fromJson(item, NewHomeMainUserInfo::class.java)
                        // A header with no data object is skipped entirely, and its gold and
                        // old-user flag are not stored.
                        val infoData = info?.getData() ?: continue
                        // Gold is stored as text; for example, 120 is saved as "120".
                        SpHelper.putString("KEY_USER_GOLD", "${infoData.getGold()}")
                        SpHelper.putBoolean("KEY_IS_OLD_USER", infoData.isOldUser())
                        rows.add(info)
                    }
                    // 2, 21 and 22 as the first-commit home cache reads them (CacheHomeDataUtil.parseHomeData)
                    2 -> rows.add(gson.fromJson(item, MainHeaderTaskBeanList::class.java))
                    3 -> rows.add(gson.fromJson(item, HomeImageTask::class.java))
                    4 -> {
                        // Type 4 adds no row of its own; each non-null task in it becomes one row.
                        val tasks = gson.fromJson(item, HomeTask::class.java)?.getData()?.getList()
                        if (!tasks.isNullOrEmpty()) {
                            // With three tasks, index 0 is first, index 2 is last and hides its
                            // divider, and index 1 is neither. A single task is both first and
                            // last.
                            for ((index, task) in tasks.withIndex()) {
                                task ?: continue
                                task.setFirst(index == 0)
                                task.setLast(index == tasks.size - 1)
                                task.setHideDivider(index == tasks.size - 1)
                                rows.add(task)
                            }
                        }
                    }
                    6 -> rows.add(gson.fromJson(item, HomeMeDivider::class.java))
                    8 -> rows.add(gson.fromJson(item, HomeTaskCategoryTitle::class.java))
                    // Types 9 and 16 share one bean, and so one binder.
                    9, 16 -> rows.add(gson.fromJson(item, HomeLotteryTask::class.java))
                    15 -> rows.add(gson.fromJson(item, VideoTaskInfo::class.java))
                    17 -> rows.add(gson.fromJson(item, ATMTaskInfo::class.java))
                    19 -> rows.add(gson.fromJson(item, HomeToolImageTask::class.java))
                    21 -> rows.add(gson.fromJson(item, NewHomeSingleTask::class.java))
                    22 -> rows.add(gson.fromJson(item, NewHomeDoubleTask::class.java))
                }
            }
            return rows
        }
    }
}
