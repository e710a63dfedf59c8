/*
 * Room DAO for diy_video rows: inserts, updates, the five newest rows, and reads over a time range
 * in which a zero bound is replaced by the table's earliest or latest time.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface DiyVideoDao {

    @Update
    fun update(vararg videos: DiyVideo)

    /**
     * Returns the new row IDs in the order the rows were passed.
     */
    @Insert
    fun insert(vararg videos: DiyVideo): List<Long>

    /**
     * With both bounds left at 0, this reads from the earliest to the latest time, which is every
     * row. A real time of 0 therefore cannot be used as a bound.
     */
    fun getVideoList(startTime: Long = 0, endTime: Long = 0): List<DiyVideo> {
        val realEndTime =if (endTime == 0L) getLatestTime() else endTime
        val realStartTime = if (startTime == 0L) getEarliestTime() else startTime
        return getVideos(realStartTime,realEndTime)

    }

    @Query("select * from diy_video where time>=:startTime and time <=:endTime")
    fun getVideos(startTime: Long, endTime: Long): List<DiyVideo>

    @Query("select time from diy_video order by time desc limit 1")
    fun getLatestTime(): Long

    @Query("select * from diy_video order by time desc limit 5")
    fun getLatestVideos(): List<DiyVideo>

    @Query("select time from diy_video order by time asc limit 1")
    fun getEarliestTime(): Long
}
