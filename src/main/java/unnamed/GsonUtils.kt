/*
 * Converts objects to JSON and back with Gson.
 */
package unnamed

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 *  JSON工具类
 */
object GsonUtils {
    private var gson: Gson = Gson()

    /**
     * 将对象转换成json字符串
     */
    @JvmStatic
    fun toJson(any: Any?): String {
        // Null input skips Gson and yields this empty string.
        var gsonString = ""
        gson.apply {
            any?.let {
                gsonString = toJson(any)
            }
        }
        return gsonString
    }


    /**
     * 将json字符串转换成对象
     *
     * @param str           json字符串
     * @param type          转换成的对象的clazz
     */
    @JvmStatic
    fun <T> fromJson(str: String, type: Class<T>): T? {
        // Builds a fresh Gson here instead of using the shared field; malformed JSON is logged and
        // yields null.
        val gson = Gson()
        return try {
            gson.fromJson(str, type)
        } catch (e: JsonSyntaxException) {
            Log.e("janedoe", "e:$e")
            null
        }

    }

}
