package unnamed

import androidx.room.Dao
import androidx.room.Update

/**
 * The water-intake records (table water).
 */
@Dao
interface WaterDao {
    /** Updates the given rows by id in one transaction. */
    @Update
    fun update(vararg waterEntity: WaterEntity)
}
