/*
 * Room row for home_cache that holds a data string and a millisecond timestamp.
 */
package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "home_cache")
class HomeCacheEntity(){
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var cacheId: Int = 0

    var data: String = ""

    @ColumnInfo(name = "time")
    var timestamp: Long = 0

    @Ignore
    constructor(data: String) : this() {
        this.timestamp = System.currentTimeMillis()
        this.data = data
    }
}
