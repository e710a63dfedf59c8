/*
 * Static wrapper over one MMKV instance. The put methods encode values under a key, and the get
 * methods decode them, returning the given default when the key is absent. The instance is shared
 * by every caller.
 */
package unnamed

import com.tencent.mmkv.MMKV

object SpHelper {
    /**
     * Created when SpHelper is first touched, so MMKV must already be initialized by then.
     */
    private var mmkv = MMKV.mmkvWithID("MyID", 1, "YOUR_MMKV_CRYPT_KEY")

    @JvmStatic
    fun putInt(key: String, value: Int) {
        mmkv?.encode(key, value)
    }

    @JvmStatic
    fun getLong(key: String, defaultValue: Long = 0L): Long {
        return mmkv.decodeLong(key, defaultValue)
    }

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return mmkv.decodeBool(key, defaultValue)
    }

    @JvmStatic
    fun putString(key: String, value: String?) {
        mmkv.encode(key, value)
    }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        mmkv.encode(key, value)
    }

    @JvmStatic
    fun getString(key: String, defaultValue: String = ""): String {
        // The default is passed on to MMKV, which returns it for missing keys.
        return mmkv.decodeString(key, defaultValue).toString()
    }

    @JvmStatic
    fun putLong(key: String, value: Long) {
        mmkv?.encode(key, value)
    }

    @JvmStatic
    fun putDouble(key: String, value: Double) {
        mmkv.encode(key, value)
    }

    @JvmStatic
    fun getInt(key: String, defaultValue: Int = 0): Int {
        return mmkv.decodeInt(key, defaultValue)
    }
}
