/*
 * Room access to the battery table: inserts and updates rows, and reads the rows whose time falls
 * in an inclusive range.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface BatteryDao {
    @Insert
    fun insert(vararg entity: BatteryEntity): List<Long>

    @Update
    fun update(vararg music: BatteryEntity)

    @Query("select * from battery where time>=:startTime and time <=:endTime")
    fun queryBetween(startTime: Long, endTime: Long): List<BatteryEntity>

    /**
     * A zero bound is left open, so getBatteryList(0, 500) asks the table for its earliest time
     * and queries from there to 500.
     */
    fun getBatteryList(startTime: Long = 0, endTime: Long = 0): List<BatteryEntity> {
        return queryBetween(
            if (startTime == 0L) {
                getMinTime()
            } else startTime,
            if (endTime == 0L) {
                getMaxTime()
            } else endTime
        )
    }

    @Query("select time from battery order by time asc limit 1")
    fun getMinTime(): Long

    @Query("select time from battery order by time desc limit 1")
    fun getMaxTime(): Long
}
