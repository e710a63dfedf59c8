/*
 * Room access to home_cache rows: insert, update, delete and read all of them.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface HomeCacheDao {
	/**
	 * Returns the new row ids in the order the entities were passed.
	 */
	@Insert
	fun insertAll(vararg homeCacheEntity: HomeCacheEntity): List<Long>

	@Update
	fun update(vararg homeCacheEntity: HomeCacheEntity): Unit

	@Delete
	fun delete(vararg homeCacheEntity: HomeCacheEntity): Unit

	@Query("SELECT * FROM home_cache")
	fun getAll(): List<HomeCacheEntity>
}
