/*
 * Tracks the current index, marks index changes as rapid or not to choose selectDelay, and steps
 * through offset values, publishing each one through preloadingIndex.
 */
package com.garrilix.media.player

import androidx.lifecycle.MutableLiveData

class PreloadSelector(
    var isEnabled: Boolean = false,
    var preloadingIndex: MutableLiveData<Int> = MutableLiveData(0),
    var onSelectChange: MutableLiveData<Int> = MutableLiveData(0)
) {
    // 自定义预加载索引值
    private var values = arrayOf(1)
    // 选择索引需要停留的时间(毫秒)才能触发
    var selectDelay: Long = 800
        private set
    // 当前的索引值
    var currentIndex = 0
        private set
    // 不大于此阈值视为快速切换(毫秒)
    private val rapidThreshold: Long = 400
    // 是否为快速切换
    var isRapidSwitch = false
        private set
    private var preloadCursor = 0
    private var lastSelectTime: Long = 0
    private var selectTime: Long = 0


    fun onIndexChanged(index: Int) {
        lastSelectTime = selectTime
        selectTime = System.currentTimeMillis()

        val elapsedTime = selectTime - lastSelectTime
        val distance = Math.abs(currentIndex - index)

        // Time per index moved: 900 ms across 2 indices gives 900/3 = 300 ≤ 400, so rapid; the +1
        // avoids dividing by zero. The first call measures from 0, so it is not rapid.
        isRapidSwitch = elapsedTime / (distance + 1) <= rapidThreshold

        // 如果判定为快速切换,则将触发器时间延长
        if (isRapidSwitch) {
            selectDelay = 1500
        } else {
            selectDelay = 800
        }

        this.currentIndex = index
    }


    fun setValues(value: Array<Int>) {
        values = value
        firstValue = values.firstOrNull() ?: 0
        val lastIndex = values.lastOrNull() ?: 0
    }

    var firstValue = 0
        private set

    fun restartPreload() {
        preloadCursor = 0
        preloadNext()
    }

    fun preloadNext() {
        // The cursor keeps advancing past the end; nothing more is published until restartPreload.
        values.getOrNull(preloadCursor++)?.let {
            preloadingIndex.value = it
        }
    }

    fun isInPreloadRange(index: Int): Boolean {
        // With values [1] and currentIndex 5, indices 5 and 6 are in range.
        return index == currentIndex || values.contains(index - currentIndex)
    }



}
