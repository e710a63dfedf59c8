/*
 * A Room entity for the diy_video table: a picture path, a file path and a creation time, stored
 * in the column named time.
 */
package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "diy_video")
class DiyVideo() {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var pic: String = ""
    var path: String = ""
    @ColumnInfo(name = "time")
    var createTime: Long = 0L

    /**
     * Room builds rows with the no-arg constructor. This one stamps createTime in milliseconds and
     * leaves id at 0, so an id is generated on insert.
     */
    @Ignore
    constructor(pic: String, path: String) : this() {
        createTime = System.currentTimeMillis()
        this.pic = pic
        this.path = path
    }

}
