/*
 * Room row in the table water; an id of 0 lets Room generate it on insert.
 */
package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "water")
class WaterEntity() {
    @PrimaryKey(autoGenerate = true)
    var id = 0
    var type = ""
    var waterMl = ""
    var time: Long = 0
}
