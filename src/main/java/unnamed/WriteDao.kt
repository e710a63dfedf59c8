/*
 * Room write access to SettingEntity rows; update and delete match rows by primary key.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Update

@Dao
interface WriteDao {
	@Update
	fun update(vararg settingEntity: SettingEntity): Unit

	@Delete
	fun delete(vararg settingEntity: SettingEntity): Unit
}
