/*
 * Holds four app-wide Boolean LiveData flags that any component can set or observe. Each starts
 * with no value.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * 共享的标记数据
 */
object FlagLiveDataHolder {
    //几个标记字段
    val firstFlag = MutableLiveData<Boolean>()
    val secondFlag = MutableLiveData<Boolean>()
    val thirdFlag = MutableLiveData<Boolean>()
    val fourthFlag = MutableLiveData<Boolean>()
}
